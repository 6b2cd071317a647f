package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3RedeemablePaymentOption

@Composable
fun NewRedeemablePaymentItem1(
    option: CartV3RedeemablePaymentOption?,
    updatePaymentMethods: (CartV3RedeemablePaymentOption?, Boolean, Boolean) -> Unit
) {
    val margin4DP = dimensionResource(2131165427)

    // Seeded once from the option, and false when the option is null. Because remember has no key,
    // a later change to option.isSelected does not reset it while this item stays in composition.
    var isSelected by remember { mutableStateOf(option?.isSelected == true) }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(2131165195)),
        color = colorResource(R.color.surface),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .padding(top = dimensionResource(2131165793), bottom = dimensionResource(2131165793))
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(2131165195),
                        end = dimensionResource(2131165860),
                        top = dimensionResource(2131165860),
                        bottom = dimensionResource(2131165860)
                    )
                    .wrapContentHeight()
                    .fillMaxWidth()
            ) {
                val checkBox = createRef()
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = { checked ->
                        isSelected = checked
                        updatePaymentMethods(option, checked, true)
                    },
                    modifier = Modifier.constrainAs(checkBox) {
                        start.linkTo(parent.start, margin = margin4DP)
                        // Linking both top and bottom to the parent centres the checkbox
                        // vertically.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                )
            }
        }
    }
}

@Composable
fun NewRedeemablePaymentsView(
    list: List<CartV3RedeemablePaymentOption>?,
    updatePaymentMethods: (CartV3RedeemablePaymentOption?, Boolean, Boolean) -> Unit
) {
    // A null or empty list renders nothing, not even the outer spacers.
    if (list != null && list.isNotEmpty()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.width(dimensionResource(2131165195)))
            // Weight makes the card take all width left between the two side spacers, which use
            // the same dimension so the card sits centred.
            Column(modifier = Modifier.weight(1.0f)) {
                Spacer(modifier = Modifier.height(dimensionResource(2131165793)))
                Surface(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    shape = RoundedCornerShape(dimensionResource(2131165195)),
                    color = colorResource(R.color.surface),
                    border = BorderStroke(0.4.dp, colorResource(R.color.cart_border_color_card)),
                    elevation = 0.dp
                ) {
                    Box {
                        Column {
                            list.forEachIndexed { index, item ->
                                NewRedeemablePaymentItem(item, updatePaymentMethods)
                                // Divider between items, not after the last one
                                if (index < list.size - 1) {
                                    Spacer(modifier = Modifier.height(dimensionResource(2131165816)))
                                    Divider(
                                        color = colorResource(R.color.cart_border_color_card),
                                        thickness = 0.4.dp
                                    )
                                }
                                // This spacer follows every item, including the last, so the card
                                // always ends with trailing space.
                                Spacer(modifier = Modifier.height(dimensionResource(2131165427)))
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.width(dimensionResource(2131165195)))
        }
    }
}
