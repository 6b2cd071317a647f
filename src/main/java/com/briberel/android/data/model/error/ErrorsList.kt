/*
 * One error entry: message, title, code, affected property, nested raw errors.
 */
package com.briberel.android.data.model.error

data class ErrorsList(
        val message:String?,
        val property:String?,
        val code:String?,
        val rawErrors:List<RawError>?,
        val title:String?
)
