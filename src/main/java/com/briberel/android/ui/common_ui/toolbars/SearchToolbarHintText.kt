/*
 * Composable that draws hintText. It builds a text style in the font_hint colour, using the
 * fontSecondary family and a size from CommonMethods.fontDimensionResource, then passes the text
 * and that style to KpnText.
 */
package com.briberel.android.ui.common_ui.toolbars

import R0.M_2
import W0.x_2
import androidx.compose.runtime.Composer
import c7.c_2
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import d1.i
import k7.b_2

internal class SearchToolbarHintText(
    private val hintText: String
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val hintColor = c_2.f(composer, R.color.font_hint)
        val zeroUnit = b_2.u(0)
        val fontFamily = fontSecondary
        val fontWeight = x_2.r
        // The hint colour is resolved twice: once for KpnText's colour argument and once inside
        // the text style.
        val styleColor = c_2.f(composer, R.color.font_hint)
        val fontSize = CommonMethods.fontDimensionResource(2131165220, composer, 70)
        val textStyle = M_2(
            styleColor, fontSize, fontWeight, null, fontFamily, zeroUnit, null, 5, 0L, null, 16744280
        )
        KpnText(null, hintText, 12, hintColor, i(5), textStyle, 0L, 1, composer, 12583296, 65)
    }
}
