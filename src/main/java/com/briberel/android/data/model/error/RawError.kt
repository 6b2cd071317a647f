/*
 * Innermost error detail, an error value and its message, nested under ErrorsList.
 */
package com.briberel.android.data.model.error

data class RawError(
        val error:String?,
        val message:String?
)
