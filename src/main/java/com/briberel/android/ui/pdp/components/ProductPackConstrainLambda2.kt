/*
 * Places a view inside its parent: its start sits against the parent's start with a small margin,
 * its end is linked to the parent's end, and it is centered vertically.
 */
package com.briberel.android.ui.pdp.components

import android.content.res.Resources
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda
import androidx.constraintlayout.compose.ConstrainScope
import com.briberel.android.R

/**
 * Lambda from [ProductPackItem].
 * State captured from the enclosing scope.
 */
internal class ProductPackConstrainLambda2(
    private val res: Resources
) : Lambda<Unit>(1) {

    operator fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.start.linkTo(
            parent.start,
            margin = (res.getDimension(R.dimen._3sdp) / res.displayMetrics.density).dp
        )
        scope.end.linkTo(parent.end)
        scope.linkTo(
            parent.top,
            parent.bottom,
        )
    }
}
