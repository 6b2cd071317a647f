/*
 * Base class that screens extend to get a view binding, a load-time trace, an optional back-press
 * callback and shared toolbar, toast, snackbar and loading-dialog helpers. A Firebase Performance
 * trace starts in onAttach under the name the subclass returns, and stops when the view's first
 * draw finishes, so it covers the span from attach to first frame. The binding is created in
 * onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime. The
 * back-press callback is registered on attach, enabled and disabled with the view, and removed on
 * detach.
 */
package com.briberel.android.base

import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.perf.FirebasePerformance
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.firebase.perf.metrics.Trace
import com.briberel.android.MainActivity
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.FirebaseHelper
import com.briberel.android.utils.FirstDrawListener
import com.briberel.android.utils.setToolBar
import com.briberel.android.utils.toolBar
import androidx.navigation.fragment.NavHostFragment
import com.briberel.android.utils.logException

abstract class BaseFragment<T : ViewBinding> : Fragment() {
    /**
     * Holds a value only between onCreateView and onDestroyView; subclasses must read it through
     * safe calls.
     */
    var binding: T? = null

    val navController by lazy {
        NavHostFragment.findNavController(this)
    }
    private var fragmentLoadTrace: Trace? = null
    open val pressBackCallback: OnBackPressedCallback? = null

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T?

    /**
     *  firebase fps screen name
     */
    abstract fun setFirebaseLoadTraceName(): String

    open fun analyticsErrorEvent(bundle: Bundle) {
        AppsEventsForAnalytics.trackEvent("error_toast", bundle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The subclass's trace name is asked for here, before any view exists, so it must not
        // depend on the binding.
        fragmentLoadTrace = FirebasePerformance.startTrace(setFirebaseLoadTraceName())

        pressBackCallback?.apply {
            isEnabled = true
            try {
                // The activity is the lifecycle owner, so the callback would outlive this
                // fragment; onDetach removes it explicitly. A failure to register is logged
                // instead of crashing the attach.
                requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), this)
            } catch (e: Exception) {
                logException("BackPressError", e)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = getViewBinding(inflater, container)
        return binding?.root
    }

    override fun onDestroyView() {
        pressBackCallback?.apply {
            isEnabled = false
        }
        super.onDestroyView()
        // Cleared after the superclass call, so the binding stays readable during the superclass's
        // view teardown.
        binding = null
    }


    override fun onDetach() {
        pressBackCallback?.isEnabled = false
        // Needed because the callback was registered against the activity's lifecycle, which keeps
        // running after this fragment detaches.
        pressBackCallback?.remove()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each new screen starts out connected, before the calls it starts can fail and set false
        requireMainActivity()?.setNetWorkState(true)
        // Reading the lazy property forces the NavController lookup now, while the fragment is
        // attached to its NavHostFragment.
        navController
        pressBackCallback?.isEnabled = true
        setUpToolbar(getToolbarView())

        FirebaseHelper.checkMaintenanceFlag(navController)

        FirstDrawListener.registerFirstDrawListener(
            view,
            object : FirstDrawListener.OnFirstDrawCallback {
                override fun onDrawingStart() {
                }

                override fun onDrawingFinish() {
                    // Ends the trace started in onAttach once the first frame has been drawn.
                    fragmentLoadTrace!!.stop()
                }
            })
        // The subclass hook runs after the shared toolbar setup, so it can override what
        // setUpToolbar applied.
        setToolbar()
    }

    open fun getToolbarView(): Toolbar? {
        return null
    }

    open fun setUpToolbar(toolbar: Toolbar?) {
        if (toolbar != null) {
            setToolBar(toolbar)

            // The navigation click is wired only when toolBar() reports a toolbar after
            // setToolBar. It routes to the activity's back press, so any enabled back callback
            // handles it.
            if (toolBar() != null)
                toolbar.setNavigationOnClickListener {
                    requireActivity().onBackPressed()
                }
        }

    }

    fun requireMainActivity(): MainActivity? {
        // Returns null when the fragment is detached, so the helpers below that use safe calls do
        // nothing instead of throwing.
        if (isAdded && context != null) {
            val activity = (requireActivity() as MainActivity)
            return activity
        }
        return null
    }


    fun showToast(message: String?, shouldShow: Boolean = true, duration: Int = Toast.LENGTH_SHORT) {
        requireMainActivity()?.showToast(message, shouldShow, duration)
    }

    // -1 is the short snackbar duration
    fun showSnackBar(message: String?, duration: Int = -1) {
        binding?.root?.let {
            // Nothing is shown when there is no binding. A null message becomes the text "null"
            // through toString.
            Snackbar.make(it, message.toString(), duration).show()
        }
    }

    fun showLoadingDialog() {
        requireMainActivity()?.showLoadingDialog()
    }

    fun hideLoadingDialog() {
        requireMainActivity()?.hideLoadingDialog()
    }

    open var customStyleId: Int? = null
    abstract fun setToolbar()

}
