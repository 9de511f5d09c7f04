/*
 * Draws a bar chart of watch durations, with one bar per WatchLogs entry, over a y axis labelled
 * in minutes. A LaunchedEffect turns each entry into three state lists (minutes, fraction of the
 * axis top, date label), and each list keeps the same index order as graphData. The Canvas reads
 * the minutes list to draw axis labels, gridlines and a one-hour line. A LazyRow in the same Box
 * reads the fraction list to size each bar and picks its colour or an absent label from its
 * minutes and the entry's isPast and isToday results. The axis top and the bar fractions both come
 * from rounding the largest value up to a multiple of five minutes.
 */
package app.chart

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dornerio.tbapp.models.selvoLia.selectDashboard.WatchLogs
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors
import kotlin.math.ceil
import kotlin.math.round

/**
 * chartHeight sets both the axis Column and each bar's background track, and barColor is used only
 * for bars of at least sixty minutes on a past day or today.
 */
@Composable
fun drawBarGraph(
    graphData: List<WatchLogs>,
    chartHeight: Dp,
    barWidth: Dp,
    barColor: Color
) {
    // Minutes per entry (duration divided by 60, with null counted as 0), in graphData order; the
    // Canvas reads it for the axis scale and each bar reads it to choose its style.
    val barHeight = remember { mutableStateListOf<Float>() }
    // Fraction of the bar track each bar fills, from 0 to 1; the LazyRow is built from this list,
    // so bars appear only once it is filled.
    val barSpacePercentage = remember { mutableStateListOf<Float>() }
    // Date label per entry, with null shown as an empty string.
    val date = remember { mutableStateListOf<String>() }

    // Keyed on Unit, so the lists are filled once when the composable enters composition, and a
    // new graphData in a later recomposition does not refill them. The lists start empty, so the
    // first frame shows axes without bars, and adding to the state lists triggers the
    // recomposition that draws them.
    LaunchedEffect(key1 = Unit) {
        graphData.forEachIndexed { index, it ->
            val duration = (it.duration ?: 0) / 60.0f
            // Adding at index while iterating in order appends, so position i of each list matches
            // graphData[i].
            barHeight.add(
                index,
                duration
            )
            date.add(
                index,
                it.date ?: ""
            )
        }

        // Bar height as a fraction of the chart; the y axis is scaled in steps of five minutes (300 seconds)
        graphData.forEachIndexed { index, it ->
            val percentage = if (barHeight.max() == 0f) {
                // An all-zero chart gives every bar a fraction of 0, which also avoids a zero
                // divisor in the formula below.
                0f
            } else {
                (
                    (it.duration ?: 0).toFloat() /
                        (
                            300 * ceil((if (barHeight.isEmpty()) 0f else barHeight.max()) / 5f)
                            )
                    )
            }
            // Example: durations of 1800 and 5400 seconds give 30 and 90 minutes, and ceil(90 / 5)
            // = 18, so the divisor is 300 × 18 = 5400 and the fractions are 0.33 and 1.0; rounding
            // up keeps the largest bar at or below 1.
            barSpacePercentage.add(
                index,
                percentage
            )
        }
    }
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    val screenWidth = configuration.screenWidthDp.dp

    // Pixels reserved at the bottom of the Canvas for the 24dp date row under the bars; every
    // gridline and label is lifted by this amount.
    val leadingSpaceWidth = remember {
        with(density) {
            24.dp.toPx()
        }
    }

    // Both children are stacked in this Box, aligned to the bottom, so the LazyRow of bars is
    // drawn over the Canvas axis.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .padding(8.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .height(chartHeight)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // y positions of the horizontal grid lines, collected while drawing the axis labels
            val yLinePositions = remember { mutableListOf<Float>() }
            // The draw block reads barHeight, so it redraws when the LaunchedEffect fills the
            // list.
            Canvas(
                modifier = Modifier
                    .fillMaxHeight()
            ) {
                val maxHeight = if (barHeight.isEmpty()) 0f else barHeight.max()
                // Minutes per gridline step: the largest value rounded up to a multiple of five,
                // split into five steps; a 90 minute maximum gives 18, so the labels read 0m, 18m,
                // 36m, 54m, 72m and 90m.
                val yMaxValue = ceil(maxHeight / 5f)

                // The list is remembered across draws and indexed 0..5 below, so it is cleared
                // first; otherwise those indexes would read positions from an earlier draw.
                yLinePositions.clear()
                for (i in 0..5) {
                    val xValue =
                        round(i * yMaxValue + 0).toInt().toString() + "m"
                    // Line i sits i fifths of the canvas height above the baseline, and the
                    // baseline is leadingSpaceWidth above the bottom, so for i = 5 the top line
                    // lies leadingSpaceWidth above the canvas top.
                    val yValue =
                        (size.height - leadingSpaceWidth - (size.height * i / 5f))
                    // Grey 8dp text, right-aligned so that each label ends at the 12dp x position
                    // passed to drawText.
                    val xMaxValueTextPaint = Paint().apply {
                        this.color = Color(0xFF868B96).toArgb()
                        this.textAlign = Paint.Align.RIGHT
                        this.textSize = with(density) { 8.dp.toPx() }
                    }

                    drawContext.canvas.nativeCanvas.apply {
                        // yValue is the text baseline, so each label sits just above its gridline.
                        drawText(xValue, with(density) { 12.dp.toPx() }, yValue, xMaxValueTextPaint)
                    }
                    yLinePositions.add(
                        (size.height - leadingSpaceWidth - (i * size.height / 5f))
                    )
                }

                // Six gridlines run from x = 45px to the canvas width; only the baseline (i == 0)
                // is solid, and the rest are dashed 10px on and 10px off.
                for (i in 0..5) {
                    drawLine(
                        color = Color.DarkGray,
                        start = Offset(45f, yLinePositions[i]),
                        end = Offset(size.width, yLinePositions[i]),
                        strokeWidth = 1f,
                        pathEffect = if (i == 0) {
                            null
                        } else {
                            PathEffect.dashPathEffect(
                                intervals = floatArrayOf(10f, 10f),
                                phase = 0f
                            )
                        }
                    )
                }
                if (barHeight.isNotEmpty()) {
                    // The one-hour mark is drawn only when some bar reaches 60 minutes, so it
                    // always falls within the axis range.
                    if (barHeight.max() >= 60f) {
                        val maxHeight = if (barHeight.isEmpty()) 0f else barHeight.max()
                        // Uses the same scale as the bar fractions: with a 90 minute maximum, 3600
                        // / 5400 puts the line two thirds of the canvas height above the baseline.
                        val yHeightForOneHour = size.height - leadingSpaceWidth -
                            size.height * 3600f / (300 * ceil(maxHeight / 5f))

                        drawLine(
                            color = BaseColors.hourMarkLine,
                            start = Offset(45f, yHeightForOneHour),
                            end = Offset(size.width, yHeightForOneHour),
                            strokeWidth = 1f,
                            pathEffect = PathEffect.dashPathEffect(
                                intervals = floatArrayOf(10f, 10f),
                                phase = 0f
                            )
                        )
                    }
                }
            }
        }

        // Indented 30dp so the first bar starts to the right of the axis labels.
        Box(
            modifier = Modifier
                .padding(start = 30.dp)
                .width(screenWidth)
                .wrapContentSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Scrolls sideways when the bars, each barWidth plus 20dp, are wider than the screen.
            LazyRow(
                modifier = Modifier.width(screenWidth),
                verticalAlignment = Alignment.Top
            ) {
                // key is the list index and reads the matching entry from barHeight, date and
                // graphData, which share one order; barSpacePercentage is filled after barHeight,
                // so barHeight already holds every index the row shows.
                itemsIndexed(barSpacePercentage) { key, percent ->
                    Column(
                        modifier = Modifier
                            .padding(end = 20.dp),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Light grey track of full chartHeight; the fill inside grows from the
                        // bottom to percent of this height.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp))
                                .width(barWidth)
                                .height(chartHeight)
                                .background(Color.LightGray),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            // The first matching style wins: 60 minutes or more on a past day or
                            // today fills with barColor, as with 90 minutes yesterday.
                            if (barHeight[key] >= 60f && (
                                graphData[key].isPast() ||
                                    graphData[key].isToday()
                                )
                            ) {
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp))
                                        .fillMaxWidth()
                                        .fillMaxHeight(percent)
                                        .background(barColor)
                                )
                            } else if ((barHeight[key] == 0f && graphData[key].isToday()) ||
                                barHeight[key] in 3f..60f &&
                                (
                                    graphData[key].isPast() ||
                                        graphData[key].isToday()
                                    )
                            ) {
                                // Partial colour for 3 to under 60 minutes on a past day or today,
                                // since exactly 60 is taken above, and also for 0 minutes today,
                                // where percent is 0 and the fill has no height.
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp))
                                        .fillMaxWidth()
                                        .fillMaxHeight(percent)
                                        .background(BaseColors.partialWatchBar(MaterialTheme.colors))
                                )
                            } else if (barHeight[key] in 0f..3f && graphData[key].isPast()) {
                                // A past day with 0 to under 3 minutes shows the absent label
                                // instead of a bar, as with 2 minutes yesterday; exactly 3 minutes
                                // is already matched above.
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp))
                                        .fillMaxWidth()
                                        .wrapContentSize()
                                        .background(BaseColors.absentBackground)
                                ) {
                                    Text(
                                        text = stringResource(id = R.string.absent),
                                        modifier = Modifier
                                            .padding(horizontal = 6.dp, vertical = 10.dp),
                                        color = BaseColors.absentText(MaterialTheme.colors)
                                    )
                                }
                            } else {
                                // All other cases keep a grey fill: days where neither isPast nor
                                // isToday holds, and today with more than 0 but under 3 minutes.
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp))
                                        .fillMaxWidth()
                                        .fillMaxHeight(percent)
                                        .background(Color.LightGray)
                                )
                            }
                        }
                        // 24dp tall, the same height the Canvas reserves below its baseline
                        // through leadingSpaceWidth.
                        Box(
                            modifier = Modifier
                                .height(24.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Shows date[key], the label filled at the same index as this bar's
                            // entry.
                            Text(
                                text = date[key],
                                color = BaseColors.subTextWithDarkSupport(MaterialTheme.colors),
                                style = TextStyle(
                                    fontSize = 8.sp,
                                    lineHeight = 12.sp,
                                    fontWeight = FontWeight(400),
                                    fontFamily = AppTypography.fontFamily,
                                    letterSpacing = 0.25.em,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
