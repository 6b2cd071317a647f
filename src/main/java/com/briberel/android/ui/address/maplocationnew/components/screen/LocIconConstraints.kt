/*
 * Holds one element's layout rules as a callable: given a scope, it links the scope's d and f
 * anchors to the parent c's and its g anchor to locIconRef's e anchor.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import X9.n_2
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2
import l1.g_2

internal class LocIconConstraints(
    private val locIconRef: g_2,
    private val space16dp: Float,
) : (f_2) -> Unit {
    override fun invoke(scope: f_2) {
        val parent = scope.c
        // The last argument is the default-argument mask of the link call.
        QuickSelectComponentUtils.linkVertical(scope.d, parent.d, 0.0f, 6)
        QuickSelectComponentUtils.linkVertical(scope.f, parent.f, 0.0f, 6)
        // Only this link gets the space16dp margin; both vertical links use 0.0f.
        QuickSelectComponentUtils.linkHorizontal(scope.g, locIconRef.e, space16dp, 4)
        n_2.x(null, "spread", scope)
    }
}
