/*
 * Draws the bill-details header of the cart list: a bold title, then a smaller item count read
 * from the shared cart response, then a thin divider in the same row. The count is read from the
 * State on every composition, so the header recomposes when the cart response changes. The column
 * has only horizontal padding, so the gap above the row comes from a spacer.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

internal class BillDetailsHeaderItem(private val fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>) {
    @Composable
    operator fun invoke(
            item: LazyItemScope
    ) {

        // May be null when there is no response or no data; the count text below substitutes 0, so
        // 3 units shows " (3 items)" and a null value shows " (0 items)".
        val totalUnits = fetchCartResponse.value?.data?.totalUnits
        // The outer column insets the header by margin_normal on both sides, and the row and each
        // text add their own horizontal padding on top of this.
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                                horizontal = dimensionResource(id = R.dimen.margin_normal),
                        )
        ) {
            // Supplies the gap above the title row, because the column's padding has no vertical
            // part.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_normal)))

            Row(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                    horizontal = dimensionResource(id = R.dimen.margin_medium_medium),
                            ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
            ) {

                // The bare 12 is passed by position as KpnText's third argument. Kotlin accepts a
                // positional argument after named ones only while those named arguments stay in
                // their declared positions, so moving modifier or text would stop this call
                // compiling.
                KpnText(
                        modifier = Modifier.padding(
                                vertical = dimensionResource(id = R.dimen.margin_medium_medium),
                                horizontal = dimensionResource(id = R.dimen.margin_medium_medium)
                        ),
                        text = "Bill Details ",
                        12,
                        color = colorResource(id = R.color.font_primary_dark),
                        textAlign = TextAlign.Start,
                        style = TextStyle(
                                color = colorResource(id = R.color.font_primary_dark),
                                fontSize = CommonMethods.fontDimensionResource(
                                        id = R.dimen.font_large,
                                ),
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontSecondary,
                                letterSpacing = 0.sp
                        ),
                        maxLines = 1
                )

                // Uses the same styling as the title, except for the smaller font_small_medium
                // size and the 10 in the third position.
                KpnText(
                        modifier = Modifier.padding(
                                vertical = dimensionResource(id = R.dimen.margin_medium_medium),
                                horizontal = dimensionResource(id = R.dimen.margin_medium_medium)
                        ),
                        text = " (${totalUnits ?: 0} items)",
                        10,
                        color = colorResource(id = R.color.font_primary_dark),
                        textAlign = TextAlign.Start,
                        style = TextStyle(
                                color = colorResource(id = R.color.font_primary_dark),
                                fontSize = CommonMethods.fontDimensionResource(
                                        id = R.dimen.font_small_medium,
                                ),
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontSecondary,
                                letterSpacing = 0.sp
                        ),
                        maxLines = 1
                )
                // Divider line fills the rest of the row after the item count
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._5sdp)))
                // The 0.4dp thickness matches the border width used on the cart slot card.
                Divider(color = colorResource(id = R.color.cart_border_color_card), thickness = 0.4f.dp)
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._5sdp)))
            }
        }


    }


}
