/*
 * Converts home-screen ProductData into the shared Products model; JvmName fixes the generated
 * Java class name as CMSProductListResponseXKt.
 */
@file:JvmName("CMSProductListResponseXKt")

package com.briberel.android.data.model.home

import com.briberel.android.data.model.common.Products

/**
 * ksin maps to productId and packsCount to variantsCount; the unnamed nulls fill Products
 * parameters by position.
 */
fun ProductData.toProduct() = Products(
    brandId = brandId,
    null,
    brandName = brandName,
    productId = ksin,
    productTitle = productTitle,
    freshnessBadge = freshnessBadge,
    null,
    variantsCount = packsCount,
    null,
    primaryNavigationCategoryL0 = primaryNavigationCategoryL0,
    primaryNavigationCategoryL1 = primaryNavigationCategoryL1,
)
