/*
 * A zero-argument callback whose invoke body is empty, so calls have no effect.
 */
package com.briberel.android.ui.orderDetails.components

private class NeedHelpWidgetNoOpNested : Function0<Unit> {
    override fun invoke() {}
}
