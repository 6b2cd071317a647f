/*
 * Lazy-row builder that wraps a DeliveryModeItemContent for the given delivery method and
 * delegates in e0.d_2 with a fixed key and passes it, with the list scope, to A0.a_2.n.
 */
package com.briberel.android.ui.newcart.components

import W.a0_2
import W.d0_2
import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod

internal class DeliveryModeLazyRowContent(
    private val deliverMode: CartV3DeliveryMethod,
    private val mainSelectedIndexDelegate: a0_2,
    private val selectedIndexDelegate: d0_2,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Any exception raised while building this content is logged at debug level and not
        // rethrown, so the caller keeps running.
        try {
            A0.a_2.n(
                lazyRow,
                e0.d_2(
                    -2085415512, true, DeliveryModeItemContent(
                        deliverMode,
                        mainSelectedIndexDelegate,
                        selectedIndexDelegate,
                    )
                )
            )
        } catch (e: Exception) {
            Log.d("", e.toString())
        }
    }
}
