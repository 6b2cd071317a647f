/*
 * Composable body of a constraint layout that shows a cart alert as an image, a title, a status
 * line and an OK button. Each element after the image is placed by a constraint class keyed to the
 * element before it, so the four form one chain of references. The title and the status are both
 * read from cartLineAlerts through k_2.K. The click handler and ReferenceAction are cached in the
 * composer and rebuilt only when their inputs change.
 */
package com.briberel.android.ui.newcart.components

import I0.y0_2
import U9.g_2
import W.d0_2
import W.o_2
import W.s_2
import android.content.res.Resources
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3Alerts
import com.briberel.android.ui.common_ui.widgets.ErrorButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import l1.m_2
import l1.n_2
import v9.k_2

class ReservedItemsContent(
    private val contentTracker: d0_2<Unit>,
    private val compositionSource: y0_2<l1.d_2>,
    private val scope: n_2,
    private val channel: g_2<Any>,
    private val start: d0_2<Any?>,
    private val end: d0_2<Any?>,
    private val cartLineAlerts: List<CartV3Alerts>,
    private val onDismiss: () -> Unit,
    private val res: Resources
) : Function2<o_2, Int, Unit> {
    override fun invoke(composer: o_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val skippingComposer = composer as s_2
            if (skippingComposer.z()) {
                skippingComposer.O()
                return
            }
        }
        // Written on every run that is not skipped; ConstraintLayoutMeasurePolicy reads this state
        // in measure.
        contentTracker.value = Unit
        // Only Unknown is replaced; any other value stays as it was.
        if (compositionSource.a == l1.d_2.Unknown) {
            compositionSource.a = l1.d_2.Content
        }
        scope.h()
        val composerImpl = composer as s_2
        composerImpl.U(301232226)
        // References are taken in the order image, title, status, button; each constraint block
        // below points at the reference made just before its own.
        val layoutScope = scope.g().b as n_2
        val binImage = layoutScope.f()
        val unavailableText = layoutScope.f()
        val statusText = layoutScope.f()
        val dismissButton = layoutScope.f()

        val painter = com.bumptech.glide.c_2.k(R.drawable.kpn_text_logo, composerImpl, 6)
        A0.d_2.d(
            painter,
            "Delete Icon",
            androidx.compose.foundation.layout.d_2.g(
                m_2(binImage, DeleteIconConstraints),
                com.bumptech.glide.d_2.i(composerImpl, 2131165243)
            ),
            null, null, 0f, null, composerImpl, 56, 120
        )

        // If k_2.K returns null, the safe call gives null and toString() turns it into the text
        // "null", so nothing throws.
        val titleAlert = k_2.K(cartLineAlerts) as CartV3Alerts?
        val titleText = titleAlert?.title.toString()
        val titleFont = fontSecondary
        val titleWeight = W0.x_2.r
        val titleFontSize = CommonMethods.fontDimensionResource(2131165244, composerImpl, 70)
        val titleColor = c7.c_2.f(composerImpl, R.color.font_primary_dark)
        Q.N2_2.b(
            titleText, m_2(unavailableText, BinImageConstraints(binImage, res)), titleColor, titleFontSize, null,
            titleWeight, titleFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 196608, 0, 130960
        )

        val statusAlert = k_2.K(cartLineAlerts) as CartV3Alerts?
        val statusTextValue = statusAlert?.status.toString()
        val statusFont = fontSecondary
        val statusWeight = W0.x_2.h
        val statusFontSize = CommonMethods.fontDimensionResource(2131165196, composerImpl, 70)
        val statusColor = c7.c_2.f(composerImpl, R.color.font_primary_light)
        Q.N2_2.b(
            statusTextValue, m_2(statusText, UnavailableTextConstraints(unavailableText, res)), statusColor,
            statusFontSize, null, statusWeight, statusFont, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composerImpl, 196608, 0, 130960
        )

        // The button is laid out against the status text reference.
        val buttonModifier = m_2(dismissButton, SubTextConstraints(statusText, res))
        composerImpl.U(563971615)
        val dismissChanged = composerImpl.g(onDismiss)
        var onClick: Any? = composerImpl.J()
        val empty = W.n_2.a
        // A new DismissAction is made only when dismissChanged is true or the value from J()
        // equals W.n_2.a; otherwise the earlier one is reused.
        if (dismissChanged || onClick == empty) {
            onClick = DismissAction(onDismiss)
            composerImpl.e0(onClick)
        }
        composerImpl.r(false)
        @Suppress("UNCHECKED_CAST")
        ErrorButton(buttonModifier, "OK", onClick as () -> Unit, false, null, 0L, composerImpl, 48, 56)
        composerImpl.r(false)

        // Infix or does not short-circuit, so both i calls run on every pass; ReferenceAction is
        // rebuilt if either scope or channel changed.
        val keysChanged = composerImpl.i(scope) or composerImpl.i(channel)
        var referenceAction: Any? = composerImpl.J()
        if (keysChanged || referenceAction == empty) {
            referenceAction = ReferenceAction(scope, start, end, channel)
            composerImpl.e0(referenceAction)
        }
        @Suppress("UNCHECKED_CAST")
        W.e_2.j(referenceAction as () -> Unit, composerImpl)
    }
}
