package com.briberel.android.ui.address.maplocationnew.components.widgets

// Click handler of the confirm button; does nothing
internal object ConfirmDeliveryLocationAction : () -> Unit {
    /**
     * A single shared object, so the button gets the same handler instance on every composition.
     */
    override fun invoke() {}
}
