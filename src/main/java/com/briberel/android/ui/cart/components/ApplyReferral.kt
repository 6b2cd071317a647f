/*
 * Draws the cart's coupon row as a bordered card. With nothing applied it invites the user to
 * apply a coupon; otherwise it shows the last applied coupon with a Remove action. Both states
 * come from one value derived from appliedCoupons on each recomposition, and the function holds no
 * state of its own. A tap anywhere on the row calls onReferralClick, while a tap on Remove calls
 * onRemoveCoupon. The caller must pass a new list for the row to change after either callback.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.data.model.cart.AppliedCoupon
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable
fun ApplyReferral(
    modifier: Modifier = Modifier,
    appliedCoupons: List<AppliedCoupon>?,
    onReferralClick: () -> Unit,
    onRemoveCoupon: () -> Unit
) {
    // Only the last applied coupon is shown. A null or empty list means no coupon.
    val selectedItem = appliedCoupons?.lastOrNull()
    // A plain Boolean copy of the null check, used where the coupon itself is not read.
    val selected = selectedItem != null
    // clickable comes before the caller's modifier and the padding, so the whole padded area,
    // including any padding or size the caller adds, answers taps.
    Column(
        modifier = Modifier
            .clickable { onReferralClick.invoke() }
            .then(modifier)
            .padding(
                horizontal = dimensionResource(id = R.dimen.surface_padding_16),
                vertical = dimensionResource(id = R.dimen.surface_padding_8)
            )
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._5sdp)))
        Card(
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._8sdp)),
            border = BorderStroke(0.2.dp, color = colorResource(id = R.color.border_color_card)),
            elevation = 0.dp,
            modifier = Modifier
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.surface_padding_16))
            ) {
                // With no coupon, selectedItem?.couponIcon is null; the default apply-coupon
                // drawable is always passed alongside it as the second argument.
                Icon(
                    painter = CommonMethods.loadImage(
                        selectedItem?.couponIcon,
                        painterResource(R.drawable.ic_apply_coupon)
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.surface_padding_24))
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.surface_padding_12)))
                // weight(1f) gives this column all the row width left after the icon, which keeps
                // the trailing Remove text or arrow against the right edge.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // With no coupon this shows "Apply Coupon" in the small size. With a coupon it
                    // shows couponText, or an empty line if that is null, in the smaller xsmall
                    // size so the description fits below it.
                    Text(
                        text = if (selectedItem == null) "Apply Coupon" else selectedItem.couponText ?: "",
                        fontFamily = fontSecondary,
                        fontWeight = FontWeight.Normal,
                        fontSize = if (selected) {
                            CommonMethods.fontDimensionResource(R.dimen.font_size_xsmall)
                        } else {
                            CommonMethods.fontDimensionResource(R.dimen.font_size_small)
                        },
                        color = colorResource(id = R.color.font_primary_dark)
                    )

                    // The description line appears only for an applied coupon; a null description
                    // renders as an empty line rather than hiding it.
                    if (selectedItem != null) {
                        Text(
                            text = selectedItem.description ?: "",
                            fontFamily = fontSecondary,
                            fontWeight = FontWeight.Light,
                            color = colorResource(R.color.secondary),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_tiny)
                        )
                    }
                }
                // Remove has its own clickable nested inside the row's clickable. Compose delivers
                // a tap to the innermost handler, so tapping Remove calls only onRemoveCoupon and
                // not onReferralClick.
                if (selected) {
                    Text(
                        text = "Remove",
                        fontFamily = fontSecondary,
                        fontWeight = FontWeight.Normal,
                        color = colorResource(id = R.color.error),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.font_size_xxsmall),
                        modifier = Modifier
                            .clickable {
                                onRemoveCoupon()
                            }
                    )
                } else {
                    // Without a coupon, the forward arrow marks the row as leading to the coupon
                    // picker through onReferralClick.
                    androidx.compose.material.Icon(
                        Icons.Default.ArrowForward,
                        contentDescription = null
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.surface_padding_12)))
    }
}
