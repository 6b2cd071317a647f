/*
 * Holds three composable lambdas as mutable properties of one object, each drawing one part of the
 * order confirmation screen. The first builds a fixed list of three Total entries and draws each
 * one through PaidPaymentItems inside a padded, full-width column. The second stacks two delivery
 * texts on a surface-coloured background, with a spacer after each. The third has a RowScope
 * receiver, so it fits a slot that expects Row content. Sizes, colours and fonts come from
 * resources or the shared fontSecondary value, and the lambdas share no state, so they can be
 * invoked in any order.
 */
package com.briberel.android.ui.orderConfirmation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import com.briberel.android.R
import com.briberel.android.data.model.cart.Total
import com.briberel.android.data.model.common.PriceCent
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Shared composable lambdas used by the order confirmation screen.
 */
internal object ComposableSingletonsOrderConfirmation {
    /** Shared singleton composable lambda used to render the list of paid payment items. */
    internal var lambda_1: @Composable () -> Unit = {
        val totals = listOf(
            Total(
                "", PriceCent(
                    10.00,
                    "#KPN002023293423",
                    20
                ), "ORDER_ID"
            ), Total(
                "", PriceCent(
                    10.00,
                    "10 June 2022 | 10:23 am",
                    20
                ), "DATE_TIME"
            ), Total("", PriceCent(10.00, "01 items", 20), "TOTAL_ITEMS")
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.margin_medium))
        ) {
            // Entries are drawn in list order (ORDER_ID, then DATE_TIME, then TOTAL_ITEMS), with
            // one PaidPaymentItems call per entry, so three rows appear.
            totals.forEach {
                // This start and end inset is added on top of the column's margin_medium padding,
                // so each row is inset by margin_medium plus margin_xxxxxl on both sides.
                PaidPaymentItems(
                    it,
                    Modifier.padding(
                        start = dimensionResource(R.dimen.margin_xxxxxl),
                        end = dimensionResource(R.dimen.margin_xxxxxl)
                    )
                )
            }
        }
    }

    /** Shared singleton composable lambda used to render the scheduled delivery information. */
    internal var lambda_2: @Composable () -> Unit = {
        val fontFamilySecond = fontSecondary
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.surface))
                .padding(
                    dimensionResource(R.dimen.margin_medium),
                )
        ) {
            // The label uses FontWeight.Normal and the date line below uses Medium, so the two
            // differ only in weight while sharing size, colour and horizontal padding.
            Text(
                text = "Scheduled delivery",
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.margin_xl)
                ),
                color = colorResource(R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_medium),
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamilySecond
            )
            // Its margin_xxxxxl height sets the vertical gap between the label and the date line.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.margin_xxxxxl))
            )
            // fontSecondary is read directly here, and it is the same value held in
            // fontFamilySecond above, so both texts use one font family.
            Text(
                text = "on 30th May 2024 at 7-9 am",
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.margin_xl)
                ),
                color = colorResource(R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.font_medium),
                fontWeight = FontWeight.Medium,
                fontFamily = fontSecondary
            )
            // This trailing spacer adds margin_xxxxxl of space under the date, inside the
            // surface-coloured background.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.margin_xxxxxl))
            )
        }
    }

    /** Shared singleton composable lambda used as the content of the "My Orders" outlined button. */
    internal var lambda_3: @Composable RowScope.() -> Unit = {
        val fontFamilySecond = fontSecondary
        Text(
            text = "My Orders",
            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_x_large),
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamilySecond
        )
    }
}
