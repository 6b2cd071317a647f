/*
 * Lays out the out-of-stock block inside a ConstraintLayout scope: a bin icon, a headline with the
 * alert count, a hint line, and a full-width button that asks the caller to remove every alerted
 * cart line. Before laying out, it writes contentTracker, sets the composition source to Content
 * if it was still Unknown, and resets the scope. After each successful composition, a side effect
 * builds a payload from the scope with O_2. On the first run, while start or end is still null, it
 * stores that payload in both. On later runs it sends the payload to channel.
 */
package com.briberel.android.ui.newcart.components

import android.content.res.Resources
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.data.model.cart.RemoveCartLinesRequest
import com.briberel.android.data.model.cartV3.CartV3CartLine
import com.briberel.android.ui.common_ui.widgets.ErrorButton
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import l1.O_2
import U9.g_2

@Composable
fun NewItemsUnavailableContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: g_2,
    start: MutableState<Any?>,
    end: MutableState<Any?>,
    cartLineAlerts: List<CartV3CartLine?>,
    res: Resources,
    removeCartLines: (String?, RemoveCartLinesRequest) -> Unit,
    cartId: String
) {
    // Writing the state on every composition signals anything that reads contentTracker that this
    // content has composed again.
    contentTracker.value = Unit
    // Only an Unknown source is changed, so a source that is already known is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clearing the scope before createRefs stops references and constraints from an earlier pass
    // from building up.
    scope.reset()
    with(scope) {
        val (binImage, unavailableText, subText, removeBtn) = createRefs()

        Icon(
            painter = painterResource(id = R.drawable.ic_bin),
            contentDescription = "Delete Icon",
            modifier = Modifier
                .constrainAs(binImage) {
                    // this.start names the anchor, because the MutableState parameter called start
                    // would otherwise shadow it inside the lambda.
                    this.start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .size(dimensionResource(id = 2131165243))
        )


        KpnText(
            modifier = Modifier.constrainAs(unavailableText) {
                // getDimension returns pixels, and dividing by density turns them into dp: for
                // example, 24px at density 2.0 gives 12.dp.
                this.start.linkTo(binImage.end, margin = (res.getDimension(2131165427) / res.displayMetrics.density).dp)
                linkTo(top = binImage.top, bottom = binImage.bottom)
            },
            text = "${cartLineAlerts.size} items out of stock",
            size = 14,
            color = colorResource(id = R.color.font_primary_dark),
            textStyleParam = TextStyle(
                fontFamily = fontSecondary,
                fontWeight = FontWeight.r,
                fontSize = CommonMethods.fontDimensionResource(2131165244),
                color = colorResource(id = R.color.font_primary_dark),
            )
        )

        KpnText(
            modifier = Modifier.constrainAs(subText) {
                this.start.linkTo(unavailableText.start)
                top.linkTo(unavailableText.bottom, margin = (res.getDimension(2131165305) / res.displayMetrics.density).dp)
            },
            text = "Remove these items to place order",
            size = 14,
            color = colorResource(id = R.color.font_primary_light),
            textStyleParam = TextStyle(
                fontFamily = fontSecondary,
                fontWeight = FontWeight.h,
                fontSize = CommonMethods.fontDimensionResource(2131165196),
                color = colorResource(id = R.color.font_primary_light),
            )
        )

        ErrorButton(
            modifier = Modifier.constrainAs(removeBtn) {
                linkTo(
                    top = subText.bottom,
                    bottom = parent.bottom,
                    topMargin = (res.getDimension(2131165671) / res.displayMetrics.density).dp,
                    bias = 1.0f
                )
                this.start.linkTo(parent.start)
                this.end.linkTo(parent.end)
                // The width stretches between the parent's start and end links instead of wrapping
                // the text.
                width = Dimension.fillToConstraints
            },
            text = "Remove out of stock items",
            onClick = {
                val unavailableCartLineIds = cartLineAlerts.map { it?.cartLineId }
                val request = RemoveCartLinesRequest(unavailableCartLineIds)
                removeCartLines(cartId, request)
            }
        )
    }


    SideEffect {
        val payload = O_2(scope.a.M_3())
        // The payload goes to channel only after both states were filled on an earlier run.
        if (start.value != null && end.value != null) {
            channel.k(payload)
        } else {
            start.value = payload
            // end copies start after the assignment, so both hold the same payload.
            end.value = start.value
        }
    }
}
