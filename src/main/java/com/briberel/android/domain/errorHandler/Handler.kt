/*
 * Builds coroutine exception handlers that turn a failed request into error states on LiveData.
 * One overload posts to a single Resource LiveData; the other writes the error under a component
 * key in a map LiveData, merging it on the main thread. Both sort the throwable the same way.
 * Unknown-host and connect failures mark the device offline; an HttpException parses the error
 * body, posts an event to errorData and may show a toast; any other throwable yields a generic
 * error. A caller-supplied AtomicBoolean can be shared so that at most one toast appears among the
 * requests using it.
 */
package com.briberel.android.domain.errorHandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.briberel.android.application.KPNApplication
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.briberel.android.domain.Resource
import com.briberel.android.domain.toError
import com.briberel.android.utils.CommonMethods
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * The result is meant to be installed in a coroutine context; errorData receives only HTTP error
 * events, while liveData receives the error state for every failure kind.
 */
fun <T> coroutineExceptionHandler(
    errorData: MutableLiveData<Any?>, liveData: MutableLiveData<Resource<T>>,
    iPreferenceHelper: PreferenceDataStoreHelper,
    isToastDisplayed: AtomicBoolean? = null,
    forceToast: Boolean = false,
    isMainApi: Boolean = false,
): CoroutineExceptionHandler {
    // The coroutine context argument is ignored, so the handler behaves the same whichever
    // coroutine failed.
    return CoroutineExceptionHandler { _, throwable ->
        Log.e("coroutineException", Log.getStackTraceString(throwable))
        val isNetworkError: Boolean = throwable is UnknownHostException
        Log.e("coroutineException", "$throwable $isNetworkError")
        // Connection failures flag the device as offline and post an error state, as other
        // exceptions do; errorData gets no value.
        if (isNetworkError || throwable is ConnectException) {
            // The preference write runs in a new IO-scoped coroutine, so the handler does not wait
            // for it to finish.
            CoroutineScope(Dispatchers.IO).launch {
                iPreferenceHelper.setConnectedToNetwork(false)
            }
            liveData.postValue(liveData.value.toError(null, throwable.message))
        } else {
            if (throwable is HttpException) {
                // Unauthorized or forbidden: mark the user as logged out
                if (listOf(401, 403)
                        .contains(throwable.code())
                ) CoroutineScope(Dispatchers.IO).launch {
                    iPreferenceHelper.setIsLoggedIn(
                        false,
                    )
                }

                // An OkHttp ResponseBody can be read only once, so the body is read into a string
                // here and reused for both the event and the error state.
                val errorBody = throwable.response()?.errorBody()?.string()
                val errorTitleMsg = CommonMethods.getErrorTitleFromResponse(
                    errorBody
                )
                // When the body yields no error title object, calling toString on the null message
                // and title produces the literal text "null".
                errorData.postValue(
                    Resource.success(
                        CommonMethods.getErrorEventData(
                            throwable, "",
                            errorTitleMsg?.message.toString(),
                            errorTitleMsg?.errorTitle.toString()

                        )
                    )
                )


                // On API 33 and above, setPlain is used instead of set; either way, a main request
                // marks the shared flag as already toasted without showing a toast itself.
                if (isMainApi) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        isToastDisplayed?.setPlain(true)
                    } else {
                        isToastDisplayed?.set(true)
                    }

                }

                // isFromToast mirrors forceToast, so observers can tell whether this handler was
                // asked to toast.
                liveData.postValue(
                    liveData.value.toError(
                        null,
                        errorTitleMsg?.message,
                        errorTitleMsg?.errorTitle,
                        errorTitleMsg?.errorCode,
                        isFromToast = forceToast
                    )
                )
                // With a shared flag and a non-blank message, a non-main request shows a toast
                // only if it wins compareAndSet(false, true). It then returns in either case,
                // which skips the forceToast branch. Example: two requests share the flag; the
                // first shows its toast, the second's compareAndSet fails and it stays silent.
                if (errorTitleMsg != null) {
                    if (isToastDisplayed != null) {
                        errorTitleMsg.message?.let {
                            if (!it.isBlank() && !isMainApi) {
                                if (isToastDisplayed.compareAndSet(false, true)) {
                                    CommonMethods.backgroundThreadShortToast(
                                        KPNApplication.INSTANCE.applicationContext,
                                        errorTitleMsg.message.toString()
                                    )
                                }
                                return@CoroutineExceptionHandler
                            }
                        }
                    }
                }
                // Reached when there is no shared flag, the message is null or blank, or this is
                // the main request; the fixed fallback text is used when nothing was parsed.
                if (forceToast) {
                    CommonMethods.backgroundThreadShortToast(
                        KPNApplication.INSTANCE.applicationContext,
                        errorTitleMsg?.message
                            ?: "Something went wrong. Please try again after sometime."
                    )
                }
            } else {
                // Non-HTTP, non-connection failures do not touch preferences or errorData.
                liveData.postValue(
                    liveData.value.toError(
                        null,
                        throwable.message
                            ?: "Something went wrong. Please try again after sometime."
                    )
                )
            }
        }
    }
}

