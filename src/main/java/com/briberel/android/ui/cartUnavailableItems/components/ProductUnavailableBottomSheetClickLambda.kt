/*
 * Wraps the stored cart line updates in one UpdateMultipleCartLineRequest and passes it to the
 * proceed callback each time this no-argument function is invoked.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import com.briberel.android.data.model.cart.UpdateMultipleCartLine
import com.briberel.android.data.model.cart.UpdateMultipleCartLineRequest

internal class ProductUnavailableBottomSheetClickLambda(private val onProceedToCartClick: (UpdateMultipleCartLineRequest) -> Unit, private val updateRequestList: List<UpdateMultipleCartLine>) : Function0<Unit> {
    override fun invoke() {
        onProceedToCartClick(
            UpdateMultipleCartLineRequest(
                updateRequestList
            )
        )
    }
}
