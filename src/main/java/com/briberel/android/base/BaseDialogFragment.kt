/*
 * Base class for dialog fragments that drives the same lifecycle as the bottom sheet base, using a
 * rounded-corner dialog theme. A subclass provides the binding through getViewBinding and a trace
 * name. A performance trace starts on attach and stops once the view first draws.
 * pressBackCallback is registered on attach, switched on in onViewCreated, switched off in
 * onDestroyView and removed in onDetach. onViewCreated also runs the maintenance check and the
 * toolbar setup. The helpers show toasts and snackbars, or drive MainActivity's progress dialog.
 */
package com.briberel.android.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.briberel.android.MainActivity
import com.briberel.android.R
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CustomProgressDialog
import com.briberel.android.utils.FirebaseHelper
import com.briberel.android.utils.FirstDrawListener
import com.briberel.android.utils.setToolBar
import com.briberel.android.utils.toolBar

abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {

    /**
     * It is assigned in onCreateView and stays null until then, so showSnackBar does nothing
     * before the view exists.
     */
    var binding: T? = null
    /**
     * The name is read in onAttach, so it cannot depend on any view.
     */
    abstract fun setFirebaseLoadTraceName(): String

    /**
     * This is the optional back handler that the lifecycle methods below register, enable, disable
     * and remove.
     */
    open val pressBackCallback : OnBackPressedCallback? = null
    /**
     * It is resolved lazily on the first call in onViewCreated, and findNavController throws if
     * there is no navigation host.
     */
    val navController by lazy { findNavController() }

    open fun analyticsErrorEvent(bundle: Bundle) {
        AppsEventsForAnalytics.trackEvent("error_toast",bundle)
    }

    private var fragmentLoadTrace: Trace? = null
    private var toolBar: Toolbar? = null

    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }

    open var customStyleId: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The trace runs until onDrawingFinish below, so it measures the time from attach to the
        // first frame.
        fragmentLoadTrace = FirebasePerformance.startTrace(setFirebaseLoadTraceName())

        pressBackCallback?.let {
            it.isEnabled = true
            // Because the activity is the lifecycle owner, the callback is also removed when the
            // activity is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = getViewBinding(inflater, container)
        return binding?.root
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T
    override fun onDestroyView() {
        // Turning the callback off here lets back presses pass to other handlers while no view
        // exists.
        pressBackCallback?.let {
            it.isEnabled = false
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        pressBackCallback?.let {
            it.isEnabled = false
        }
        pressBackCallback?.remove()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseHelper.checkMaintenanceFlag(navController)

        // onDestroyView disabled the callback, so a new view on the same attached fragment has to
        // turn it back on.
        pressBackCallback?.let {
            it.isEnabled = true
        }
        setUpToolbar(getToolbarView())
        FirstDrawListener.registerFirstDrawListener(view,object : FirstDrawListener.OnFirstDrawCallback {
            override fun onDrawingStart() {
            }

            override fun onDrawingFinish() {
                fragmentLoadTrace!!.stop()
            }
        })
    }

    open fun getToolbarView(): Toolbar? = null

    /**
     * Attaches the toolbar and makes its navigation icon go back.
     * @param toolbar
     */
    open fun setUpToolbar(toolbar: Toolbar?) {
        toolbar?.let {
            setToolBar(it)
            // The click listener is set only if toolBar() returns non-null after setToolBar.
            toolBar()?.let {
                toolbar.setNavigationOnClickListener {
                    // onBackPressed dispatches through the back dispatcher, where an enabled
                    // pressBackCallback takes it.
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    fun requireMainActivity(): MainActivity? {
        // Yields null instead of throwing when the fragment is not added.
        return if (isAdded && context != null) {
            requireActivity() as MainActivity
        } else {
            null
        }
    }

    fun showLoadingDialog() {
        // The progress dialog is skipped when the activity is absent or finishing.
        if (activity?.isFinishing == false) {
            val mainActivity = requireActivity() as MainActivity
            val progressDialog: CustomProgressDialog? = mainActivity.customProgressDialog
            progressDialog?.showProgress()
        }
    }

    fun hideLoadingDialog() {
        val mainActivity = requireActivity() as MainActivity
        val dialog: Dialog? = mainActivity.customProgressDialog
        // Dismissal happens only while the dialog is showing.
        if (dialog?.isShowing == true) {
            val activity = requireActivity() as MainActivity
            val appCompatDialog: AppCompatDialog? = activity.customProgressDialog
            appCompatDialog?.dismiss()
        }
    }

    fun showToast(message: String?, shouldShow: Boolean = true, duration: Int = Toast.LENGTH_SHORT) {
        if (activity?.isFinishing == true) return
        if (!shouldShow) return
        // A null message is shown as the text "null" through toString.
        Toast.makeText(activity, message.toString(), duration).show()
    }

    fun showSnackBar(message: String?, duration: Int = Snackbar.LENGTH_SHORT) {
        // Without a binding no snackbar is shown.
        binding?.root?.let {
            Snackbar.make(it, message.toString(), duration).show()
        }
    }
}
