/*
 * Draws the titles in a target item's targetsCovered list as rounded chips. A list of more than
 * four goes into a two-row staggered grid inside an 80dp, horizontally scrolling Row, and a
 * shorter list goes into a single LazyRow. A null list draws nothing. The caller's modifier is not
 * placed on the container but chained onto every chip.
 */
package app.symeto

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.reviews.TwoRowStaggeredHorizontalGrid
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.TargetListItem
import theme.AppTypography

@Composable
fun GoalTargetsUI(targetListItem: TargetListItem, modifier: Modifier = Modifier) {
    // run makes the list the receiver, so size and this@run below both refer to targetsCovered,
    // and the ?. skips the whole body when it is null.
    targetListItem.targetsCovered?.run {
        // Five targets take the grid branch, while four or fewer take the LazyRow. An empty list
        // still reaches the LazyRow and keeps its 12dp top padding with no chips.
        if (size > 4)
            Row(
                modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
            ) {
                // The grid gets its sideways movement from the enclosing Row's horizontalScroll.
                TwoRowStaggeredHorizontalGrid(modifier = Modifier.padding(start = 11.dp, end = 16.dp)) {
                    for (straps in this@run) {
                        // Padding comes before clip and background, so the 4dp gap stays outside
                        // the rounded fill, and the caller's modifier is applied last, inside that
                        // shape.
                        Box(
                            contentAlignment = Alignment.CenterStart,
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(4.dp)
                                .clip(RoundedCornerShape(20.dp))
                                .background(MaterialTheme.colors.background)
                                .then(modifier)
                        ) {
                            Text(text = straps.title,
                                modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
                                color = MaterialTheme.colors.onBackground,
                                style = AppTypography.titleLarge
                            )
                        }
                    }
                }
            }
        else
            LazyRow(
                contentPadding = PaddingValues(start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 0.dp)
            ) {
                // Chips here are spaced only by a 6dp end padding, where grid chips use 4dp on
                // every side, and the row's contentPadding supplies the 16dp outer edges.
                items(this@run) { straps ->
                    Box(
                        contentAlignment = Alignment.CenterStart,
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 0.dp,
                                top = 0.dp,
                                end = 6.dp,
                                bottom = 0.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .background(MaterialTheme.colors.background)
                            .then(modifier)
                    ) {
                        Text(text = straps.title,
                            modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
                            color = MaterialTheme.colors.onBackground,
                            style = AppTypography.titleLarge
                        )
                    }
                }
            }
    }
}
