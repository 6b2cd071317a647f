/*
 * Shows an order's status history in a card whose list expands and collapses, plus two stored
 * composable lambdas that match those in the other order-detail files. TrackOrderView recomputes
 * the 1-based position of the last completed entry on each composition and starts collapsed. One
 * second after entering composition it applies the expand argument, and tapping the header row or
 * its arrow button toggles the list. The list is shown through AnimatedVisibility as one
 * TrackStatusItem per entry with status text. Each item compares its 0-based index against that
 * position to pick a selected radio button and a checked or unchecked connector.
 */
package com.briberel.android.ui.orderDetails.components

import W.o_2
import W.s_2
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KPNWidgetsKt
import android.util.Log
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.using
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.briberel.android.data.model.order.OrderDetailsResponseX
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.myaccount.components.DashedLines
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getFontSecondary
import kotlinx.coroutines.delay

internal object `ComposableSingletons$TrackOrderViewKt` {

    internal val lambda_1: Function2<*, *, *> = e0.d_2(1720448229, false, body@{ composer: o_2, changed: Int ->
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as s_2
            if (composerImpl.z()) {
                composerImpl.O()
                return@body
            }
        }
        // Same call as the lambda in TrackOrderNewViewKt: the ic_arrow_down drawable labelled
        // "arrow round".
        Q.D0_2.a(com.bumptech.glide.c_2.k(R.drawable.ic_arrow_down, composer, 6), "arrow round", null, 0L, composer, 56, 12)
    })

    /**
     * Same flag handling and KPNRadioBtn call as the second lambda in
     * TrackOrderStatusDialogViewKt; only the key passed to e0.d_2 differs.
     */
    internal val lambda_2: Function3<*, *, *, *> = e0.d_2(-475098429, false, body@{ selected: Boolean, composer: o_2, changed: Int ->
        var dirty = changed
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if ((composer as s_2).h(selected)) 4 else 2
        }
        if ((dirty and 0x5b) == 18) {
            val composerImpl = composer as s_2
            if (composerImpl.z()) {
                composerImpl.O()
                return@body
            }
        }
        KPNWidgetsKt.KPNRadioBtn(
            selected,
            {},
            false,
            null,
            composer,
            dirty and 0xe or 0x30,
            12,
        )
    })
}

