package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as JsonField

data class Status (
	@JsonField("code")
	val code: String?,
	@JsonField("text")
	val text: String?
)
