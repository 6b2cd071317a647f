package com.briberel.android.ui.orderConfirmation.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class TopRectBorderDraw(private val brush: Brush, private val width: Float) :
    (ContentDrawScope) -> Unit {
    // Draws the content, then a line along the top edge inset by the border width
    override fun invoke(drawScope: ContentDrawScope) {
        // Content is drawn first, so the line is painted over it.
        drawScope.drawContent()
        // Runs at y=0 from width to extent minus width, e.g. 2 to 98 for 100.
        drawScope.drawLine(
            brush,
            Offset(width, 0f),
            Offset(drawScope.size.width - width, 0.0f)
        )
    }
}
