/*
 * Builds parts of the new cart screen from cart V3 response models: a billing card with a
 * net-payable ribbon, delivery-mode rows with date and slot pickers, a delivery-partner
 * instruction button, the slot card, the cart-line block under an ETA gradient header, and a
 * savings banner. Most text goes through DynamicTextForCart. Each label is passed its text,
 * decimal part and currency flag, plus a rebuilt CartV3Style. That style's background copies the
 * label's two hex colors under an empty type, and the same object is also passed as the separate
 * background argument. Slot and mode taps reach NewCartViewModel through SlotSelectAction and
 * DeliveryModeSelectAction, which also get the onSlotClick callback. The chosen date, the slot-row
 * scroll state and the cart-line position stay in local remembered state.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.AdditionalInfo
import com.briberel.android.data.model.cartV3.CartV3BackgroundColor
import com.briberel.android.data.model.cartV3.CartV3BackgroundColors
import com.briberel.android.data.model.cartV3.CartV3CartTotal
import com.briberel.android.data.model.cartV3.CartV3NetAmountPayable
import com.briberel.android.data.model.cartV3.CartV3Style
import com.briberel.android.ui.common_ui.widgets.DynamicTextForCart
import com.briberel.android.utils.CommonMethods
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.data.model.cartV3.Cartv3OutletInfo
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.ui.common_ui.widgets.KPNRadioBtn
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.fontSecondary
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.cartV3.CartV3CartLine
import com.briberel.android.data.model.cartV3.CartV3TotalSavings
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.cart.components.EmojiLottieView
import com.briberel.android.utils.getColor
import com.briberel.android.data.model.cartV3.CartV3DeliveryEtaDetail
import com.briberel.android.ui.cart.components.VerticalGradient
import com.briberel.android.utils.CommonMethods.fontDimensionResource

/**
 * Draws the bill as a card of total rows followed by an optional payable ribbon. The ribbon sits
 * inside the same non-empty branch as the card, so a null or empty billingTotal draws nothing at
 * all, even when payable is set. In each row, the title labels and an optional info icon share the
 * left side, and the amount labels are on the right. Tapping the icon hands that row's
 * additionalInfo to priceInfoClick.
 */
