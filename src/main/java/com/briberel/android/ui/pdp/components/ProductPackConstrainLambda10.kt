/*
 * Constrains an overlay to the pack's background card. It is centered on the card on both axes,
 * stretched to the card's size, and shown only for out-of-stock packs.
 */
package com.briberel.android.ui.pdp.components

import com.briberel.android.data.model.pdp.Pack
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import kotlin.jvm.internal.Lambda

/**
 * Lambda from [ProductPackItem].
 * State captured from the enclosing scope.
 */
internal class ProductPackConstrainLambda10(
    private val backgroundCard: ConstrainedLayoutReference,
    private val pack: Pack
) : Lambda<Unit>(1) {

    operator fun invoke(scope: ConstrainScope) {
        scope.linkTo(
            backgroundCard.start,
            backgroundCard.end,
        )
        scope.linkTo(
            backgroundCard.top,
            backgroundCard.bottom,
        )
        // Only the exact status "OUT_OF_STOCK" shows it. Any other value hides it, including a
        // null stockDetails or status. Gone takes up no space in the layout.
        scope.visibility = if (pack.stockDetails?.status != "OUT_OF_STOCK") {
            Visibility.Gone
        } else {
            Visibility.Visible
        }
        // fillToConstraints sizes the view to the span between its linked edges, which here are
        // the card's edges on both axes.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
