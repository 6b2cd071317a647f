/*
 * Composes a product image and a discount ribbon inside a constraint scope, then hands a
 * remembered callback to W.e_2.j. Each run sets contentTracker, moves compositionSource from
 * Unknown to Content, calls scope.h() and takes two references from it. component2 carries the
 * image loaded from the c3ImageUrl of the media entry returned by k_2.K, and component1 carries
 * the ribbon for the variant's discounts. The callback is a ProductImageConstraintLayoutOnClick
 * sharing scope, start, end and channel, and it is rebuilt only when scope or channel changes.
 */
package com.briberel.android.ui.commondialog.components

import G0.j_2
import I0.y0_2
import U9.g_2
import W.d0_2
import W.o_2
import W.s_2
import com.briberel.android.R
import com.briberel.android.data.model.common.ProductMediaX
import com.briberel.android.data.model.pdp.Pack
import com.briberel.android.ui.common_ui.widgets.ProductDiscountGreenRibbonWidget
import com.briberel.android.utils.CommonMethods
import kotlin.jvm.internal.Lambda
import l1.O_2
import l1.d_2
import l1.m_2
import l1.n_2
import v0.b_2
import v9.k_2

class ProductImageConstraintLayoutContent(
    private val contentTracker: d0_2<Unit>,
    private val compositionSource: y0_2,
    private val scope: n_2,
    private val channel: g_2<O_2>,
    private val start: d0_2<Any?>,
    private val end: d0_2<Any?>,
    private val media: List<ProductMediaX>?,
    private val variant: Pack?,
) :
    Lambda<Unit>(2),
    (o_2, Int) -> Unit {
    override operator fun invoke(
        composer: o_2,
        i: Int,
    ) {
        // Nothing is emitted and O() is called when the low two bits of i equal 2 and z() is true;
        // for example i = 6 qualifies (6 and 3 = 2), while i = 7 does not.
        if ((i and 3) == 2 && (composer as s_2).z()) {
            composer.O()
        } else {
            contentTracker.value = Unit
            // Only an Unknown source is changed, so a source already holding another value keeps
            // it across runs.
            if (compositionSource.a == d_2.Unknown) {
                compositionSource.a = d_2.Content
            }
            scope.h()
            val composerImpl = composer as s_2
            // U opens a group that r(false) below closes, so the image and the ribbon must stay
            // between the two calls.
            composerImpl.U(1315200386)
            val refs = scope.g().b as n_2
            val component1ConstraintLayout = refs.f()
            val component2ConstraintLayout = refs.f()
            // A null media list, a null result from K or a null URL all give a null c3ImageUrl,
            // which is passed on to loadImage unchanged.
            val c3ImageUrl =
                if (media != null) (k_2.K(media) as ProductMediaX?)?.c3ImageUrl else null
            val variantImage: b_2 =
                CommonMethods.loadImage(
                    c3ImageUrl,
                    null,
                    composerImpl,
                    512,
                    2,
                )
            val modifier = m_2(component2ConstraintLayout, ProductImageStartConstraints)
            val scaleFactoryKt = j_2.a
            A0.d_2.d(
                variantImage,
                com.bumptech.glide.e_2.y(
                    composerImpl,
                    R.string.contentDescription,
                ),
                androidx.compose.foundation.layout.d_2.g(
                    modifier,
                    com.bumptech.glide.d_2.i(
                        composerImpl,
                        2131165561,
                    ),
                ),
                null,
                scaleFactoryKt,
                0.0f,
                null,
                composerImpl,
                24584,
                104,
            )
            ProductDiscountGreenRibbonWidget(
                variant?.discounts,
                m_2(component1ConstraintLayout, ProductImageEndConstraints),
                composerImpl,
                0,
                0,
            )
            composerImpl.r(false)
            // Remembered callback, recreated when the scope or channel changes
            val changed =
                composerImpl.i(scope) or composerImpl.i(channel)
            var rememberedValue = composerImpl.J()
            if (changed || rememberedValue == W.n_2.a) {
                rememberedValue =
                    ProductImageConstraintLayoutOnClick(
                        scope,
                        start,
                        end,
                        channel,
                    )
                // Storing the callback with e0 lets the next run find it through J() without
                // building it again.
                composerImpl.e0(rememberedValue)
            }
            W.e_2.j(rememberedValue as () -> Unit, composerImpl)
        }
    }
}
