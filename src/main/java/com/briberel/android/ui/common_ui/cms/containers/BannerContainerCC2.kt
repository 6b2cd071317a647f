/*
 * Lays out a list of banners in a padded vertical grid with a fixed column count, and can
 * optionally move the first colsFirstRow banners into a separate equal-width row above the grid.
 * Each banner is drawn by the caller-supplied component, which receives the banner together with
 * the shared onClick callback, so this container only decides placement and spacing. A null list
 * renders an empty column.
 */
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
import com.briberel.android.data.model.home.CMSBannerListResponseItem

@Composable

fun BannerContainerCC2(
    modifier: Modifier = Modifier,
    numColumns: Int = 1,
    bannerDataList: List<CMSBannerListResponseItem>?,
    component: @Composable (CMSBannerListResponseItem, (String, String) -> Unit) -> Unit,
    isDiffFirstRow: Boolean,
    colsFirstRow: Int = 0,
    onClick: (String, String) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // Shadowing the parameter gives a non-null list for the indexing and the drop below.
        bannerDataList?.let { bannerDataList ->

            if (isDiffFirstRow) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen._90sdp))
                        .padding(horizontal = dimensionResource(R.dimen._10sdp)),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._10sdp))
                ) {
                    // Items are indexed directly from 0 up to colsFirstRow, so the list must hold
                    // at least colsFirstRow banners or this throws IndexOutOfBoundsException.
                    // weight(1f) gives each banner an equal share of the row width.
                    repeat(colsFirstRow) {
                        Box(modifier = Modifier.weight(1f)) {
                            // Display the items of the first group here
                            component(
                                bannerDataList[it],
                                onClick
                            )
                        }
                    }
                }

                // Add a Spacer to separate the groups
                Spacer(modifier = Modifier
                    .height(dimensionResource(R.dimen._10sdp)))

            }
            VerticalGrid(
                columns = SimpleGridCells.Fixed(numColumns),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen._10sdp),
                        end = dimensionResource(R.dimen._10sdp),
                        bottom = dimensionResource(R.dimen._10sdp)
                    ),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._10sdp)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._10sdp))
            ) {
                // Skips exactly the banners already shown in the first row. For example, 5 banners
                // with colsFirstRow 2 and numColumns 2 gives row items 0–1 and grid rows [2,3] and
                // [4]. When isDiffFirstRow is false, colsFirstRow is ignored and every banner goes
                // into the grid.
                bannerDataList.drop(if (isDiffFirstRow) colsFirstRow else 0).forEach { item ->
                    component(item, onClick)
                }
            }
        }
    }
}
