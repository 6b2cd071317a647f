/*
 * Holds a list of error entries, which is empty by default when none is supplied.
 */
package com.briberel.android.data

data class ErrorData(
    val errors: List<ErrorsList> = listOf()
)
