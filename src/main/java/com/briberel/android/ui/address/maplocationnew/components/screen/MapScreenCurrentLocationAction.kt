/*
 * Wraps a callback as a no-argument function object that only runs that callback when invoked.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

private class MapScreenCurrentLocationAction(
    private val getCurrentLocation: () -> Unit
) : () -> Unit {
    override fun invoke() {
        getCurrentLocation.invoke()
    }

}
