/*
 * Builds the body of a ConstraintLayout that draws a map pin bubble. A flat, rounded, dark card
 * sits at the parent's top, and a pin tail icon is placed directly beneath it, centered on the
 * card's width.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.briberel.android.R

/**
 * The icon's constraint block is built from the card reference, so the tail follows the card
 * wherever it is placed. Its empty contentDescription gives it no spoken label.
 */
fun MapPinBubbleContent(): @Composable ConstraintLayoutScope.() -> Unit = {
    val (textCard, bubble) = createRefs()
    Card(
        backgroundColor = colorResource(id = R.color.dark_background),
        modifier = Modifier.constrainAs(
            ref = textCard,
            constrainBlock = MapPinBubbleConstraints
        ),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.xx_small_border_radius)),
        elevation = 0.dp,
    ) {}
    Icon(
        painter = painterResource(id = R.drawable.bubble_pin),
        contentDescription = "",
        modifier = Modifier.constrainAs(
            ref = bubble,
            constrainBlock = MapPinBubbleTextConstraints(textCard)
        )
    )
}
