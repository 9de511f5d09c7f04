/*
 * Holds composable lambdas for loading placeholders on the view-all pages. Only loadingLambda9
 * draws anything: a 150 by 230 dp rounded card built from three LoadingBox calls, into which
 * loadingLambda6, 7 and 8 are passed as content. The other lambdas have empty bodies.
 */
package app.ui.viewall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.unit.dp
import app.reviews.showShimmer as LoadingBox

object ViewAllPagesLoadingComposables {

    val loadingLambda1: @Composable () -> Unit = @Composable {

    }

    val loadingLambda2: @Composable () -> Unit = @Composable {

    }

    val loadingLambda3: @Composable () -> Unit = @Composable {

    }

    val loadingLambda4: @Composable () -> Unit = @Composable {

    }

    val loadingLambda5: @Composable () -> Unit = @Composable {

    }

    val loadingLambda6: @Composable () -> Unit = @Composable {

    }

    val loadingLambda7: @Composable () -> Unit = @Composable {

    }

    val loadingLambda8: @Composable () -> Unit = @Composable {

    }

    // Placeholder card shown for each item while the page is loading
    val loadingLambda9: @Composable LazyItemScope.(Int) -> Unit = @Composable {
        // The Int item index is ignored. The heights add up to fill the column: 150 for the top
        // area plus 80 for the text area makes 230 dp, and Arrangement.Bottom anchors both to its
        // bottom.
        Column(
            modifier = Modifier
                .width(150.dp)
                .height(230.dp)
                .clip(RoundedCornerShape(14.dp)),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            LoadingBox(
                Modifier
                    .fillMaxWidth(fraction = 1f)
                    .height(height = 150.dp),
                0.dp,
                content = loadingLambda6
            )
            // Taking 12 dp of padding from the top and bottom of 80 dp leaves 56 dp, which fits
            // two 14 dp bars and an 8 dp gap (36 dp in total).
            Column(
                modifier = Modifier
                    .height(height = 80.dp)
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(12.dp)
            ) {
                LoadingBox(
                    Modifier
                        .fillMaxWidth(fraction = 1f)
                        .height(14.dp),
                    3.dp,
                    content = loadingLambda7
                )
                Spacer(modifier = Modifier.height(8.dp))
                // This bar spans 60 percent of the width, so it ends short of the bar above.
                LoadingBox(
                    Modifier
                        .fillMaxWidth(0.6f)
                        .height(14.dp),
                    3.dp,
                    content = loadingLambda8
                )
            }
        }

        // This is emitted after the card into the caller's layout rather than inside the Column,
        // giving a 16 dp horizontal gap after each item.
        Spacer(modifier = Modifier.width(16.dp))
    }

    val loadingLambda10: @Composable () -> Unit = @Composable {
    }

    val loadingLambda11: @Composable () -> Unit = @Composable {

    }

    val loadingLambda12: @Composable () -> Unit = @Composable {

    }
}
