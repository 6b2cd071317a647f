/*
 * Draws the search field's placeholder: the given hint on a single line, aligned to the start, in
 * the hint color and the secondary font at normal weight.
 */
package com.briberel.android.ui.common_ui.toolbars

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

internal class SearchToolbarHintText(private val hintText: String) {

    @Composable
    operator fun invoke() {
        // Color and alignment are passed both directly and inside the style, and the size is
        // passed both as 12 and as the body_font dimension, so which value is used depends on
        // KpnText.
        KpnText(
            text = hintText,
            fontSize = 12,
            textAlign = TextAlign.Start,
            color = colorResource(id = R.color.font_hint),

            style = TextStyle(
                color = colorResource(id = R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(id = R.dimen.body_font),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Start,
            ),
            maxLines = 1,
        )
    }
}
