/*
 * Wraps a callback as a Function0 object that simply runs it when invoked.
 */
package com.briberel.android.ui.address.maplocation.components

class GetCurrentLocationAction(val getCurrentLocation: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        getCurrentLocation()
    }
}
