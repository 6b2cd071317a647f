package com.briberel.android.utils

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Parses a "#RRGGBB" / "#AARRGGBB" colour from the server; a null, empty or malformed value gives
 * defaultColor.
 */
fun String?.getColor(defaultColor: Color = Color.White): Color {
    if (this.isNullOrBlank()) return defaultColor
    return try {
        Color(android.graphics.Color.parseColor(this.trim()))
    } catch (e: IllegalArgumentException) {
        defaultColor
    }
}

/** The same, with the colour text passed as an argument. */
@JvmName("getColorOf")
fun getColor(colorHex: String?, defaultColor: Color = Color.White): Color = colorHex.getColor(defaultColor)

/**
 * A coloured drop shadow drawn behind the content: a rounded rectangle of the element's size
 * (grown by spread), shifted by the offsets and blurred by blurRadius.
 */
fun Modifier.shadow(
    color: Color = Color.Black,
    borderRadius: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
): Modifier = this.drawBehind {
    val paint = Paint()
    val frameworkPaint = paint.asFrameworkPaint()
    frameworkPaint.color = color.toArgb()
    if (blurRadius > 0.dp) {
        frameworkPaint.maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
    }
    val spreadPx = spread.toPx()
    val left = offsetX.toPx() - spreadPx
    val top = offsetY.toPx() - spreadPx
    drawIntoCanvas { canvas ->
        canvas.drawRoundRect(
            left, top, left + size.width + 2 * spreadPx, top + size.height + 2 * spreadPx,
            borderRadius.toPx(), borderRadius.toPx(), paint
        )
    }
}

/** True while the last item of the grid is visible; an empty grid is not at its end. */
fun LazyGridState.isScrolledToEnd(): Boolean =
    layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1
