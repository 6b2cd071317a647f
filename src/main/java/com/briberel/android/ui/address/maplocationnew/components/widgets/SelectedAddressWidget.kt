/*
 * Lays out the same delivery-location content through a constraint measurer. The measurer, scope,
 * constraint set and two state holders are remembered and shared by the measure policy, the
 * semantics element and the content lambda. The measure policy reads both state holders, gets a
 * packed size from measurer.i, unpacks it, and places the children with measurer.h. After emitting
 * the content, the lambda compares scope.b with its earlier value. If the value differs, it passes
 * remeasure to e_2.j, and remeasure flips the boolean state and sets constraintSet.d.
 */
package com.briberel.android.ui.address.maplocationnew.components.widgets

import G0.N_2
import G0.O_2
import G0.P_2
import G0.Q_2
import G0.h0_2
import J0.r0_2
import P0.u_2
import Q.D0_2
import Q.N2_2
import Q.Z_2
import W.V_2
import W.e_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.AppendedSemanticsElement
import com.bumptech.glide.c_2
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import l1.A_2
import l1.n_2
import l1.r_2

@Composable
fun SelectedAddressWidget() {

    val density = r0_2.f.current
    val measurer = remember {
        A_2(density)
    }
    val scope = remember {
        n_2()
    }
    val remeasureRequesterState = remember { e_2.Q(false, V_2.f) }
    val constraintSet = remember {
        r_2(scope)
    }
    val contentTracker = remember { e_2.Q(Unit, V_2.c) }
    // Keyed on measurer, so a new measurer gives a new policy; the same constant is also passed to
    // measurer.i.
    val measurePolicy = remember(measurer, 257) {
        object : O_2 {
            override fun Q_2.measure(
                measurables: List<N_2>,
                constraints: Long,
            ): P_2 {
                @Suppress("UNUSED_EXPRESSION")
                contentTracker.value // dependency
                // The width and height come back packed into one Long. For example,
                // 0x00000190000000C8 unpacks below to width 400 and height 200.
                val layoutSize = measurer.i(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    257,
                )
                remeasureRequesterState.value // dependency
                // The packed size holds the width in the high 32 bits and the height in the low 32 bits
                return r(
                    (layoutSize shr 32).toInt(),
                    (layoutSize and 0xFFFFFFFFL).toInt(),
                    emptyMap(),
                ) {
                    // This runs in the placement block of the returned result, after sizing, and
                    // gets the same measurables that were measured above.
                    measurer.h(this, measurables)
                }
            }
        }
    }
    val remeasure = remember {
        {
            // Toggling instead of setting true means every call changes the value, even two calls
            // in a row.
            remeasureRequesterState.value = !remeasureRequesterState.value
            constraintSet.d = true
        }
    }
    val applyMeasurer = remember<u_2.() -> Unit>(measurer) {
        {
            l1.Q_2.a(this, measurer)
        }
    }
    h0_2.a(
        AppendedSemanticsElement(applyMeasurer, false),
        {
            contentTracker.value = Unit
            // This is read before scope.h() and the content run, so the check after the button
            // compares against the value from before them.
            val previousHelpersHashCode = scope.b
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
            // Helpers changed during this composition, so a new measurement is needed
            if (scope.b != previousHelpersHashCode) {
                e_2.j(remeasure)
            }
        },
        measurePolicy,
    )
}
