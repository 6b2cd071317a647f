/*
 * Shows a one-line, full-width select-unit label in the hint colour and secondary font, with a gap
 * of startAndEndSpace above and below it.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

class PdpUnitSelectItem(
    private val startAndEndSpace: Float
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column {
            // startAndEndSpace is read as a count of dp, so a value of 8f gives an 8.dp gap here
            // and again after the label.
            Spacer(modifier = Modifier.height(startAndEndSpace.dp))
            // The text comes from the select_unit string resource and the font size from the
            // font_twelve dimension through CommonMethods. maxLines = 1 keeps the label to a
            // single line.
            KpnText(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.select_unit),
                12,
                colorResource(id = R.color.font_hint),
                style = TextStyle(
                    color = colorResource(id = R.color.font_hint),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.font_twelve),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                ),
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(startAndEndSpace.dp))
        }
    }
}
