/*
 * Passes each received u_2, together with the held measurer, to Q_2.a.
 */
package com.briberel.android.ui.address.maplocation.components

import P0.u_2
import l1.A_2
import l1.Q_2

internal class MeasurerApplyBlock(private val measurer: A_2) : Function1<u_2, Unit> {
    override fun invoke(ref: u_2) {
        Q_2.a(ref, measurer)
    }
}
