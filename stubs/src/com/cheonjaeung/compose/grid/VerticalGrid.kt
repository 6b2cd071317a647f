/*
 * Stand-in for com.cheonjaeung.compose.grid (a non-lazy grid layout for Compose), which the build's
 * repository does not serve. VerticalGrid places its children in rows of a fixed number of equal
 * columns, left to right and top to bottom; each row is as tall as its tallest child. Only the
 * members the app calls are declared.
 */
package com.cheonjaeung.compose.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints

/** How the grid's width is cut into columns. */
interface SimpleGridCells {
    /** count columns of equal width. */
    class Fixed(val count: Int) : SimpleGridCells {
        init {
            require(count > 0) { "grid with $count columns" }
        }
    }
}

/** The receiver of a grid's content. */
interface GridScope

private object GridScopeInstance : GridScope

@Composable
fun VerticalGrid(
    columns: SimpleGridCells,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable GridScope.() -> Unit,
) {
    val count = (columns as SimpleGridCells.Fixed).count
    Layout(content = { GridScopeInstance.content() }, modifier = modifier) { measurables, constraints ->
        val hSpacing = horizontalArrangement.spacing.roundToPx()
        val vSpacing = verticalArrangement.spacing.roundToPx()
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        val cellWidth = ((width - hSpacing * (count - 1)) / count).coerceAtLeast(0)
        val placeables = measurables.map {
            it.measure(Constraints(minWidth = cellWidth, maxWidth = cellWidth))
        }
        val rows = placeables.chunked(count)
        val rowHeights = rows.map { row -> row.maxOf { it.height } }
        val height = rowHeights.sum() + vSpacing * (rows.size - 1).coerceAtLeast(0)
        layout(width, height.coerceIn(constraints.minHeight, constraints.maxHeight)) {
            var y = 0
            rows.forEachIndexed { rowIndex, row ->
                row.forEachIndexed { column, placeable ->
                    placeable.placeRelative(column * (cellWidth + hSpacing), y)
                }
                y += rowHeights[rowIndex] + vSpacing
            }
        }
    }
}
