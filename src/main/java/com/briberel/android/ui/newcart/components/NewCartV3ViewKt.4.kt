package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3CartLine
import com.briberel.android.ui.common_ui.widgets.KpnSecondaryText
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getFontSecondary

/**
 * Shows one shared message for the unavailable lines, with a link that asks the caller to remove
 * all of them at once.
 */
@Composable
fun NewItemsUnavailableBottomWidget(
    cartLineAlerts: List<CartV3CartLine>,
    cartId: String?,
    removeCartLines: (lineNumberList: List<String>?, product: CartV3CartLine) -> Unit
) {
    // Only the top corners are rounded; the bottom corners stay square.
    Card(
        shape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen.product_card_offer_size),
            topEnd = dimensionResource(id = R.dimen.product_card_offer_size)
        ),
        elevation = dimensionResource(id = R.dimen.newCartBottomWarningWidgetElevation)
    ) {
        val resources = LocalContext.current.resources
        Column {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.appImageSize)))
            Row {
                Spacer(modifier = Modifier.width(dimensionResource(id = 2131165267)))
                // weight(1f) gives the constraint layout all the row width left after the two side
                // spacers.
                ConstraintLayout(modifier = Modifier.weight(1.0f)) {
                    val (infoIcon, messageColumn) = createRefs()
                    Image(
                        modifier = Modifier
                            .constrainAs(infoIcon) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            }
                            .padding(
                                top = dimensionResource(id = R.dimen.product_card_offer_size),
                                bottom = dimensionResource(id = R.dimen.product_card_offer_size),
                                end = dimensionResource(id = R.dimen.product_card_offer_size)
                            ),
                        painter = painterResource(id = R.drawable.ic_information_icon),
                        contentDescription = "info",
                    )
                    Column(
                        Modifier.constrainAs(messageColumn) {
                            top.linkTo(parent.top)
                            start.linkTo(infoIcon.end)
                            end.linkTo(parent.end)
                            // fillToConstraints limits the column to the space between the icon's
                            // end and the parent's end, so the message wraps there instead of
                            // running past the card.
                            width = Dimension.fillToConstraints
                        }
                    ) {
                        Text(
                            modifier = Modifier.padding(
                                top = dimensionResource(id = R.dimen.product_card_offer_size),
                                end = dimensionResource(id = R.dimen.product_card_offer_size)
                            ),
                            text = getLineUnavailableMessage(cartLineAlerts), fontSize = 9.sp,
                            color = colorResource(
                                id = R.color.kpn_custom_pink
                            ),
                            fontFamily = getFontSecondary(),
                        )
                        KpnSecondaryText(
                            modifier = Modifier.clickable {
                                // The click needs a non-empty cartLineAlerts, because
                                // firstOrNull()!! throws on an empty list. Lines with a null
                                // lineNumber become "", so the list keeps one entry per alert in
                                // the same order.
                                removeCartLines(
                                    cartLineAlerts.map { it.lineNumber ?: "" },
                                    cartLineAlerts.firstOrNull()!!
                                )
                            },
                            text = resources.getString(R.string.remove_from_basket), fontSize = 9.sp,
                            textDecoration = TextDecoration.Underline,
                            color = colorResource(
                                id = R.color.kpn_custom_pink
                            ),
                        )
                    }
                }
                Spacer(modifier = Modifier.width(dimensionResource(id = 2131165267)))
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = 2131165816)))
        }
    }
}

/**
 * Centres an icon and a three-part sentence that shows earnedLoyalty in bold between quotes.
 */
@Composable
fun NewLoyaltyPointsWidget(earnedLoyalty: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = dimensionResource(id = R.dimen.appImageSize),
                horizontal = dimensionResource(id = R.dimen.title_toggle_view_margin)
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // SrcIn keeps the icon's shape from its alpha and fills it with the secondary colour,
            // whatever colours the drawable has.
            Image(
                modifier = Modifier.size(
                    dimensionResource(id = R.dimen.product_card_offer_size)
                ),
                painter = painterResource(id = R.drawable.ic_earned_loyalty),
                contentDescription = "Earned loyalty icon",
                colorFilter = ColorFilter.tint(
                    colorResource(
                        id = R.color.secondary
                    ),
                    BlendMode.SrcIn
                ),
            )

            // At most two lines are shown. Text beyond that ends in an ellipsis instead of making
            // the widget taller.
            Text(
                modifier = Modifier.padding(start = dimensionResource(id = 2131165671)),
                text = buildAnnotatedString {
                    // All three spans use the secondary colour and font. Only the middle span
                    // changes weight and size, so the number stands out within one line of text.
                    withStyle(style = SpanStyle(color = colorResource(id = R.color.secondary)
                    ,
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.sub_header_title),
                        fontFamily = getFontSecondary())) {
                        append("You will Earn")
                    }
                    withStyle(style = SpanStyle(color = colorResource(id = R.color.secondary),
                        fontWeight = FontWeight.Bold,
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.account_detail_sub_text_size),
                        fontFamily = getFontSecondary())) {
                        // The value goes in as given, with no formatting, wrapped in quotes and
                        // padded by a space on each side. The plain segments around it have no
                        // spacing of their own, so "5" gives: You will Earn "5" Loyalty Points
                        // against this order.
                        append(" \"$earnedLoyalty\" ")
                    }
                    withStyle(style = SpanStyle(
                        color = colorResource(id = R.color.secondary)
                        ,
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.sub_header_title),
                        fontFamily = getFontSecondary())) {
                        append("Loyalty Points against this order.")

                    }
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            val annotatedString = buildAnnotatedString {
                withStyle(style = SpanStyle(color = colorResource(id = R.color.secondary)
                ,
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.sub_header_title),
                    fontFamily = getFontSecondary())) {
                    append("You will Earn")
                }
                withStyle(style = SpanStyle(color = colorResource(id = R.color.secondary),
                    fontWeight = FontWeight.Bold,
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.account_detail_sub_text_size),
                    fontFamily = getFontSecondary())) {
                    append(" \"$earnedLoyalty\" ")
                }
                withStyle(style = SpanStyle(
                    color = colorResource(id = R.color.secondary)
                    ,
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.sub_header_title),
                    fontFamily = getFontSecondary())) {
                    append("Loyalty Points against this order.")

                }
            }
            // The empty letterSpacing and start alignment give this text a fixed layout, whatever
            // defaults KpnText may apply.
            KpnText(
                modifier = Modifier.padding(
                    start = dimensionResource(id = 2131165671),
                ),
                annotatedString,
                style = TextStyle(
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start
                ),
                maxLines = 2,
            )
        }
    }

}
