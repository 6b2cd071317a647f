/*
 * Renders an order-cancellation screen in Compose: a scrolling list of cancellation reasons, an
 * optional list of refund modes, and a cancel button below them. OrderCancelView holds the screen
 * state. This state is the chosen reason key as a String and the chosen RefundMode object.
 * CancelReasonCard passes the key of a tapped reason up, and SelectTransferModeCard is handed the
 * current mode and reports taps. The button is enabled only once a reason key has been stored. It
 * then calls cancelOrder with that key and the selected mode's code. The reason highlight is
 * remembered inside CancelReasonCard itself, apart from the parent's key string.
 */
package com.briberel.android.ui.orderCancel.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.data.model.order.CancellationReason
import com.briberel.android.data.model.order.RefundMode
import com.briberel.android.ui.common_ui.widgets.KPNRadioBtn
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.ui.myaccount.components.DashedLines
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Full-width button whose click lambda captures the reason and mode code from the latest
 * recomposition, so it always sends the current selection. Whether it can be pressed is decided
 * entirely by the caller's enabled flag.
 */
@Composable
fun CancelOrderButton(
    cancelReason: String,
    selectedRefundMode: String?,
    onClick: (String, String?) -> Unit,
    enabled: Boolean
) {
    PrimaryButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = R.string.cancel_order_text),
        onClick = { onClick(cancelReason, selectedRefundMode) },
        enabled = enabled,
        fontSize = CommonMethods.fontDimensionResource(R.dimen.extra_small_text_size),
    )
}

/**
 * Lists every reason as a selectable row and reports only the reason's key upward. A tap on a null
 * reason, or on one with a null key, reports nothing.
 */
@Composable
fun CancelReasonCard(
    cancelReasons: List<CancellationReason?>,
    onClick: (String) -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.small_corner_dimen))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .selectableGroup()
        ) {
            // The highlighted reason is kept here rather than in the parent. A tapped null entry
            // can become highlighted while the parent still holds the previously reported key, or
            // an empty string.
            var selectedReason by remember { mutableStateOf<CancellationReason?>(null) }
            // showDivider is true for any entry equal to the last one, and CancelReasonItem hides
            // its dashed line in that case. With reasons [A, B, C], A and B get a divider and C
            // does not. Because selection and last-item checks both use ==, entries equal to one
            // another are highlighted and lose their divider together.
            cancelReasons.forEach { reason: CancellationReason? ->
                CancelReasonItem(
                    selected = selectedReason == reason,
                    onClick = {
                        reason?.key?.let { onClick(it) }
                        selectedReason = reason
                    },
                    cancelReason = reason,
                    showDivider = reason == cancelReasons.last()
                )
            }
        }
    }
}

/**
 * Both the whole row and its radio button call the same onClick, so tapping anywhere in the row
 * selects it.
 */
@Composable
fun CancelReasonItem(
    selected: Boolean,
    onClick: () -> Unit,
    cancelReason: CancellationReason?,
    showDivider: Boolean = false
) {
    // The same dimension serves as top padding and as the spacer under the text row, so the label
    // has equal space above and below.
    val startMargin = dimensionResource(id = R.dimen.mini_text_dimen)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.surface))
            .selectable(selected = selected, onClick = onClick)
            .padding(
                start = dimensionResource(id = R.dimen.curved_corner_dimen),
                top = startMargin,
                end = dimensionResource(id = R.dimen.curved_corner_dimen)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label's weight changes with selection: Normal when selected, Light otherwise.
            // This is the only text cue besides the radio button.
            KpnText(
                Modifier.wrapContentSize(),
                cancelReason?.label.toString(),
                14,
                color = colorResource(id = R.color.last_orders),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = colorResource(id = R.color.last_orders),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.extra_small_text_size),
                    fontWeight = if (selected) FontWeight.Normal else FontWeight.Light,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp
                ),
                maxLines = 2
            )
            KPNRadioBtn(selected, onClick)
        }
        Spacer(modifier = Modifier.height(startMargin))
        // A true showDivider marks the last row, so the dashed separator is drawn only for the
        // rows above it.
        if (!showDivider) {
            DashedLines()
        }
    }
}

/**
 * Joins two string resources with a ": " separator into one text block, wrapped to at most ten
 * lines inside a rounded surface.
 */
@Composable
fun NoteCard() {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.small_corner_dimen))
    ) {
        Text(
            modifier = Modifier.padding(dimensionResource(id = R.dimen.curved_corner_dimen)),
            text =
            "${stringResource(id = R.string.important_note_text)}: " +
                    "${stringResource(id = R.string.test_important_note)}",
            maxLines = 10,
        )
    }
}

/**
 * Owns the selection state and wires the child cards to it. The parent stores only the reason key,
 * while it keeps the whole RefundMode object so its code can be read when the button is built.
 */
