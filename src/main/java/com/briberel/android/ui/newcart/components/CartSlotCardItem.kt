/*
 * Wraps the delivery-slot section in a bordered, rounded card for the cart list. The card's
 * contents are delegated entirely to NewCartV3ResultDeliveryMethods, which receives the shared
 * cart response state, the cart view model and the slot click callback unchanged. This class reads
 * no cart data itself.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

internal class CartSlotCardItem(private val fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>,
                                private val cartViewModel: NewCartViewModel, private val onSlotClick: () -> Unit) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The card is flat: elevation is zero, so the 0.4dp border alone separates it from the
        // background. The corner radius reuses the same margin_normal dimension as the side
        // padding.
        Surface(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                                horizontal = dimensionResource(
                                        id = R.dimen.margin_normal,
                                )
                        ),
                shape = RoundedCornerShape(dimensionResource(
                        id = R.dimen.margin_normal,)
                        ),
                color = colorResource(id = R.color.surface),
                border = BorderStroke(
                        width = 0.4f.dp,
                        color = colorResource(id = R.color.border_color_card),
                ),
                elevation = 0.dp
        ) {
            // A new wrapper is constructed on each composition and invoked at once, drawing inside
            // the Surface's content.
            NewCartV3ResultDeliveryMethods(fetchCartResponse, cartViewModel, onSlotClick)()
        }
    }

}
