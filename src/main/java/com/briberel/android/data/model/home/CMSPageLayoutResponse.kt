/*
 * Models a CMS page layout as Gson deserializes it: page metadata, SEO and audit info, and the
 * widget list in the order the JSON gives it.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

class CMSPageLayoutResponse(
    @SerializedName("page_name") val pageName: String?,
    @SerializedName("version") val version: String?,
    @SerializedName("channel") val channel: String?,
    @SerializedName("cms_type") val cmsType: String?,
    @SerializedName("page_title") val pageTitle: String?,
    @SerializedName("url_key") val urlKey: String?,
    @SerializedName("layout") val layout: String?,
    @SerializedName("widgets") val widgets: ArrayList<Widgets>,
    @SerializedName("seo_info") val seoInfo: SeoInfo?,
    @SerializedName("is_active") val isActive: String?,
    @SerializedName("is_published") val isPublished: String?,
    @SerializedName("audit") val audit: Audit?
)
