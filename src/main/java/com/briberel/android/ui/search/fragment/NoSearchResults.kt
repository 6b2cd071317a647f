/*
 * Shows the no-result widget for the current search term; its action calls onClickInErrorWidget.
 */
package com.briberel.android.ui.search.fragment

import androidx.compose.runtime.Composable
import com.briberel.android.ui.common_ui.widgets.NoSearchResultWidget

@Composable
fun SearchFragment.NoSearchResults() {
    NoSearchResultWidget(mainViewModel.getCurrentSearchTerm()) {
        onClickInErrorWidget()
    }
    sendSLPEvent(true)
}
