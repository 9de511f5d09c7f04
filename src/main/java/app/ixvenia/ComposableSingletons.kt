/*
 * Holds one composable lambda that draws a grey skeleton of a content card. The card has a 144dp
 * rounded square on the left and, to its right, a column of three 18dp bars. LoadingUI passes this
 * lambda to showShimmer as the content it animates. Every block is filled with
 * MaterialTheme.colors.shimmerSurface(), so the placeholder follows the theme colors.
 */
package app.ixvenia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.shimmerSurface

object ComposableSingletons {

    // Placeholder card layout shown inside the shimmer while data loads
    val contentLambda = @Composable {
        // The Row is 176dp tall (144dp square plus 16dp padding above and below). The column is
        // 18+12+18+34+18 = 100dp tall, so centering it vertically puts it 22dp below the top of
        // the square.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(144.dp)
                    .background(MaterialTheme.colors.shimmerSurface(), RoundedCornerShape(12.dp))
            )
            Spacer(Modifier.width(16.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The first bar is 161dp wide, wider than the two 132dp bars below it.
                Box(
                    modifier = Modifier
                        .height(18.dp)
                        .width(161.dp)
                        .background(MaterialTheme.colors.shimmerSurface(), RoundedCornerShape(4.dp))
                )
                Spacer(Modifier.height(12.dp))
                Box(
                    modifier = Modifier
                        .height(18.dp)
                        .width(132.dp)
                        .background(MaterialTheme.colors.shimmerSurface(), RoundedCornerShape(4.dp))
                )
                // This 34dp gap, much larger than the 12dp one above, sets the last bar apart and
                // pushes it toward the bottom of the column.
                Spacer(Modifier.height(34.dp))
                Box(
                    modifier = Modifier
                        .height(18.dp)
                        .width(132.dp)
                        .background(MaterialTheme.colors.shimmerSurface(), RoundedCornerShape(4.dp))
                )
            }
        }
    }
}
