/*
 * Calls the wrapped enableLocation lambda each time it is invoked.
 */
package com.briberel.android.ui.address.maplocation.components

internal class EnableLocationClickAction(private val enableLocation: () -> Unit) : () -> Unit {
    override fun invoke() {
        enableLocation()
    }
}
