/*
 * Lays out children in equal-width columns and puts each child in whichever column is shortest so
 * far. The measure pass measures children in order and tracks column heights. The placement pass
 * repeats the same shortest-column choice with the same heights, so each child lands where it was
 * counted.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

@Composable
public fun StaggeredVerticalGrid(
    modifier: Modifier = Modifier,
    columns: Int,
    content: @Composable () -> Unit,
) {
    val measurePolicy = object : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints,
        ): MeasureResult {
            if (!constraints.hasBoundedWidth) error("Unbounded width not supported")
            // This is integer division: 1000 px over 3 columns gives 333 px each and leaves 1 px
            // unused at the end; columns must be positive, because 0 throws here.
            val columnWidth: Int = constraints.maxWidth.div(columns)
            val itemConstraints = constraints.copy(maxWidth = columnWidth)
            val colHeights = IntArray(columns) { 0 }
            val placeables = ArrayList<Placeable>(measurables.size)
            measurables.forEachIndexed { _, measurable ->
                // Each item goes into the currently shortest column.
                var minHeight = Int.MAX_VALUE
                var columnIndex = 0
                for (i in 0 until columns) {
                    // Strict < keeps the lowest index on ties, so the first items fill the columns
                    // left to right; heights [100, 50, 50] send the next item to column 1.
                    if (colHeights[i] < minHeight) {
                        columnIndex = i
                        minHeight = colHeights[i]
                    }
                }
                val placeable: Placeable = measurable.measure(itemConstraints)
                colHeights[columnIndex] += placeable.height
                placeables += placeable
            }
            // The tallest column sets the layout height, clamped into the incoming height
            // constraints.
            val height = colHeights.maxOrNull()
                ?.coerceIn(constraints.minHeight, constraints.maxHeight)
                ?: constraints.minHeight
            return layout(
                width = constraints.maxWidth,
                height = height,
                placementBlock = {
                    val colYs = IntArray(columns) { 0 }
                    placeables.forEachIndexed { index, placeable ->
                        var minYIndex = 0
                        var minY = Int.MAX_VALUE
                        for (i in 0 until columns) {
                            if (colYs[i] < minY) {
                                minYIndex = i
                                minY = colYs[i]
                            }
                        }
                        // placeRelative mirrors x in right-to-left layouts.
                        placeable.placeRelative(
                            x = columnWidth * minYIndex,
                            y = colYs[minYIndex],
                        )
                        // Advances the chosen column by the item's height, which matches the
                        // colHeights from measuring.
                        colYs[minYIndex] += placeable.height
                    }
                })
        }
    }
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}
