/*
 * Adapts a (String) -> Unit callback so that each call converts productData with toProduct and
 * hands it to openPDP. The product opened depends only on productData, whatever string is
 * received.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import com.briberel.android.data.model.common.Products
import com.briberel.android.data.model.home.ProductData
import com.briberel.android.data.model.home.toProduct
import kotlin.jvm.internal.Lambda

internal class BuyAgainPP11OpenPdpHandler(
    private val openPDP: (Products) -> Unit,
    private val productData: ProductData,
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {
        openPDP.invoke(productData.toProduct())
    }
}
