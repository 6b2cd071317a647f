/*
 * Renders a search bar look-alike: a rounded, full-width surface of fixed height holding a search
 * icon and a one-line hint. It has no text field, click handler or state, so any tap behavior has
 * to come in through the modifier the caller passes.
 */
package com.briberel.android.ui.address.maplocationnew.components.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Search bar placeholder shown on the map screen
 */
@Composable
fun MapSearch(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained after fillMaxWidth and the fixed height, so a size it sets
    // is held within those outer constraints, and padding it adds sits inside the bar.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.dim_file_57_5_dp))
            .then(modifier),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.dim_size_10_dp))
    )
    {
        // The padding insets the icon and hint from the rounded edges, and CenterVertically aligns
        // both on the row's vertical center.
        Row(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dim_size_24_dp),
                    vertical = dimensionResource(id = R.dimen.dim_size_10_dp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ){
            // No tint is passed, so the icon takes Icon's default content color, not the font_hint
            // color used by the text.
            Icon(
                //  the drawable resource for the content.
                painter = painterResource(id = R.drawable.ic_search),
                //  content description for the icon.
                contentDescription = null,
                //  size of the icon.
                modifier = Modifier.size(dimensionResource(id = R.dimen.dim_size_15_dp))
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dim_file_5_dp)))
            // The hint color is set both on KpnText and in its style; maxLines = 1 keeps the hint
            // to one line inside the fixed-height bar.
            KpnText(
                modifier = Modifier,
                text = "Search Your Area Or Apartment Name",
                fontSize = 13,
                color = colorResource(id = R.color.font_hint),
                style = TextStyle(
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.Normal,
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.font_13),
                    color = colorResource(id = R.color.font_hint),
                    letterSpacing = 0.sp
                ),
                maxLines = 1
            )
        }
    }
}
