/*
 * Builds the super streak card as a column that fills its space. The top row holds the fire image
 * and a column of three texts: the current streak title, the count, and the longest streak line.
 * StreakBottomNavSection sits below that row. Every value shown comes from the one
 * StudyStreakUiData passed in. The listener goes only to the bottom section, and the player
 * control source goes only to the fire image.
 */
package belreria

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.callbacks.PlayerControlSource
import app.streak.ui.StreakBottomNavSection
import app.streak.ui.getCardPadding
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

/**
 * The super streak layout: the large fire badge beside the highlighted streak count and the
 * longest streak, over the study-hours strip.
 */
@Composable
fun BelreRiaUIComponent(
    studyStreakUiData: StudyStreakUiData,
    weltaRioListener: WeltaRioListener?,
    playerControlSource: PlayerControlSource?
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) is measured after the unweighted bottom section, so the row takes whatever
        // height is left and the bottom section keeps its own height. The start and end padding
        // both use getCardPadding, so the sides stay even.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = getCardPadding(), end = getCardPadding(), top = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Gets a bare Modifier, so the row adds no padding around the image. The 12.dp gap
            // comes from the start padding of the text column beside it.
            FireImageSection(Modifier, studyStreakUiData, playerControlSource, isLarge = true)
            Column(modifier = Modifier.padding(start = 12.dp)) {
                Text(
                    text = stringResource(R.string.current_streak_title),
                    color = BaseColors.paragraph(MaterialTheme.colors),
                    style = AppTypography.bodySmall
                )
                BelreRiaCountSection(Modifier.padding(top = 4.dp), studyStreakUiData)
                // Joins the title string, one space and maxStreakText. If maxStreakText is "7
                // days", the line is the title, then a space, then "7 days".
                Text(
                    text = stringResource(R.string.your_longest_streak_title) + " " + studyStreakUiData.maxStreakText,
                    modifier = Modifier.padding(top = 4.dp),
                    color = BaseColors.paragraph(MaterialTheme.colors),
                    style = AppTypography.bodySmall
                )
            }
        }
        // Stretched to the full width and left unweighted, so it keeps its own height at the foot
        // of the column.
        StreakBottomNavSection(Modifier.fillMaxWidth(), studyStreakUiData, weltaRioListener)
    }
}
