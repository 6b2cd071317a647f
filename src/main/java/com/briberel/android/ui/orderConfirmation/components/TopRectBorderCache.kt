/*
 * Cache-draw callback that, on each CacheDrawScope call, registers a TopRectBorderDraw with the
 * same brush and width as the content draw step.
 */
package com.briberel.android.ui.orderConfirmation.components

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush

internal class TopRectBorderCache(private val brush: Brush, private val width: Float) :
    (CacheDrawScope) -> DrawResult {
    override fun invoke(cacheDrawScope: CacheDrawScope): DrawResult {
        return with(cacheDrawScope) { onDrawWithContent(TopRectBorderDraw(brush, width)) }
    }
}
