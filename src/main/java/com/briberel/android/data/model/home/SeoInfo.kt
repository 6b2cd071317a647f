package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as JsonField

data class SeoInfo (
	@JsonField("slug")
	val slug: String?,
	@JsonField("keyword")
	val keyword: String?,
	@JsonField("meta")
	val meta: Meta?,
	@JsonField("canonical_url")
	val canonicalUrl: String?
)
