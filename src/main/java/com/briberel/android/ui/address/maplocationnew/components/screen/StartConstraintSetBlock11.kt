/*
 * Places one element above whichever item currently sits lowest: the location alert when the
 * current address carries a distance from the current location, otherwise the confirm button.
 * Horizontally it runs from locTitleRef's start to the parent's end with a space16dp end margin,
 * and it applies the spread chain style.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import W.State
import com.briberel.android.data.model.address.ReverseGeoCodeResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import X9.ChainStyleKt
import kotlin.jvm.internal.Lambda
import l1.ConstrainScope
import l1.ConstrainedLayoutReference

internal class StartConstraintSetBlock11(
    private val currentAddress: State<Resource<ReverseGeoCodeResponse>?>,
    private val locationAlertRef: ConstrainedLayoutReference,
    private val confirmButtonRef: ConstrainedLayoutReference,
    private val space8dp: Float,
    private val locTitleRef: ConstrainedLayoutReference,
    private val space16dp: Float
) : Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrain`: ConstrainScope) {
        // currentAddress is read at call time, so the chosen anchor follows the address state; a
        // null resource, null data or null distance all fall through to the confirm button.
        val bottomAnchor = if (currentAddress.value?.data?.distanceFromCurrentLocation != null) {
            // the location alert is shown, so sit above it
            locationAlertRef.top
        } else {
            confirmButtonRef.top
        }
        QuickSelectComponentUtils.setDimensionValue(
            `$this$constrain`.bottom,
            bottomAnchor,
            space8dp,
            4
        )
        `$this$constrain`.linkTo(locTitleRef.start, `$this$constrain`.parent.end, endMargin = space16dp)
        ChainStyleKt.applyChainStyle(null, "spread", `$this$constrain`)
    }
}
