/*
 * Draws two skeleton layouts that stand in for view-all pages while data loads. Each builds fixed
 * Compose rows and columns and hands every placeholder slot to showShimmer with a modifier, a Dp
 * value and a content lambda taken from ViewAllPagesLoadingComposables. No state is held or
 * shared, and the two functions can be called in any order. Both end with the same three rounded
 * cards of a square block beside two text bars, differing only in their header and in which
 * lambdas fill each slot.
 */
package app.ui.viewall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.reviews.showShimmer

/**
 * Skeleton for a view-all page: one large shimmer block, then a stack of image-plus-text cards.
 * Each shimmer pulls its own content lambda from ViewAllPagesLoadingComposables.
 */
@Composable
fun ViewAllPagesLoadingUI() {
    // The outer 16.dp padding frames the whole skeleton; the inner Column passes a bare Modifier,
    // so it adds no sizing of its own.
    Column(Modifier.padding(16.dp)) {
        Column(
            modifier = Modifier,
        ) {
            // The fixed 200.dp Row height caps the leading block, while the shimmer itself only
            // asks for full width, so its height depends on what showShimmer and its content draw
            // within that cap.
            Row(
                modifier = Modifier.height(200.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                showShimmer(
                    Modifier
                        .fillMaxWidth(),
                    14.dp,
                    content = ViewAllPagesLoadingComposables.loadingLambda1
                )
            }
            // This 8.dp plus the 16.dp spacer at the start of each loop pass puts the first card
            // 24.dp below the banner and later cards 16.dp apart.
            Spacer(modifier = Modifier.height(8.dp))
            repeat(3) {
                Spacer(modifier = Modifier.height(16.dp))
                // Modifier order matters: clip comes before background so the surface colour gets
                // the 14.dp rounded corners, and padding comes after background so the 16.dp inset
                // lies inside the coloured card.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .clip(RoundedCornerShape(14.dp))
                        .background(MaterialTheme.colors.surface)
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Image (leading)
                    showShimmer(
                        Modifier
                            .width(100.dp)
                            .height(100.dp),
                        14.dp,
                        content = ViewAllPagesLoadingComposables.loadingLambda2
                    )
                    // Text (trailing)
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .wrapContentSize(),
                    ) {
                        // Widths are fractions of the text Column's width, which is whatever the
                        // row leaves after the 100.dp block; with 200.dp left, the bars get 180.dp
                        // and 160.dp, giving staggered line lengths.
                        showShimmer(
                            Modifier.fillMaxWidth(0.9f).height(16.dp),
                            6.dp,
                            content = ViewAllPagesLoadingComposables.loadingLambda3
                        )
                        // A 20.dp gap separates the two 16.dp-high text bars.
                        Spacer(modifier = Modifier.height(20.dp))
                        showShimmer(
                            Modifier.fillMaxWidth(0.8f).height(16.dp),
                            6.dp,
                            content = ViewAllPagesLoadingComposables.loadingLambda4
                        )
                    }
                }
            }
        }
    }
}

/**
 * Same card stack as ViewAllPagesLoadingUI, but headed by a half-width title bar and a horizontal
 * row of three placeholders instead of the 200.dp block, and every slot draws from its own lambda
 * (5 and 9 to 12).
 */
@Composable
fun AllEducatorsLoadingUI() {
    Column(Modifier.padding(16.dp)) {
        showShimmer(
            Modifier.fillMaxWidth(0.5f).height(16.dp),
            6.dp,
            content = ViewAllPagesLoadingComposables.loadingLambda5
        )
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier,
        ) {
            // LazyRow composes its items lazily and scrolls sideways if the three placeholders are
            // wider than the screen.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Passes it + 1, so the person placeholder (loadingLambda9) gets 1, 2 and 3, not 0 to 2.
                items(3) {
                    // The lambda is called directly with the item's LazyItemScope as its first
                    // argument.
                    ViewAllPagesLoadingComposables.loadingLambda9(this, it + 1)
                }
            }

            // With the 16.dp spacer at the start of each loop pass, the first card sits 64.dp
            // below the row.
            Spacer(modifier = Modifier.height(48.dp))
            repeat(3) {
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .clip(RoundedCornerShape(14.dp))
                        .background(MaterialTheme.colors.surface)
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Image (leading)
                    showShimmer(
                        Modifier
                            .width(100.dp)
                            .height(100.dp),
                        14.dp,
                        content = ViewAllPagesLoadingComposables.loadingLambda10
                    )
                    // Text (trailing)
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .wrapContentSize(),
                    ) {
                        showShimmer(
                            Modifier.fillMaxWidth(0.9f).height(16.dp),
                            6.dp,
                            content = ViewAllPagesLoadingComposables.loadingLambda11
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        showShimmer(
                            Modifier.fillMaxWidth(0.8f).height(16.dp),
                            6.dp,
                            content = ViewAllPagesLoadingComposables.loadingLambda12
                        )
                    }
                }
            }
        }
    }
}
