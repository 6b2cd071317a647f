/*
 * Fills a lazy list with seven rows: one leading item, five items sharing one content lambda, and
 * one trailing item, none with keys or content types.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.lazy.LazyListScope

internal object DeliveryModeItemRowContent: LazyListScope.() -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(key = null, contentType = null, content = `ComposableSingletons$DeliveryModeKt`.lambda_1)
        scope.items(count = 5, itemContent = `ComposableSingletons$DeliveryModeKt`.lambda_2)
        scope.item(key = null, contentType = null, content = `ComposableSingletons$DeliveryModeKt`.lambda_3)
    }
}
