/*
 * Anchors a view to its parent's bottom-start corner and hides it while the pack has no cart line.
 */
package com.briberel.android.ui.pdp.components

import com.briberel.android.data.model.cart.CartLines
import kotlin.jvm.internal.Lambda
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

internal class ProductPackConstrainLambda3(
    private val cartLine: CartLines?
) : Lambda<Unit>(1) {

    operator fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.bottom.linkTo(parent.bottom)
        val quantity = cartLine?.quantity?.quantityNumber ?: 0
        // Invisible while the pack has no cart line
        scope.visibility = if (quantity <= 0 && cartLine == null) {
            Visibility.Invisible
        } else {
            Visibility.Visible
        }
    }
}
