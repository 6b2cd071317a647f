/*
 * Wraps a callback as a Function0 object that simply runs it when invoked.
 */
package com.briberel.android.ui.address.maplocation.components

class EnableLocationAction(val enableLocation: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        enableLocation()
    }
}
