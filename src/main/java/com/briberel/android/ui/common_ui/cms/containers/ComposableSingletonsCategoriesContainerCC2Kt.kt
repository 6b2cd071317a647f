package com.briberel.android.ui.common_ui.cms.containers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Empty item placed before the category items
internal val categoriesLeadingItem: @Composable LazyItemScope.() -> Unit = {
}

// Empty item placed after the category items
internal val categoriesTrailingItem: @Composable LazyItemScope.() -> Unit = {
}
