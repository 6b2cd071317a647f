/*
 * Pairs an error title and code with its message text.
 */
package com.briberel.android.data.model.error

data class ErrorTitleMsg(
        val errorTitle: String?,
        val errorCode: String?,
        val message: String?
)
