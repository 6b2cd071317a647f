/*
 * Draws the loyalty points screen from the LiveData that LoyalityViewModel exposes.
 * LoyaltyPointsView observes loyalityDetailResponse, shows the balance in a header card with a
 * foldable list of terms, and, once the status is SUCCESS, hands the response to
 * TransactionLogView. That card passes it on to TransactionLogListView, which emits one
 * LoyaltyRowItem per non-null history entry. Each item stacks a balance-after strip from
 * LoyaltyPointsLeft above a credit or debit row chosen by transactionType. The only state the
 * composables keep is the expanded flag and arrow angle inside LoyaltyPointsView; all figures
 * shown are read from the observed response on each recomposition.
 */
package com.briberel.android.ui.loyalityPoints.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.briberel.android.data.model.loyalty.LoyaltyDetailsResponse
import com.briberel.android.data.model.loyalty.TransactionHistory
import com.briberel.android.data.model.loyalty.toDoublePrecision
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.loyalityPoints.viewModel.LoyalityViewModel
import com.briberel.android.ui.myaccount.components.DashedLines
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.htmlToFormattedString
import com.briberel.android.utils.fontSecondary

/**
 * Arrow drawn from the ic_arrow_down drawable, held as a composable lambda so it can be handed
 * straight to a content slot, as the Surface below does.
 */
internal val arrowDownIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_arrow_down), "arrow round")
}

/**
 * Wraps arrowDownIcon in a circle with a 1 dp border in border_color and no elevation, giving a
 * round outlined arrow.
 */
internal val arrowDownButton: @Composable () -> Unit = {
    Surface(
        shape = CircleShape,
        border = BorderStroke(1.dp, colorResource(R.color.border_color)),
        elevation = 0.dp,
        content = arrowDownIcon
    )
}

/**
 * This composable never starts a load itself; until a value is posted to loyalityDetailResponse,
 * loyaltyData.value is null, the balance text is empty and the transaction card is not drawn.
 */
