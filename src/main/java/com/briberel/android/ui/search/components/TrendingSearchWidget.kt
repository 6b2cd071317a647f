/*
 * Shows trending search terms as a wrapping set of bordered, clickable chips under a bold heading.
 * TrendingSearchWidget observes the view model's trendingSearchResponse LiveData and draws only
 * when the latest emission has SUCCESS status. It then emits one TrendingSearchItem per entry in
 * that resource's data. Each chip passes its term back through the onItemSelect callback supplied
 * by the caller.
 */
package com.briberel.android.ui.search.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.briberel.android.R
import com.briberel.android.data.model.search.TrendingSearchItem
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.search.viewModel.SearchViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Draws one trending term as a rounded, outlined chip sized to its text.
 */
@Composable
fun TrendingSearchItem(
    item: TrendingSearchItem,
    onItemSelect: (term: String) -> Unit
) {
    Surface(
        modifier = Modifier
            .wrapContentSize()
            .clickable {
                // A null term makes the click a no-op, so the callback only ever receives a
                // non-null term.
                item.term?.let { onItemSelect(it) }
            },
        shape = RoundedCornerShape(dimensionResource(R.dimen.medium_4)),
        border = BorderStroke(dimensionResource(R.dimen.extra_small_2), colorResource(R.color.border_color_trending_search)),
        elevation = 0.dp,
    ) {
        Box(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.small_12),
                vertical = dimensionResource(R.dimen.small_6)
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // A null term still produces a chip, which shows an empty string.
            KpnText(
                text = item.term ?: "",
                fontSize = 12,
                style = TextStyle(
                    fontSize = CommonMethods.fontDimensionResource(R.dimen.text_medium_6),
                    fontWeight = FontWeight.Light,
                    fontFamily = fontSecondary
                )
            )
        }
    }
}

/**
 * The view model is read here only for its trendingSearchResponse, and selections pass straight
 * through to each chip.
 */
@Composable
fun TrendingSearchWidget(searchViewModel: SearchViewModel, onItemSelect: (term: String) -> Unit) {
    // The state holds null until the LiveData emits, and each new emission recomposes this widget.
    val trendingSearch = searchViewModel.trendingSearchResponse.observeAsState()
    // Shown only once the trending searches have loaded successfully
    if (trendingSearch.value?.status == Resource.Status.SUCCESS) {
        // Square corners with an elevation give a flat panel that sits above the content behind
        // it.
        Surface(
            shape = RoundedCornerShape(0.dp),
            elevation = dimensionResource(R.dimen.small_6)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(R.dimen.medium_21),
                        vertical = dimensionResource(R.dimen.small_7)
                    ),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.small_7)),
                horizontalAlignment = Alignment.Start
            ) {

                KpnText(
                    text = "Trending search in your city",
                    fontSize = 14,
                    style = TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(R.dimen.text_small_13),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary
                    )
                )

                // Chips wrap onto a new line when the row runs out of width, with the same small_7
                // gap between chips and between lines.
                FlowRow(
                    mainAxisSpacing = dimensionResource(R.dimen.small_7),
                    crossAxisSpacing = dimensionResource(R.dimen.small_7)
                ) {
                    // A null or empty data list draws no chips, but the heading still shows
                    // because the status check passed.
                    trendingSearch.value?.data?.forEach { item ->
                        TrendingSearchItem(item = item, onItemSelect = onItemSelect)
                    }
                }

            }

        }
    }
}
