package com.briberel.android.ui.commondialog.components

import U9.g_2
import androidx.compose.runtime.MutableState
import l1.O_2
import l1.n_2

/**
 * Passed wherever a no-argument callback is expected.
 */
class VariantViewConstraintAction(
    private val scope: n_2,
    private val start: MutableState<O_2?>,
    private val end: MutableState<O_2?>,
    private val channel: g_2<O_2>
) : Function0<Unit> {
    override fun invoke() {
        // Seeds both states on the first call, afterwards sends each new snapshot through the channel
        val endLink = O_2(scope.a.M_3())
        // With only one state set, both are reseeded with the new value and nothing is sent.
        if (start.value != null && end.value != null) {
            channel.k(endLink)
        } else {
            start.value = endLink
            end.value = start.value
        }
    }
}
