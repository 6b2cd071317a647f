/*
 * Drives a phone-number OTP login and the account calls that follow it: generateOTP requests a
 * code, verifyOTP checks it and stores session details through dataStoreHelper, and getProfile,
 * logOut and uploadFCMToken make further repository calls. Each network method posts a loading
 * state built from the LiveData's current value, then runs the repository call on Dispatchers.IO
 * and posts a success Resource. Exceptions from those coroutines go to a handler that receives
 * errorData and the same target LiveData, so no method catches errors itself. The form fields and
 * error flags are written with value, so their setters must run on the main thread.
 */
package com.briberel.android.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.data.model.common.PhoneNumber
import com.briberel.android.data.model.common.SuccessResponse
import com.briberel.android.data.model.login.GenerateOTPResponse
import com.briberel.android.data.model.login.LoginRequest
import com.briberel.android.data.model.login.LogoutResponse
import com.briberel.android.data.model.login.VerifyOTPRequest
import com.briberel.android.data.model.login.VerifyOTPResponse
import com.briberel.android.data.model.myprofile.MyProfileResponse
import com.briberel.android.data.model.error.ErrorEventData
import com.briberel.android.domain.Resource
import com.briberel.android.domain.toLoading
import com.briberel.android.domain.errorHandler.coroutineExceptionHandler
import com.briberel.android.domain.repository.LoginRepository
import com.briberel.android.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel(private val loginRepository: LoginRepository, val dataStoreHelper: PreferenceDataStoreHelper) :
    ViewModel() {

    /**
     * Assigned only inside verifyOTP's coroutine; reading it before a verification has returned
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var otpVerified: VerifyOTPResponse

    val myProfileResponse = MutableLiveData<Resource<MyProfileResponse>>()

    val otpGenerateResponse = SingleLiveEvent<Resource<GenerateOTPResponse>>()

    val verifyOTPResponse = MutableLiveData<Resource<VerifyOTPResponse>>()

    val logOutResponse = MutableLiveData<Resource<LogoutResponse>>()
    val fcmTokenResponse = MutableLiveData<Resource<SuccessResponse>>()

    var phoneNumber: MutableLiveData<String> = MutableLiveData("")

    var otpText: MutableLiveData<String> = MutableLiveData("")

    val isOTPError = MutableLiveData<Boolean>(false)
    val isPhoneError = MutableLiveData<Boolean>(false)

    val phoneErrorText = MutableLiveData<String>("")

    private var mobileNumber: String = ""

    val errorData = MutableLiveData<Resource<ErrorEventData>>()

    fun generateOTP(phoneNumber: String) {
        // The handler receives errorData and this method's result LiveData, with forceToast set to
        // true.
        val handler = coroutineExceptionHandler(errorData as MutableLiveData<Any?>,otpGenerateResponse,dataStoreHelper,forceToast = true)
        // postValue is used rather than value, so this method can be called from any thread;
        // toLoading works from the previous value, which may be null on the first call.
        otpGenerateResponse.postValue(otpGenerateResponse.value.toLoading())
        viewModelScope.launch(Dispatchers.IO + handler) {
            // The country code is always "+91"; the number is the method parameter, which hides
            // the phoneNumber LiveData field.
            otpGenerateResponse.postValue(Resource.success(loginRepository.generateOTP(LoginRequest(PhoneNumber(countryCode = "+91", number = phoneNumber)))))
        }
    }

    fun getProfile(){
        val handler = coroutineExceptionHandler(errorData as MutableLiveData<Any?>,myProfileResponse,dataStoreHelper,forceToast = true)
        myProfileResponse.postValue(myProfileResponse.value.toLoading())
        viewModelScope.launch(Dispatchers.IO + handler) {
            // Both postValue calls below run only if getMyProfile returns without throwing.
            val myProfileResponseData=loginRepository.getMyProfile()
            myProfileResponse.postValue(Resource.success(null))
            myProfileResponse.postValue(Resource.success(myProfileResponseData))
        }
    }

    fun logOut(){
        val handler = coroutineExceptionHandler(errorData as MutableLiveData<Any?>,logOutResponse,dataStoreHelper,forceToast = true)
        logOutResponse.postValue(logOutResponse.value.toLoading())
        viewModelScope.launch(Dispatchers.IO + handler) {
                logOutResponse.postValue(Resource.success(loginRepository.logoutApi()))
        }
    }

    /**
     * Sets isOTPError synchronously through value, unlike the posted network results.
     */
    fun setIsOTPError(it: Boolean) {
        isOTPError.value = it
    }

    fun setIsPhoneError(it: Boolean) {
        isPhoneError.value = it
    }

    fun uploadFCMToken(fcmToken: String?){
        // forceToast is false only for this call, so handling an error here differs from the other
        // methods.
        val handler = coroutineExceptionHandler(errorData as MutableLiveData<Any?>,fcmTokenResponse,dataStoreHelper,forceToast = false)
        fcmTokenResponse.postValue(fcmTokenResponse.value.toLoading())
        viewModelScope.launch(Dispatchers.IO + handler) {
            // A null token is sent as an empty string.
            fcmTokenResponse.postValue(Resource.success(loginRepository.postFCMToken(fcmToken.orEmpty())))
        }
    }

    fun verifyOTP(otp: String, phoneNumber: String) {
        val handler = coroutineExceptionHandler(errorData as MutableLiveData<Any?>,verifyOTPResponse,dataStoreHelper,forceToast = true)
        verifyOTPResponse.postValue(verifyOTPResponse.value.toLoading())
        viewModelScope.launch(Dispatchers.IO + handler) {
                // The phone number is stored only after verifyOTP returns, so a thrown
                // verification writes nothing to the store.
                otpVerified = loginRepository.verifyOTP(VerifyOTPRequest(otp,PhoneNumber(countryCode = "+91", number = phoneNumber)))
                dataStoreHelper.setUserPhoneNumber(phoneNumber)

                // Each nullable field is stored only when present, so an absent field leaves its
                // earlier stored value. The logged-in flag is always set to true, and the full
                // name falls back to firstName when fullName is null.
                otpVerified.run {
                    token?.let { dataStoreHelper.setSessionToken(it) }
                    outLetId?.let { dataStoreHelper.setOutletID(it) }
                    addressId?.let { dataStoreHelper.setDefaultAddress(it) }
                    cId?.let { dataStoreHelper.setCustomerID(it) }
                    isEligibleForCampaign?.let { dataStoreHelper.setIsNewUser(it) }
                    language?.let { dataStoreHelper.setUserLanguage(it) }
                    dataStoreHelper.setIsLoggedIn(true)
                    isAddressAvailable?.let { dataStoreHelper.setIsAddressAvailable(it) }
                    isServiceable?.let { dataStoreHelper.setIsAddressServiceable(it) }
                    (fullName ?: firstName)?.let {  dataStoreHelper.setFullName(it) }
                }

                // Success is posted only after every store call above has returned; an exception
                // in any of them goes to the handler, and no success is posted.
                verifyOTPResponse.postValue(Resource.success(otpVerified))

        }
    }

    fun setOtpText(otp: String) {
        otpText.value = otp
    }

    /**
     * Writes the phoneNumber LiveData field; generateOTP and verifyOTP never read it and use their
     * own arguments instead.
     */
    fun setPhoneNumber(numbers: String) {
        phoneNumber.value = numbers
    }
}
