/*
 * Shows an order's status history as a panel with a title, a close button, a dashed line and one
 * row per status entry. It also holds two stored composable lambdas: one passes Ca.g_2.j() with
 * the label "arrow round" to Q.D0_2.b, and one wraps KPNRadioBtn. TrackOrderStatusDialogView scans
 * statusHistory for the last entry whose isCompleted is true, keeps its 1-based position in
 * remembered state, and passes it with each row's 0-based index to TrackStatusItem2. Each row
 * compares the two numbers: a check icon fades in when the index is below the count, and the
 * connector takes the checked color when the index is below the count minus one.
 */
package com.briberel.android.ui.orderDetails.components

import W.o_2
import W.s_2
import com.briberel.android.ui.common_ui.widgets.KPNWidgetsKt
import android.util.Log
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.using
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.briberel.android.R
import com.briberel.android.data.model.order.OrderDetailsResponseX
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.myaccount.components.DashedLines
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

internal object `ComposableSingletons$TrackOrderStatusDialogViewKt` {

    internal val lambda_1: Function2<*, *, *> = e0.d_2(-128890549, false, body@{ composer: o_2, changed: Int ->
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as s_2
            if (composerImpl.z()) {
                composerImpl.O()
                return@body
            }
        }
        Q.D0_2.b(
            Ca.g_2.j(),
            "arrow round",
            null,
            0L,
            composer,
            48,
            12
        )
    })

    /**
     * Takes the selected flag as its first argument. When the 0xe bits of changed are zero, it ORs
     * in 4 if composer.h(selected) is true and 2 if not, before the early-return check on the 0x5b
     * bits.
     */
    internal val lambda_2: Function3<*, *, *, *> = e0.d_2(579919781, false, body@{ selected: Boolean, composer: o_2, changed: Int ->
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
        // The radio button gets an empty click handler and false. The flags are (dirty and 0xe) or
        // 0x30, so a dirty value of 4 yields 0x34.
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
fun TrackOrderStatusDialogView(orderDetails: OrderDetailsResponseX, onDismiss: () -> Unit) {

    // Starts at 0 and is only assigned inside the loop below, so a later composition with no
    // completed entry keeps the previous value instead of resetting.
    var currentStatusCompleted by remember { mutableStateOf(0) }

    // 1-based position of the last completed status
    orderDetails.statusHistory?.forEach { e ->
        if (e?.isCompleted== true) {
            // indexOf gives the first equal element, so duplicate entries resolve to the earlier
            // position. Example: isCompleted values true, true, false assign 1 then 2, leaving 2.
            currentStatusCompleted = (orderDetails.statusHistory.indexOf(e)
                .plus(1)).toInt()
            Log.d("TAG", currentStatusCompleted.toString())
        }
    }


    // Only the two top corners are rounded, both with the same dimension.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(
            topEnd = dimensionResource(id = 2131165195),
            topStart = dimensionResource(id = 2131165195),
        )
    ) {

        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = 2131165267))
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = 2131165793)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.track_order_text),
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.Medium,
                    fontSize = CommonMethods.fontDimensionResource(2131165244),
                    color = colorResource(id = R.color.font_primary_dark),
                    modifier = Modifier
                        .weight(1f)
                )
                // The only action is onDismiss; this composable holds no visibility state, so
                // hiding it is left to the caller.
                IconButton(onClick = {

                    onDismiss()

                }) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(dimensionResource(id = R.dimen.pd_in_1)),
                        tint = MaterialTheme.colors.onSurface,
                    )
                }
            }
            DashedLines()
            Spacer(modifier = Modifier.height(dimensionResource(id = 2131165255)))

            Column() {
                // Entries that are null or have no status text are skipped, but orderInList stays
                // the index in the full list, so it still lines up with currentStatusCompleted.
                orderDetails.statusHistory?.forEach { item ->
                    if (item?.status?.text != null) {
                        TrackStatusItem2(
                            item.status.text,
                            item.formattedDate,
                            item.formattedTime,
                            orderDetails.statusHistory.indexOf(item),
                            currentStatusCompleted,
                            item != orderDetails.statusHistory.last()
                        )
                    }

                }


            }


        }
    }

}


