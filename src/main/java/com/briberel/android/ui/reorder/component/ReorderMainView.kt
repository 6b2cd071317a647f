/*
 * Shows a full-screen Box holding a fixed placeholder label, with no state or parameters.
 */
package com.briberel.android.ui.reorder.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ReorderMainView() {
    Box(modifier = Modifier.fillMaxSize()) {
        Text(text = "Re order")

    }
}
