/*
 * Base class for bottom sheets, tying a view binding, a load-time trace and optional back handling
 * to the fragment lifecycle. A subclass supplies the binding through getViewBinding and a trace
 * name. onAttach starts the trace and registers pressBackCallback. onViewCreated checks the
 * maintenance flag, enables the callback, sets up the toolbar and stops the trace at first draw.
 * onDestroyView disables the callback and onDetach removes it. The remaining helpers show toasts
 * and snackbars, or reach MainActivity's progress dialog.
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
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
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

abstract class BaseBottomSheetDialogFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * It is set in onCreateView from getViewBinding and is null before that, which is why
     * showSnackBar checks it.
     */
    var binding: T? = null
    /**
     * This is called from onAttach, before any view exists, to name the performance trace.
     */
    abstract fun setFirebaseLoadTraceName(): String

    /**
     * Subclasses override this to handle back presses. It is registered on attach, enabled while a
     * view exists, disabled when the view is destroyed and removed on detach.
     */
    open val pressBackCallback : OnBackPressedCallback? = null
    /**
     * It is resolved on first use, which happens in onViewCreated. findNavController throws if the
     * fragment is not inside a navigation host.
     */
    val navController by lazy { findNavController() }

    open fun analyticsErrorEvent(bundle: Bundle) {
        AppsEventsForAnalytics.trackEvent("error_toast",bundle)
    }

    private var fragmentLoadTrace: Trace? = null
    private var toolBar: Toolbar? = null

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    open var customStyleId: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The trace covers the time from attach to the first draw of the view, where
        // onDrawingFinish stops it.
        fragmentLoadTrace = FirebasePerformance.startTrace(setFirebaseLoadTraceName())

        pressBackCallback?.let {
            it.isEnabled = true
            // The activity is passed as the lifecycle owner, so the dispatcher also drops the
            // callback when the activity is destroyed.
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
        // The callback is disabled so that back presses reach other callbacks while this fragment
        // has no view.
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

        // onDestroyView turned the callback off, so a view recreated on the same attached fragment
        // needs it enabled again.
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
            // The navigation click is wired only when toolBar() returns a value after setToolBar.
            toolBar()?.let {
                toolbar.setNavigationOnClickListener {
                    // onBackPressed goes through the activity's back dispatcher, so an enabled
                    // pressBackCallback receives it.
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    fun requireMainActivity(): MainActivity? {
        // Returns null rather than throwing when the fragment is not added.
        return if (isAdded && context != null) {
            requireActivity() as MainActivity
        } else {
            null
        }
    }

    fun showLoadingDialog() {
        // Nothing happens when there is no activity or the activity is finishing.
        if (activity?.isFinishing == false) {
            val mainActivity = requireActivity() as MainActivity
            val progressDialog: CustomProgressDialog? = mainActivity.customProgressDialog
            progressDialog?.showProgress()
        }
    }

    fun hideLoadingDialog() {
        val mainActivity = requireActivity() as MainActivity
        val dialog: Dialog? = mainActivity.customProgressDialog
        // Only a dialog that is currently showing is dismissed.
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
        // Nothing happens when there is no binding yet.
        binding?.root?.let {
            Snackbar.make(it, message.toString(), duration).show()
        }
    }
}
