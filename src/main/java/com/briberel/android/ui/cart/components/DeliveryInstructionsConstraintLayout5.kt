/*
 * Draws one delivery-instruction option as three positioned children inside a constraint scope: an
 * icon loaded from the option's icon URL, its label text, and a check drawable. The two-argument
 * invoke funnels into the typed invoke, which may return early. Otherwise it updates the tracker,
 * saves the scope's b value, builds each child with a constraint block taken from the composer's
 * slots, and finally compares b again. Each constraint block is reused until one of its inputs
 * changes, and onHelpersChanged runs only when b moved during the body.
 */
package com.briberel.android.ui.cart.components

import Q.D0_2
import R0.M_2
import W.V_2
import W.d0_2
import W.o_2
import W.s_2
import W0.x_2
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3DeliveryInstructionsOption
import com.briberel.android.ui.common_ui.widgets.ResponsiveTextKt
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.ComposeUtilsKt
import d1.i
import kotlin.jvm.internal.Lambda
import l1.g_2
import l1.m_2
import v0.b_2

    class DeliveryInstructionsConstraintLayout5(
        private val contentTracker: d0_2,
        private val scope: l1.n_2,
        private val onHelpersChanged: Function0<Unit>,
        private val deliveryInstruction: CartV3DeliveryInstructionsOption?,
        private val isSelected: Boolean
    ) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
        override fun invoke(p1: Any?, p2: Any?) {
            // Casts the first argument to the composer type and the second, a changed-flags
            // number, to Int; any other argument type throws ClassCastException.
            invoke(p1 as o_2, (p2 as Number).toInt())
        }

        fun invoke(composer: o_2, changed: Int) {
            // Skip recomposition when nothing changed
            if ((changed and 3) == 2) {
                val skippingComposer = composer as s_2
                // The early return happens only when the low two bits of changed equal 2 and z()
                // is true; any other value, such as 0 or 3, runs the full body.
                if (skippingComposer.z()) {
                    skippingComposer.O()
                    return
                }
            }
            contentTracker.setValue(Unit)
            // b is saved before h() runs so the check at the end can tell whether this pass
            // changed it.
            val helpersHashCode = scope.b
            scope.h()
            val s_2 = composer as s_2
            s_2.U(760217359)
            val refs = scope.g().b as l1.n_2
            // The three references come from successive f() calls on the same object, one per
            // child; checkRef is passed into the icon and label constraint blocks.
            val iconRef: g_2 = refs.f()
            val labelRef: g_2 = refs.f()
            val checkRef: g_2 = refs.f()

            val startPadding = com.bumptech.glide.d_2.i(s_2, 2131165219)
            val topPadding5 = com.bumptech.glide.d_2.i(s_2, 2131165860)
            val methods = CommonMethods.INSTANCE
            // Loading icon for the option
            val iconPainter: b_2 = methods.loadImage(this.deliveryInstruction?.getIconUrl(), null, s_2, 512, 2)
            val iconDescription = this.deliveryInstruction?.getLabel()

            // Constraint blocks are remembered until their inputs change
            s_2.U(-529654070)
            val iconChanged = s_2.g(checkRef) or s_2.d(startPadding)
            var iconConstraints = s_2.J()
            val empty: V_2 = W.n_2.a
            // A new block is built and stored when checkRef or startPadding changed since the last
            // pass, or when the slot still holds the same object as empty, as on the first pass.
            if (iconChanged || iconConstraints === empty) {
                iconConstraints = `DeliveryInstructionsKt$NewDeliveryInstructionItem$2$1$1$1`(checkRef, startPadding)
                s_2.e0(iconConstraints)
            }
            s_2.r(false)
            // The icon tint follows isSelected: font_primary_dark when selected, font_hint
            // otherwise.
            D0_2.a(
                iconPainter,
                iconDescription,
                androidx.compose.foundation.layout.d_2.g(
                    X9.n_2.o(s_2, false, iconRef, iconConstraints as Function1<Any?, Unit>),
                    com.bumptech.glide.d_2.i(s_2, 2131165243)
                ),
                c7.c_2.f(s_2, if (isSelected) R.color.font_primary_dark else R.color.font_hint),
                s_2,
                8,
                0
            )

            s_2.U(-529639982)
            // The label sits between its neighbours, so a change to iconRef, checkRef or
            // topPadding5 rebuilds its block.
            val labelChanged = s_2.g(iconRef) or s_2.d(topPadding5) or s_2.g(checkRef)
            var labelConstraints = s_2.J()
            if (labelChanged || labelConstraints === empty) {
                labelConstraints = `DeliveryInstructionsKt$NewDeliveryInstructionItem$2$1$2$1`(iconRef, topPadding5, checkRef)
                s_2.e0(labelConstraints)
            }
            s_2.r(false)
            val textModifier: m_2 = X9.n_2.o(s_2, false, labelRef, labelConstraints as Function1<Any?, Unit>)
            // A missing option or label falls back to an empty string, so the text call does not
            // receive null.
            val label = this.deliveryInstruction?.getLabel() ?: ""
            val textColor = c7.c_2.f(s_2, R.color.font_primary_dark)
            val letterSpacing = k7.b_2.u(0)
            // textColor stays font_primary_dark, while the colour inside textStyle switches
            // between font_primary_dark and font_primary_light with isSelected.
            val styleColor = c7.c_2.f(s_2, if (isSelected) R.color.font_primary_dark else R.color.font_primary_light)
            val fontSecondary: W0.n_2 = ComposeUtilsKt.getFontSecondary()
            val fontWeight = x_2.r
            val fontSize = methods.fontDimensionResource_K2XA3mU(2131165196, s_2, 70)
            val textStyle = M_2(styleColor, fontSize, fontWeight, null, fontSecondary, letterSpacing, null, 5, 0L, null, 16744280)
            ResponsiveTextKt.KpnText_agDzc00(
                textModifier,
                label,
                10,
                textColor,
                i(5),
                textStyle,
                0L,
                2,
                s_2,
                12583296,
                64
            )

            val checkPainter: b_2 = com.bumptech.glide.c_2.k(R.drawable.ic_radio_circle_check, s_2, 6)
            val checkDescription = this.deliveryInstruction?.getLabel() + " is selected"
            s_2.U(-529563797)
            // Unlike the other two blocks, this one also depends on isSelected, so toggling
            // selection rebuilds it even when topPadding5 is unchanged.
            val checkChanged = s_2.d(topPadding5) or s_2.h(isSelected)
            var checkConstraints = s_2.J()
            if (checkChanged || checkConstraints === empty) {
                checkConstraints = `DeliveryInstructionsKt$NewDeliveryInstructionItem$2$1$3$1`(topPadding5, isSelected)
                s_2.e0(checkConstraints)
            }
            s_2.r(false)
            A0.d_2.d(
                checkPainter,
                checkDescription,
                androidx.compose.foundation.layout.d_2.g(
                    X9.n_2.o(s_2, false, checkRef, checkConstraints as Function1<Any?, Unit>),
                    com.bumptech.glide.d_2.i(s_2, 2131165255)
                ),
                null,
                null,
                0.0f,
                null,
                s_2,
                8,
                120
            )
            s_2.r(false)

            // Notify the layout when its helpers changed during this composition
            if (scope.b != helpersHashCode) {
                // If b still equals the value saved before h(), this call is skipped and
                // onHelpersChanged is not passed on.
                W.e_2.j(onHelpersChanged, s_2)
            }
        }
    }
