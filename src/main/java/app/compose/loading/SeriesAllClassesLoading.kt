/*
 * Draws a skeleton of the series classes screen for use while its data loads, built only from
 * fixed-size placeholder shapes. SeriesAllClassesScreenLoading lays out, in a ConstraintLayout, an
 * optional header made of a details block, a divider and a week-days strip, followed by a column
 * of listSize lesson placeholders. Each lesson placeholder comes from LessonCardWithDateLoading,
 * which puts two short date bars beside a SeriesLessonCardLoading bar. No state is kept; the
 * output depends only on the parameters and on the current theme.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.resource_module.R
import app.ui.components.ShimmerBox
import theme.dividerColor
import palette.placeholderBackground
import app.ui.components.isDarkTheme

@Composable
fun SeriesAllClassesScreenLoading(
    modifier: Modifier,
    showWeekdayHeader: Boolean,
    listSize: Int
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // When showWeekdayHeader is false, only lessonsList is attached to a composable and the
        // other three refs stay unused.
        val (seriesDetails, divider, weekDays, lessonsList) = createRefs()

        // The branch at the lessonsList top constraint must test the same flag, because weekDays
        // has no composable when this is false.
        if (showWeekdayHeader) {
            SeriesDetailsLoading(
                modifier = Modifier
                    .constrainAs(seriesDetails) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )

            Divider(
                modifier = Modifier
                    .constrainAs(divider) {
                        top.linkTo(seriesDetails.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                color = MaterialTheme.colors.dividerColor,
                thickness = 1.dp
            )

            // Week-days strip centred on the divider
            Spacer(
                modifier = Modifier
                    .constrainAs(weekDays) {
                        // Linking both edges to the 1dp divider centres the 36dp strip on it, so
                        // the strip extends 17.5dp above and 17.5dp below the divider.
                        top.linkTo(divider.top)
                        bottom.linkTo(divider.bottom)
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        // The width spans between the two 16dp margins; in a 360dp-wide parent the
                        // strip is 328dp wide.
                        width = Dimension.fillToConstraints
                    }
                    .height(36.dp)
                    .paint(
                        painterResource(
                            if (isDarkTheme()) R.drawable.bg_schedule_week_days_view_dark
                            else R.drawable.bg_schedule_week_days_view_light
                        ),
                        contentScale = ContentScale.FillBounds
                    )
            )
        }


        // zIndex(100f) draws the list above its siblings in this layout wherever they overlap.
        Column(
            modifier = Modifier
                .constrainAs(lessonsList) {
                    // With the header shown, the list starts 16dp below the strip, which is about
                    // 33.5dp below the divider.
                    top.linkTo(
                        if (showWeekdayHeader) weekDays.bottom else parent.top,
                        margin = 16.dp
                    )
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .zIndex(100f),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A listSize of zero or less leaves the column empty; three cards of 60dp with 16dp
            // gaps take 212dp.
            repeat(listSize) {
                LessonCardWithDateLoading(modifier = Modifier.padding(horizontal = 16.dp))
            }
        }

    }
}

@Composable
fun SeriesDetailsLoading(modifier: Modifier) {
    // Height is fixed at 190dp, with the placeholder colour painted behind it in a 4dp rounded
    // shape.
    ShimmerBox(
        modifier = modifier
            .fillMaxWidth()
            .height(190.dp)
            .background(
                color = MaterialTheme.colors.placeholderBackground,
                shape = RoundedCornerShape(4.dp)
            ),
        0.dp
    ) {}
}

@Composable
fun SeriesLessonCardLoading(modifier: Modifier) {
    // The start padding comes after background, so the coloured area still spans the full width.
    ShimmerBox(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(
                color = MaterialTheme.colors.placeholderBackground,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 2.dp),
        4.dp
    ) {}
}

@Composable
fun LessonCardWithDateLoading(modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The 60dp height matches the card; inside it the bars use 10 + 9 + 6 + 9 = 34dp. End
        // alignment lines the 24dp bar up with the right edge of the 32dp bar.
        Column(
            modifier = Modifier
                .width(32.dp)
                .height(60.dp)
                .padding(top = 10.dp),
            horizontalAlignment = Alignment.End
        ) {
            ShimmerBox(
                modifier = Modifier
                    .height(9.dp)
                    .width(32.dp),
                4.dp
            ) {}
            ShimmerBox(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .height(9.dp)
                    .width(24.dp),
                4.dp
            ) {}
        }
        // After the 32dp date column and 8dp padding, fillMaxWidth gives the card the rest of the
        // row.
        SeriesLessonCardLoading(modifier = Modifier.padding(start = 8.dp))
    }
}
