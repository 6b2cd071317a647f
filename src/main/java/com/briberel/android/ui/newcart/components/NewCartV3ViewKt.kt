package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3AppliedCoupon
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable
fun NewApplyReferral(
    modifier: Modifier = Modifier,
    coupon: CartV3AppliedCoupon?,
    onReferralClick: () -> Unit,
    onRemoveCoupon: () -> Unit
) {

    // This matches the null check used for the description row below. The title text, the
    // description and the trailing action all switch on the same condition.
    val isCouponApplied = coupon != null

    // The click handler is applied before the caller's modifier and the padding, so the whole
    // block, padding included, opens the referral flow whether or not a coupon is applied.
    Column(
        modifier = Modifier
            .clickable(onClick = { onReferralClick.invoke() })
            .then(modifier)
            .padding(
                horizontal = dimensionResource(2131165195),
                vertical = dimensionResource(2131165305)
            )
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(2131165793)))

        // With zero elevation there is no shadow, so the thin border is the only outline of the
        // card.
        Surface(
            modifier = Modifier,
            shape = RoundedCornerShape(dimensionResource(2131165860)),
            border = BorderStroke(0.4.dp, colorResource(R.color.cart_border_color_card)),
            elevation = 0.dp,
        ) {
            Row(
                modifier = Modifier
                    .padding(dimensionResource(2131165195)),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // When no coupon is applied the icon URL is null, and ic_apply_coupon is passed
                // alongside it as the default painter.
                Icon(
                    painter = CommonMethods.loadImage(
                        coupon?.title?.iconDetails?.iconUrl,
                        painterResource(R.drawable.ic_apply_coupon)
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(2131165267))
                )

                Spacer(modifier = Modifier.width(dimensionResource(2131165816)))

                // The weight lets the text column take all the leftover width, so the Remove
                // action or the arrow stays pinned to the end of the row. Single-line text is kept
                // from pushing it off.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // With no coupon this shows "Apply Coupon". An applied coupon without a title
                    // label shows an empty string, so the row keeps its height.
                    KpnText(
                        Modifier.padding(
                            vertical = dimensionResource(2131165305),
                            horizontal = dimensionResource(2131165305)
                        ),
                        // Apply coupon default text
                        if (coupon == null) "Apply Coupon" else coupon.title?.labels?.firstOrNull()?.text ?: "",
                        12,
                        colorResource(R.color.font_primary_dark),
                        TextAlign.Start,
                        TextStyle(
                            letterSpacing = 0.sp,
                            fontFamily = fontSecondary,
                            fontWeight = FontWeight.Normal,
                            fontSize = CommonMethods.fontDimensionResource(2131165232),
                            color = colorResource(R.color.font_primary_dark)
                        ),
                        maxLines = 1
                    )

                    if (coupon != null) {
                        Spacer(modifier = Modifier.height(dimensionResource(2131165427)))
                        // Bottom alignment keeps labels of different sizes on a shared lower edge,
                        // such as the main text next to its 11sp decimal part.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // Labels are drawn side by side in order. Labels that are null or have
                            // null text are skipped. If the description or its label list is null,
                            // the row stays empty.
                            coupon.description?.labels?.forEachIndexed { _, label ->
                                if (label?.text != null) {
                                    val text = label.text.toString()
                                    val decimalText = label.decimalText
                                    val replaceCurrencySymbol = label.replaceCurrencySymbol
                                    val fontSize = if (label.replaceCurrencySymbol == true) {
                                        CommonMethods.fontDimensionResource(2131165208)
                                    } else {
                                        CommonMethods.fontDimensionResource(2131165208)
                                    }
                                    val style = CartV3Style(
                                        label.style?.textColor,
                                        label.style?.textWeight,
                                        label.style?.textStyle,
                                        if (label.style?.cartV3BackgroundColor != null) {
                                            CartV3BackgroundColor(
                                                "",
                                                CartV3BackgroundColors(
                                                    QuickSelectComponentUtils.backgroundColorsOf(label)?.color0Hex,
                                                    QuickSelectComponentUtils.backgroundColorsOf(label)?.color1Hex
                                                )
                                            )
                                        } else {
                                            null
                                        }
                                    )
                                    // This is built the same way as the background inside the
                                    // style above. It is only built when the label declares a
                                    // background color. Both gradient stops are read from
                                    // QuickSelectComponentUtils.backgroundColorsOf(label), so
                                    // either stop may be null.
                                    val backgroundColor = if (label.style?.cartV3BackgroundColor != null) {
                                        CartV3BackgroundColor(
                                            "",
                                            CartV3BackgroundColors(
                                                QuickSelectComponentUtils.backgroundColorsOf(label)?.color0Hex,
                                                QuickSelectComponentUtils.backgroundColorsOf(label)?.color1Hex
                                            )
                                        )
                                    } else {
                                        null
                                    }
                                    DynamicTextForCart(
                                        Modifier,
                                        text,
                                        decimalText,
                                        null,
                                        replaceCurrencySymbol,
                                        fontSize,
                                        style,
                                        backgroundColor,
                                        dimensionResource(2131165305),
                                        decimalFontSize = 11
                                    )
                                }
                            }
                        }
                    }
                }

                // This tap target sits inside the clickable column. Compose gives the tap to the
                // innermost clickable, so tapping Remove calls only onRemoveCoupon, not
                // onReferralClick.
                if (isCouponApplied) {
                    KpnText(
                        Modifier
                            .clickable(onClick = { onRemoveCoupon.invoke() })
                            .padding(
                                vertical = dimensionResource(2131165305),
                                horizontal = dimensionResource(2131165305)
                            ),
                        "Remove",
                        12,
                        colorResource(R.color.error),
                        TextAlign.Start,
                        TextStyle(
                            letterSpacing = 0.sp,
                            fontFamily = fontSecondary,
                            fontWeight = FontWeight.Normal,
                            color = colorResource(R.color.error),
                            fontSize = CommonMethods.fontDimensionResource(2131165220)
                        ),
                        maxLines = 1
                    )
                } else {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(2131165816)))
    }
}