/**
 * Draws one status row: a left column holding the check icon and a connector, a spacer, and a
 * right column with the status text and a date line. orderInList is 0-based and
 * currentStatusCompleted is a 1-based count. Example: with a count of 3, indexes 0 to 2 show the
 * check and indexes 0 and 1 get the checked connector.
 */
@Composable
fun TrackStatusItem2(
    text: String,
    date: String?,
    time: String?,
    orderInList:Int,
    currentStatusCompleted: Int,
    showDivider:Boolean = true
) {
    Row(
        Modifier.fillMaxWidth()
    ) {

        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The fade starts after 500 ms and lasts 750 ms. When the target is false nothing is
            // drawn, so an incomplete status has an empty slot, not an unchecked marker.
            Crossfade(
                targetState = orderInList < currentStatusCompleted,
                animationSpec = tween(
                    durationMillis = 750,
                    delayMillis = 500
                ),
                label = ""
            ) { completed ->
                if (completed) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_check_circle),
                        contentDescription = ""
                    )
                }
            }

            // A connector is checked only when the next status is also completed. Example: with a
            // count of 2, index 0 is true and index 1 is false.
            AnimatedContent(
                targetState = orderInList < currentStatusCompleted - 1,
                transitionSpec = {
                    (if (targetState > initialState) {
                        slideInVertically(animationSpec = tween(durationMillis = 500)) { height -> -height } togetherWith
                                slideOutVertically(animationSpec = tween(durationMillis = 500)) { height -> height }
                    } else {
                        slideInVertically(animationSpec = tween(durationMillis = 500)) { height -> height } togetherWith
                                slideOutVertically(animationSpec = tween(durationMillis = 500)) { height -> -height }
                    }).using(SizeTransform(clip = true))
                },
                label = ""
            ) { lineCompleted ->
                if (lineCompleted) {
                    // Both branches share the same size and differ only in color. When showDivider
                    // is false both use R.color.surface, so the last row's connector shows neither
                    // the checked nor the unchecked color.
                    Divider(
                        modifier = Modifier
                            .height(dimensionResource(id = 2131165305)),
                        thickness = dimensionResource(id = 2131165683),
                        color = if(!showDivider) colorResource(id = R.color.surface) else colorResource(id = R.color.order_status_radio_checked)
                    )
                } else {
                    Divider(
                        modifier = Modifier
                            .height(dimensionResource(id = 2131165305)),
                        thickness = dimensionResource(id = 2131165683),
                        color = if(!showDivider) colorResource(id = R.color.surface) else colorResource(id = R.color.order_status_radio_unchecked)
                    )
                }
            }

        }
        Spacer(modifier = Modifier.width(dimensionResource(id = 2131165195)))


        Column(
            modifier = Modifier.fillMaxWidth(),

            ) {
            KpnText(
                text = text,
                fontSize = 14,
                color = colorResource(id = R.color.font_primary_dark),
                style = TextStyle(
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.Medium,
                    fontSize = CommonMethods.fontDimensionResource(2131165244),
                    color = colorResource(id = R.color.font_primary_dark)
                )
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = 2131165671)))
            // The line reads "on D | T" for date D and time T only when both are non-empty.
            // Otherwise it is an empty string, while the spacer above still takes its height.
            KpnText(
                text = if (!date.isNullOrEmpty() && !time.isNullOrEmpty()) "on $date" + " | " + time else "",
                fontSize = 12,
                color = colorResource(id = R.color.font_hint),
                style = TextStyle(
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.Normal,
                    fontSize = CommonMethods.fontDimensionResource(2131165220),
                    color = colorResource(id = R.color.font_hint)
                )
            )

        }
    }

}
