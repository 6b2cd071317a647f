package com.briberel.android.ui.common_ui.toolbars

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.briberel.android.R

/**
 * Card-shaped home search bar, full width with a fixed height of _40sdp (margin_4, a 4dp margin, left
 * only a line). The caller's modifier comes before these, so it wraps them rather than replacing them.
 */
@Composable
fun HomeSearchBar(modifier: Modifier = Modifier) {

    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen._40sdp)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.radius_2)),
        backgroundColor = colorResource(R.color.surface),

        border = BorderStroke(
            width = 1.dp,
            color = colorResource(R.color.border_color_card)
        ),
        elevation = 8.dp,
        content = ComposableSingletonsHomeToolbarKt.searchBarContent,
    )
}
