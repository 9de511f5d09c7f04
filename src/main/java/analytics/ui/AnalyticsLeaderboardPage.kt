/*
 * Lays out the class analytics page as a padded LazyColumn with at most two items. The first item
 * always holds the activities title and a card with TotalStudyHoursComponent, plus the bar graph
 * when its data is available. The second item is added only when course progress data is given.
 */
package analytics.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.studyhours.TotalStudyHoursComponent
import app.chart.drawBarGraph
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.sectionTitle
import theme.barColor

/**
 * The class analytics page: the study hours card (with the watch-time graph when there is data)
 * and, below it, the course progress when the class has one.
 */
@Composable
fun AnalyticsLeaderboardPage(
    data: ClassAnalysisRankAndScoreData,
    minimumCompletionData: SkillCoursesProgressItem?
) {
    // The 16dp horizontal padding applies to both items, so the cards line up with the section
    // title.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        // This item is always present, whatever the values in data.
        item {
            Spacer(modifier = Modifier.height(16.dp))
            sectionTitle(
                title = stringResource(id = R.string.your_activities_title),
                topPadding = 0.dp,
                bottomPadding = 16.dp
            )
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(12.dp)
            ) {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    // A null listener is passed, so the component gets no callback from this page.
                    TotalStudyHoursComponent(uiData = data, listener = null)
                    // When graphDataAvailable is false, the card holds only the study hours
                    // component.
                    if (data.graphDataAvailable) {
                        // The bars use a fixed 180dp chart height and 26dp bar width, coloured
                        // from the theme's barColor.
                        drawBarGraph(
                            graphData = data.watchLogs,
                            chartHeight = 180.dp,
                            barWidth = 26.dp,
                            barColor = MaterialTheme.colors.barColor()
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        // A null minimumCompletionData adds no second item at all, not even its spacer.
        minimumCompletionData?.let { progress ->
            item {
                ProgressUiComponent(yourProgress = progress)
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
