/*
 * Keeps one shared composable lambda that draws the empty-data widget.
 */
package com.briberel.android.ui.plp.fragment

import androidx.compose.runtime.Composable
import com.briberel.android.ui.common_ui.widgets.EmptyDataWidget

/**
 * A top-level val is set up once, so every reference reuses this one instance.
 */
internal val lambda1 =
    androidx.compose.runtime.internal.composableLambdaInstance(942011235, false) @Composable {
        EmptyDataWidget()
    }
