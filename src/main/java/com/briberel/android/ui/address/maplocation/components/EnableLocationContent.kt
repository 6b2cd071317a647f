/*
 * Emits a constrained group of four children: an element drawn from ic_disable_location, the given
 * title, a fixed subtitle line and a PrimaryButton given "Enable" and a click action that runs
 * enableLocation. Each child's modifier pairs its own reference with a constraint lambda that also
 * takes its neighbours' references, so all four references are taken before any child is emitted.
 * The call writes contentTracker and may set compositionSource.a. It then hands a
 * ConstraintSetupAction over scope, start, end and channel to W.e_2.j. The click and setup actions
 * are cached through p1 and rebuilt only when their inputs report a change.
 */
package com.briberel.android.ui.address.maplocation.components

import I0.y0_2
import Q.D0_2
import R0.M_2
import U9.g_2
import W.d0_2
import W.o_2
import W.s_2
import W0.x_2
import android.content.res.Resources
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KPNButtonsKt
import com.briberel.android.ui.common_ui.widgets.ResponsiveTextKt
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.ComposeUtilsKt
import l1.O_2

internal class EnableLocationContent(private val contentTracker: d0_2<Unit?>, private val compositionSource: y0_2, private val scope: l1.n_2, private val channel: g_2<O_2?>, private val start: d0_2<O_2?>, private val end: d0_2<O_2?>, private val title: String, private val enableLocation: () -> Unit, private val res: Resources) : (o_2?, Int) -> Unit {
    override fun invoke(p1: o_2?, p2: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((p2 and 3) == 2) {
            p1 as s_2
            if (p1.z()) {
                p1.O()
                return
            }
        }
        // ConstraintLayoutMeasurePolicy reads a tracker of this type at the start of measure; when
        // it is given this same tracker, that read sees this write.
        contentTracker.value = Unit
        // This only moves the value from Unknown to Content; any other value already set is left
        // as it is.
        if (compositionSource.a == l1.d_2.Unknown) {
            compositionSource.a = l1.d_2.Content
        }
        scope.h()
        p1 as s_2
        // This is matched by the second r(false), the one after PrimaryButton, and the U/r(false)
        // pair around the click action sits inside it. Keep both pairs balanced when moving code.
        p1.U(-1658444537)
        // The four references are taken in order from one object. Each one goes to its own child
        // and also to the constraint lambdas of the children placed next to it.
        val b = scope.g().b as l1.n_2
        val locationIcon = b.f()
        val locationTitle = b.f()
        val locationSubtitle = b.f()
        val submitButton = b.f()
        D0_2.a(
            com.bumptech.glide.c_2.k(R.drawable.ic_disable_location, p1, 6),
            "location",
            l1.n_2.e(androidx.compose.foundation.layout.d_2.g(j0.o_2.b, com.bumptech.glide.d_2.i(p1, 2131165267)), locationIcon, EnableLocationIconConstraint),
            c7.c_2.f(p1, R.color.font_primary_dark),
            p1,
            56,
            0,
        )
        // The title uses LocationSubtitleConstraint, which takes the subtitle reference and
        // anchors the title's g side to the subtitle's e side.
        val titleModifier = l1.n_2.e(j0.o_2.b, locationTitle, LocationSubtitleConstraint(locationSubtitle, locationIcon, res, submitButton))
        val methods = CommonMethods
        val titleStyle = M_2(
            c7.c_2.f(p1, R.color.font_primary_dark),
            methods.fontDimensionResource_K2XA3mU(2131165220, p1, 70),
            x_2.r,
            null,
            ComposeUtilsKt.getFontSecondary(),
            0L,
            null,
            0,
            0L,
            null,
            16777176
        )
        ResponsiveTextKt.KpnText_agDzc00(
            titleModifier,
            title,
            12,
            c7.c_2.f(p1, R.color.font_primary_dark),
            null,
            titleStyle,
            0L,
            2,
            p1,
            12583296,
            80,
        )
        // The subtitle uses LocationTitleConstraint, which anchors its e side to the title's g
        // side with a dimension margin.
        val subtitleModifier = l1.n_2.e(j0.o_2.b, locationSubtitle, LocationTitleConstraint(locationTitle, res, locationIcon, submitButton))
        // This differs from titleStyle only in the colour font_primary_light, dimension resource
        // 2131165196 and x_2.h in place of x_2.r.
        val subtitleStyle = M_2(
            c7.c_2.f(p1, R.color.font_primary_light),
            methods.fontDimensionResource_K2XA3mU(2131165196, p1, 70),
            x_2.h,
            null,
            ComposeUtilsKt.getFontSecondary(),
            0L,
            null,
            0,
            0L,
            null,
            16777176
        )
        ResponsiveTextKt.KpnText_agDzc00(
            subtitleModifier,
            "Enable for better delivery experience",
            10,
            c7.c_2.f(p1, R.color.font_primary_light),
            null,
            subtitleStyle,
            0L,
            0,
            p1,
            432,
            208,
        )
        // Uses the same dimension resource as the title's font size.
        val buttonFontSize = methods.fontDimensionResource_K2XA3mU(2131165220, p1, 70)
        val buttonModifier = l1.n_2.e(androidx.compose.foundation.layout.d_2.c(j0.o_2.b, com.bumptech.glide.d_2.i(p1, 2131165439)), submitButton, LocationButtonConstraint)
        // Remembered click action, recreated only when enableLocation changes
        p1.U(-1161794041)
        // When p1.g reports a change, or J returns the marker W.n_2.a, a new
        // EnableLocationClickAction is built and stored through e0; otherwise the object J
        // returned is passed on unchanged.
        val enableChanged = p1.g(enableLocation)
        var clickAction = p1.J()
        val empty = W.n_2.a
        if (enableChanged || clickAction === empty) {
            clickAction = EnableLocationClickAction(enableLocation)
            p1.e0(clickAction)
        }
        p1.r(false)
        @Suppress("UNCHECKED_CAST")
        KPNButtonsKt.PrimaryButton_n1tc1qA(buttonModifier, "Enable", clickAction as () -> Unit, false,
            null, buttonFontSize, null, null,
            p1, 48, 216)
        p1.r(false)
        // Kotlin's or evaluates both sides, so both i calls always run. start and end are not
        // checked, so a change to them alone keeps the old setup action.
        val scopeChanged = p1.i(scope) or p1.i(channel)
        var setupAction = p1.J()
        if (scopeChanged || setupAction === empty) {
            setupAction = ConstraintSetupAction(scope, start, end, channel)
            p1.e0(setupAction)
        }
        @Suppress("UNCHECKED_CAST")
        W.e_2.j(setupAction as () -> Unit, p1)
    }
}
