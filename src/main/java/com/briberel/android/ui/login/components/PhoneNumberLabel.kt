/*
 * Renders the phone_number string resource as a one-line label, reading the font_hint color from
 * resources for its text.
 */
package com.briberel.android.ui.login.components

import font.FontWeight
import text.TextStyleParams
import alignment.TextAlignment
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import colors.colorResource
import com.bumptech.glide.e_2
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import modifier.ModifierCompanion
import utils.ColorUtils

/**
 * Phone number label of the phone dialog.
 *
 * Drawn as centered text in the hint color at font size 12.
 */
@Composable
fun PhoneNumberLabel() {
    // The hint color and TextAlignment(3) are each given twice, directly and inside
    // textStyleParams, so change both places together; letter spacing is zero sp and maxLines
    // keeps the label to one line.
    KpnText(
        modifier = d_2.o(ModifierCompanion),
        text = e_2.y(currentComposer, R.string.phone_number),
        fontSize = 12,
        color = colorResource(currentComposer, R.color.font_hint),
        textAlign = TextAlignment(3),
        textStyleParams = TextStyleParams(
            fontWeight = FontWeight.labelWeight,
            color = colorResource(currentComposer, R.color.font_hint),
            letterSpacing = ColorUtils.sp(0),
            textAlign = TextAlignment(3)
        ),
        maxLines = 1
    )
}
