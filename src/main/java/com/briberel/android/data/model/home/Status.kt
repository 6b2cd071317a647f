package com.briberel.android.data.model.home

import json.JsonField

data class Status (
	@JsonField("code")
	val code: String?,
	@JsonField("text")
	val text: String?
)
