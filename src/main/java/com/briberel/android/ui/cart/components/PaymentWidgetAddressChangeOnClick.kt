/*
 * Wraps the change-address callback as a no-argument function that forwards each call to it.
 */
package com.briberel.android.ui.cart.components

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class PaymentWidgetAddressChangeOnClick(onChangeClick: () -> Unit) : Lambda<Unit>(0), Function0<Unit> {

    private val onChangeClick = onChangeClick

    override fun invoke() {
        onChangeClick.invoke()
    }
}