@Composable
fun OrderCancelView(
    cancellationReasons: List<CancellationReason?>?,
    refundModes: List<RefundMode?>?,
    cancelOrder: (String, String?) -> Unit
) {
    // An empty string stands for "no reason picked yet". The button's enabled flag is derived from
    // this.
    var cancelReason by remember { mutableStateOf("") }
    // The initial mode is the first entry flagged isSelected, or null if there is none. remember
    // has no keys, so a later change to refundModes does not reset the user's choice.
    var selectedRefundMode by remember {
        mutableStateOf(refundModes?.firstOrNull { it?.isSelected == true })
    }
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.primary_on_surface))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.regular_text_dimen))
        ) {
            // weight(1f) gives the scrolling content the height left over after the button, which
            // keeps the button visible below a long list.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                KpnText(
                    Modifier.layoutId("title_text"),
                    stringResource(R.string.why_are_you_cancelling_this_text),
                    12,
                    color = colorResource(id = R.color.font_primary_dark),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = colorResource(id = R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.header_text_size),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    )
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._11sdp)))
                // When the reasons list is null no card is shown, so the key stays empty and the
                // button stays disabled.
                cancellationReasons?.let {
                    CancelReasonCard(it) { cancReason -> cancelReason = cancReason }
                }
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.curved_corner_dimen)))
                // Any tapped mode, even a null entry, replaces the selection.
                SelectTransferModeCard(refundModes, { selectedRefundMode = it }, selectedRefundMode)
            }
            // The mode code is null when nothing is selected. Cancelling is still allowed then,
            // since only the reason gates the button.
            CancelOrderButton(
                cancelReason,
                selectedRefundMode?.code,
                cancelOrder,
                cancelReason != ""
            )
        }
    }
}

/**
 * Shown with an enter/exit animation only while the list is non-null and non-empty. This card only
 * displays the current selection and forwards taps; it does not store anything itself.
 */
@Composable
fun SelectTransferModeCard(
    refundModes: List<RefundMode?>?,
    onClick: (RefundMode?) -> Unit,
    selectedRefundMode: RefundMode?
) {
    AnimatedVisibility(
        visible = !refundModes.isNullOrEmpty(),
    ) {
        Column {
            KpnText(
                Modifier.wrapContentSize(),
                "Select Refund Transfers Mode",
                14,
                textAlign = TextAlign.Start,
                style = TextStyle(
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.extra_small_text_size),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp
                ),
                maxLines = 2
            )
            Surface {
                Column(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(id = R.dimen.small_corner_dimen),
                        vertical = dimensionResource(id = R.dimen.standard_dimen)
                    )
                ) {
                    // A spacer is added between items but not after the last one. With three
                    // modes, spacers follow indexes 0 and 1 only.
                    refundModes?.forEachIndexed { index, item ->
                        SelectTransferModeItem(item, selectedRefundMode, onClick)
                        if (index < refundModes.size - 1) {
                            Spacer(
                                modifier = Modifier.height(
                                    dimensionResource(id = R.dimen.standard_dimen)
                                )
                            )
                        }
                    }
                }
            }
            // Bottom gap inside the animated block, so it disappears together with the card when
            // there are no modes.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.biggest_dimen)))
        }
    }
}

/**
 * A mode counts as selected when its code equals the selected mode's code, and null codes match
 * each other. With nothing selected, an item whose code is null is still drawn as selected.
 */
@Composable
fun SelectTransferModeItem(
    item: RefundMode?,
    selectedRefundMode: RefundMode?,
    onClick: (RefundMode?) -> Unit
) {
    val isItemSelected = selectedRefundMode?.code == item?.code
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick(item) }),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.small_corner_dimen)),
        // The border is highlighted for the selected refund mode
        border = BorderStroke(
            dimensionResource(id = R.dimen._1sdp),
            if (isItemSelected) colorResource(id = R.color.primary)
            else colorResource(id = R.color.primary_on_surface)
        )
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.small_corner_dimen),
                    vertical = dimensionResource(id = R.dimen.standard_dimen)
                )
        ) {
            // References for ConstraintLayout: icon at top-left, check (the radio button) at
            // top-right, and title and description filling the space between them.
            val (icon, title, description, check) = createRefs()
            // The icon is pinned to the top-left corner at a fixed square size. The title's
            // vertical centring depends on this box.
            Image(
                painter = CommonMethods.loadImage(item?.iconUrl),
                contentDescription = "To Wallet Account",
                modifier = Modifier
                    .constrainAs(icon) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .size(dimensionResource(id = R.dimen._14sdp))
            )
            // A single margin separates the icon from the text and the text from the radio button
            // on both sides.
            val startMargin = dimensionResource(id = R.dimen._8sdp)
            KpnText(
                Modifier.constrainAs(title) {
                    // The title is centred vertically on the icon and stops short of the radio
                    // button by the same margin used after the icon.
                    start.linkTo(icon.end, startMargin)
                    end.linkTo(check.start, startMargin)
                    top.linkTo(icon.top)
                    bottom.linkTo(icon.bottom)
                    width = Dimension.fillToConstraints
                },
                item?.label ?: "",
                12,
                color = colorResource(id = R.color.font_primary_dark),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.extra_small_text_size),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp
                ),
                maxLines = 2
            )
            // The description starts at the title's left edge and sits directly under it. It ends
            // at the same margin before the radio button, so both texts wrap to the same width.
            KpnText(
                Modifier.constrainAs(description) {
                    start.linkTo(title.start)
                    end.linkTo(check.start, startMargin)
                    top.linkTo(title.bottom)
                    width = Dimension.fillToConstraints
                },
                item?.description ?: "",
                8,
                color = colorResource(id = R.color.font_primary_light),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.medium_text_size),
                    fontWeight = FontWeight.Light,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp
                )
            )
            // The radio button is anchored to the top-right corner. Tapping it reports the same
            // item as tapping the card surface.
            KPNRadioBtn(
                isItemSelected,
                { onClick(item) },
                modifier = Modifier.constrainAs(check) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                }
            )
        }
    }
}
