/*
 * Provides two composable lambdas that each render the same EmptyDataWidget as empty-deals
 * content.
 */
package com.briberel.android.ui.hotdeals.fragment

import androidx.compose.runtime.Composable
import com.briberel.android.ui.common_ui.widgets.EmptyDataWidget

internal val emptyDealsContent =
    @Composable {
        EmptyDataWidget()
    }

internal val emptyDealsFallbackContent =
    @Composable {
        EmptyDataWidget()
    }
