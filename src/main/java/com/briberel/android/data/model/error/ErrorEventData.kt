/*
 * Mutable error details, including request URL and pincode, for one error event.
 */
package com.briberel.android.data.model.error

data class ErrorEventData(
        var code: String?,
        var url: String?,
        var errorMsg: String?,
        var errorTitle: String?,
        var pincode: String?
)
