/*
 * Renders the coupon picker: a toolbar above a scrolling list of coupons from the cart view model,
 * where tapping a coupon hands its code back to the caller. Two LiveData streams on
 * NewCartViewModel are observed as Compose state, so the screen recomposes whenever the coupon
 * list or the apply result changes. The apply result only feeds the toolbar, while the coupon list
 * drives the cards. Both the toolbar and each card receive the same onApplyClick, so the caller
 * decides what applying a code does.
 */
package com.briberel.android.ui.applycoupon.components.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.ui.applycoupon.components.toolbar.ApplyCouponToolbar
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.htmlToFormattedString

/**
 * Holds no state of its own beyond the observed LiveData; onApplyClick takes a coupon code string,
 * and onBackClick is passed to the toolbar unchanged.
 */
@Composable
fun ApplyCouponScreen(
    onApplyClick: (String) -> Unit,
    cartViewModel: NewCartViewModel,
    onBackClick: () -> Unit
) {
    // observeAsState holds null until the LiveData first emits, so every read below goes through
    // value?. before reaching data.
    val applyCouponResponse = cartViewModel.applyCouponInCartResponse.observeAsState()
    val couponsListResponse = cartViewModel.getCouponsListResponse.observeAsState()
    Column(modifier = Modifier.background(colorResource(R.color.surface))) {
        // The toolbar receives the data of the latest apply response, which is null before any
        // apply response has arrived.
        ApplyCouponToolbar(onApplyClick,
            applyCouponResponse.value?.data,
            onBackClick)
        // weight(1f) gives the list all the height left under the toolbar, so the toolbar stays in
        // place and only the list scrolls.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen._13sdp)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._8sdp)),
        ) {
            val couponsList = couponsListResponse.value?.data
            // A null response, null data or an empty list all fall through to the single message
            // in the else branch. For example, data that is an empty list shows that message, not
            // an empty "Available Coupons" heading.
            if (couponsList != null && !couponsList.isEmpty()) {
                item {
                    // With spacedBy adding 8sdp between items, the heading starts 16sdp below the
                    // top of the list: this 8sdp spacer plus one 8sdp gap.
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen._8sdp)))
                }
                item {
                    Text(text = "Available Coupons")
                }
                // Every coupon card is built inside this one lazy item, so all cards are composed
                // together, and the spacedBy gap applies only around the whole block, not between
                // cards.
                item {
                    Column {
                        val coupons = couponsListResponse.value!!.data
                        if (coupons != null) {
                            for (couponsListResponseItem in coupons) {
                                Surface(
                                    modifier = Modifier.fillMaxWidth(),
                                    shape = RoundedCornerShape(dimensionResource(R.dimen._8sdp)),
                                    border = BorderStroke(0.2.dp, colorResource(R.color.border_color_card)),
                                    elevation = 0.dp
                                ) {
                                    ConstraintLayout(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable {
                                                // Tapping anywhere on the card applies its code;
                                                // when the coupon or its code is null, the tap does
                                                // nothing.
                                                couponsListResponseItem?.couponCode?.let { onApplyClick(it) }
                                            }
                                            .padding(dimensionResource(R.dimen._8sdp))
                                    ) {
                                        // Four references lay out the card: the icon at top start,
                                        // the apply badge at top end, and the title and
                                        // description in the space between them.
                                        val (icon, title, description, applyText) = createRefs()
                                        Image(
                                            painter = painterResource(R.drawable.ic_discount),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .constrainAs(icon) {
                                                    start.linkTo(parent.start)
                                                    top.linkTo(parent.top)
                                                }
                                                .size(dimensionResource(R.dimen._33sdp))
                                        )
                                        KpnText(
                                            modifier = Modifier.constrainAs(title) {
                                                start.linkTo(icon.end)
                                                end.linkTo(applyText.start)
                                                top.linkTo(icon.top)
                                                // fillToConstraints stretches the title exactly from
                                                // the icon's end to the badge's start. Long codes
                                                // therefore wrap inside that gap, up to two lines,
                                                // instead of running under the badge.
                                                width = Dimension.fillToConstraints
                                            },
                                            text = couponsListResponseItem?.couponCode.toString(),
                                            fontSize = 13,
                                            color = colorResource(R.color.font_primary_dark),
                                            textAlign = TextAlign.Start,
                                            style = TextStyle(
                                                color = colorResource(R.color.font_primary_dark),
                                                fontSize = CommonMethods.fontDimensionResource(R.dimen._13ssp),
                                                fontWeight = FontWeight.Normal,
                                                fontFamily = fontSecondary,
                                                letterSpacing = 0.sp
                                            ),
                                            maxLines = 2
                                        )
                                        // The description sits below the title and shares its left
                                        // edge and right limit, so both texts wrap in the same
                                        // column. Its text is the description turned into a string
                                        // and passed through htmlToFormattedString, capped at
                                        // three lines.
                                        KpnText(
                                            modifier = Modifier.constrainAs(description) {
                                                start.linkTo(title.start)
                                                end.linkTo(applyText.start)
                                                top.linkTo(title.bottom)
                                                width = Dimension.fillToConstraints
                                            },
                                            text = couponsListResponseItem?.description.toString().htmlToFormattedString(),
                                            fontSize = 11,
                                            color = colorResource(R.color.font_primary_light),
                                            textAlign = TextAlign.Start,
                                            style = TextStyle(
                                                color = colorResource(R.color.font_primary_light),
                                                fontSize = CommonMethods.fontDimensionResource(R.dimen._11ssp),
                                                fontWeight = FontWeight.Normal,
                                                fontFamily = fontSecondary,
                                                letterSpacing = 0.sp
                                            ),
                                            maxLines = 3
                                        )
                                        // The badge is pinned only to the card's top and end edges
                                        // and sets no click handler of its own.
                                        Surface(
                                            modifier = Modifier.constrainAs(applyText) {
                                                top.linkTo(parent.top)
                                                end.linkTo(parent.end)
                                            },
                                            shape = RoundedCornerShape(dimensionResource(R.dimen._5sdp)),
                                            color = colorResource(R.color.primary_button_new),
                                            border = BorderStroke(0.2.dp, colorResource(R.color.primary))
                                        ) {
                                            Text(text = "Apply")
                                        }
                                    }
                                }
                                // Cards are separated by this 6sdp spacer because they share one
                                // lazy item. It also follows the last card, so the last card ends
                                // up 22sdp above the list bottom: 6sdp here, the 8sdp gap, and the
                                // 8sdp trailing spacer.
                                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._6sdp)))
                            }
                        }
                    }
                }
                // Closes the list with the same 8sdp padding used above the heading.
                item {
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen._8sdp)))
                }
            } else {
                // Shown when there are no coupons to list
                item {
                    Text(text = "No coupons available")
                }
            }
        }
    }
}