@Composable
fun LoyaltyPointsView(
    loyaltyViewModel: LoyalityViewModel,
) {
    // Whether the terms list is open. It is plain remember state, so it starts closed again
    // whenever this composable re-enters composition.
    var isExpanded by remember { mutableStateOf(false) }
    // observeAsState starts from the LiveData's current value, which is null before anything is
    // posted, and recomposes on each post. The whole Resource is kept so two things can be read
    // from it: data for the header and list, status to decide whether the log card is shown.
    val loyaltyData = loyaltyViewModel.loyalityDetailResponse.observeAsState()
    // Full-size backdrop in primary_on_surface with content pinned to the top centre, so short
    // content stays at the top instead of floating in the middle.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.primary_on_surface)),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Stacks the header card and, below it, the optional transaction card, with _15sdp padding
        // on every side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen._15sdp)),
        ) {
            // The same rounded shape is used for clip, background and the Card's own shape, so the
            // corners of the fill, the clipping and the elevation shadow line up.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.spacing_xs)))
                    .background(
                        colorResource(id = R.color.surface),
                        RoundedCornerShape(dimensionResource(id = R.dimen.spacing_xs)),
                    ),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.spacing_xs)),
                elevation = dimensionResource(id = R.dimen.spacing_m),
            ) {
                // Asymmetric inner padding: _19sdp at the start, spacing_xl at the end, spacing_xs
                // on top and _15sdp at the bottom of the header content.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen._19sdp),
                            top = dimensionResource(id = R.dimen.spacing_xs),
                            end = dimensionResource(id = R.dimen.spacing_xl),
                            bottom = dimensionResource(id = R.dimen._15sdp),
                        ),
                ) {
                    // Balance block on the left and illustration on the right, separated from the
                    // terms toggle by _19sdp of bottom padding.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = dimensionResource(id = R.dimen._19sdp)),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(
                            horizontalAlignment = Alignment.Start,
                        ) {
                            KpnText(
                                text = loyaltyData.value?.data?.balancePoints?.toDoublePrecision()
                                    ?: "", fontSize = 23,
                                color = colorResource(R.color.font_secondary),
                                style = TextStyle(
                                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_mv),
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = fontSecondary,
                                ),
                            )
                            // Fixed caption under the balance, limited to one line.
                            KpnText(
                                text = "Total Points",
                                fontSize = 12,
                                color = colorResource(id = R.color.font_primary_light),
                                style = TextStyle(
                                    color = colorResource(id = R.color.font_primary_light),
                                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_xs),
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = fontSecondary,
                                    letterSpacing = 0.sp,
                                ),
                                maxLines = 1,
                            )
                        }
                        // The weighted Spacer takes all width left after the balance column and
                        // the image, so Arrangement.Center has nothing left to centre and the two
                        // are pushed to opposite ends.
                        Spacer(modifier = Modifier.weight(1f))
                        // Illustration with a fixed size of _95sdp by _102sdp, independent of the
                        // balance text length.
                        Image(
                            painter = painterResource(id = R.drawable.icon_loyality_points),
                            contentDescription = "",
                            modifier = Modifier
                                .width(dimensionResource(id = R.dimen._95sdp))
                                .height(dimensionResource(id = R.dimen._102sdp)),
                        )
                    }
                    // Dashed divider between the balance row and the terms toggle.
                    DashedLines()
                    // The whole row, not only the arrow, is a tap target that toggles isExpanded.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(id = R.dimen._2sdp),
                                top = dimensionResource(id = R.dimen.spacing_S),
                            )
                            .clickable {
                                // Flipping this one flag drives both the AnimatedVisibility below
                                // and the arrow angle.
                                isExpanded = !isExpanded
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Toggle caption, allowed up to two lines before the spacer and arrow.
                        KpnText(
                            text = "How to use Loyalty points",
                            fontSize = 12,
                            color = colorResource(R.color.font_primary_light),
                            style = TextStyle(
                                fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_xs),
                                fontWeight = FontWeight.Normal,
                                fontFamily = fontSecondary,
                            ),
                            maxLines = 2,
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // Arrow angle in degrees, remembered inside the row apart from isExpanded
                        // and written only by the effect below.
                        var rotationState by remember { mutableStateOf(0f) }
                        // Turns the arrow upside down while the list is expanded
                        LaunchedEffect(isExpanded) {
                            // The effect restarts each time isExpanded changes and runs after that
                            // composition, so the new angle lands one recomposition later and
                            // jumps between 0 and 180 without animation.
                            rotationState = if (isExpanded) 180f else 0f
                        }
                        // The button handles its own tap, so a tap on the arrow flips isExpanded
                        // once and is not also handled by the row's clickable. The rotation is
                        // applied in graphicsLayer at draw time, leaving the button's layout size
                        // unchanged.
                        IconButton(
                            onClick = { isExpanded = !isExpanded },
                            modifier = Modifier.graphicsLayer(rotationZ = rotationState),
                        ) {
                            Icon(
                                imageVector = Icons.Filled.KeyboardArrowDown,
                                contentDescription = null,
                            )
                        }
                    }
                    // Terms are composed only while open. Inside a Column this AnimatedVisibility
                    // expands and fades in, then shrinks and fades out, so on closing the list
                    // stays on screen until the exit animation ends.
                    AnimatedVisibility(visible = isExpanded) {
                        // A null response or null termsAndConditions passes null, and the list
                        // then draws only its padded, empty column.
                        LoyaltyPointsListView(messages = loyaltyData.value?.data?.termsAndConditions)
                    }
                }
            }
            // The log card is shown only on SUCCESS; while loading, after an error or before any
            // post it is removed, even if the Resource still carries data.
            if (loyaltyData.value?.status == Resource.Status.SUCCESS) {
                TransactionLogView(loyaltyData.value?.data)
            }
        }
    }
}

/**
 * Second card under the header: an icon and title row, a dashed divider, then the entries. A null
 * response is passed through and ends up as the empty-state message.
 */
