/*
 * Renders a list of past search strings as a history section: a title row with a Clear action,
 * then one tappable row per entry. The list is shown in reverse order, so its last element appears
 * at the top. No state is kept here. The caller owns the list, and the two callbacks hand taps
 * back to it: clearing through clearSearchSuggestions and picking an entry through onItemSelect.
 */
package com.briberel.android.ui.search.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.Image
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable
fun RecentSearchWidget(
    list: List<String>,
    onItemSelect: (String) -> Unit,
    clearSearchSuggestions: () -> Unit
) {
    // An empty list draws nothing, not even the title or Clear action, so the whole section
    // disappears once the caller supplies an empty list.
    if (list.isNotEmpty()) {
        Surface {
            Column(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._8sdp)))
                RecentSearchTitle(clearSearchSuggestions)
                Divider(color = colorResource(R.color.border_color))
                // The index counts rows in displayed order. For [a, b, c] the rows are c, b, a,
                // and showDivider is true for indexes 0 and 1 but false for 2, so only the bottom
                // row (a) has no divider. Inside the onItemSelect lambda, `it` is that lambda's
                // own parameter, which is the string RecentSearchItem passes back: its item.
                list.reversed().forEachIndexed { index, it ->
                    RecentSearchItem(
                        item = it,
                        showDivider = index < list.size - 1,
                        onItemSelect = { onItemSelect(it) }
                    )
                }
            }
        }
    }

}

@Composable
fun RecentSearchTitle(clearSearchSuggestions: () -> Unit) {
    Column {
        // The title takes weight 1f, so it fills the spare width and pushes Clear to the right
        // edge, ahead of the end spacer.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._16sdp)))
            Text(
                text = "Search History",
                modifier = Modifier.weight(1f),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary
            )
            Text(
                text = "Clear",
                modifier = Modifier.clickable {
                    clearSearchSuggestions()
                },
                color = colorResource(R.color.error),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen._20sdp)))
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._8sdp)))
    }
}

@Composable
fun RecentSearchItem(item: String, showDivider: Boolean, onItemSelect: (String) -> Unit) {
    // The clickable modifier sits on the outer row, so a tap anywhere across the full width,
    // including spacers and icons, selects the entry.
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable {
            onItemSelect(item)
        },
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._16sdp)))
                // Both icons share the font_hint tint and carry content descriptions that include
                // the entry text for screen readers.
                Image(
                    painter = painterResource(id = R.drawable.ic_recent_clock),
                    contentDescription = "Go to $item",
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen._18sdp)),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.font_hint))
                )
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._10sdp)))
                // The text is weighted to fill the space between the clock icon and the arrow,
                // which keeps the arrow at a fixed position near the end whatever the text length.
                KpnText(
                    Modifier.weight(1f),
                    item,
                    12,
                    colorResource(R.color.font_primary_dark),
                    style = TextStyle(
                        color = colorResource(R.color.font_primary_dark),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary
                    )
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_go_to),
                    contentDescription = "Search $item",
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen._10sdp)),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.font_hint))
                )
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._24sdp)))
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))


            // The divider is inset horizontally and drawn after the bottom spacer, so it separates
            // this row from the next.
            if (showDivider) Divider(
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen._16sdp)),
                color = colorResource(R.color.border_color))
        }
    }

}
