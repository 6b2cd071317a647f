/*
 * Shows the selected delivery location: it writes Unit to contentTracker, moves
 * compositionSource.a from Unknown to Content, calls scope.h(), and then emits a title, an icon,
 * two address lines and a confirm button. It then hands a remembered callback to e_2.j. That
 * callback reads bounds from scope.a and wraps them in O_2. It forwards them through channel only
 * once start and end both hold a value; otherwise it seeds both with that same value.
 */
package com.briberel.android.ui.address.maplocationnew.components.widgets

import I0.y0_2
import Q.D0_2
import Q.N2_2
import Q.Z_2
import U9.g_2
import W.d0_2
import W.e_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.bumptech.glide.c_2
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import l1.O_2
import l1.d_2
import l1.n_2

@Composable
fun SelectedAddressConstraintContent(
    contentTracker: d0_2<Unit>,
    compositionSource: y0_2,
    scope: n_2,
    channel: g_2<O_2>,
    start: d0_2<O_2?>,
    end: d0_2<O_2?>,
) {
    contentTracker.value = Unit
    // Only the Unknown value is replaced, so a value that is already set stays as it is.
    if (compositionSource.a == d_2.Unknown) {
        compositionSource.a = d_2.Content
    }
    scope.h()

    N2_2.b("Selected Delivery Location")
    D0_2.a(
        c_2.k(
            R.drawable.ic_location,
        ),
        null,
    )
    Z_2.c()
    N2_2.b("Maple Grove Lane,")
    N2_2.b("Sector 4, Hillside West, Springfield")
    PrimaryButton(
        label = "Confirm Delivery Location",
        onClickButton = ConfirmDeliveryLocationAction,
    )
    // Sends the new bounds once both snapshots exist, otherwise seeds them
    val recordLayoutBoundsChange = remember(scope, channel) {
        {
            val bounds = scope.a.M_3()
            val bs = O_2(bounds)
            if (start.value != null && end.value != null) {
                channel.k(bs)
            } else {
                start.value = bs
                // This copies the snapshot just stored in start, so both hold the same object. On
                // the first call both are null and get seeded; the second call takes the channel
                // branch.
                end.value = start.value
            }
        }
    }
    e_2.j(recordLayoutBoundsChange)
}
