/*
 * Lays out one element with space16dp from each parent edge and space8dp above the confirm button,
 * and shows it only while the current address has a distance from the current location.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import W.State
import com.briberel.android.data.model.address.ReverseGeoCodeResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import kotlin.jvm.internal.Lambda
import l1.ConstrainScope
import l1.ConstrainedLayoutReference
import l1.Visibility

internal class StartConstraintSetBlock12(
    private val space16dp: Float,
    private val confirmButtonRef: ConstrainedLayoutReference,
    private val space8dp: Float,
    private val currentAddress: State<Resource<ReverseGeoCodeResponse>?>
) : Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrain`: ConstrainScope) {
        val parent = `$this$constrain`.parent
        val parentStart = parent.start
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.start, parentStart, space16dp, 4)
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.end, parent.end, space16dp, 4)
        val confirmButtonTop = confirmButtonRef.top
        // The bottom is tied to the confirm button's top, so this element stacks directly above
        // that button.
        QuickSelectComponentUtils.setDimensionValue(
            `$this$constrain`.bottom,
            confirmButtonTop,
            space8dp,
            4
        )
        // This uses the same distance test as StartConstraintSetBlock11: a non-null distance, such
        // as 120, gives Visible, while a null resource, null data or null distance gives Gone.
        val addressResource = currentAddress.value
        val distanceFromCurrentLocation = addressResource?.data?.distanceFromCurrentLocation
        `$this$constrain`.visibility =
            if (distanceFromCurrentLocation == null) Visibility.Gone else Visibility.Visible
    }
}