@Composable
fun NewBillingCardDetails(
    payable: CartV3NetAmountPayable?,
    billingTotal: List<CartV3CartTotal>?,
    priceInfoClick: (AdditionalInfo) -> Unit
) {
    // Both a null list and an empty list fall through without emitting anything, so the caller
    // needs no empty-state check of its own.
    billingTotal?.let {
        if (it.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen._10sdp))
                    .wrapContentHeight()
                    .fillMaxWidth()
            ) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
                // Only the top corners are rounded. The payable ribbon below is drawn straight
                // under this surface inside the same column, with no rounded bottom edge on the
                // card.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(
                        topStart = dimensionResource(id = R.dimen._10sdp),
                        topEnd = dimensionResource(id = R.dimen._10sdp)
                    ),
                    color = colorResource(id = R.color.surface),
                    elevation = dimensionResource(id = R.dimen._1sdp)
                ) {

                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(
                                horizontal = dimensionResource(id = R.dimen._1sdp),
                                vertical = dimensionResource(id = R.dimen._1sdp)
                            )

                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimensionResource(id = R.dimen._5sdp))
                        )
                        // This `it` shadows the list from the outer let and names one
                        // CartV3CartTotal. Every nested `it` below up to the amount row means that
                        // total, unless a lambda declares its own parameter.
                        it.forEach {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = dimensionResource(id = R.dimen._1sdp)),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                // weight(1f) gives the title side whatever width the amount row
                                // leaves. The inner weight(1f, false) lets the labels shrink below
                                // that share rather than fill it, so the info icon stays directly
                                // after the text and is not pushed to the far edge.
                                Row(
                                    modifier = Modifier.weight(1f),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Row(
                                        modifier = Modifier.weight(1f, false)
                                    ) {

                                        // Every title label is drawn in order. A null label still
                                        // makes a call with empty text, because text falls back
                                        // through orEmpty(). When the label's style has no
                                        // background, both the style's background and the separate
                                        // background argument are null. Otherwise both carry the
                                        // same color0Hex and color1Hex.
                                        it.title?.labels?.forEach { labels ->

                                            DynamicTextForCart(
                                                Modifier,
                                                label = labels?.text.orEmpty(),
                                                decimal = labels?.decimalText,
                                                null,
                                                rupeeSymbol = labels?.replaceCurrencySymbol,
                                                size = CommonMethods.fontDimensionResource(id = R.dimen._11ssp),
                                                style = CartV3Style(
                                                    textColor = labels?.style?.textColor,
                                                    textWeight = labels?.style?.textWeight,
                                                    textStyle = labels?.style?.textStyle,
                                                    cartV3BackgroundColor = labels?.style?.cartV3BackgroundColor?.let { backgroundColors ->
                                                        CartV3BackgroundColor(
                                                            type = "",
                                                            cartV3BackgroundColors =
                                                            CartV3BackgroundColors(
                                                                color0Hex = labels?.let {
                                                                    it.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex
                                                                },
                                                                color1Hex = labels?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                            )
                                                        )
                                                    },
                                                ),
                                                labels?.style?.cartV3BackgroundColor?.let {
                                                    CartV3BackgroundColor(
                                                        type = "",
                                                        cartV3BackgroundColors =
                                                        CartV3BackgroundColors(
                                                            color0Hex = labels?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                            color1Hex = labels?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                        )
                                                    )
                                                },
                                                padding = dimensionResource(id = R.dimen._4sdp),
                                                fontSizeSp = 11
                                            )
                                        }
                                    }

                                    // The icon is shown only when additionalInfo is non-null, but
                                    // its image comes from title.iconDetails. When that URL is
                                    // missing, loadImage receives an empty string.
                                    if (it.additionalInfo != null) {
                                        Image(
                                            painter = CommonMethods.loadImage(
                                                it.title?.iconDetails?.iconUrl.orEmpty()
                                            ),
                                            contentDescription = "status icon",
                                            modifier = Modifier
                                                .clickable {
                                                    // The click lambda takes no parameter, so `it` is
                                                    // still the cart total from the row loop. The
                                                    // callback receives its additionalInfo.
                                                    priceInfoClick(it.additionalInfo)
                                                }
                                                .size(
                                                    dimensionResource(id = R.dimen._8sdp)
                                                )
                                        )
                                    }
                                }

                                // The amount side scrolls horizontally when its labels are wider
                                // than the space left. A long figure therefore scrolls instead of
                                // squeezing the weighted title side.
                                Row(
                                    modifier = Modifier
                                        .horizontalScroll(rememberScrollState())
                                        .wrapContentWidth(),
                                    horizontalArrangement = Arrangement.End
                                ) {
                                    // Amount labels go through the same style rebuild as the
                                    // titles, but pass fontSizeSp 10 where the titles pass 11.
                                    it.amount?.labels?.forEach { label ->
                                        DynamicTextForCart(
                                            Modifier,
                                            label = label?.text.orEmpty(),
                                            decimal = label?.decimalText,
                                            null,
                                            rupeeSymbol = label?.replaceCurrencySymbol,
                                            size = CommonMethods.fontDimensionResource(id = R.dimen._11ssp),
                                            style = CartV3Style(
                                                textColor = label?.style?.textColor,
                                                textWeight = label?.style?.textWeight,
                                                textStyle = label?.style?.textStyle,
                                                cartV3BackgroundColor = label?.style?.cartV3BackgroundColor?.let {
                                                    CartV3BackgroundColor(
                                                        type = "",
                                                        cartV3BackgroundColors =
                                                        CartV3BackgroundColors(
                                                            color0Hex = label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                            color1Hex = label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                        )
                                                    )
                                                }
                                            ),
                                            label?.style?.cartV3BackgroundColor?.let {
                                                CartV3BackgroundColor(
                                                    type = "",
                                                    cartV3BackgroundColors =
                                                    CartV3BackgroundColors(
                                                        color0Hex = label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                        color1Hex = label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                    )
                                                )
                                            },
                                            padding = dimensionResource(id = R.dimen._4sdp),
                                            fontSizeSp = 10
                                        )
                                    }
                                }
                            }
                        }
                        // This bottom gap lies inside the card surface, so it pads the last row
                        // before the card edge.
                        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._6sdp)))
                    }
                }

                // Without a payable value the function ends after the totals card, with no ribbon
                // image and no net-total text.
                if (payable != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = Color.Transparent),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The ribbon drawable is stretched to the full width with FillBounds. Its
                        // height is 60sdp when payable has a description and 40sdp when it does
                        // not. The height tests description, while the text below tests
                        // description.labels. So a description with null labels gives the tall
                        // ribbon with no text under the net total.
                        Image(
                            painter = painterResource(id = R.drawable.ic_bill_gradiant),
                            contentDescription = "ribbon icon",
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(
                                    if (payable.description != null) {
                                        dimensionResource(id = R.dimen._60sdp)
                                    } else {
                                        dimensionResource(id = R.dimen._40sdp)
                                    }
                                ),
                            contentScale = ContentScale.FillBounds
                        )
                        // Because this column and the image share a Box aligned TopStart, the
                        // column is drawn over the ribbon rather than below it.
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            NewNetTotal(payable)

                            // The description row animates in and out as description.labels
                            // switches between null and non-null across recompositions.
                            AnimatedVisibility(visible = payable.description?.labels != null) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            start = dimensionResource(id = R.dimen._5sdp),
                                            top = dimensionResource(id = R.dimen._1sdp),
                                            end = dimensionResource(id = R.dimen._5sdp),
                                            bottom = dimensionResource(id = R.dimen._1sdp)
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The icon is drawn only when iconDetails is present. It
                                        // is tinted with the secondary color, whatever its own
                                        // colors are.
                                        payable.description?.iconDetails?.let { iconDetails ->
                                            Image(
                                                painter = CommonMethods.loadImage(iconDetails.iconUrl),
                                                contentDescription = "Earned loyalty icon",
                                                modifier = Modifier.size(dimensionResource(id = R.dimen._10sdp)),
                                                colorFilter = ColorFilter.tint(colorResource(id = R.color.secondary))
                                            )
                                        }

                                        // Only the first description label is drawn, and any later
                                        // labels are ignored. Without a first label, the row holds
                                        // at most the icon.
                                        if (payable.description?.labels?.firstOrNull() != null) {
                                            val label = payable.description?.labels?.firstOrNull()

                                            // The separate background comes from the first description label
                                            DynamicTextForCart(
                                                Modifier,
                                                label = payable.description?.labels?.firstOrNull()?.text.toString(),
                                                decimal = label?.decimalText,
                                                null,
                                                rupeeSymbol = payable.description?.labels?.firstOrNull()?.replaceCurrencySymbol,
                                                size = CommonMethods.fontDimensionResource(id = R.dimen._11ssp),
                                                style = CartV3Style(
                                                    textColor = payable.description?.labels?.firstOrNull()?.style?.textColor,
                                                    textWeight = payable.description?.labels?.firstOrNull()?.style?.textWeight,
                                                    textStyle = payable.description?.labels?.firstOrNull()?.style?.textStyle,
                                                    cartV3BackgroundColor = payable.description?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.let {
                                                        CartV3BackgroundColor(
                                                            type = "",
                                                            cartV3BackgroundColors =
                                                            CartV3BackgroundColors(
                                                                color0Hex = payable.description?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                                color1Hex = payable.description?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                            )
                                                        )
                                                    }
                                                ),
                                                payable.description?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.let {
                                                    // This is null when the first description label
                                                    // has no background.
                                                    CartV3BackgroundColor(
                                                        type = "",
                                                        cartV3BackgroundColors =
                                                        CartV3BackgroundColors(
                                                            color0Hex = payable.description?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                            color1Hex = payable.description?.labels?.firstOrNull()?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                        )
                                                    )
                                                },
                                                padding = dimensionResource(id = R.dimen._6sdp),
                                                fontSizeSp = 11
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}

/* ===================== DELIVERY MODE ===================== */

@Composable
fun NewDeliveryModeItem2(
    outletInfo: Cartv3OutletInfo,
    deliverMode: CartV3DeliveryMethod?,
    cartViewModel: NewCartViewModel,
    onSlotClick: () -> Unit,
) {
    // Resources are read here because the ConstraintSet builder below is not composable, so
    // dimensionResource cannot be called inside it. getDimension returns pixels, and dividing by
    // density gives dp. For example, 30 px on a density-3 screen becomes a 10.dp margin.
    val res = LocalContext.current.resources

    // The slot row's list state is created here, outside the row, so the LaunchedEffect below can
    // key on its fields.
    val rowScrollState = rememberLazyListState()
    // Logs the slot row's scroll state whenever it changes
    LaunchedEffect(
        rowScrollState.firstVisibleItemIndex,
        rowScrollState.firstVisibleItemScrollOffset,
        rowScrollState.canScrollBackward,
        rowScrollState.canScrollForward,
        rowScrollState.isScrollInProgress
    ) {
        // Each change to any of the five keys cancels and restarts the effect, so every scroll
        // step writes one debug log entry.
        Log.d(
            "rowScrollState", "firstVisibleItemIndex:${rowScrollState.firstVisibleItemIndex}" +
                    "\nfirstVisibleItemScrollOffset:${rowScrollState.firstVisibleItemScrollOffset}" +
                    "\ncanScrollBackward:${rowScrollState.canScrollBackward}" +
                    "\ncanScrollForward:${rowScrollState.canScrollForward}" +
                    "\nisScrollInProgress:${rowScrollState.isScrollInProgress}" +
                    "\n"
        )
    }

    // The constraint set is rebuilt on every recomposition, because it is not remembered. Its ids
    // must match the layoutId strings given to the children inside ConstraintLayout. A renamed id
    // leaves that child without constraints.
    val constraintSet = ConstraintSet {
        val deliveryIcon = createRefFor("deliveryIcon")
        val deliveryTitle = createRefFor("deliveryTitle")
        val storeStatus = createRefFor("storeStatus")
        val radioButton = createRefFor("radioButton")
        val subText = createRefFor("subText")

        // The icon anchors the top-left corner, and the title, status and radio are placed
        // relative to it.
        constrain(deliveryIcon) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
        constrain(deliveryTitle) {
            start.linkTo(
                deliveryIcon.end,
                margin = (res.getDimension(R.dimen._10sdp) / res.displayMetrics.density).dp
            )
            top.linkTo(deliveryIcon.top)
        }
        // The store status is centred vertically on the title line, one margin to its right.
        constrain(storeStatus) {
            start.linkTo(
                deliveryTitle.end,
                margin = (res.getDimension(R.dimen._10sdp) / res.displayMetrics.density).dp
            )
            top.linkTo(deliveryTitle.top)
            bottom.linkTo(deliveryTitle.bottom)
        }
        // The radio is pinned to the right edge and centred on the icon's vertical extent.
        constrain(radioButton) {
            end.linkTo(parent.end)
            top.linkTo(deliveryIcon.top)
            bottom.linkTo(deliveryIcon.bottom)
        }
        // The sub-text starts under the title's start edge, one margin below it. Its end is linked
        // to the radio's start with a margin.
        constrain(subText) {
            start.linkTo(deliveryTitle.start)
            top.linkTo(
                deliveryTitle.bottom,
                margin = (res.getDimension(R.dimen._10sdp) / res.displayMetrics.density).dp
            )
            end.linkTo(
                radioButton.start,
                margin = (res.getDimension(R.dimen._10sdp) / res.displayMetrics.density).dp
            )
        }
    }

    // This is true only when isEnabled is exactly true. A null mode or a null flag draws the item
    // at 0.4 alpha.
    val selected = deliverMode?.isEnabled == true

    // The alpha applies to the whole surface, so a disabled mode also dims its date and slot
    // pickers.
    Surface(
        modifier = Modifier.fillMaxWidth().alpha(if (selected) 1.0f else 0.4f),
        color = colorResource(R.color.surface),
        border = BorderStroke(0.4.dp, colorResource(R.color.surface)),
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The whole constrained header is one click target. A null deliverMode makes the tap
            // do nothing.
            ConstraintLayout(
                constraintSet = constraintSet,
                modifier = Modifier
                    .fillMaxWidth()
                    // A tap on the mode chooses it (DeliveryModeSelectAction ignores a disabled mode).
                    .clickable { deliverMode?.let { DeliveryModeSelectAction(it, cartViewModel, onSlotClick)() } }
                    .padding(dimensionResource(R.dimen._10sdp))
            ) {
                // The deliveryIcon and storeStatus ids are carried by unsized Spacers. They take
                // no space, so the title starts one margin in from the left edge.
                Spacer(Modifier.layoutId("deliveryIcon"))
                // The title shows only the first title label, or an empty string when there is
                // none.
                Text(deliverMode?.title?.labels?.firstOrNull()?.text.orEmpty(), Modifier.layoutId("deliveryTitle"))
                Spacer(Modifier.layoutId("storeStatus"))
                // A null onClick makes the radio display-only: it shows whether the mode is the
                // chosen one, and taps reach the row.
                RadioButton(
                    selected = deliverMode?.isSelected == true,
                    onClick = null,
                    modifier = Modifier.layoutId("radioButton")
                )
                // The sub-text likewise shows only the first description label.
                Text(deliverMode?.description?.labels?.firstOrNull()?.text.orEmpty(), Modifier.layoutId("subText"))
            }

            // Date and slot pickers appear only when displaySlots is exactly true. A null flag
            // hides them the same way false does.
            if (deliverMode != null && deliverMode.displaySlots == true) {
                if (!deliverMode.dateWiseSlots.isNullOrEmpty()) {
                    // Falls back to the first date when none is marked as selected
                    val selectedSlot = deliverMode.dateWiseSlots.firstOrNull { it?.isSelected == true }
                        ?: deliverMode.dateWiseSlots[0]
                    // The index is looked up from the chosen entry. For dates [A, B (selected),
                    // C], selectedSlot is B and the index is 1. With none selected the fallback is
                    // the first entry, giving 0.
                    var initialDateIndex = deliverMode.dateWiseSlots.indexOf(selectedSlot)
                    if (initialDateIndex == -1) {
                        initialDateIndex = 0
                    }
                    // remember has no key, so the initial index is used only on the first
                    // composition. A later response that marks another date as selected does not
                    // move the radio while this item stays in composition.
                    var selectedDateIndex by remember { mutableIntStateOf(initialDateIndex) }

                    if (deliverMode.dateWiseSlots.isNotEmpty()) {
                        LazyRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = dimensionResource(R.dimen._12sdp))
                        ) {
                            // There is one radio per date, with the date's title. Tapping one
                            // stores its index, which recomposes the slot row.
                            itemsIndexed(deliverMode.dateWiseSlots) { index, date ->
                                Row(Modifier.clickable { selectedDateIndex = index }, verticalAlignment = Alignment.CenterVertically) {
                                    // The radio and its row both write the same index, so a tap on
                                    // either one selects the date.
                                    RadioButton(
                                        selected = index == selectedDateIndex,
                                        onClick = { selectedDateIndex = index }
                                    )
                                    Text(date?.title?.labels?.firstOrNull()?.text.orEmpty())
                                }
                            }
                        }
                        Spacer(Modifier.height(dimensionResource(R.dimen._7sdp)))

                        // This row uses the hoisted scroll state, so the logging above follows the
                        // slot row and not the date row.
                        LazyRow(
                            state = rowScrollState,
                            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._10sdp))
                        ) {
                            // The chosen date's slots; one whose isEnabled is null is not drawn.
                            val slots = (deliverMode.dateWiseSlots.getOrNull(selectedDateIndex) ?: selectedSlot)?.deliverySlots.orEmpty()
                            items(slots) { slot ->
                                slot?.isEnabled?.let {
                                    // A null isSelected is passed as false, which keeps the card's
                                    // own click check open. The slot id then reaches
                                    // SlotSelectAction only when it is non-null, and the action is
                                    // built with the view model, this mode and onSlotClick.
                                    NewSlotItem1(slot.slotId, slot.description, slot.isSelected ?: false, it,
                                        { id -> id?.let(SlotSelectAction(cartViewModel, deliverMode, onSlotClick)) })
                                }
                            }
                        }
                        Spacer(Modifier.height(dimensionResource(R.dimen._10sdp)))
                    }
                }
            }
        }
    }

}