@Composable
fun TransactionLogView(data: LoyaltyDetailsResponse?) {
    // Padding comes before clip and background in the chain, so the spacing_l gap on top lies
    // outside the rounded, filled surface.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = dimensionResource(id = R.dimen.spacing_l))
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.spacing_xs)))
            .background(
                colorResource(id = R.color.surface),
                RoundedCornerShape(dimensionResource(id = R.dimen.spacing_xs)),
            ),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.spacing_xs)),
        elevation = dimensionResource(id = R.dimen.spacing_m),
    ) {
        // Equal spacing_xs padding at start and end, _15sdp at top and bottom, around the title,
        // divider and entries.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.spacing_xs),
                    top = dimensionResource(id = R.dimen._15sdp),
                    end = dimensionResource(id = R.dimen.spacing_xs),
                    bottom = dimensionResource(id = R.dimen._15sdp),
                ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(id = R.dimen._13sdp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Transaction icon sized _24sdp with spacing_xs before the title.
                Image(
                    painter = painterResource(id = R.drawable.ic_transaction_log),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = dimensionResource(id = R.dimen.spacing_xs))
                        .size(dimensionResource(id = R.dimen._24sdp)),
                )
                // Fixed single-line title of the log card.
                KpnText(
                    text = "Transaction Log",
                    fontSize = 12,
                    color = colorResource(R.color.font_primary_dark),
                    style = TextStyle(
                        color = colorResource(R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_xs),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                    ),
                    maxLines = 1,
                )
            }
            DashedLines()
            // Receives the same response object, null included, and decides between entries and
            // the empty message.
            TransactionLogListView(data)
        }
    }
}

@Composable
fun TransactionLogListView(data: LoyaltyDetailsResponse?) {
    // Entries are drawn only when the response and its history are non-null and the history has at
    // least one element. A history holding only null elements still takes this branch and draws an
    // empty column rather than the message.
    if (data?.transactionHistory != null && data.transactionHistory?.isNotEmpty() == true) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.spacing_S))
                .background(colorResource(id = R.color.surface)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Entries are drawn in list order with no sorting, and null elements are skipped
            // without leaving a placeholder.
            data.transactionHistory?.forEach {
                it?.let { transactionHistory ->
                    LoyaltyRowItem(
                        transactionHistory,
                    )
                }
            }
        }
    } else {
        // Empty state reuses the list column's padding, background and centring, so the card keeps
        // a similar look when there is nothing to list.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.spacing_S))
                .background(colorResource(id = R.color.surface)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Shown whenever there is no history to list, regardless of the balance in the header.
            KpnText(
                text = "You don't have any loyalty points.",
                fontSize = 11,
                color = colorResource(R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(R.color.font_primary_dark),
                    fontWeight = FontWeight.Light,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp,
                ),
                maxLines = 3,
            )
        }
    }
}

/**
 * Emits two siblings straight into the caller's Column with no wrapping layout: the balance-after
 * strip, then the transaction row. The match is exact and case-sensitive, so only "CREDIT" picks
 * the credit row; "credit", null or any other value is drawn as a debit.
 */
@Composable
fun LoyaltyRowItem(
    item: TransactionHistory,
) {
    LoyaltyPointsLeft(item)
    if (item.transactionType == "CREDIT") {
        LoyaltyPointsRowItemCredit(item)
    } else {
        LoyaltyPointsRowItemDebit(item)
    }
}

/**
 * Spent-points row: paid wallet icon, message with the amount in the error colour, then an order
 * and date line. It mirrors the credit row, differing in icon, sign, colour, the "Order " wording
 * and line limits.
 */
