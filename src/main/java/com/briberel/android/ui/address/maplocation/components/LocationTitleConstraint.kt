/*
 * Anchors an element's e side to the title reference's g side with a margin. It spans the
 * element's d and f sides from the icon's f side to the submit button's d side, reusing
 * LocationSubtitleConstraint's start margin resource.
 */
package com.briberel.android.ui.address.maplocation.components

import android.content.res.Resources
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2
import l1.g_2

internal class LocationTitleConstraint(
    private val locationTitle: g_2,
    private val res: Resources,
    private val locationIcon: g_2,
    private val submitButton: g_2,
) : (f_2) -> Unit {
    override fun invoke(constrainAs: f_2) {
        // Unlike LocationSubtitleConstraint, no constraint is set on the g side here.
        QuickSelectComponentUtils.verticalTo(constrainAs.e, locationTitle.g, res.getDimension(2131165427), 4)
        QuickSelectComponentUtils.startTo(constrainAs.d, locationIcon.f, res.getDimension(2131165671), 4)
        QuickSelectComponentUtils.startTo(constrainAs.f, submitButton.d, 0f, 6)

        X9.n_2.x(null, "spread", constrainAs)
    }
}
