/*
 * Shared no-op Function0; invoking it does nothing.
 */
package com.briberel.android.ui.orderstatus

internal object OrderStatusTopBarDefaultAction : Function0<Unit> {
    override fun invoke() {
    }
}
