/*
 * No-op callback: invoking it does nothing and returns Unit.
 */
package com.briberel.android.ui.orderConfirmation.components

internal object NewOrderSuccessNoOp: () -> Unit {
    override fun invoke() {}
}
