/*
 * Lays out a horizontal "OR" separator: a line, the word, then a line. Two weighted dividers share
 * the leftover width, and spacers from dimension resources set the gaps. The 10-unit outer margins
 * and 5-unit inner gaps mirror each other on both sides, so the word stays centered.
 */
package com.briberel.android.ui.common_ui.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.utils.CommonMethods

@Composable
fun DividerWithOr() {
    Row(
        verticalAlignment = Alignment.CenterVertically
    )
    {
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.general_margin_10)))
        // Both dividers carry weight(1f), so they split the space left after the spacers and text
        // equally. For example, 200dp left over gives each divider 100dp.
        Divider(
            modifier = Modifier.weight(1f), color = colorResource(id = R.color.border_color)
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.general_margin_5)))
        // The label is limited to two lines and is centered through the style's TextAlign.
        KpnText(
            modifier = Modifier.padding(dimensionResource(id = R.dimen._2sdp)), text = "OR",
            12,
            colorResource(id = R.color.font_hint),
            style = TextStyle(
                color = colorResource(id = R.color.font_primary_light),
                fontSize =  CommonMethods.fontDimensionResource(R.dimen.text_size_12sp),
                fontWeight = FontWeight.Light,
                fontStyle = FontStyle.Normal,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            ),
            maxLines = 2
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.general_margin_5)))
        Divider(
            modifier = Modifier.weight(1f), color = colorResource(id = R.color.border_color)
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.general_margin_10)))
    }
}