/* ===================== DELIVERY PARTNER BUTTON ===================== */

@Composable
fun NewDeliveryPartnerButton(
    onClick: () -> Unit,
) {
    // Draws a bordered card with a radio that is never selected and a fixed label. A tap anywhere
    // on the card calls onClick.
    Column(
        modifier = Modifier.padding(
            horizontal = dimensionResource(R.dimen._10sdp),
            vertical = dimensionResource(R.dimen._5sdp)
        )
    ) {
        Spacer(Modifier.height(dimensionResource(R.dimen._5sdp)))

        Surface(
            modifier = Modifier.clickable { onClick() },
            shape = RoundedCornerShape(dimensionResource(R.dimen._8sdp)),
            border = BorderStroke(0.4.dp, colorResource(R.color.cart_border_color_card)),
            elevation = 0.dp
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {

                // With a null onClick the radio has no tap handling of its own, so taps on it
                // reach the card.
                RadioButton(selected = false, onClick = null)

                Text(
                    text = "Add Delivery Partner Instructions"
                )
            }
        }
        Spacer(Modifier.height(dimensionResource(R.dimen._1sdp)))
    }
}

// A clickable slot card laid out with a constraint layout; its colors, text
// and radio depend on the selected and enabled state.
@Composable
fun NewSlotItem1(
    slotId: String?,
    deliveryInstruction: String?,
    isSelected: Boolean?,
    enable: Boolean?,
    onClick:(slotId:String?)->Unit
) {
    // The click passes slotId on only when the id is non-null, enable is exactly true and
    // isSelected is exactly false. Tapping the slot already chosen, a disabled slot, or a slot
    // whose flags are null does nothing.
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.medium_small))
            .wrapContentHeight()
            .clickable {
                if (slotId != null && enable == true && isSelected == false) {
                    onClick(slotId)
                }
            }
    ) {
        // The three refs overlay one another. The card fills the layout, and the text and radio
        // are placed on top of it.
        val (text, radio, card) = createRefs()

        // The card has a fixed 32sdp height and fills the width between the parent edges. The text
        // and radio are centred vertically on it.
        Surface(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen._32sdp))
                .constrainAs(card) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.very_large)),
            color = if (enable == false) colorResource(id = R.color.border_color_card) else if (isSelected == true) colorResource(id = R.color.secondary_transparent) else if(isSelected==false) colorResource(id = R.color.surface) else colorResource(id = R.color.surface),
            border = if (enable == false) BorderStroke(
                1.dp,
                colorResource(id = R.color.border_color_card)
            ) else if (isSelected == true) BorderStroke(
                1.dp,
                colorResource(id = R.color.primary)
            ) else BorderStroke(
                1.dp,
                colorResource(id = R.color.primary_on_surface)
            ),
            elevation = 0.dp
        ) { }

        // The text is constrained only to the parent's start, top and bottom, so it sits at the
        // left edge, centred vertically, and never wraps past one line.
        KpnText(
            modifier = Modifier
                .constrainAs(text) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(horizontal = dimensionResource(id = R.dimen.generic_padding)),
            text = deliveryInstruction ?: "",
            fontSize = 11,
            color = colorResource(id = if (isSelected == true) R.color.font_primary_dark else R.color.font_primary_light),
            style = TextStyle(
                color = colorResource(id = if (isSelected == true) R.color.font_primary_dark else R.color.font_primary_light),
                fontSize = CommonMethods.fontDimensionResource(R.dimen.small_2_xa),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            ),
            maxLines = 1
        )
        // The radio is drawn only for the selected slot. Its click does nothing, so the layout's
        // click check alone decides whether a tap counts.
        if (isSelected==true) {
            KPNRadioBtn(isSelected == true,
                onClick = { },
                modifier=Modifier.constrainAs(radio) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                })
        }
    }
}

