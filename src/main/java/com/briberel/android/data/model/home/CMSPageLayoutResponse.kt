package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Only widgets is non-null. isActive and isPublished are strings, not booleans. This is a plain
 * class, so equality is by identity.
 */
class CMSPageLayoutResponse(
    @JsonField("page_name") val pageName: String?,
    @JsonField("version") val version: String?,
    @JsonField("channel") val channel: String?,
    @JsonField("cms_type") val cmsType: String?,
    @JsonField("page_title") val pageTitle: String?,
    @JsonField("url_key") val urlKey: String?,
    @JsonField("layout") val layout: String?,
    @JsonField("widgets") val widgets: ArrayList<Widgets>,
    @JsonField("seo_info") val seoInfo: SeoInfo?,
    @JsonField("is_active") val isActive: String?,
    @JsonField("is_published") val isPublished: String?,
    @JsonField("audit") val audit: Audit?
)
