/*
 * A zero-argument callback that does nothing and returns Unit when invoked.
 */
package com.briberel.android.ui.orderDetails.components

private class NeedHelpWidgetNoOp : Function0<Unit> {
    override fun invoke() {}
}
