/*
 * Two Compose views for category screens: a white header with a tinted close icon and a bold
 * one-line "All Categories" title, and a section that shows a title row above a three-column grid
 * of grocery items, or an empty-state widget when there is no data. The header passes icon taps to
 * onBankClick. The grid section passes item taps to navigateToPLP and the title row's view-all tap
 * to onClickViewAll. The grid does not scroll and gets a fixed height worked out from its row
 * count, which a lazy grid needs when it sits in a vertically scrolling parent.
 */
package com.briberel.android.ui.allcategories.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.briberel.android.R
import com.briberel.android.data.model.categories.ItemsListModel
import com.briberel.android.ui.common_ui.widgets.EmptyDataWidget
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.TitleText
import com.briberel.android.ui.home.components.GroceryItem
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getRowCount

@Composable
fun AllCategoryHeaderView(onBankClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.dimen_16)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 24dp box is what takes taps, and ContentScale.None draws the drawable at its own
            // size, centred in that box.
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "close",
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.dimen_24))
                    .clickable {
                        onBankClick()
                    },
                alignment = Alignment.Center,
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.dark_background))
            )
            // Start padding keeps the title apart from the close icon, and maxLines = 1 stops a
            // long title from pushing the header taller.
            KpnText(
                Modifier.padding(start = dimensionResource(id = R.dimen.dimen_16)),
                "All Categories",
                9,
                colorResource(id = R.color.dark_background),
                TextAlign.Start,
                TextStyle(
                    color = colorResource(id = R.color.dark_background),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._16ssp),
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start
                ),
                maxLines = 1
            )
        }
    }
}

@Composable
fun CategoriesDetailView(list: ArrayList<ItemsListModel>?, title: String, navigateToPLP: (String, String?) -> Unit, onClickViewAll: () -> Unit) {
    // The row count comes from the item count and the same column count of 3 the grid uses, so the
    // two must change together; a null list counts as zero items.
    val rowCount = getRowCount(list?.size ?: 0, 3)
    val itemHeight = dimensionResource(id = R.dimen.dimen_120)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(id = R.color.surface))
    ) {
        // A null or empty list shows only EmptyDataWidget, so the title row and its view-all
        // action are hidden as well.
        if (list == null || list.isNullOrEmpty())
            EmptyDataWidget()
        else
            Column(modifier = Modifier.fillMaxSize().wrapContentHeight()) {
                TitleText(title = title,onClickViewAll = {onClickViewAll()})
                // The height modifier comes after the padding, so the grid's content area is
                // rowCount times dimen_120 plus the top padding. For 2 rows that is 2 × dimen_120,
                // and the 12dp gap between the rows comes out of that space. Because user
                // scrolling is off, rows that do not fit in this height cannot be scrolled into
                // view.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(
                            start = dimensionResource(id = R.dimen.dimen_12),
                            top = dimensionResource(id = R.dimen.dimen_16),
                            end = dimensionResource(id = R.dimen.dimen_12)
                        )
                        .height((rowCount * itemHeight)),
                    verticalArrangement = Arrangement.spacedBy(
                        dimensionResource(
                            id = R.dimen.dimen_12
                        )
                    ),
                    horizontalArrangement = Arrangement.spacedBy(
                        dimensionResource(
                            id = R.dimen.dimen_12
                        )
                    ),
                    userScrollEnabled = false,
                ) {
                    // With span = null each item takes one cell. A null category id from
                    // GroceryItem becomes an empty string before navigateToPLP is called, while
                    // the second value is passed on unchanged, null included.
                    items(list, span = null, itemContent = { item ->
                        GroceryItem(item, { catId, value -> navigateToPLP(catId.orEmpty(), value) })
                    })
                }
            }
    }
}
