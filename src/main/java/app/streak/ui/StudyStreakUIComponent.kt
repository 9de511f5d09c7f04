/*
 * A full-size Column stacks two parts. The top is a row that holds the streak texts, with a dot
 * for each entry of timeSpentLog at the end of the row. The bottom is StreakBottomNavSection,
 * which receives the listener. StreakDayDot decides each dot's colour from the day's status,
 * today's progress and the revision flag passed down from the card.
 */
package app.streak.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.callbacks.PlayerControlSource
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.TimeLogStatus
import com.dornerio.tbapp.models.tb_super.analytics.ui.TimeSpentLogUiData
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

/**
 * The plain study streak card: the current and longest streak, one dot per logged day, and the
 * study-hours strip at the bottom. isRevisionSelectedAttempted is the second flag of the player
 * source's selection pair (a revision has been attempted): it marks today's dot as studied.
 */
@Composable
fun StudyStreakUIComponent(
    studyStreakUiData: StudyStreakUiData,
    weltaRioListener: WeltaRioListener?,
    playerControlSource: PlayerControlSource?,
    isRevisionSelectedAttemped: Boolean = false
) {
    // The colors are read once and passed to the BaseColors helpers that take the theme.
    val theme = MaterialTheme.colors
    Column(modifier = Modifier.fillMaxSize()) {
        // With weight(1f) the top row takes all the height that the bottom section leaves.
        // getCardPadding sets the same inset on both sides.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = getCardPadding(), end = getCardPadding(), top = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text column takes the width the dots leave, so the dots stay at the end of the
            // row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.current_streak_title),
                    color = BaseColors.paragraph(theme),
                    style = AppTypography.bodySmall
                )
                Text(
                    text = studyStreakUiData.currentStreakText,
                    modifier = Modifier.padding(top = 4.dp),
                    color = theme.onSurface,
                    style = AppTypography.headlineLarge
                )
                // The longest-streak label and its value are joined with a space into one Text.
                Text(
                    text = stringResource(R.string.your_longest_streak_title) + " " + studyStreakUiData.maxStreakText,
                    modifier = Modifier.padding(top = 4.dp),
                    color = BaseColors.paragraph(theme),
                    style = AppTypography.bodySmall
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // A null log shows no dots; otherwise there is one dot per entry, in the order
                // given.
                studyStreakUiData.timeSpentLog?.forEach { day ->
                    StreakDayDot(day, isRevisionSelectedAttemped)
                }
            }
        }
        // This is where the listener is used; the bottom section also gets the whole streak data.
        StreakBottomNavSection(Modifier.fillMaxWidth(), studyStreakUiData, weltaRioListener)
    }
}

/** One logged day: a dot coloured by the day's status over the day's first letter. */
@Composable
private fun StreakDayDot(day: TimeSpentLogUiData, isRevisionSelectedAttemped: Boolean) {
    val theme = MaterialTheme.colors
    // A completed day always counts as studied. Today counts once its percent reaches 1 or the
    // revision flag is set; for example, today at 0.4 with the flag off is not studied.
    val studied = day.status == TimeLogStatus.COMPLETED ||
            (day.status == TimeLogStatus.TODAY_IN_PROGRESS && (day.percent >= 1f || isRevisionSelectedAttemped))
    // A missed day is filled with the broken-streak colour. Any other day that was not studied,
    // such as a future day or today not yet done, stays transparent.
    val dotColor = when {
        studied -> BaseColors.greenScore(theme)
        day.status == TimeLogStatus.MISSED -> BaseColors.brokenStreakBorder()
        else -> Color.Transparent
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A studied dot's border matches its fill. Any other dot gets a grey border, so an empty
        // day still shows as a ring.
        Box(
            modifier = Modifier
                .size(16.dp)
                .clip(CircleShape)
                .background(dotColor)
                .border(1.dp, if (studied) dotColor else BaseColors.grey30(), CircleShape)
        )
        // Future days have a grey label; all other days use the paragraph colour.
        Text(
            text = day.dateString,
            modifier = Modifier.padding(top = 4.dp),
            color = if (day.status == TimeLogStatus.FUTURE) BaseColors.grey30() else BaseColors.paragraph(theme),
            style = AppTypography.bodySmall
        )
    }
}
