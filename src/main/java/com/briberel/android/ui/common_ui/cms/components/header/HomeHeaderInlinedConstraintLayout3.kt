/*
 * Produces the composable content of the home header, tagging each child with a caller-supplied
 * layoutId so that an enclosing constraint layout can position it. The background child depends on
 * the widget's container background type: an image, a solid color, a two-color gradient, or the
 * surface color when the type is missing or not one of those three. The other children are a
 * status-bar spacer, delivery ETA text read from the cart response state, an address row with a
 * dropdown arrow, a wallet balance pill, a profile icon and the search bar. Taps call helpers from
 * this package that return lambdas, and those lambdas are run on the spot. The address text is the
 * exception: it calls onAddressClick directly.
 */
package com.briberel.android.ui.common_ui.cms.components.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.CMSData.BACKGROUND_TYPE
import com.briberel.android.data.model.CMSData.toBackgroundType
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.common.PriceCent
import com.briberel.android.data.model.home.Widgets
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.toolbars.HomeSearchBar
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.toCamelCase
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getColor
import com.briberel.android.utils.fontSecondary
import androidx.navigation.NavController

fun HomeHeaderInlinedConstraintLayout3(
    widget: Widgets?,
    idToolbarBg: String,
    idTopSpacer: String,
    idDeliveryEta: String,
    idAddress: String,
    idWalletBalance: String,
    idProfileIcon: String,
    idSearch: String,
    fetchCartResponse: State<Resource<CartResponse?>?>,
    cartViewModel: NewCartViewModel,
    navController: NavController,
    addressSubTitle: String,
    walletBalanceData: PriceCent?
): @Composable () -> Unit {
    return {
        // This is null when the widget, container, background or type is absent, and that case
        // falls through to the surface-color branch below.
        val backgroundType =
            widget?.container?.background?.backgroundType?.toBackgroundType()

        if (backgroundType == BACKGROUND_TYPE.IMAGE) {
            // FillBounds stretches the image to the toolbar background's constrained bounds
            // without keeping its aspect ratio.
            Image(
                painter = CommonMethods.loadImage(widget?.container?.background?.imageUrl),
                contentDescription = "",
                modifier = Modifier.layoutId(idToolbarBg),
                contentScale = ContentScale.FillBounds
            )
        } else if (backgroundType == BACKGROUND_TYPE.STATIC) {
            // Only the first backgroundColors entry is read; a missing list, entry or hex value
            // falls back to "#FFFFFF".
            val color0Hex =
                widget?.container?.background?.backgroundColors?.getOrNull(0)?.color0Hex ?: "#FFFFFF"
            Spacer(
                modifier = Modifier
                    .background(color = getColor(color0Hex), shape = RectangleShape)
                    .layoutId(idToolbarBg)
            )
        } else if (backgroundType == BACKGROUND_TYPE.STATIC_GRADIENT) {
            // Both stops come from the same first entry (color0Hex and color1Hex). Because the
            // first stop sits at 0.5, the first color stays solid for the first half of the
            // gradient line and then blends into the second.
            val tmpBrush =
                Brush.linearGradient(
                    0.5f to getColor(
                        widget?.container?.background?.backgroundColors?.getOrNull(0)?.color0Hex ?: "#FFFFFF"
                    ),
                    1.0f to getColor(
                        widget?.container?.background?.backgroundColors?.getOrNull(0)?.color1Hex ?: "#FFFFFF"
                    )
                )
            Spacer(
                modifier = Modifier
                    .background(brush = tmpBrush)
                    .layoutId(idToolbarBg)
            )
        } else {
            Spacer(
                modifier = Modifier
                    .layoutId(idToolbarBg)
                    .background(color = colorResource(id = R.color.surface), shape = RectangleShape)
            )
        }

        // Its height equals the status bar inset, so the constraints can anchor the header content
        // below the status bar.
        Spacer(
            modifier = Modifier
                .windowInsetsTopHeight(WindowInsets.statusBars)
                .layoutId(idTopSpacer)
        )

        // Each missing part becomes an empty string. With no cart data the text is therefore a
        // single space, and the widget is still laid out.
        val tmpText = StringBuilder()
            .append(fetchCartResponse.value?.data?.deliveryEtaDetail?.title ?: "")
            .append(" ")
            .append((fetchCartResponse.value?.data?.deliveryEtaDetail?.eta ?: "").toCamelCase())
            .toString()
        val tmpMod_3 = Modifier.layoutId(idDeliveryEta)
            .clickable {
                // The trailing () runs the lambda that HomeHeaderAddressClick returns, so the
                // handler is rebuilt on every tap.
                HomeHeaderAddressClick(fetchCartResponse, cartViewModel, navController)()
            }
        // The color passes the widget's text color together with font_primary_light as the second
        // argument, the same pair used by the other header texts.
        val tmpStyle =
            TextStyle(
                fontFamily = fontSecondary,
                fontWeight = FontWeight.Bold,
                fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                letterSpacing = 0.sp,
                color = getColor(
                    widget?.container?.textStyle?.color,
                    colorResource(id = R.color.font_primary_light)
                )
            )
        // The positional 14 matches the _14ssp size in tmpStyle. maxLines = 1 keeps the ETA on one
        // line inside its constrained slot.
        KpnText(
            tmpMod_3,
            tmpText,
            14,
            getColor(
                widget?.container?.textStyle?.color,
                colorResource(id = R.color.font_primary_light)
            ),
            TextAlign.Start,
            tmpStyle,
            maxLines = 1
        )

        Row(
            modifier = Modifier.layoutId(idAddress),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val tmpText_0 = addressSubTitle.toCamelCase()
            // fill = false lets the address text shrink to leave room for the arrow without
            // stretching past its own content.
            val tmpMod_5 = Modifier
                .weight(weight = 1.0f, fill = false)
                .clickable {
                    onAddressClick(fetchCartResponse, cartViewModel, navController)
                }
            val tmpColor_0 = getColor(
                widget?.container?.textStyle?.color,
                colorResource(id = R.color.font_primary_light)
            )
            val tmpStyle_1 =
                TextStyle(
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.Normal,
                    color = getColor(
                        widget?.container?.textStyle?.color,
                        colorResource(id = R.color.font_primary_light)
                    ),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    letterSpacing = 0.sp
                )
            KpnText(
                tmpMod_5,
                tmpText_0,
                10,
                tmpColor_0,
                TextAlign.Start,
                tmpStyle_1,
                maxLines = 1
            )
            // Unlike the texts, the arrow's tint is fixed to font_primary_light and ignores the
            // widget's text color.
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier
                    .clickable {
                        HomeHeaderAddressClick3(fetchCartResponse, cartViewModel, navController)()
                    }
                    .size(dimensionResource(id = R.dimen._8sdp)),
                tint = colorResource(id = R.color.font_primary_light)
            )
        }

        // percent = 100 rounds the corners fully, which gives the balance container pill-shaped
        // ends.
        Surface(
            modifier = Modifier.layoutId(idWalletBalance)
                .clickable {
                    HomeHeaderWalletClick(navController)()
                },
            shape = RoundedCornerShape(percent = 100),
            color = colorResource(id = R.color.primary)
        ) {
            // HomeHeaderWalletBalance returns composable content, which is invoked here as the
            // Surface's content.
            HomeHeaderWalletBalance(walletBalanceData)()
        }

        val tmpPainter = painterResource(id = R.drawable.ic_account_circle)
        val tmpTint = getColor(
            widget?.container?.textStyle?.color,
            colorResource(id = R.color.font_primary_light)
        )
        // The tint follows the widget text color, so the icon matches the header texts on custom
        // backgrounds.
        Icon(
            painter = tmpPainter,
            contentDescription = "My Account",
            modifier = Modifier.layoutId(idProfileIcon)
                .clickable {
                    HomeHeaderMyAccountClick(navController)()
                },
            tint = tmpTint
        )

        // The clickable modifier is passed into HomeSearchBar, so what the bar does with it is up
        // to that composable.
        HomeSearchBar(
            Modifier.layoutId(idSearch)
                .clickable {
                    HomeHeaderSearchClick(navController)()
                }
        )
    }
}
