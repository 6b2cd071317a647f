/*
 * Composes the constraint-scope content for the image area. A y_2.c call is given listSize,
 * pagerState and a lambda built from PDPItemImageLayoutPage(consumptionMark, media, scmInfo), and
 * is placed by PDPItemImageConstrainAs. When listSize is above 1, a HomeBannerViewKt.DotsIndicator
 * follows, with its index taken from pagerState.i(). Afterwards a PDPItemImageLayoutAction over
 * scope, start, end and channel is passed to W.e_2.j, under the same reuse rule as the cell
 * content.
 */
package com.briberel.android.ui.pdp.components

import I0.y0_2
import U9.g_2
import W.d0_2
import W.o_2
import W.s_2
import com.briberel.android.data.model.common.ProductMediaX
import com.briberel.android.data.model.pdp.ConsumptionMark
import com.briberel.android.data.model.pdp.SCMInfo
import com.briberel.android.ui.home.components.HomeBannerViewKt
import kotlin.jvm.internal.Lambda
import l1.d_2
import l1.n_2
import q5.v_2
import v9.y_2

class PDPItemImageLayoutContent(
    private val contentTracker: d0_2,
    private val compositionSource: y0_2,
    private val scope: n_2,
    private val channel: g_2,
    private val start: d0_2,
    private val end: d0_2,
    private val listSize: Int,
    private val pagerState: v_2,
    private val consumptionMark: ConsumptionMark?,
    private val media: List<ProductMediaX?>?,
    private val scmInfo: List<SCMInfo?>?
) : Lambda<Unit>(2), (o_2, Int) -> Unit {

    override fun invoke(composer: o_2, changed: Int) {
        // Only changed values whose low two bits equal 2, such as 2, 6 or 10, can skip, and only
        // when z() returns true.
        if ((changed and 3) == 2) {
            val skippableComposer = composer as s_2
            if (skippableComposer.z()) {
                skippableComposer.O()
                return
            }
        }
        // Both writes precede any layout. compositionSource.a changes only when it is still
        // Unknown.
        contentTracker.value = Unit
        if (compositionSource.a === d_2.Unknown) compositionSource.a = d_2.Content

        // Constraint Layout content
        scope.h()
        val composerImpl = composer as s_2
        composerImpl.U(-1763076424)
        val refs = scope.g().b as n_2
        // pagerRef also keys the cached constraint block of the indicator below.
        val pagerRef = refs.f()
        val dotsRef = refs.f()
        val pagerModifier = n_2.e(
            androidx.compose.foundation.layout.d_2.a,
            pagerRef,
            PDPItemImageConstrainAs
        )

        // listSize is passed straight through, and this code does not compare it with media's
        // size.
        y_2.c(
            listSize,
            pagerModifier,
            pagerState,
            false,
            0.0f,
            null,
            null,
            null,
            null,
            false,
            e0.e_2.d(
                -316346949,
                composerImpl,
                PDPItemImageLayoutPage(
                    consumptionMark,
                    media,
                    scmInfo
                )
            ),
            composerImpl,
            0,
            6,
            1016
        )
        composerImpl.U(81774184)
        val empty = W.n_2.a

        // Page indicator only when there is more than one page
        if (listSize > 1) {
            val currentPage = pagerState.i()
            composerImpl.U(81779174)
            val pagerRefChanged = composerImpl.g(pagerRef)
            var dotsConstraints = composerImpl.J()
            // PDPItemImageDotsFunction(pagerRef) is rebuilt and stored with e0 only when
            // g(pagerRef) returns true or J() returns W.n_2.a. Otherwise the stored block is
            // reused.
            if (pagerRefChanged || dotsConstraints === empty) {
                dotsConstraints = PDPItemImageDotsFunction(pagerRef)
                composerImpl.e0(dotsConstraints)
            }
            HomeBannerViewKt.DotsIndicator(
                X9.n_2.o(composerImpl, false, dotsRef, dotsConstraints as (l1.f_2) -> Unit),
                listSize,
                currentPage,
                0,
                0,
                composerImpl,
                0,
                24
            )
            composerImpl.r(false)
        }
        composerImpl.r(false)
        composerImpl.r(false)

        // Hand the new constraints over once the content has been composed
        val instancesChanged = composerImpl.i(scope) or composerImpl.i(channel)
        var sideEffect = composerImpl.J()
        if (instancesChanged || sideEffect === empty) {
            sideEffect = PDPItemImageLayoutAction(
                scope,
                start,
                end,
                channel
            )
            composerImpl.e0(sideEffect)
        }
        W.e_2.j(
            sideEffect as () -> Unit,
            composerImpl
        )
    }
}
