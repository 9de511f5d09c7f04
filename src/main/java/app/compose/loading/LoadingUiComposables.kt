/*
 * Draws grey placeholder blocks laid out like a course card and like a rating row, for use while
 * real content loads. Each block is a Spacer whose fill comes from
 * BaseColors.shimmerSurfaceVariant applied to MaterialTheme.colors, so the placeholders follow the
 * current theme. The values are composable lambdas with no shared state, so callers invoke them
 * inside a composition. Two of the lambdas are empty and draw nothing.
 */
package app.compose.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.BaseColors

/**
 * Placeholder layouts shown while the series' classes are loading.
 */
object LoadingUiComposables {

    /**
     * Empty lambda; invoking it adds nothing to the layout.
     */
    val loadingPreviewOne: @Composable () -> Unit = { }

    val loadingPreviewTwo: @Composable () -> Unit = { }

    /**
     * Card placeholder: a tall block on the left and a column of text-like bars that takes the
     * rest of the width.
     */
    val courseCardPreview: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // At 136dp this block is as tall as the column beside it, so the two edges line up.
            Spacer(
                modifier = Modifier
                    .height(136.dp)
                    .width(70.dp)
                    .background(
                        color = BaseColors.shimmerSurfaceVariant(colors = MaterialTheme.colors),
                        shape = RoundedCornerShape(8.dp)
                    )
            )
            // With weight(1f) the column gets whatever width is left. On a 360dp screen that is
            // 360 − 32 of padding − 70 − 16 of spacing = 242dp.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
            ) {
                // Bar heights plus top gaps give 16 + 25 + 19 + 26 + 50 = 136dp, the same height
                // as the left block.
                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                        .width(80.dp)
                        .background(
                            color = BaseColors.shimmerSurfaceVariant(colors = MaterialTheme.colors),
                            shape = RoundedCornerShape(4.dp)
                        )
                )
                // Padding comes before height and background, so the 12dp gap stays unpainted and
                // only the 13dp bar below it is filled.
                Spacer(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .height(13.dp)
                        .fillMaxWidth()
                        .background(
                            color = BaseColors.shimmerSurfaceVariant(colors = MaterialTheme.colors),
                            shape = RoundedCornerShape(4.dp)
                        )
                )
                // A short 74dp bar stands in for the wrapped end of the line above.
                Spacer(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .height(13.dp)
                        .width(74.dp)
                        .background(
                            color = BaseColors.shimmerSurfaceVariant(colors = MaterialTheme.colors),
                            shape = RoundedCornerShape(4.dp)
                        )
                )
                // The 16dp top gap separates this smaller 10dp bar from the title bars.
                Spacer(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .height(10.dp)
                        .width(79.dp)
                        .background(
                            color = BaseColors.shimmerSurfaceVariant(colors = MaterialTheme.colors),
                            shape = RoundedCornerShape(4.dp)
                        )
                )
                // This 32dp full-width block is the tallest bar and sits at the bottom of the
                // card.
                Spacer(
                    modifier = Modifier
                        .padding(top = 18.dp)
                        .height(32.dp)
                        .fillMaxWidth()
                        .background(
                            color = BaseColors.shimmerSurfaceVariant(colors = MaterialTheme.colors),
                            shape = RoundedCornerShape(4.dp)
                        )
                )
            }
        }
    }

    /**
     * Rating row placeholder: a 36dp square, two stacked bars and a 16dp square, all centred
     * vertically inside 12dp of padding.
     */
    val ratingRowPreview: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(
                modifier = Modifier
                    .size(36.dp)
                    .background(
                        color = BaseColors.shimmerSurfaceVariant(colors = MaterialTheme.colors),
                        shape = RoundedCornerShape(8.dp)
                    )
            )

            // The weighted column fills all the free width, which pushes the two squares against
            // the padded edges.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                // The fractions apply to the column's width. If the column is 200dp wide, this bar
                // is 150dp and the next one is 80dp.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth(0.75f)
                        .height(13.dp)
                        .background(
                            color = BaseColors.shimmerSurfaceVariant(colors = MaterialTheme.colors),
                            shape = RoundedCornerShape(4.dp)
                        )
                )
                // Column height is 13 + 10 + 10 = 33dp, so vertical centring puts it 1.5dp inside
                // the 36dp square.
                Spacer(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(0.4f)
                        .height(10.dp)
                        .background(
                            color = BaseColors.shimmerSurfaceVariant(colors = MaterialTheme.colors),
                            shape = RoundedCornerShape(4.dp)
                        )
                )
            }
            // Clipping to the same 4dp rounded shape keeps all drawing of this small square inside
            // its rounded corners.
            Spacer(
                modifier = Modifier
                    .size(16.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        color = BaseColors.shimmerSurfaceVariant(colors = MaterialTheme.colors),
                        shape = RoundedCornerShape(4.dp)
                    )
            )
        }
    }
}
