/*
 * Renders an analytics page as a lazy list with up to two entries: an optional skill-course
 * progress card, then a performance card showing study hours, a watch-log bar graph and
 * attendance. Two info icons each open a small popup hint when tapped. A tap sets a remembered
 * flag and launches a coroutine that clears it after three seconds; dismissing the popup also
 * clears it. Layout callbacks record each icon's root position and each row's pixel height, and
 * these values feed the popups' offsets.
 */
package analytics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import app.chart.drawBarGraph as WatchLogBarGraph
import analytics.ui.ProgressUiComponent as SkillCoursesProgressCard
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.SectionHeader as SectionTitle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.components.HtmlTextTB as StyledText
import theme.barColor
import theme.greyTextColor
import theme.headingTextStyle
import theme.titleTextColor

/**
 * Reads all displayed values from its two parameters and keeps only popup flags and layout
 * measurements as local state; a null progressItem just drops the first list entry.
 */
@Composable
fun AnalyticsandLeaderboardPage(analysisData: ClassAnalysisRankAndScoreData, progressItem: SkillCoursesProgressItem?) {
    // The scope belongs to this composition, so the three-second hide timers launched from taps
    // are cancelled if the page leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Becomes true on a tap of the study-hours icon and false when its timer ends or the popup
    // asks to be dismissed; while true, the study-hours popup is composed.
    var showStudyHoursInfo by remember { mutableStateOf(false) }
    // Follows the same rules as the study-hours flag, but for the attendance icon and popup.
    var showAttendanceInfo by remember { mutableStateOf(false) }
    // Root positions of the info icons, used to place the popups horizontally
    var infoIconPosition by remember { mutableStateOf(Offset.Zero) }
    var attendanceIconPosition by remember { mutableStateOf(Offset.Zero) }
    // Pixel height of the study-hours label row, rewritten on every layout pass; it starts at 0,
    // but a tap can only happen after layout, so the popup sees a measured value.
    var studyHoursRowHeight by remember { mutableStateOf(0) }
    // Pixel height of the attendance row, used the same way for the attendance popup's vertical
    // offset.
    var attendanceRowHeight by remember { mutableStateOf(0) }

    // Fills the whole screen; each entry below is added only when its condition holds, so the list
    // can end up empty.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Both a null item and a progressRequired of exactly 0 skip the progress card; any other
        // value, including a negative one, shows it.
        if (progressItem != null && progressItem.progressRequired != 0) {
            item {
                Spacer(modifier = Modifier.height(10.dp))
                SkillCoursesProgressCard(progressItem)
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // The whole performance card, attendance included, depends on this check, so with no watch
        // logs the attendance figure and its info popup are not shown either.
        if (analysisData.watchLogs.isNotEmpty()) {
            item {
                SectionTitle(
                    stringResource(R.string.performance_overview_with_start_capital),
                    Modifier.wrapContentSize(),
                    10.dp,
                    MaterialTheme.colors.titleTextColor,
                    16.dp,
                    10.dp
                )
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Wraps the label and its icon so the measured height covers both; the
                            // popup is placed using that height.
                            Row(modifier = Modifier.onGloballyPositioned { studyHoursRowHeight = it.size.height }) {
                                Text(
                                    text = stringResource(R.string.total_study_hours),
                                    modifier = Modifier.padding(end = 6.dp),
                                    color = MaterialTheme.colors.greyTextColor()
                                )
                                // Uses its own remembered interaction source and no indication, so
                                // a tap gives no ripple and only triggers the hint.
                                Icon(
                                    painter = painterResource(R.drawable.ic_grey_info),
                                    contentDescription = "more info",
                                    modifier = Modifier
                                        .size(16.dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) {
                                            // Every tap launches a new timer and does not cancel
                                            // any earlier one.
                                            showStudyHoursInfo = true
                                            // Hide the hint again after three seconds
                                            coroutineScope.launch {
                                                delay(3000L)
                                                showStudyHoursInfo = false
                                            }
                                        }
                                        .onGloballyPositioned { infoIconPosition = it.positionInRoot() },
                                    tint = MaterialTheme.colors.greyTextColor()
                                )
                                if (showStudyHoursInfo) {
                                    // The offset is in pixels: x is the icon's x in root
                                    // coordinates, and y is 130 minus the row height. For example,
                                    // a 40 px row gives y = 90, which moves the popup down from
                                    // its BottomStart alignment.
                                    Popup(
                                        alignment = Alignment.BottomStart,
                                        offset = IntOffset(infoIconPosition.x.toInt(), -studyHoursRowHeight + 130),
                                        onDismissRequest = { showStudyHoursInfo = false }
                                    ) {
                                        Card(elevation = 4.dp) {
                                            Text(
                                                text = "Total time spent studying in this course",
                                                modifier = Modifier.padding(8.dp)
                                            )
                                        }
                                    }
                                }
                            }
                            // The best-in-batch value is appended to a fixed label by string
                            // concatenation, so it is shown exactly as its string form.
                            Text(
                                text = "Best in Batch : " + analysisData.bestInBatchStudyHours,
                                color = MaterialTheme.colors.primary
                            )
                        }
                        // Bottom alignment lines up the bottom edges of the large study-hours
                        // figure and the comparison text beside it.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            Text(
                                text = analysisData.myTotalStudyHours,
                                color = MaterialTheme.colors.primary,
                                style = headingTextStyle
                            )
                            // The comparison is shown only when the flag is set and the string is
                            // non-empty; either condition alone is not enough.
                            if (analysisData.showComparison && analysisData.testScoreComparison.length > 0) {
                                StyledText(
                                    analysisData.testScoreComparison,
                                    Modifier.padding(start = 6.dp)
                                )
                            }
                        }
                        // Centers the bar graph horizontally inside padding that separates it from
                        // the rows above and the divider below.
                        Column(
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(horizontal = 16.dp, vertical = 20.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Passes the watch logs, the two dp sizes and the theme's bar color
                            // positionally, in the order drawBarGraph declares them.
                            WatchLogBarGraph(analysisData.watchLogs, 300.dp, 20.dp, MaterialTheme.colors.barColor)
                        }
                        // A thick dark-gray line separating the graph section from the attendance
                        // row.
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 4.dp),
                            color = Color.DarkGray,
                            thickness = 2.dp
                        )
                        // This row's measured height feeds the attendance popup's vertical offset.
                        Row(modifier = Modifier.onGloballyPositioned { attendanceRowHeight = it.size.height }) {
                            Text(
                                text = "Attendance: " + analysisData.myAttendance,
                                modifier = Modifier.padding(start = 10.dp, end = 6.dp, bottom = 10.dp)
                            )
                            // Has its own remembered interaction source, separate from the
                            // study-hours icon, and likewise shows no ripple on tap.
                            Icon(
                                painter = painterResource(R.drawable.ic_grey_info),
                                contentDescription = "more info",
                                modifier = Modifier
                                    .size(16.dp)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        // As with the study-hours icon, repeated taps each start
                                        // an independent timer.
                                        showAttendanceInfo = true
                                        // Hide the hint again after three seconds
                                        coroutineScope.launch {
                                            delay(3000L)
                                            showAttendanceInfo = false
                                        }
                                    }
                                    .onGloballyPositioned { attendanceIconPosition = it.positionInRoot() },
                                tint = MaterialTheme.colors.greyTextColor()
                            )
                            if (showAttendanceInfo) {
                                // With TopStart alignment, y = -(row height) - 80 pixels. For
                                // example, a 40 px row gives y = -120, which lifts the hint above
                                // the attendance row's top edge; x again comes from the icon's
                                // root position.
                                Popup(
                                    alignment = Alignment.TopStart,
                                    offset = IntOffset(attendanceIconPosition.x.toInt(), -attendanceRowHeight - 80),
                                    onDismissRequest = { showAttendanceInfo = false }
                                ) {
                                    // The elevated card sets the hint apart from the page content
                                    // beneath the popup.
                                    Card(elevation = 4.dp) {
                                        Text(
                                            text = "Classes attended out of all classes",
                                            modifier = Modifier.padding(8.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
