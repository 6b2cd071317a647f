/*
 * Shows an edit-profile form built with Compose inside a fragment, loads the user's details when
 * the view is created and saves edits through UserViewModel. Two LiveData observers drive the
 * screen: the detail response draws the form and pushes the loaded profile to CleverTap, and the
 * update response stores the new name, logs a save event and goes back. Both observers show a
 * loading dialog while LOADING and hide it on every other status. Errors show a toast when there
 * is a message and send an analytics error with the cart's outlet data. The form's save callback
 * keeps its request in userRequest so the update observer can use it once the server confirms.
 */
package com.briberel.android.ui.editProfile.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.briberel.android.data.model.user.UserRequest
import com.briberel.android.databinding.FragmentEditProfileBinding
import com.briberel.android.domain.Resource.Status.ERROR
import com.briberel.android.domain.Resource.Status.LOADING
import com.briberel.android.domain.Resource.Status.SUCCESS
import com.briberel.android.ui.common_ui.toolbars.TextToolbar
import com.briberel.android.ui.editProfile.components.EditProfileView
import com.briberel.android.ui.editProfile.viewModel.UserViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.logException
import com.briberel.android.utils.safeNavigateUp
import com.clevertap.android.sdk.CleverTapAPI
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.HashMap

@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment<FragmentEditProfileBinding>() {

    private val userViewModel by viewModels<UserViewModel>()
    private val cartViewModel by viewModels<NewCartViewModel>()
    /**
     * Set by the form's save callback and read by the userResponse observer; while it is null, a
     * successful update stores no name and tracks no event but still navigates back.
     */
    private var userRequest: UserRequest? = null
    /**
     * One map is reused for the loaded profile and every later save, so keys are overwritten.
     */
    val profileUpdate = HashMap<String, Any>()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditProfileBinding {
        return FragmentEditProfileBinding.inflate(layoutInflater, container, false)
    }

    override fun setToolbar() {
        binding?.toolbarView?.setContent {
            TextToolbar(
                navController.currentDestination?.label.toString(),
                true,
                false,
                navController
            )
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so this must run once the view exists;
     * onViewCreated calls it straight after asking for the details.
     */
    fun observe() {
        userViewModel.userDetailResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                SUCCESS -> {
                    hideLoadingDialog()
                    response.data?.let {
                        // Each detail SUCCESS replaces the profile view's content with a new form
                        // built from the loaded data.
                        binding?.profileView?.setContent {
                            EditProfileView(it) { request ->
                                userViewModel.updateUserDetails(request)
                                // Kept so the update observer can save the name and log the event
                                // for this request.
                                userRequest = request
                                try {
                                    // Any gender other than "male" in any letter case, null
                                    // included, becomes "F".
                                    profileUpdate["Gender"] =
                                        if (request.gender.equals("male", true)) "M" else "F"
                                    profileUpdate["Email"] = request.emailId.toString()
                                    profileUpdate["Name"] = request.firstName.toString()
                                    // date of birth comes as year-month-day
                                    val dob = request.dateOfBirth?.split("-")
                                    // For "1995-07-23" the split gives year 1995, month 7 and day
                                    // 23; a part that is not a number throws
                                    // NumberFormatException, which the empty catch swallows, so
                                    // Gender, Email and Name are set but nothing is pushed.
                                    val date = dob?.getOrNull(2)?.toInt()
                                    val month = dob?.getOrNull(1)?.toInt()
                                    val year = dob?.getOrNull(0)?.toInt()
                                    // The calendar starts at the current moment, so any missing
                                    // date part and the time of day keep today's values.
                                    val calendar = Calendar.getInstance()
                                    year?.let { calendar.set(Calendar.YEAR, it) }
                                    // Calendar months count from zero, so July (7) is stored as 6.
                                    month?.let { calendar.set(Calendar.MONTH, it - 1) }
                                    date?.let { calendar.set(Calendar.DATE, it) }
                                    val dateForTesting = calendar.time
                                    profileUpdate["DOB"] = dateForTesting
                                    // Pushes the whole shared map, so every key set so far is sent
                                    // together.
                                    CleverTapAPI.getDefaultInstance(requireMainActivity() ?: requireActivity())?.pushProfile(profileUpdate)
                                } catch (_: Exception) {
                                }
                            }
                            // Runs on each detail SUCCESS and pushes the loaded profile; the name
                            // comes from fullName here, while the save path above uses firstName.
                            try {
                                profileUpdate["Gender"] =
                                    if (it.gender.equals("male", true)) "M" else "F"
                                profileUpdate["Email"] = it.emailId.toString()
                                profileUpdate["Name"] = it.fullName.toString()
                                val dob = it.dateOfBirth?.split("-")
                                val date = dob?.getOrNull(2)?.toInt()
                                val month = dob?.getOrNull(1)?.toInt()
                                val year = dob?.getOrNull(0)?.toInt()
                                val calendar = Calendar.getInstance()
                                year?.let { calendar.set(Calendar.YEAR, it) }
                                month?.let { calendar.set(Calendar.MONTH, it - 1) }
                                date?.let { calendar.set(Calendar.DATE, it) }
                                val dateForTesting = calendar.time
                                profileUpdate["DOB"] = dateForTesting
                                CleverTapAPI.getDefaultInstance(requireMainActivity() ?: requireActivity())?.pushProfile(profileUpdate)
                            } catch (e: Exception) {
                                // Logged with an empty tag; the form is already on screen when
                                // this fails.
                                Log.e("", e.stackTraceToString())
                            }
                        }
                    }
                }

                ERROR -> {
                    hideLoadingDialog()
                    // A null or empty message shows no toast, but the analytics error below is
                    // still sent.
                    if ((response.message?.length ?: 0) > 0) {
                        showToast(response.message, true)
                    }
                    try {
                        // The outlet values are read from the cart view model's current state and
                        // may be null; any exception while sending is only logged.
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(navController),
                            response.errorCode,
                            response.message,
                            null,
                            cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }
                }

                LOADING -> {
                    showLoadingDialog()
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }

        userViewModel.userResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                // A successful update hides the dialog, and the work below runs only when the
                // response carries data.
                SUCCESS -> {
                    hideLoadingDialog()
                    response.data?.let {
                        showToast("User details updated successfully")
                        userRequest?.let { request ->
                            // In the activity's scope, so the save outlives this screen, which closes below.
                            requireActivity().lifecycleScope.launch {
                                // A null first name is stored as an empty string.
                                userViewModel.dataStoreHelper.setFullName(request.firstName ?: "")
                                // The customer ID and phone number are read from the data store
                                // inside the coroutine, at the time the event is built.
                                AppsEventsForAnalytics.trackEvent(
                                    "profile_save",
                                    bundleOf(
                                        *arrayOf(
                                            "email_id" to request.emailId,
                                            "customer_id" to userViewModel.dataStoreHelper.getCustomerID(),
                                            "customer_name" to request.firstName,
                                            "phone_number" to userViewModel.dataStoreHelper.getUserPhoneNumber()
                                        )
                                    )
                                )
                            }
                        }
                        // Runs whenever the response has data, whether or not userRequest was set.
                        navController.safeNavigateUp()
                    }
                }

                ERROR -> {
                    hideLoadingDialog()
                    // As in the detail observer, no toast appears without a message.
                    if ((response.message?.length ?: 0) > 0) {
                        showToast(response.message, true)
                    }
                    try {
                        // Failures while building or sending this error event are logged and do
                        // not change the screen.
                        CommonMethods.sendAnalyticsErrorToast(
                            CommonMethods.getCurrentPageName(navController),
                            response.errorCode,
                            response.message,
                            null,
                            cartViewModel.outletID,
                            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }
                }

                LOADING -> {
                    // Shown for the save request too, so the dialog covers the form until the
                    // update settles.
                    showLoadingDialog()
                }

                else -> {
                    hideLoadingDialog()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Page name sent with the screen event on every resume, including a return from another
        // screen.
        val bundle = Bundle()
        bundle.putString("page_name", "profile_page")
        // The event is only sent while the fragment has a context.
        context?.let { AppsEventsForAnalytics.trackEvent("edit_profile", bundle) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requesting before observing loses nothing, because LiveData hands its latest value to an
        // observer when it becomes active.
        userViewModel.fetchUserDetails()
        observe()
    }

    /**
     * Name used for this screen's load trace.
     */
    override fun setFirebaseLoadTraceName(): String {
        return "FragmentEditProfileBinding-LoadTrace"
    }
}
