/*
 * Renders the cart's delivery-address card: a stack of label bands read from the fetched cart
 * response's distanceFromCurrentLocation block, then a row with an address-type icon, the address
 * name and a type chip beside a CHANGE button, then the full address and a divider. The composable
 * holds no state of its own. It reads fetchCartResponse.value and address while composing, and
 * only forwards taps on CHANGE through onChangeClick. Because fetchCartResponse is a Compose
 * State, reading its value here makes the card recompose whenever the cart response changes.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.CMSData.BACKGROUND_TYPE
import com.briberel.android.data.model.CMSData.toBackgroundType
import com.briberel.android.data.model.cartV3.CartV3Address
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.getColor

/**
 * Every input may be missing: a null State value, null response data or a null address each leave
 * their part of the card empty or on default styling instead of failing. The label bands come from
 * the cart response, but the address row and full address come only from the separate address
 * argument.
 */
@Composable
fun AddressChangeWidgetContent(
    fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>,
    onChangeClick: () -> Unit,
    address: CartV3Address?
) {
    // Top padding depends on the labels. With no labels (null or empty list) the card gets a 16
    // margin on top. With at least one label the top padding is 0, so the first colored band sits
    // flush against the top edge. Bottom padding is always the 16 margin.
    Column(
        modifier = Modifier
            .padding(
                top = if (fetchCartResponse.value?.data?.distanceFromCurrentLocation?.title?.labels.isNullOrEmpty()) dimensionResource(
                    R.dimen.margin_16
                ) else 0.dp, bottom = dimensionResource(R.dimen.margin_16)
            )
            .background(colorResource(R.color.surface), RectangleShape)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {

        // background applied to each label row
        val labelBackgroundModifier =
            when (fetchCartResponse.value?.data?.distanceFromCurrentLocation?.backgroundColor?.type?.toBackgroundType()) {
                // One modifier is built once and shared by every label band. For a STATIC type it
                // is a solid fill from color0Hex, with the surface color passed to getColor as its
                // second argument.
                BACKGROUND_TYPE.STATIC -> Modifier
                    .background(
                        getColor(
                            fetchCartResponse.value?.data?.distanceFromCurrentLocation?.backgroundColor?.cartV3BackgroundColors?.color0Hex,
                            colorResource(R.color.surface)
                        ),
                        RectangleShape
                    )

                // Both gradient types draw the same way. A linear gradient puts color0 at stop
                // 0.30 and color1 at 1.00, so the first 30% of the band is solid color0 and the
                // rest blends into color1. With no start or end given, Brush.linearGradient runs
                // diagonally from top-left to bottom-right. The spread operator passes the two
                // pairs as the vararg colorStops.
                BACKGROUND_TYPE.STATIC_GRADIENT, BACKGROUND_TYPE.DYNAMIC_GRADIENT -> Modifier
                    .background(
                        brush = Brush.linearGradient(
                            colorStops = *arrayOf(
                                0.30f to getColor(
                                    fetchCartResponse.value?.data?.distanceFromCurrentLocation?.backgroundColor?.cartV3BackgroundColors?.color0Hex,
                                    colorResource(R.color.surface)
                                ),
                                1.00f to getColor(
                                    fetchCartResponse.value?.data?.distanceFromCurrentLocation?.backgroundColor?.cartV3BackgroundColors?.color1Hex,
                                    colorResource(R.color.surface)
                                )
                            )
                        )
                    )

                else -> Modifier
                    .background(colorResource(R.color.surface), RectangleShape)
            }

        // Label
        fetchCartResponse.value?.data?.distanceFromCurrentLocation?.title?.labels?.forEach { label ->
            if (label?.text != null) {
                // Labels whose text is null are skipped. Each remaining label gets its own Column
                // carrying the shared background, so three labels give three stacked bands, and a
                // gradient restarts in each band rather than spanning all of them.
                Column(
                    modifier = labelBackgroundModifier
                ) {
                    // This spacer sits inside the colored Column, so together with the one after
                    // the Row it gives each band 6 of colored padding above and below its text.
                    Spacer(Modifier.height(dimensionResource(R.dimen.margin_6)))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(R.dimen.margin_12),
                                end = dimensionResource(R.dimen.margin_20)
                            ),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The label's style is copied into a new CartV3Style. If the label has a
                        // background color, only its two hex colors are carried into a new
                        // CartV3BackgroundColor; otherwise that field is null.
                        val cartV3Style = CartV3Style(
                            textColor = label.style?.textColor,
                            textWeight = label.style?.textWeight,
                            textStyle = label.style?.textStyle,
                            cartV3BackgroundColor = if (label.style?.cartV3BackgroundColor != null) CartV3BackgroundColor(
                                "", CartV3BackgroundColors(
                                    label.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                    label.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                )
                            ) else null
                        )

                        // Arguments are positional, so their order must match DynamicTextForCart's
                        // parameter list. The label background is built a second time here with
                        // the same rule as in cartV3Style and passed as a separate argument.
                        DynamicTextForCart(
                            Modifier,
                            label.text ?: "",
                            label.decimalText,
                            null,
                            label.replaceCurrencySymbol,
                            CommonMethods.fontDimensionResource(R.dimen.font_16),
                            cartV3Style,
                            if (label.style?.cartV3BackgroundColor != null) CartV3BackgroundColor(
                                "", CartV3BackgroundColors(
                                    label.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                    label.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                )
                            ) else null,
                            dimensionResource(R.dimen.margin_8)
                        )
                    }
                    Spacer(Modifier.height(dimensionResource(R.dimen.margin_6)))
                }
            }
        }
        // This gap of 20 separates the label bands, or the top padding when there are no labels,
        // from the address row.
        Spacer(Modifier.height(dimensionResource(R.dimen.margin_20)))

        // SpaceBetween pins the CHANGE button to the right end and the icon, name and chip to the
        // left.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.margin_12)),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f, fill = false) lets this group shrink when the name is long, leaving room
            // for CHANGE, without stretching wider than its content.
            Row(
                modifier = Modifier.weight(1f, fill = false),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This value holds a drawable resource id chosen by the type's string form. A null
                // type becomes the string "null" through Kotlin's nullable toString, so it falls
                // to else and shows the home icon, as does any unknown type such as "WORK".
                val toBeDeliveredContainerTxt = when (address?.type.toString()) {
                    "OFFICE" -> R.drawable.ic_brefcase
                    "OTHERS" -> R.drawable.ic_others
                    "HOME" -> R.drawable.ic_address_home
                    else -> R.drawable.ic_address_home
                }
                // The icon's size comes from the font_15 dimension, not a margin, so it scales
                // with that font size resource.
                Icon(
                    painter = painterResource(toBeDeliveredContainerTxt),
                    contentDescription = "address icon",
                    modifier = Modifier.size(dimensionResource(R.dimen.font_15))
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null name shows as empty text. maxLines = 1 keeps long names to a single
                    // line inside the shrinkable group.
                    KpnText(
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.font_24),
                            top = dimensionResource(R.dimen.margin_8),
                            bottom = dimensionResource(R.dimen.margin_8)
                        ),
                        text = (address?.name?.toString() ?: "")
                            .capitalizeWords(),
                        fontSize = 12,
                        color = colorResource(R.color.dark_background),
                        textAlign = TextAlign.Start,
                        style = TextStyle(
                            color = colorResource(R.color.dark_background),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen.font_14),
                            fontWeight = FontWeight.SemiBold,
                            fontStyle = FontStyle.Normal,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp
                        ),
                        maxLines = 1
                    )
                    // This gap of 20 separates the name from the type chip.
                    Spacer(Modifier.width(dimensionResource(R.dimen.margin_20)))
                    // The type chip is a flat rounded badge with 6 corners. Its text comes from
                    // address?.type?.toString(), so a null type shows an empty chip, unlike the
                    // icon choice above, where null maps to the home icon.
                    Surface(
                        modifier = Modifier.padding(dimensionResource(R.dimen.margin_2)),
                        shape = RoundedCornerShape(dimensionResource(R.dimen.margin_6)),
                        color = colorResource(R.color.primary_transparent),
                        elevation = 0.dp
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.margin_6)),
                            text = address?.type?.toString() ?: ""
                        )
                    }
                }
            }
            // Modifier order matters here. Because padding comes before clickable, the outer 6
            // margin is outside the touch target, while the text's own 8 padding is inside it.
            Box(
                contentAlignment = Alignment.CenterEnd,
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.margin_6),
                        vertical = dimensionResource(R.dimen.margin_6)
                    )
                    .clickable { onChangeClick() }
            ) {
                // The label is a fixed string, not a string resource, and is drawn in the error
                // color.
                KpnText(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.margin_8),
                        vertical = dimensionResource(R.dimen.margin_8)
                    ),
                    text = "CHANGE",
                    fontSize = 9,
                    color = colorResource(R.color.error),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.font_16),
                        fontWeight = FontWeight.SemiBold,
                        fontStyle = FontStyle.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    ),
                    maxLines = 1
                )
            }
        }
        // The Box and its 2/4 padding are always composed, even when fullAddress is null and the
        // Box stays empty.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.padding(
                vertical = dimensionResource(R.dimen.margin_2),
                horizontal = dimensionResource(R.dimen.margin_4)
            )
        ) {
            // The full address is shown only when it is non-null, and maxLines = 1 keeps it to a
            // single line.
            address?.fullAddress?.let {
                KpnText(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.margin_8),
                        vertical = dimensionResource(R.dimen.margin_8)
                    ),
                    text = it,
                    fontSize = 10,
                    color = colorResource(R.color.font_hint),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = colorResource(R.color.font_hint),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.font_12),
                        fontWeight = FontWeight.Normal,
                        fontStyle = FontStyle.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    ),
                    maxLines = 1
                )
            }
        }
        // The divider closes the card at full width, under the bottom padding of the outer Column.
        Divider()
    }
}