/**
 * Lays out the cart-lines block: an ETA gradient header, then either a divider and the items or a
 * short gap. Both response fields are read from the State inside composition, so each new Resource
 * value recomposes this block.
 */
@Composable
fun V3CartLineItems(
    fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>,
    cartViewModel: NewCartViewModel,
    onButtonClick: (String, UpdateCartLineRequest) -> Unit
) {
    val cartEtaDetail = fetchCartResponse.value?.data?.deliveryEtaDetail
    val cartLines = fetchCartResponse.value?.data?.cartLines
    var scrollToPosition by remember { mutableStateOf(0f) }

    // The outer surface is rounded and raised, but the column inside paints white over its surface
    // color.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen._10sdp)),
        shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
        color = colorResource(R.color.surface),
        elevation = dimensionResource(R.dimen._2sdp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            V3VerticalGradientBox(cartV3DeliveryEtaDetail = cartEtaDetail)

            Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen._5sdp)))

            // The divider and the gap below are chosen by the same null test on cartLines. Exactly
            // one of them is drawn.
            if(cartLines != null)
            Divider(
                modifier = Modifier.padding(top = dimensionResource(R.dimen._2sdp)),
                thickness = 0.4.dp
            )

            if (cartLines == null) {
                Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen._7sdp)))
            }

            cartLines?.let {
                // Items are drawn only when both cartLines and the view model's outletID are
                // non-null. With lines but no outlet ID, the block shows only the header and
                // divider.
                cartViewModel.outletID?.let { outletId ->
                    NewCartItems(
                        cartLines = it,
                        onButtonClick = { cartLine, quantity -> onButtonClick(cartLine, quantity) },
                        outletID = outletId,
                        fetchCartResponse = fetchCartResponse,
                        // keeps track of where the cart items are laid out
                        lineModifier = Modifier.onGloballyPositioned { coordinates ->
                            scrollToPosition = coordinates.positionInRoot().y
                        }
                    )
                }
            }
        }
    }
}

