package com.briberel.android.ui.search.fragment

import androidx.compose.runtime.Composable
import com.briberel.android.ui.common_ui.widgets.BlankWidget

/**
 * Composable singletons for SearchFragment
 */
internal object SearchFragmentComposableSingletons {

    // region LambdaCompose
    val blankContent: @Composable () -> Unit = {
        BlankWidget()
    }

    // endregion
}
