package com.briberel.android.data.model.pdp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class PDPResponse(
    @JsonField("brand_id")
    val brandId: String?,

    @JsonField("brand_name")
    val brandName: String?,

    @JsonField("description")
    val description: String?,

    @JsonField("disclaimer")
    val disclaimer: String?,

    @JsonField("is_fragile")
    val isFragile: String?,

    @JsonField("ksin")
    val ksin: String?,

    @JsonField("pack_list")
    val packList: List<Pack>?,

    @JsonField("packs_count")
    val packsCount: Int?,

    @JsonField("product_title")
    val productTitle: String?,

    @JsonField("freshness_badge")
    val freshnessBadge: String?,

    @JsonField("product_url")
    val productUrl: String?,

    @JsonField("promises_block")
    val promisesBlock: List<PromisesBlock>?,

    @JsonField("specifications")
    val specifications: List<Specification>?,

    @JsonField("scm_info")
    val scmInfo: List<SCMInfo>?,

    @JsonField("bread_crumbs")
    var breadCrumbs: List<BreadCrumbs>?,

    @JsonField("consumption_mark")
    var consumptionMark: ConsumptionMark?,

    @JsonField("primary_navigation_category_l0")
    var primaryNavigationCategoryL0: String?,

    @JsonField("primary_navigation_category_l1")
    var primaryNavigationCategoryL1: String?,
)
