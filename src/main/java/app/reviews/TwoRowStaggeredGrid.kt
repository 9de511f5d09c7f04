package app.reviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

/**
 * Lays children into horizontal lanes, each maxHeight / rows tall. Each child goes to the lane
 * with the least filled width. With two or fewer children they form a single row instead.
 */
@Composable
fun TwoRowStaggeredHorizontalGrid(
    modifier: Modifier = Modifier,
    rows: Int = 2,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier
    ) { measurables, constraints ->
        val height = constraints.maxHeight / rows
        var totalWidth = 0
        val itemWidth = constraints.copy(maxHeight = height)
        val heightOfColumns = IntArray(size = rows) { 0 }
        var contentHeight = 0
        val placeables = measurables.map { measurable ->
            // find the lane with the least filled width
            val columnWithMinHeight = columnWithMinHeight(heightOfColumns)
            val placeable = measurable.measure(itemWidth)
            heightOfColumns[columnWithMinHeight] += placeable.width
            contentHeight = maxOf(
                contentHeight,
                (if (measurables.size <= 2) 0 else height * columnWithMinHeight) + placeable.height
            )
            totalWidth += placeable.width
            placeable
        }
        // The width is the longest lane, clamped to the constraints. For lanes of 300 and 200 px,
        // this gives 300, so every lane fits within the bounds.
        val grindWidth = heightOfColumns.maxOrNull()
            ?.coerceIn(minimumValue = constraints.minWidth, maximumValue = constraints.maxWidth)
            ?: constraints.minWidth
        val calculatedWidth = if (measurables.size <= 2) {
            totalWidth
        } else grindWidth
        layout(
            width = calculatedWidth,
            height = contentHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
        ) {
            // Placement repeats the measure-time lane choice, so each child lands in the same lane
            // it was counted in.
            val lane = IntArray(rows){0}
            if (measurables.size <= 2) {
                var x = 0
                // each child in the lane should be placed in a line like horizontal linear layout
                placeables.forEach { placable ->
                    placable.place(x, 0)
                    x += placable.width
                }
            } else {
                placeables.forEachIndexed { index, placable ->
                    val leastHeight = columnWithMinHeight(lane)
                    // each lane sits one row height below the previous one
                    placable.place(
                        x = lane[leastHeight],
                        y = height * leastHeight
                    )
                    lane[leastHeight] += placable.width
                }
            }
        }
    }
}

fun columnWithMinHeight(heightOfColumns: IntArray): Int {
    return findMinIndex(heightOfColumns)
}

/**
 * Returns the first index holding the smallest value. Ties go to the lower lane, and an empty
 * array gives 0.
 */
private fun findMinIndex(heightOfColumns: IntArray): Int {
    var minIndex = 0
    var minValue = Int.MAX_VALUE
    heightOfColumns.forEachIndexed { index, i ->
        if (i < minValue) {
            minIndex = index
            minValue = i
        }
    }
    return minIndex
}
