/*
 * Callable layout rule: given a scope, links its d anchor to the parent's d with a space16dp
 * margin and matches its g and e anchors to locTitleRef's.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2
import l1.g_2

internal class LocTitleConstraints(
    private val space16dp: Float,
    private val locTitleRef: g_2,
) : (f_2) -> Unit {
    override fun invoke(scope: f_2) {
        // The last argument is the default-argument mask of the link call.
        QuickSelectComponentUtils.linkVertical(scope.d, scope.c.d, space16dp, 4)
        // Zero margins make g and e line up exactly with the same anchors of locTitleRef.
        QuickSelectComponentUtils.linkHorizontal(scope.g, locTitleRef.g, 0.0f, 6)
        QuickSelectComponentUtils.linkHorizontal(scope.e, locTitleRef.e, 0.0f, 6)
    }
}