/**
 * Same flow as the single-resource overload, but each failure is stored under componentName in a
 * shared map, so several components can report errors through one LiveData.
 */
fun <T> coroutineExceptionHandler(
    componentName: String?, errorData: MutableLiveData<Any?>,
    liveData: MutableLiveData<MutableMap<String, Resource<T>>>,
    iPreferenceHelper: PreferenceDataStoreHelper,
    isToastDisplayed: AtomicBoolean? = null,
    forceToast: Boolean = false,
    isMainApi: Boolean = false,
): CoroutineExceptionHandler {
    return CoroutineExceptionHandler { _, throwable ->
        Log.e("coroutineException", Log.getStackTraceString(throwable))
        val isNetworkError: Boolean = throwable is UnknownHostException
        Log.e("coroutineException", "$throwable $isNetworkError")
        if (isNetworkError || throwable is ConnectException) {
            CoroutineScope(Dispatchers.IO).launch {
                iPreferenceHelper.setConnectedToNetwork(false)
            }
            // With a null componentName, a connection failure only flags the device as offline;
            // the map is left unchanged.
            if (componentName != null) {
                // Setting LiveData.value must happen on the main thread. Copying into a new
                // LinkedHashMap keeps the existing entries in insertion order and hands observers
                // a fresh map instance.
                Handler(Looper.getMainLooper()).post {
                    liveData.value = LinkedHashMap(liveData.value.orEmpty()).apply { put(componentName, Resource.error(throwable.message)) }
                }
            }
        } else {
            if (throwable is HttpException) {
                // Unauthorized or forbidden: mark the user as logged out
                if (listOf(401, 403)
                        .contains(throwable.code())
                ) CoroutineScope(Dispatchers.IO).launch {
                    iPreferenceHelper.setIsLoggedIn(
                        false,
                    )
                }
                // The body is read here on the handler's thread, before the main-thread update
                // below is posted.
                val errorBody = throwable.response()?.errorBody()?.string()
                val errorTitleMsg = CommonMethods.getErrorTitleFromResponse(
                    errorBody
                )
                errorData.postValue(
                    Resource.success(
                        CommonMethods.getErrorEventData(
                            throwable, "",
                            errorTitleMsg?.message.toString(),
                            errorTitleMsg?.errorTitle.toString()

                        )
                    )
                )
                if (isMainApi) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        isToastDisplayed?.setPlain(true)
                    } else {
                        isToastDisplayed?.set(true)
                    }
                }
                // This map update runs later on the main looper, so the toast logic below can
                // execute before observers see the error entry.
                Handler(Looper.getMainLooper()).post {
                val hashMap: MutableMap<String, Resource<T>> = LinkedHashMap()
                liveData.value?.let {
                    hashMap.putAll(it)
                }
                // Without a componentName, the map is still copied and reassigned, so observers
                // are notified even though no entry changes.
                if (componentName != null) {
                    hashMap[componentName] = Resource.error(
                        errorTitleMsg?.message,
                        errorTitleMsg?.errorTitle,
                        errorTitleMsg?.errorCode
                    )
                }
                liveData.value = hashMap
                }
                if (errorTitleMsg != null) {
                    if (isToastDisplayed != null) {
                        errorTitleMsg.message?.let {
                            if (!it.isBlank() && !isMainApi) {
                                if (isToastDisplayed.compareAndSet(false, true)) {
                                    CommonMethods.backgroundThreadShortToast(
                                        KPNApplication.INSTANCE.applicationContext,
                                        errorTitleMsg.message.toString()
                                    )
                                }
                                // Returning here does not cancel the map update, which has already
                                // been posted.
                                return@CoroutineExceptionHandler
                            }
                        }
                    }
                }
                if (forceToast) {
                    CommonMethods.backgroundThreadShortToast(
                        KPNApplication.INSTANCE.applicationContext,
                        errorTitleMsg?.message
                            ?: "Something went wrong. Please try again after sometime."
                    )
                }
            } else {
                // For other exceptions, the throwable's own message is stored, or the fixed
                // fallback text when it has none.
                Handler(Looper.getMainLooper()).post {
                val hashMap: MutableMap<String, Resource<T>> = LinkedHashMap()
                liveData.value?.let {
                    hashMap.putAll(it)
                }
                if (componentName != null) {
                    hashMap[componentName] = Resource.error(
                        throwable.message
                            ?: "Something went wrong. Please try again after sometime."
                    )
                }
                liveData.value = hashMap
                }
            }
        }
    }
}
