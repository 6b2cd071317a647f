/*
 * Gson-mapped SEO details for a page: slug, keyword, a nested Meta object and the canonical URL,
 * all nullable.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class SeoInfo (
	@SerializedName("slug")
	val slug: String?,
	@SerializedName("keyword")
	val keyword: String?,
	@SerializedName("meta")
	val meta: Meta?,
	@SerializedName("canonical_url")
	val canonicalUrl: String?
)
