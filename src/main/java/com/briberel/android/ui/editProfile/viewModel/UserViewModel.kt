/*
 * Loads and updates the current user's details through UserDetailsRepository and exposes each
 * result as a Resource in LiveData. Each call first posts a loading state built from the previous
 * value. It then runs the repository call on the IO dispatcher and posts success from there.
 * Failures go to an exception handler that receives errorData, the target LiveData and the
 * datastore helper.
 */
package com.briberel.android.ui.editProfile.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.user.UserDetailsResponse
import com.briberel.android.data.model.user.UserRequest
import com.briberel.android.data.model.user.UserResponse
import com.briberel.android.domain.Resource
import com.briberel.android.domain.toLoading
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.UserDetailsRepository
import com.briberel.android.utils.DispatchersProvider
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch

class UserViewModel(
    private val userDataRepository: UserDetailsRepository,
    val dataStoreHelper: PreferenceDataStoreHelper
) : ViewModel() {
    val userDetailResponse = MutableLiveData<Resource<UserDetailsResponse>>()
    val userResponse = MutableLiveData<Resource<UserResponse>>()
    /**
     * Only written by the exception handlers; nothing here reads it.
     */
    private val errorData = MutableLiveData<Any?>()

    fun fetchUserDetails() {
        val handler = coroutineExceptionHandler(
            errorData,
            userDetailResponse,
            dataStoreHelper,
            forceToast = true
        )
        // The current value is still null before the first fetch finishes, so toLoading is called
        // on a nullable value.
        userDetailResponse.postValue(userDetailResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            userDetailResponse.postValue(Resource.success(userDataRepository.getUserData()))
        }
    }

    fun updateUserDetails(request: UserRequest) {
        val handler = coroutineExceptionHandler(
            errorData,
            userResponse,
            dataStoreHelper,
            forceToast = true
        )
        // Follows the same loading-then-launch order as fetchUserDetails, but writes to
        // userResponse.
        userResponse.postValue(userResponse.value.toLoading())
        viewModelScope().launch(DispatchersProvider.IO + handler) {
            userResponse.postValue(
                Resource.success(
                    userDataRepository.updateUserData(
                        request
                    )
                )
            )
        }
    }
}
