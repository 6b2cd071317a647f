/*
 * Describes one product response as Gson parses it from JSON: text fields, a pack count, lists of
 * Pack, PromisesBlock, Specification, SCMInfo and BreadCrumbs, and one ConsumptionMark. Each
 * property maps to its snake_case key through @SerializedName and is nullable, so an absent key or
 * a JSON null comes through as null.
 */
package com.briberel.android.data.model.pdp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PDPResponse(
    @SerializedName("brand_id")
    val brandId: String?,

    @SerializedName("brand_name")
    val brandName: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("disclaimer")
    val disclaimer: String?,

    @SerializedName("is_fragile")
    val isFragile: String?,

    @SerializedName("ksin")
    val ksin: String?,

    @SerializedName("pack_list")
    val packList: List<Pack>?,

    @SerializedName("packs_count")
    val packsCount: Int?,

    @SerializedName("product_title")
    val productTitle: String?,

    @SerializedName("freshness_badge")
    val freshnessBadge: String?,

    @SerializedName("product_url")
    val productUrl: String?,

    @SerializedName("promises_block")
    val promisesBlock: List<PromisesBlock>?,

    @SerializedName("specifications")
    val specifications: List<Specification>?,

    @SerializedName("scm_info")
    val scmInfo: List<SCMInfo>?,

    @SerializedName("bread_crumbs")
    var breadCrumbs: List<BreadCrumbs>?,

    @SerializedName("consumption_mark")
    var consumptionMark: ConsumptionMark?,

    @SerializedName("primary_navigation_category_l0")
    var primaryNavigationCategoryL0: String?,

    @SerializedName("primary_navigation_category_l1")
    var primaryNavigationCategoryL1: String?,
)
