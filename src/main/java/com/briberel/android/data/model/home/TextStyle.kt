/*
 * Gson-mapped text style that carries only a color string, which is null when the key is absent.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class TextStyle (
	@SerializedName("color")
	val color: String?
)
