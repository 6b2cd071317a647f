/*
 * Shows sub-categories as a vertical list of tappable rows, each with an image over a name. The
 * view keeps no selection state of its own: the highlight and bold text follow each item's
 * isSelected flag, and a null flag counts as unselected. A tap only passes the id to
 * onCategoryClick, so the highlight moves only when the caller supplies a list with updated flags.
 */
package com.briberel.android.ui.plp.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.common.SubCategory
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * The sub-category pane of a product list: one row per sub-category with its image and name. The
 * selected one is drawn on the highlight colour in bold; a tap reports the category id ("" when
 * missing).
 */
@Composable
fun CategoryOptionsView(categories: List<SubCategory>, onCategoryClick: (String) -> Unit) {
    // The list fills the whole pane on the surface colour, so any space below the last row matches
    // the unselected rows.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.surface))
    ) {
        // No key is given, so rows are identified by their position in categories.
        items(categories) { category ->
            val isSelected = category.isSelected == true
            // The background is set before clickable and padding, so the highlight and the tap
            // area both cover the full row width, padding included.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(if (isSelected) R.color.primary_on_surface else R.color.surface))
                    .clickable { onCategoryClick(category.categoryId ?: "") }
                    .padding(vertical = dimensionResource(R.dimen._2sdp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null media label gives a null content description, which leaves the image
                // without an accessibility description.
                Image(
                    painter = CommonMethods.loadImage(category.media?.c3ImageUrl),
                    contentDescription = category.media?.label,
                    modifier = Modifier.size(dimensionResource(id = R.dimen.dimen_18))
                )
                // A missing name gives an empty label, but the row still shows and can be tapped.
                // Names wrap to at most two lines.
                KpnText(
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen._2sdp)),
                    text = category.categoryName ?: "",
                    fontSize = 8,
                    color = colorResource(R.color.font_primary_dark),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center
                    ),
                    maxLines = 2
                )
            }
        }
    }
}
