package com.briberel.android.ui.address.maplocation.components

import android.content.res.Resources
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2
import l1.g_2

/**
 * Applied to the title reference in EnableLocationContent. It ties the title's g edge to
 * locationSubtitle's e edge and places it between locationIcon and submitButton.
 */
internal class LocationSubtitleConstraint(
    private val locationSubtitle: g_2,
    private val locationIcon: g_2,
    private val res: Resources,
    private val submitButton: g_2,
) : (f_2) -> Unit {
    override fun invoke(constrainAs: f_2) {
        QuickSelectComponentUtils.verticalTo(constrainAs.e, constrainAs.c.e, 0f, 6)
        // The title's g edge depends on the subtitle's e edge, so moving the subtitle moves the
        // title too.
        QuickSelectComponentUtils.verticalTo(constrainAs.g, locationSubtitle.e, 0f, 6)
        // Only the margin is passed explicitly here
        QuickSelectComponentUtils.startTo(constrainAs.d, locationIcon.f, res.getDimension(2131165671), 4)
        QuickSelectComponentUtils.startTo(constrainAs.f, submitButton.d, 0f, 6)

        X9.n_2.x(null, "spread", constrainAs)
    }
}
