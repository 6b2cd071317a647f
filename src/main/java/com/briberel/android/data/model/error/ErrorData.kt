/*
 * Holds a list of error entries, defaulting to an empty list.
 */
package com.briberel.android.data.model.error

data class ErrorData(
        val errors:List<ErrorsList> = emptyList()
)
