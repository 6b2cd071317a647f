package com.briberel.android.domain

/**
 * The state of one request as the view models post it: NULL before any call, LOADING while it
 * runs (keeping the last data), then SUCCESS with its data or ERROR with the server's message,
 * title and code. NETWORK_DISCONNECTED is the state of a call made while offline.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String? = null,
    val errorTitle: String? = null,
    val errorCode: String? = null,
    val isFromToast: Boolean = false
) {
    enum class Status { SUCCESS, ERROR, LOADING, NULL, NETWORK_DISCONNECTED }

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data)

        fun <T> error(
            message: String?,
            errorTitle: String? = null,
            errorCode: String? = null,
            data: T? = null
        ): Resource<T> = Resource(Status.ERROR, data, message, errorTitle, errorCode)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data)
    }
}

/** LOADING, keeping the data already shown. */
fun <T> Resource<T>?.toLoading(): Resource<T> = Resource.loading(this?.data)

/** ERROR with the given texts; without data of its own it keeps the data already shown. */
fun <T> Resource<T>?.toError(
    data: T? = null,
    message: String? = null,
    errorTitle: String? = null,
    errorCode: String? = null,
    isFromToast: Boolean = false
): Resource<T> = Resource(Resource.Status.ERROR, data ?: this?.data, message, errorTitle, errorCode, isFromToast)
