/*
 * Draws content in a Box whose background is a top-to-bottom gradient through listColors. The
 * background comes after the caller's modifier, so it fills only the area left after any padding
 * that modifier adds.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun VerticalGradient(
    modifier: Modifier, listColors: List<Color>, content: @Composable BoxScope.() -> Unit
) {
    Box(modifier = modifier.background(Brush.verticalGradient(listColors))) {

        content()
    }
}
