/*
 * Holds one shared row-scoped composable lambda that renders ButtonComponent for reuse.
 */
package com.briberel.android.ui.address.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object CurrentLocationComponentSingletons {
    val lambda1: @Composable RowScope.() -> Unit = {
        ButtonComponent()
    }
}
