/*
 * Draws a full-width card with rounded corners and a thin border, filled with a content lambda
 * held in ComposableSingletonsCouponView.
 */
package com.briberel.android.ui.applycoupon.components.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.briberel.android.R

@Composable
fun CouponView() {
    // With zero elevation there is no shadow, so the 0.2 dp border is the card's only visible
    // edge.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.padding_radius)),
        border =
        BorderStroke(
            0.2.dp,
            colorResource(R.color.border_color_card)
        ),
        elevation = 0.dp,
        content = ComposableSingletonsCouponView.`lambda-2`
    )
}
