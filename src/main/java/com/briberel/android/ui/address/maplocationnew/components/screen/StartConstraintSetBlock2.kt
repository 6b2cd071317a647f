/*
 * Anchors one element directly under the toolbar and across the full parent width with zero
 * margins, and shows it unless location permission is granted and device location is enabled.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import W.MutableState
import W.State
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import kotlin.jvm.internal.Lambda
import l1.ConstrainScope
import l1.ConstrainedLayoutReference
import l1.Visibility

internal class StartConstraintSetBlock2(
    private val toolbarRef: ConstrainedLayoutReference,
    private val isLocationPermissionGranted: State<Boolean?>,
    private val isDeviceLocationEnabled: MutableState<Boolean>
) : Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrain`: ConstrainScope) {
        val toolbarBottom = toolbarRef.bottom
        QuickSelectComponentUtils.setDimensionValue(`$this$constrain`.top, toolbarBottom, 0.0F, 6)
        val parent = `$this$constrain`.parent
        val parentStart = parent.start
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.start, parentStart, 0.0F, 6)
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.end, parent.end, 0.0F, 6)
        // Both states are read on each call: true and true gives Gone, while any false, such as
        // permission granted with device location off, gives Visible. The permission state must be
        // non-null here, since the !! throws on null.
        `$this$constrain`.visibility =
            if (isLocationPermissionGranted.value!! && isDeviceLocationEnabled.value) Visibility.Gone
            else Visibility.Visible
    }
}
