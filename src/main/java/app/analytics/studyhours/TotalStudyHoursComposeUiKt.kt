/*
 * Builds a study-hours analytics card with Jetpack Compose. TotalStudyHoursComponent stacks
 * TopSection, which shows an icon, a title and the total hours followed by a smaller styled weekly
 * figure and label. Below it, an empty-state card is added only when the data reports no graph
 * data and the caller has not hidden it. The empty-state button passes taps to the optional
 * listener. No state is held here: every value comes from the passed data, string resources and
 * the current MaterialTheme colors.
 */
package app.analytics.studyhours

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.ui.components.tbAppFilledButtonSlim
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.resource_module.R
import app.analytics.callbacks.SimpleActionListener
import theme.AppTypography
import theme.BaseColors
import ui.leaderboard.getCardBackgroundColor
import ui.leaderboard.getNoDataSectionBackgroundColor

/**
 * The listener is nullable, so with no listener the button still appears but a tap does nothing
 * because of the safe call. The 15dp top padding spaces this card away from the top section above
 * it.
 */
@Composable
fun NoTimeSpentLogsDataSection(
    modifier: Modifier = Modifier,
    listener: SimpleActionListener? = null
) {
    Card(
        shape = RoundedCornerShape(8.dp),
        modifier = modifier.fillMaxWidth().padding(top = 15.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.background(getNoDataSectionBackgroundColor())
        ) {
            Text(
                text = stringResource(id = R.string.total_study_hours_empty_label),
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 15.dp),
                color = BaseColors.paragraph(colors = MaterialTheme.colors),
                textAlign = TextAlign.Center,
                style = AppTypography.titleMedium,
                fontWeight = FontWeight(500)
            )
            tbAppFilledButtonSlim(
                modifier = Modifier.padding(bottom = 5.dp),
                buttonText = stringResource(id = R.string.go_to_course),
                onButtonClick = {
                    listener?.onConfirm()
                }
            )
        }
    }
}

/**
 * Reads only totalHoursSpent and lastWeekHoursSpentText from the data. The icon and the title text
 * share one string resource, which also serves as the image's accessibility description.
 */
@Composable
fun TopSection(uiData: ClassAnalysisRankAndScoreData) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier.fillMaxWidth().background(Color.Transparent)
    ) {
        Image(
            painter = painterResource(getVideoAnalyticsIconRes()),
            contentDescription = stringResource(id = R.string.total_study_hours_title),
            modifier = Modifier
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = 15.dp)
        ) {
            Text(
                text = stringResource(id = R.string.total_study_hours_title),
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.titleMedium
            )
            Text(
                modifier = Modifier.padding(top = 3.dp),
                text = buildAnnotatedString {
                    // The total is appended in its plain toString form with no unit or formatting,
                    // and it takes the bodyMedium style of the whole Text.
                    append(uiData.totalHoursSpent.toString())
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.25.em
                        )
                    ) {
                        // Two spaces separate the weekly text from the total. This span and the
                        // label both use 10sp, so they read as a caption beside the larger total.
                        append("  " + uiData.lastWeekHoursSpentText)
                        // The nested span is appended inside the outer withStyle, so both styles
                        // apply to the label. Where both set a value, the inner one wins:
                        // paragraph color and SemiBold weight replace onSurface and Bold.
                        append(
                            buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = BaseColors.paragraph(colors = MaterialTheme.colors),
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        letterSpacing = 0.25.em
                                    )
                                ) {
                                    append(
                                        " " + stringResource(id = R.string.question_attempted_percent_change_label),
                                    )
                                }
                            }
                        )
                    }
                },
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.bodyMedium
            )
        }
    }
}

/**
 * hideNoDataSection only suppresses the empty state; when graph data is available the empty state
 * never shows, whatever the flag.
 */
@Composable
fun TotalStudyHoursComponent(
    uiData: ClassAnalysisRankAndScoreData,
    listener: SimpleActionListener?,
    hideNoDataSection: Boolean = false
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth().background(getCardBackgroundColor())
    ) {
        TopSection(uiData)
        // For example, with graphDataAvailable false and the flag false, the empty card shows; if
        // either value is true, only the top section is drawn.
        if (!uiData.graphDataAvailable && !hideNoDataSection) {
            NoTimeSpentLogsDataSection(modifier = Modifier, listener = listener)
        }
    }
}

@Composable
fun getVideoAnalyticsIconRes(): Int {
    return if (!MaterialTheme.colors.isLight) {
        R.drawable.ic_video_analytics_dark
    } else {
        R.drawable.ic_video_analytics_light
    }
}
