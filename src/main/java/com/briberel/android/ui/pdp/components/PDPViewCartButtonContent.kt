/*
 * Renders the content inside a view-cart button row: an item count over a "Total: " price on the
 * left, and a "Confirm" label on the right. The class holds the cart view model and a cart
 * response state, and its invoke operator is called as a composable. Each time it runs, it reads
 * the total from the view model's totalAmount and the count from the response's totalItems, so the
 * texts follow both sources as they change.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PriceText
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

class PDPViewCartButtonContent(
    private val cartViewModel: NewCartViewModel,
    private val cartResponse: State<Resource<CartResponse>?>
) {
    /**
     * Being the invoke operator, an instance can be called like a composable function with a
     * RowScope argument.
     */
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        val totalAmount =
            cartViewModel.totalAmount.value?.let { it.toDouble() } ?: 0.0

        // A null at any step (state value, data or totalItems) gives 0, so the label reads "0
        // Items" whenever no cart data is present.
        val totalItems = cartResponse.value?.data?.totalItems ?: 0

        // SpaceBetween across the full width pushes the count/total column to the start and the
        // Confirm label to the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Font sizes in this component are looked up through
                // CommonMethods.fontDimensionResource with a resource id rather than written as sp
                // values.
                KpnText(
                    text = "$totalItems Items",
                    largeTokenSize = 10,
                    color = colorResource(id = R.color.font_primary_dark),
                    style = TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(2131165196),
                        fontWeight = FontWeight.W800,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Start
                    )
                )
                // The prefix and the digits share one font size lookup, so they render at the same
                // size side by side.
                Row {
                    KpnText(
                        text = "Total: ",
                        largeTokenSize = 12,
                        color = colorResource(id = R.color.font_primary_dark),
                        style = TextStyle(
                            fontSize = CommonMethods.fontDimensionResource(2131165220),
                            fontWeight = FontWeight.W800,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Start
                        )
                    )
                    // PriceText takes a separate size for the currency symbol and for the amount.
                    PriceText(
                        price = totalAmount,
                        fontSize = CommonMethods.fontDimensionResource(2131165220),
                        currencyFontSize = CommonMethods.fontDimensionResource(2131165861)
                    )
                }
            }
            // Black weight makes this label heavier than the W800 texts on the left.
            KpnText(
                text = "Confirm",
                largeTokenSize = 14,
                color = colorResource(id = R.color.font_primary_dark),
                style = TextStyle(
                    fontSize = CommonMethods.fontDimensionResource(2131165244),
                    fontWeight = FontWeight.Black,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