@Composable
fun LoyaltyPointsRowItemDebit(
    item: TransactionHistory,
) {
    Row(
        modifier = Modifier.padding(
            top = dimensionResource(id = R.dimen.spacing_S),
            bottom = dimensionResource(R.dimen.spacing_xs),
        ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Wallet icon of _24sdp with spacing_S after it, aligned to the top of the text column by
        // the row's Top alignment.
        Image(
            painter = painterResource(id = R.drawable.ic_wallet_paid),
            contentDescription = "",
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.spacing_S))
                .size(dimensionResource(id = R.dimen._24sdp)),
        )
        Column(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.spacing_S),
                end = dimensionResource(id = R.dimen._9sdp),
            ),
        ) {
            // Message and amount share one line; spacing_S below separates them from the order and
            // date text.
            Row(
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.spacing_S)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null message shows as empty text, and a long one wraps to at most two lines.
                KpnText(
                    text = item.message ?: "",
                    fontSize = 12,
                    color = colorResource(R.color.font_primary_dark),
                    style = TextStyle(
                        color = colorResource(R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_xs),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                    ),
                    maxLines = 2,
                )
                // The weighted Spacer takes the width left after the message and amount, pushing
                // the amount to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                KpnText(
                    text = "- ${item.transactionPoints?.toDoublePrecision()}",
                    fontSize = 12,
                    color = colorResource(R.color.error),
                    style = TextStyle(
                        color = colorResource(R.color.error),
                        fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_xs),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                    ),
                    maxLines = 2,
                )
            }
            // Builds "Order A1 on " followed by the formatted date, with the order number in bold
            // dark_background.
            KpnText(
                text = buildAnnotatedString {
                    // Without an order number the "Order " prefix is skipped and the bold span
                    // below appends an empty string through orEmpty.
                    if (item.orderNumber != null) append("Order ")
                    withStyle(
                        SpanStyle(
                            color = colorResource(R.color.dark_background),
                            fontWeight = FontWeight.Bold,
                        ),
                    ) {
                        append(item.orderNumber.orEmpty())
                    }
                    // The connector's case follows what precedes it: " on " after an order number,
                    // "On " when it starts the line.
                    append((if (item.orderNumber != null) " on " else "On ") + item.transactionDatetimeFormatted?.date)
                },
                fontSize = 10,
                style = TextStyle(
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen._10ssp),
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp,
                ),
                maxLines = 2,
            )
        }
    }
}

/**
 * Earned-points row with the same layout as the debit row, but with the earned wallet icon, a "+ "
 * amount in font_secondary, the "Order No " prefix and up to three lines for the order and date
 * text.
 */
@Composable
fun LoyaltyPointsRowItemCredit(
    item: TransactionHistory,
) {
    Row(
        modifier = Modifier.padding(
            top = dimensionResource(id = R.dimen.spacing_S),
            bottom = dimensionResource(R.dimen.spacing_xs),
        ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Earned wallet icon, with the same size and spacing as the paid icon in the debit row.
        Image(
            painter = painterResource(id = R.drawable.ic_wallet_earnerd),
            contentDescription = "",
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.spacing_S))
                .size(dimensionResource(id = R.dimen._24sdp)),
        )
        Column(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.spacing_S),
                end = dimensionResource(id = R.dimen._9sdp),
            ),
        ) {
            Row(
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.spacing_S)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The message is aligned to the start and the amount to the end, so the two sit at
                // opposite edges with the spacer between.
                KpnText(
                    text = item.message ?: "",
                    fontSize = 12,
                    color = colorResource(R.color.font_primary_dark),
                    style = TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_xs),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Start,
                    ),
                    maxLines = 2,
                )
                Spacer(modifier = Modifier.weight(1f))
                // The plus sign is added here. Unlike the debit amount, this one is held to a
                // single line.
                KpnText(
                    text = "+ ${item.transactionPoints?.toDoublePrecision()}",
                    fontSize = 12,
                    color = colorResource(R.color.font_secondary),
                    style = TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_xs),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.End,
                    ),
                    maxLines = 1,
                )
            }
            // With orderNumber "B7" this reads "Order No B7 on " and then the date, with B7 in
            // bold. Without a number it reads "On " and the date.
            KpnText(
                text = buildAnnotatedString {
                    // An entry without an order (points given on sign up) shows its date alone.
                    if (item.orderNumber != null) append("Order No ")
                    withStyle(
                        SpanStyle(
                            color = colorResource(R.color.dark_background),
                            fontWeight = FontWeight.Bold,
                        ),
                    ) {
                        append(item.orderNumber.orEmpty())
                    }
                    append((if (item.orderNumber != null) " on " else "On ") + item.transactionDatetimeFormatted?.date)
                },
                fontSize = 10,
                style = TextStyle(
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen._10ssp),
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp,
                ),
                maxLines = 3,
            )
        }
    }
}

/**
 * Strip drawn above every transaction: a caption, a dashed filler and, when
 * balancePointsAfterTransaction is non-null, a pill with the points icon and that balance. The
 * strip is fixed at _41sdp high, with its children centred vertically.
 */
