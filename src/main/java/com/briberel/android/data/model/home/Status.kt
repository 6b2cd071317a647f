/*
 * Gson-mapped status pair made of a code string and its text, both nullable.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class Status (
	@SerializedName("code")
	val code: String?,
	@SerializedName("text")
	val text: String?
)
