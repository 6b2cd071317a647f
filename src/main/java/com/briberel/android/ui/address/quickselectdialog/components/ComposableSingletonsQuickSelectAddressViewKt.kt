/*
 * Holds one reusable RowScope content lambda: a column with equal top and bottom spacing around a
 * centered row of a tinted search icon and a single-line hint-colored label. Every size is read
 * from dimension resources, and callers referencing the object field share one lambda instance.
 */
package com.briberel.android.ui.address.quickselectdialog.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods

/**
 * Cached content of the outlined button for entering a location manually.
 */
object ComposableSingletonsQuickSelectAddressViewKt {
    /**
     * The RowScope receiver goes unused; the content is a single Column placed in the caller's
     * row.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Column {
            // Matches the bottom spacer so the row sits with even vertical padding.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._6sdp)))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Arrangement.Center centers spacer, icon and label as one group, so this leading
                // gap nudges the icon and label right.
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._7sdp)))
                // Size is applied before padding, so the painter draws inside the _25sdp box minus
                // _5sdp on each side; a 25 box with 5 padding leaves 15 for the glyph.
                Icon(
                    painter = painterResource(R.drawable.ic_black_search),
                    contentDescription = "content description",
                    modifier = Modifier
                        .size(dimensionResource(R.dimen._25sdp))
                        .padding(dimensionResource(R.dimen._5sdp)),
                    tint = colorResource(R.color.dark_background)
                )
                // The style fixes normal weight, start alignment and zero letter spacing, with
                // font size read through CommonMethods.fontDimensionResource; maxLines = 1 keeps
                // the label on one line.
                KpnText(
                    Modifier.padding(vertical = dimensionResource(R.dimen._1sdp)),
                    "Manually enter location",
                    14,
                    colorResource(R.color.font_hint),
                    style = TextStyle(
                        color = colorResource(R.color.font_hint),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._11ssp),
                        fontWeight = FontWeight.Normal,
                        fontStyle = FontStyle.Normal,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Start
                    ),
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._6sdp)))
        }
    }
}