@Composable
fun LoyaltyPointsLeft(
    data: TransactionHistory,
) {
    // Weights 0.4, 0.2 and 0.3 sum to 0.9, and the width is split in proportion to that sum: 4/9,
    // 2/9 and 3/9. Without a balance the third box is absent and the caption and dashes share the
    // width 2 to 1. Since every child is weighted, no width is left for SpaceEvenly to spread.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen._41sdp)),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .weight(0.4f),
        ) {
            // Single-line caption measured at its natural width inside the 0.4-weighted box.
            KpnText(
                modifier = Modifier.wrapContentWidth(),
                text = "Balance After Transaction",
                fontSize = 11,
                color = colorResource(R.color.font_primary_light),
                style = TextStyle(
                    color = colorResource(R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_xxxs),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp,
                ),
                maxLines = 1,
            )
        }
        Box(
            modifier = Modifier
                .weight(0.2f),
        ) {
            // Dash pattern of 10 px drawn and 10 px skipped, starting at phase 0.
            val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
            // Dashed separator between the label and the balance
            Canvas(modifier = Modifier.fillMaxWidth()) {
                // The canvas has no height, so the line sits on its top edge at y 0; the Box wraps
                // it and the Row centres it, placing the line level with the caption's middle. It
                // is inset 10 px at each end, so in a 200 px box it runs from x 10 to x 190 in
                // nine dashes.
                drawLine(
                    color = Color.Gray,
                    start = Offset(10f, 0f),
                    end = Offset(size.width - 10, 0f),
                    strokeWidth = 1f,
                    pathEffect = pathEffect,
                )
            }
        }
        // A null balance removes the pill together with its weight, which widens the other two
        // boxes.
        data.balancePointsAfterTransaction?.let {
            // Pill of _27sdp height on secondary_on_surface, rounded only on its start corners,
            // with its content centred.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .weight(0.3f)
                    .height(dimensionResource(id = R.dimen._27sdp))
                    .background(
                        colorResource(R.color.secondary_on_surface),
                        RoundedCornerShape(
                            topStart = dimensionResource(id = R.dimen.spacing_xs),
                            bottomStart = dimensionResource(id = R.dimen.spacing_xs),
                        ),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Points icon of _12sdp with spacing_S before the balance figure.
                    Image(
                        painter = painterResource(id = R.drawable.ic_points),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = dimensionResource(R.dimen.spacing_S))
                            .size(dimensionResource(id = R.dimen._12sdp)),
                    )
                    KpnText(
                        modifier = Modifier.wrapContentWidth(),
                        text = data.balancePointsAfterTransaction?.toDoublePrecision() ?: "",
                        fontSize = 12,
                        color = colorResource(R.color.font_primary_dark),
                        style = TextStyle(
                            color = colorResource(R.color.font_primary_dark),
                            fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_xs),
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp,
                        ),
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Bulleted terms list. For each message it draws a gap of _8sdp, a bullet tinted font_hint, a
 * spacer of spacing_xl and the message text. A null list draws nothing inside the padded column.
 */
@Composable
fun LoyaltyPointsListView(messages: List<String?>?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen.spacing_m),
                top = dimensionResource(id = R.dimen.spacing_S),
                end = dimensionResource(id = R.dimen.spacing_S),
            ),
    ) {
        // Every entry gets its gap and bullet whether it is null or not; a null entry then has no
        // text beside it, leaving a lone bullet.
        messages?.forEach {
            Spacer(
                modifier = Modifier.height(dimensionResource(id = R.dimen._8sdp)),
            )
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // Top padding of spacing_xl moves the small bullet down from the row's top edge.
                // With Top alignment it stays beside the first line of a message that wraps.
                Icon(
                    painter = painterResource(id = R.drawable.ic_bullet),
                    contentDescription = "Bullet",
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(
                                id = R.dimen.spacing_xl,
                            ),
                        )
                        .size(dimensionResource(id = R.dimen.spacing_S)),
                    tint = colorResource(R.color.font_hint),
                )
                Spacer(
                    modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_xl)),
                )
                // Non-null messages are passed through htmlToFormattedString, and the result is
                // shown in medium weight without a line limit.
                it?.htmlToFormattedString()?.let { formattedText ->
                    KpnText(
                        text = formattedText,
                        fontSize = 12,
                        color = colorResource(R.color.font_primary_light),
                        style = TextStyle(
                            color = colorResource(R.color.font_primary_light),
                            fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_xs),
                            fontWeight = FontWeight.Medium,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp,
                        ),
                    )
                }
            }
        }
    }
}
