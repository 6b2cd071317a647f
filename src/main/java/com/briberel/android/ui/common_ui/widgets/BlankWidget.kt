/*
 * Draws an empty Box that holds only the given modifier's size, padding and background.
 */
package com.briberel.android.ui.common_ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun BlankWidget(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
    }
}
