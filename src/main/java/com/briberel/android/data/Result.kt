/*
 * Outcome wrapper: Success holds non-null data, Error holds an exception, and toString prints
 * either case with its payload.
 */
package com.briberel.android.data

sealed class Result<out T> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
