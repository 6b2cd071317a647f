package com.briberel.android.ui.common_ui.cms.containers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.cheonjaeung.compose.grid.SimpleGridCells
import com.cheonjaeung.compose.grid.VerticalGrid
import com.briberel.android.R
import com.briberel.android.data.model.home.Background
import com.briberel.android.data.model.home.CMSCategoriesResponseItem

@Composable
fun CategoriesContainerCC1(
    modifier: Modifier = Modifier,
    numColumns: Int = 1,
    cmsDataList: List<CMSCategoriesResponseItem>?,
    component: @Composable (CMSCategoriesResponseItem) -> Unit,
    isDiffFirstRow: Boolean,
    colsFirstRow: Int = 0,
    background: Background?
) {
    Column(modifier = modifier) {
        // A null list puts no rows or grid inside the column, but the column itself is still emitted.
        if (cmsDataList != null) {
            // The first row shows colsFirstRow items side by side with equal weights
            if (isDiffFirstRow) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen._10sdp)),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._10sdp)),
                    verticalAlignment = Alignment.Top
                ) {
                    // A zero or negative colsFirstRow leaves the first row empty.
                    // Reads items by position, so cmsDataList needs at least colsFirstRow items
                    // whenever isDiffFirstRow is true, or this throws IndexOutOfBoundsException.
                    repeat(colsFirstRow) { index ->
                        Box(modifier = Modifier.weight(1.0f)) {
                            component(cmsDataList[index])
                        }
                    }
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen._16sdp)))
            }

            // The grid uses numColumns, so a defaulted numColumns yields a single-column grid.
            VerticalGrid(
                columns = SimpleGridCells.Fixed(numColumns),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen._10sdp),
                    end = dimensionResource(R.dimen._10sdp),
                    bottom = dimensionResource(R.dimen._10sdp)
                ),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._10sdp)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._16sdp))
            ) {
                // Items already shown in the separate first row are skipped here
                for (item in cmsDataList.drop(if (isDiffFirstRow) colsFirstRow else 0)) {
                    // Example: with 10 items, isDiffFirstRow true and colsFirstRow 3, items 0 to 2 go
                    // to the first row and items 3 to 9 fill the grid. With isDiffFirstRow false, all 10
                    // go to the grid.
                    component(item)
                }
            }
        }
    }
}