/**
 * A null savings value draws nothing. Otherwise it draws a strip with rounded bottom corners,
 * holding an emoji animation followed by the savings title labels.
 */
@Composable
fun V3NewFlashSaveBanner(savings: CartV3TotalSavings?) {
    if (savings != null) {
        val shape = RoundedCornerShape(
            bottomEnd = dimensionResource(R.dimen._10sdp),
            bottomStart = dimensionResource(R.dimen._10sdp)
        )
        // When the savings background has no color0Hex, a fixed default hex string is passed to
        // getColor instead. Only the first color is used here.
        val backgroundColor = getColor(
            savings.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex ?: "#D3FFD7"
        )

        Surface(
            modifier = Modifier
                .height(dimensionResource(R.dimen._30sdp))
                .fillMaxWidth(),
            shape = shape,
            color = backgroundColor
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen._10sdp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The animation sits in a wrap-content box at the start of the row, before the
                // labels.
                Box(modifier = Modifier.wrapContentSize()) {
                    EmojiLottieView()
                }

                Row(
                    modifier = Modifier.wrapContentSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Labels with null or empty text are skipped entirely, so they take no space
                    // in the row.
                    if (savings.title?.labels != null) {
                        savings.title?.labels?.forEachIndexed { _, label ->
                            if (label?.text != null && label?.text != "") {
                                // A currency label gets fontSizeSp 12 and the _12ssp size. Any
                                // other label gets 11 and _11ssp. A label with
                                // replaceCurrencySymbol null counts as not currency.
                                val decimalFontSize = if (label?.replaceCurrencySymbol == true) 12 else 11
                                val labelFontSize = if(label?.replaceCurrencySymbol == true)
                                    CommonMethods.fontDimensionResource(R.dimen._12ssp)
                                else
                                    CommonMethods.fontDimensionResource(R.dimen._11ssp)
                                DynamicTextForCart(
                                    customerModifier = Modifier,
                                    label = label?.text.toString(),
                                    decimal = label?.decimalText,
                                    null,
                                    rupeeSymbol = label?.replaceCurrencySymbol,
                                    size = labelFontSize,
                                    style = CartV3Style(textColor = label?.style?.textColor, textWeight = label?.style?.textWeight, textStyle = label?.style?.textStyle, cartV3BackgroundColor = if (label?.style?.cartV3BackgroundColor != null)
                                        CartV3BackgroundColor("",
                                        CartV3BackgroundColors(label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                        label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex))
                                    else null),
                                    backgroundColor = if (label?.style?.cartV3BackgroundColor != null)
                                        CartV3BackgroundColor("",
                                        CartV3BackgroundColors(label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                        label?.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex))
                                    else null,
                                    padding = dimensionResource(R.dimen._1sdp),
                                    fontSizeSp = decimalFontSize
                                    )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fills the ETA header with a two-stop vertical gradient taken from the detail's background
 * colors. When that color block is missing, both stops are the surface color, which makes a flat
 * fill. Title labels and description labels are then drawn as two optional rows.
 */
@Composable
private fun V3VerticalGradientBox(cartV3DeliveryEtaDetail: CartV3DeliveryEtaDetail?) {
    val colors = cartV3DeliveryEtaDetail?.CartV3BackgroundColor?.cartV3BackgroundColors

    // Both hex values go to getColor as they are, even when one of them is null. The surface
    // fallback applies only when the whole color block is absent.
    val themeColors = colors?.let {
        listOf(
            getColor(it.color0Hex),
            getColor(it.color1Hex)
        )
    } ?: listOf(colorResource(R.color.surface), colorResource(R.color.surface))

    VerticalGradient(
        modifier = Modifier.fillMaxWidth(),
        listColors = themeColors
    ) {
        Box(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.component_large_spacing),
                vertical = dimensionResource(id = R.dimen.component_extra_large_spacing)
            )
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The top spacer is drawn only with a title, so a header that has only a
                // description starts higher.
                if (cartV3DeliveryEtaDetail?.title?.labels != null) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(id = R.dimen.component_extra_large_spacing))
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = dimensionResource(id = R.dimen._2sdp)),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Row(
                            modifier = Modifier.wrapContentSize(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // Labels with null text are skipped. A currency label uses
                            // font_super_size with fontSizeSp 12, and any other label uses
                            // font_large_size with 11.
                            cartV3DeliveryEtaDetail.title?.labels?.forEachIndexed { _, label ->
                                if (label?.text != null) {
                                    DynamicTextForCart(
                                        customerModifier = Modifier,
                                        label = label.text.toString(),
                                        decimal = label.decimalText,
                                        rupeeSymbol = label.replaceCurrencySymbol,
                                        iconDetails = null,
                                        fontSizeSp = if (label.replaceCurrencySymbol == true) 12 else 11,
                                        size = if (label.replaceCurrencySymbol == true) {
                                            fontDimensionResource(id = R.dimen.font_super_size)
                                        } else {
                                            fontDimensionResource(id = R.dimen.font_large_size)
                                        },
                                        style = CartV3Style(
                                            textColor = label.style?.textColor,
                                            textWeight = label.style?.textWeight,
                                            textStyle = label.style?.textStyle,
                                            cartV3BackgroundColor =
                                                if (label.style?.cartV3BackgroundColor != null) {
                                                    CartV3BackgroundColor(
                                                        "",
                                                        CartV3BackgroundColors(
                                                            color0Hex = label.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                            color1Hex = label.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                        )
                                                    )
                                                } else {
                                                    null
                                                }
                                        ),
                                        backgroundColor =
                                            if (label.style?.cartV3BackgroundColor != null) {
                                                CartV3BackgroundColor(
                                                    "",
                                                    CartV3BackgroundColors(
                                                        color0Hex = label.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                        color1Hex = label.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                    )
                                                )
                                            } else {
                                                null
                                            },
                                        padding = dimensionResource(id = R.dimen.regular_spacing)
                                    )
                                }
                            }
                        }
                    }
                }

                // The description row follows the same font rules as the title but allows two
                // lines per label through maxLines.
                if (cartV3DeliveryEtaDetail?.description?.labels != null) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = dimensionResource(id = R.dimen._2sdp)),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Row(
                            modifier = Modifier.wrapContentSize(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // Each description label with non-null text is drawn in order. Its
                            // background is rebuilt from the label's two hex colors, or is null
                            // when the label's style has none.
                            cartV3DeliveryEtaDetail.description?.labels?.forEachIndexed { _, cartV3DescriptionLabel ->
                                if (cartV3DescriptionLabel?.text != null) {
                                    DynamicTextForCart(
                                        customerModifier = Modifier,
                                        label = cartV3DescriptionLabel.text.toString(),
                                        decimal = cartV3DescriptionLabel.decimalText,
                                        rupeeSymbol = cartV3DescriptionLabel.replaceCurrencySymbol,
                                        iconDetails = null,
                                        fontSizeSp = if (cartV3DescriptionLabel.replaceCurrencySymbol == true) 12 else 11,
                                        size = if (cartV3DescriptionLabel.replaceCurrencySymbol == true) {
                                            fontDimensionResource(id = R.dimen.font_super_size)
                                        } else {
                                            fontDimensionResource(id = R.dimen.font_large_size)
                                        },
                                        style = CartV3Style(
                                            textColor = cartV3DescriptionLabel.style?.textColor,
                                            textWeight = cartV3DescriptionLabel.style?.textWeight,
                                            textStyle = cartV3DescriptionLabel.style?.textStyle,
                                            cartV3BackgroundColor =
                                                if (cartV3DescriptionLabel.style?.cartV3BackgroundColor != null) {
                                                    CartV3BackgroundColor(
                                                        "",
                                                        CartV3BackgroundColors(
                                                            color0Hex = cartV3DescriptionLabel.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                            color1Hex = cartV3DescriptionLabel.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                        )
                                                    )
                                                } else {
                                                    null
                                                }
                                        ),
                                        backgroundColor =
                                            if (cartV3DescriptionLabel.style?.cartV3BackgroundColor != null) {
                                                CartV3BackgroundColor(
                                                    "",
                                                    CartV3BackgroundColors(
                                                        color0Hex = cartV3DescriptionLabel.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color0Hex,
                                                        color1Hex = cartV3DescriptionLabel.style?.cartV3BackgroundColor?.cartV3BackgroundColors?.color1Hex
                                                    )
                                                )
                                            } else {
                                                null
                                            },
                                        padding = dimensionResource(
                                            id = R.dimen.regular_spacing
                                        ),
                                        maxLines = 2
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
