package com.briberel.android.data.model.home

import json.JsonField

/**
 * color is held as a plain nullable String, and no format is enforced here.
 */
data class TextStyle (
	@JsonField("color")
	val color: String?
)