@Composable
fun TrackOrderView(
    orderDetails: OrderDetailsResponseX,
    expand: Boolean
) {
    // Starts false whatever expand is; the expand value only arrives through the delayed effect
    // below.
    var isExpanded by remember {
        mutableStateOf(false)
    }
    var currentStatusCompleted by remember {
        mutableStateOf(0)
    }
    // The count is built in a plain local and copied into state on each composition. With no
    // completed entry it drops back to 0, unlike the dialog version, which keeps its old value.
    var lastCompleted = 0
    orderDetails.statusHistory?.forEach {
        it?.let { status ->
            if (status.isCompleted == true) {
                // indexOf returns the first equal element's index. Example: isCompleted values
                // true, false, true give 1 then 3, so the count is 3 and the incomplete second row
                // still shows as selected.
                lastCompleted = orderDetails.statusHistory!!.indexOf(it).plus(1)
                Log.d("TAG", lastCompleted.toString())
            }
        }
    }
    currentStatusCompleted = lastCompleted
    // Keyed on Unit, so it runs once per entry into composition. A later change to expand isn't
    // applied, and a toggle made in the first second is overwritten.
    LaunchedEffect(Unit) {
        delay(1000)
        isExpanded = expand
    }
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(id = 2131165195))
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = 2131165195))) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // The whole row toggles the list and the arrow button toggles it too; the arrow
                // icon stays KeyboardArrowDown in both states.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable {
                            isExpanded = !isExpanded
                        }, verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.track_order_text),
                        modifier = Modifier.weight(1f),
                        color = colorResource(R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(2131165244),
                        fontWeight = FontWeight.Bold,
                        fontFamily = getFontSecondary(),
                    )
                    IconButton(onClick = { isExpanded = !isExpanded }) {
                        Icon(
                            imageVector = Icons.Filled.KeyboardArrowDown,
                            contentDescription = null
                        )
                    }
                }
                // The dashed line and spacer appear and disappear at once, while the list below
                // animates.
                if (isExpanded) {
                    DashedLines()
                    Spacer(modifier = Modifier.height(dimensionResource(id = 2131165255)))
                }
            }
            AnimatedVisibility(
                visible = isExpanded
            ) {
                Column {
                    orderDetails.statusHistory?.forEach {
                        // Entries that are null or lack status text are skipped. Here it still
                        // refers to the outer entry, and its index in the full list is what gets
                        // compared with the count.
                        it?.status?.text?.let { text ->
                            TrackStatusItem(
                                text,
                                it.formattedDate,
                                it.formattedTime,
                                orderInList = orderDetails.statusHistory!!.indexOf(it),
                                currentStatusCompleted,
                                showDivider = it != orderDetails.statusHistory!!.last()
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Follows the same index rules as TrackStatusItem2 with three differences. Completed rows show a
 * selected RadioButton with no click handler, the connector is sized by width rather than height,
 * and the status text is bold.
 */
@Composable
fun TrackStatusItem(
    text: String,
    date: String?, time: String?,
    orderInList: Int,
    currentStatusCompleted: Int,
    showDivider: Boolean = true
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Fades after a 500 ms delay over 750 ms; incomplete rows still draw an unselected
            // radio button.
            Crossfade(
                targetState = orderInList < currentStatusCompleted,
                animationSpec = tween(durationMillis = 750, delayMillis = 500),
                label = ""
            ) { completed ->
                RadioButton(selected = completed, onClick = null)
            }
            // Checked only when the next status is also completed. Example: a count of 3 makes
            // indexes 0 and 1 true and index 2 false.
            AnimatedContent(
                targetState = orderInList < currentStatusCompleted - 1,
                transitionSpec = {
                    (if (targetState > initialState) {
                        slideInVertically(animationSpec = tween(500)) { height -> -height } togetherWith
                                slideOutVertically(animationSpec = tween(500)) { height -> height }
                    } else {
                        slideInVertically(animationSpec = tween(500)) { height -> height } togetherWith
                                slideOutVertically(animationSpec = tween(500)) { height -> -height }
                    }) using SizeTransform(clip = true)
                }, label = ""
            ) { stateDimension ->
                if (stateDimension) {
                    // With showDivider false both branches use R.color.surface, so only the
                    // connector color of non-last rows reflects progress.
                    Divider(
                        modifier = Modifier.width(dimensionResource(id = 2131165305)),
                        thickness = dimensionResource(id = 2131165683),
                        color = if (!showDivider) {
                            colorResource(R.color.surface)
                        } else {
                            colorResource(R.color.order_status_radio_checked)
                        }
                    )
                } else {
                    Divider(
                        modifier = Modifier.width(dimensionResource(id = 2131165305)),
                        thickness = dimensionResource(id = 2131165683),
                        color = if (!showDivider) {
                            colorResource(R.color.surface)
                        } else {
                            colorResource(R.color.order_status_radio_unchecked)
                        }
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(dimensionResource(id = 2131165195)))
        Column(modifier = Modifier.fillMaxWidth()) {
            KpnText(
                text = text,
                fontSize = 14,
                color = colorResource(R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(2131165244),
                    fontWeight = FontWeight.Bold,
                    fontFamily = getFontSecondary(),
                )
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = 2131165671)))

            // Example: date D and time T give "on D | T". If either is null or empty the text is
            // empty, but the spacer above stays.
            val dateTime =
                if (date.isNullOrEmpty().not() && (time.isNullOrEmpty().not())) "on $date | $time" else ""
            KpnText(
                text = dateTime,
                fontSize = 12,
                color = colorResource(R.color.font_hint),
                style = TextStyle(
                    color = colorResource(R.color.font_hint),
                    fontSize = CommonMethods.fontDimensionResource(2131165220),
                    fontWeight = FontWeight.Normal,
                    fontFamily = getFontSecondary()
                )
            )
        }
    }
}
