/*
 * Draws a horizontal row of count dots, spaced evenly by spacing, where the dot at selectedIndex
 * is a wide pill and the rest are small circles. A lazy row composes one item per index from 0 to
 * count minus one. Each item compares its index with selectedIndex and returns early after drawing
 * the pill.
 */
package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun HorizontalDotsIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    selectedColor: Color,
    unselectedColor: Color,
    selectedIndex: Int = 0,
    spacing: Dp = 3.dp,
    dotSize: Dp = 4.dp,
    selectedWidth: Dp = 20.dp,
    dotHeight: Dp = 4.dp,
) {

    LazyRow(
        modifier = modifier.wrapContentSize(),
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // If selectedIndex is outside 0 until count, no pill is drawn; for example, count 3 with
        // selectedIndex 5 gives three circles.
        items(count){
            when(it){
                // The selected dot is drawn as a wider pill
                selectedIndex -> {
                    Spacer(
                        modifier = Modifier
                            .size(selectedWidth, dotHeight)
                            .clip(CircleShape)
                            .background(selectedColor)
                    )
                    // Returning here skips the circle below; without it the selected slot would
                    // hold both a pill and a circle.
                    return@items
                }
            }
            // Unselected dots take dotSize for both width and height, so dotHeight only shapes the
            // pill.
            Spacer(
                modifier = Modifier
                    .size(dotSize)
                    .clip(CircleShape)
                    .background(unselectedColor)
            )
        }
    }


}
