/*
 * Gson-mapped scroll settings: type, navigator, whether it changes automatically and the delay
 * between changes, each null when its key is absent.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class Scroll (
	@SerializedName("scroll_type")
	val scrollType: String?,
	@SerializedName("scroll_navigator")
	val scrollNavigator: String?,
	@SerializedName("scroll_auto_change")
	val scrollAutoChange: Boolean?,
	@SerializedName("scroll_auto_change_delay")
	val scrollAutoChangeDelay: Long?
)
