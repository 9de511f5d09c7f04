/*
 * Builds a fixed loading skeleton: a half-width header bar, then five card placeholders that each
 * pair three stacked bars with a tall block on the right. Every block is a showShimmer call given
 * a size modifier, a dp value and an empty content lambda. It keeps no state, so each composition
 * draws the same layout.
 */
package app.qna.answers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.reviews.showShimmer

// Shimmer placeholders shown while the question answers are loading.
@Composable
fun QnaLoadingUI() {
    Column(modifier = Modifier.padding(16.dp)) {
        Spacer(modifier = Modifier.height(16.dp))
        // The header bar takes half of the width left inside the outer 16dp padding.
        showShimmer(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .height(16.dp),
            6.dp
        ) {}
        Spacer(modifier = Modifier.height(16.dp))
        Column {
            // The card count is fixed at five, so the skeleton's height does not depend on how
            // many answers will arrive.
            repeat(5) {
                Spacer(modifier = Modifier.height(16.dp))
                // Modifier order matters here: clip comes before background so the surface colour
                // follows the 14dp rounded corners, and padding comes after background so the
                // inset stays inside the coloured card.
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(14.dp))
                        .background(MaterialTheme.colors.surface)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // weight here takes all the width left beside the fixed 100dp image
                    // placeholder, since the Row measures the unweighted image before this column.
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .weight(1f)
                            .wrapContentHeight()
                    ) {
                        // The fractions apply to the column's content width, so with 200dp left
                        // the three bars come out at 120dp, 80dp and 60dp.
                        showShimmer(modifier = Modifier.fillMaxWidth(0.6f).height(16.dp), 6.dp) {}
                        Spacer(modifier = Modifier.height(20.dp))
                        showShimmer(modifier = Modifier.fillMaxWidth(0.4f).height(16.dp), 6.dp) {}
                        Spacer(modifier = Modifier.height(20.dp))
                        showShimmer(modifier = Modifier.fillMaxWidth(0.3f).height(24.dp), 6.dp) {}
                    }
                    // This 150dp block is the tallest child, so CenterVertically centres the text
                    // column against its height.
                    showShimmer(modifier = Modifier.width(100.dp).height(150.dp), 14.dp) {}
                }
            }
        }
    }
}
