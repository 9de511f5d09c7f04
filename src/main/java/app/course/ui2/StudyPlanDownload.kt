/*
 * Shows a study plan card built from StudyPlannerComponentData, reading its title and description
 * from the meta only when that meta is a StudyPlanMeta. The button's handler first tracks an
 * analytics event with the goal id, the goal title and the screen. Only then does it pass the
 * item's curriculum item to onCurriculumItemClicked. The composable holds no state of its own.
 */
package app.course.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.analytics.events.ZaltetiaStudyPlanDownloadedEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.StudyPlannerPdfDownloadedEventAttributes
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlanMeta
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlannerComponentData
import theme.AppTypography

/**
 * The goal's study plan card: its title and description and a download button. A tap reports the
 * download for the goal and [screen] and hands the plan's PDFs to [onCurriculumItemClicked], which
 * lets the student pick a language to download.
 */
@Composable
fun StudyPlanDownload(
    studyPlanItem: StudyPlannerComponentData,
    screen: String,
    onCurriculumItemClicked: (SuperCurriculumItem) -> Unit
) {
    // The context is read during composition because the click lambda cannot read composition
    // locals; it is later handed to the tracker.
    val context = LocalContext.current
    // This is a safe cast: a meta of any other type, or null, yields null. That falls back to the
    // default title and hides the description.
    val meta = studyPlanItem.meta as? StudyPlanMeta
    // Modifier order matters here. The first padding spaces the card from its neighbours, the
    // rounded background is drawn inside it, and the second padding insets the content within that
    // surface.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        // "Study Plan" is used only when meta is null or its title is null; an empty title shows
        // as empty text.
        Text(
            text = meta?.title ?: "Study Plan",
            style = AppTypography.titleMedium,
            color = MaterialTheme.colors.onSurface
        )
        // A null or empty description adds neither a Text nor its 4dp top gap.
        meta?.description?.takeIf { it.isNotEmpty() }?.let {
            // Alpha 0.7 dims the description against the full-strength title.
            Text(
                text = it,
                style = AppTypography.bodyMedium,
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                modifier = Modifier.padding(top = 4.dp)
            )
        }
        // Tracking runs before the callback, so the event is sent whatever the caller then does
        // with the curriculum item.
        OutlinedButton(
            modifier = Modifier.padding(top = 12.dp),
            onClick = {
                AnalyticsTracker.track(
                    ZaltetiaStudyPlanDownloadedEvent(
                        StudyPlannerPdfDownloadedEventAttributes(
                            goalID = studyPlanItem.goalId,
                            goalName = studyPlanItem.goalTitle,
                            screen = screen
                        )
                    ),
                    context
                )
                onCurriculumItemClicked(studyPlanItem.curriculumItem)
            }
        ) {
            // contentDescription is null because the text beside the icon already labels the
            // button.
            Icon(Icons.Filled.Download, contentDescription = null)
            Text(text = "Download Study Plan", modifier = Modifier.padding(start = 4.dp))
        }
    }
}
