/*
 * Animated visibility content that shows the loyalty points widget for the string it captured when
 * it was built.
 */
package com.briberel.android.ui.cart.components

import animation.AnimatedVisibilityScope
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import runtime.Composer

internal class LoyaltyPointsVisibilityContent(it1: String) :
    Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    private val it1 = it1

    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // The visibility scope and the incoming changed mask are not used here, and the widget is
        // always passed 0 as its mask.
        LoyaltyPointsWidget(it1, composer, 0)
    }
}
