/*
 * Each call to the overridden method forwards the view and its new left, top, right and bottom,
 * with both held states and onLayoutChanged, to onOsmMapLayoutChanged.
 */
package com.briberel.android.ui.address.maplocation.components

import Fa.r_2
import W.W0_2
import X9.e_2
import android.view.View
import kotlin.jvm.internal.y_2

class MapViewLayoutChangeListener(
    val layoutState: y_2,
    val contentState: W0_2,
    onLayoutChanged: e_2,
) : r_2 {
    val onLayoutChanged: S9.y_2 = onLayoutChanged

    override fun a(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        onOsmMapLayoutChanged(layoutState, contentState, onLayoutChanged, view, left, top, right, bottom)
    }

}
