/*
 * Composable content that shows the address type as a single bold label in the secondary color and
 * the secondary font. It skips when the composer reports its inputs unchanged and allows skipping.
 * The label text, colors and font size are resolved on each run, from the captured address and
 * from resources read through the composer.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.layout.a_2
import colors.ColorResourceResolver
import com.bumptech.glide.d_2
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.CartV3Address
import com.briberel.android.ui.common_ui.widgets.KpnText_agDzc00
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import font.FontFamily
import font.FontStyle
import font.FontWeight
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import runtime.Composer
import runtime.ComposerImpl
import style.TextAlignment
import text.TextStyleParams
import ui.ModifierCompanion
import units.ColorUtils

internal class PaymentWidgetAddressChangeText(address: CartV3Address?) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    private val address = address

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // If the address or its type is null, toString gives the text "null", which is then
        // capitalized like any other value.
        val text = address?.type.toString().capitalizeWords()
        val color = ColorResourceResolver.colorResource(composer, R.color.secondary)
        val textUnit = ColorUtils.toSp(0)
        // The font size comes from a dimension resource, read through the composer.
        val fontSize = CommonMethods.fontDimensionResource_K2XA3mU(2131165196, composer, 70)
        val secondaryFont: FontFamily = fontSecondary
        val fontWeight = FontWeight.Bold
        // The secondary color is resolved a second time for the style, so the text color and the
        // style color always match.
        val styleColor = ColorResourceResolver.colorResource(composer, R.color.secondary)
        val style = TextStyleParams(
            styleColor, fontSize, fontWeight, FontStyle(0), secondaryFont, textUnit, null, 0, 0L, null,
            16777040
        )
        val modifier = ModifierCompanion.INSTANCE
        // The modifier gets its sizes from two dimension resources, read through the composer.
        val spacing = d_2.i(composer, 2131165427)
        KpnText_agDzc00(
            a_2.j(modifier, d_2.i(composer, 2131165671), spacing),
            text,
            10,
            color,
            TextAlignment(5),
            style,
            0L,
            1,
            composer,
            384,
            64
        )
    }
}
