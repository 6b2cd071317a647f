/*
 * Empty preview object; calling invoke does nothing and returns Unit.
 */
package com.briberel.android.ui.orderConfirmation.components

internal object OrderDetailsWidgetPreview1 : () -> Unit {
    override fun invoke() {}
}
