package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field is nullable, so each reader must handle a null value.
 */
data class Scroll (
	@JsonField("scroll_type")
	val scrollType: String?,
	@JsonField("scroll_navigator")
	val scrollNavigator: String?,
	@JsonField("scroll_auto_change")
	val scrollAutoChange: Boolean?,
	@JsonField("scroll_auto_change_delay")
	val scrollAutoChangeDelay: Long?
)
