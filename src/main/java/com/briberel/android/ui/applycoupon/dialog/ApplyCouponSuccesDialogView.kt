/*
 * Draws the coupon-applied confirmation card as a Compose layout: a rounded, elevated Surface
 * holding a centred column with a fixed success icon, an optional title and description, and a
 * full-width Continue button. Both strings pass through htmlToFormattedString before display, and
 * each is shown only when it is not blank. The card keeps no state of its own and draws purely
 * from its parameters. Its only exit is the button, which calls the host's onDismiss callback.
 */
package com.briberel.android.ui.applycoupon.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.htmlToFormattedString

@Composable
fun ApplyCouponSuccessDialogView(
    onDismiss: () -> Unit,
    title: String?,
    description: String?,
    iconUrl: String?
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_s_8))
    Surface(
        modifier = Modifier.wrapContentSize(),
        shape = shape,
        elevation = dimensionResource(R.dimen.elevation_l)
    ) {
        // The Box pads only the top and end edges, so the inner column is inset from the card's
        // top and end side but not from its start or bottom.
        Box(
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = R.dimen.spacing_m_20),
                    end = dimensionResource(id = R.dimen.spacing_m_20)
                )
        ) {
            // Children are centred horizontally, so the icon and each text block sit in the middle
            // of the card's width.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = dimensionResource(id = R.dimen.spacing_s_8),
                        horizontal = dimensionResource(id = R.dimen.spacing_s_12)
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_xs_16)))
                // The icon is always the bundled success drawable, whatever the caller passes, and
                // its size comes from a dimension resource.
                Image(
                    painter = painterResource(id = R.drawable.ic_coupons_success),
                    contentDescription = "",
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.spacing_l_32))
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_s_12)))
                // A null, empty or whitespace-only title skips the whole text block, padding
                // included, so the icon and description close up. The check also smart-casts title
                // to a non-null String for the call below.
                if (!title.isNullOrBlank()) {
                    // The text is converted from HTML markup before display, and maxLines = 9
                    // limits how tall it can grow.
                    KpnText(text = title.htmlToFormattedString(),
                        style = TextStyle(
                            color = colorResource(id = R.color.font_primary_light),
                            fontSize = CommonMethods.fontDimensionResource(id = R.dimen.text_s_18),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Start
                        ),
                        color = colorResource(R.color.font_primary_light),
                        modifier = Modifier
                            .padding(dimensionResource(id = R.dimen.spacing_m_20)),
                        textAlign = TextAlign.Start,
                        maxLines = 9
                    )
                }
                // Same rule as the title. Text over 9 lines ends with an ellipsis, as the title does.
                if (!description.isNullOrBlank()) {
                    // The description gets the same treatment in a smaller, normal-weight style.
                    // Both text blocks add padding on every side, on top of the column's own
                    // padding.
                    KpnText(text = description.htmlToFormattedString(),
                        style = TextStyle(
                            color = colorResource(id = R.color.font_primary_dark),
                            fontSize = CommonMethods.fontDimensionResource(id = R.dimen.text_s_14),
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Start
                        ),
                        color = colorResource(R.color.font_primary_light),
                        modifier = Modifier
                            .padding(dimensionResource(id = R.dimen.spacing_m_20)),
                        textAlign = TextAlign.Start,
                        maxLines = 9
                    )

                }
                // This spacer is added even when both texts are hidden, in which case the card
                // shrinks to the icon, spacing and button.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_xs_16)))
                // The button is always enabled and only calls onDismiss, so any navigation or
                // closing is left to the caller.
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = "Continue",
                    enabled = true,
                    onClick = {
                        onDismiss()
                    },
                )
            }
        }
    }
}

/**
 * Renders the card in the IDE preview with a sample title and description, so both optional text
 * blocks appear.
 */
@Preview(name = "Default", showBackground = true)

@Composable
fun PrevApplyCouponSuccessDialogView() {

    ApplyCouponSuccessDialogView(
        onDismiss = {},
        title = "YAY! Coupon code applied Successfully.",
        description = "₹50 Savings with this coupon",
        iconUrl = ""
    )
}
