package com.briberel.android.ui.address.maplocation.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the bubble tail right below the text card, centered horizontally.
fun MapPinBubbleTextConstraints(textCard: ConstrainedLayoutReference): ConstrainScope.() -> Unit {
    return {
        top.linkTo(textCard.bottom)
        // Start and end are both tied to the card's edges; removing either breaks the centering.
        end.linkTo(textCard.end)
        start.linkTo(textCard.start)
    }
}
