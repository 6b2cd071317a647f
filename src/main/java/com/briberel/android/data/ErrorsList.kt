/*
 * One error entry, pairing a message and a code with the property it concerns.
 */
package com.briberel.android.data

data class ErrorsList(
    val message: String,
    val property: String,
    val code: String
)
