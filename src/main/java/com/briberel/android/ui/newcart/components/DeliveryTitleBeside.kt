/*
 * Constraint lambda that puts an element a mid margin after the delivery title and aligns its text
 * baseline with the title's, so texts of different sizes share one line.
 */
package com.briberel.android.ui.newcart.components

import android.content.res.Resources
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.briberel.android.R

class DeliveryTitleBeside(private val deliveryTitle: ConstrainedLayoutReference, private val res: Resources) :(ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(deliveryTitle.end, res.getDimension(R.dimen.margin_mid))
        scope.baseline.linkTo(deliveryTitle.baseline)
    }
}
