@file:JvmName("CMSProductListResponseXKt")

package com.briberel.android.data.model.home

import com.briberel.android.data.model.common.Products

/**
 * The unnamed nulls fill the second, seventh and ninth Products parameters by position. Reordering
 * Products shifts them.
 */
fun ProductData.toProduct() = Products(
    brandID = brandId,
    null,
    brandName = brandName,
    itemNumber = ksin,
    itemDescriptionShort = productTitle,
    itemFreshness = freshnessBadge,
    null,
    packSize = packsCount,
    null,
    pnc0 = primaryNavigationCategoryL0,
    pnc1 = primaryNavigationCategoryL1,
)
