/*
 * Draws a one-row bar on a secondary surface with a study-time icon, a label, the streak's time
 * spent followed by "Hrs", and a tappable "view details" text at the far end. ConstraintLayout
 * places the children, and every text is centred vertically on the icon. Tapping the details text
 * builds a bundle from the goal id and name. It hands that bundle to the BaseObreDexModule
 * singleton and then asks the optional listener to scroll to analytics.
 */
package app.streak.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.models.bundles.SuperAnalyticsActivityBundle
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import com.dornerio.tbapp.resource_module.R
import theme.paragraph
import theme.studyTimeIconTint
import theme.surfaceSecondary
import theme.tiny
import theme.titleMedium

@Composable
fun StreakBottomNavSection(
    modifier: Modifier,
    studyStreakUiData: StudyStreakUiData,
    weltaRioListener: WeltaRioListener?
) {
    // The context is read here during composition because the click lambda runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    MaterialTheme.colors.isLight
    // Horizontal padding comes from getCardPadding, while top and bottom are fixed at 14.dp.
    ConstraintLayout(
        modifier = modifier
            .background(color = MaterialTheme.colors.surfaceSecondary)
            .padding(
                start = getCardPadding(),
                top = 14.dp,
                end = getCardPadding(),
                bottom = 14.dp
            )
    ) {
        // Four references, one per child, so that each constrainAs block can link to its siblings.
        val (icon, timeSpent, hours, details) = createRefs()
        Icon(
            painter = painterResource(id = R.drawable.ic_analytics_study_time),
            contentDescription = stringResource(id = R.string.total_study_hours),
            modifier = Modifier
                .width(18.dp)
                .height(18.dp)
                .constrainAs(icon) {
                    // The 18dp icon anchors the row, and the texts link their top and bottom to
                    // it.
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
            tint = MaterialTheme.colors.studyTimeIconTint
        )
        Text(
            text = stringResource(id = R.string.total_study_hours),
            modifier = Modifier
                .constrainAs(timeSpent) {
                    top.linkTo(icon.top)
                    start.linkTo(icon.end, 8.dp)
                    bottom.linkTo(icon.bottom)
                },
            color = MaterialTheme.colors.paragraph,
            style = titleMedium
        )
        // For example, a timeSpent of 12 renders as "12 Hrs".
        Text(
            text = "${studyStreakUiData.timeSpent} Hrs",
            modifier = Modifier
                .constrainAs(hours) {
                    top.linkTo(icon.top)
                    start.linkTo(timeSpent.end, 12.dp)
                    bottom.linkTo(icon.bottom)
                    end.linkTo(details.start, 10.dp)
                    // fillToConstraints stretches this text across the space between the label
                    // (plus 12dp) and the details text (minus 10dp), so long values stay in that
                    // gap.
                    width = Dimension.fillToConstraints
                },
            color = MaterialTheme.colors.onSurface,
            style = tiny
        )
        Text(
            text = stringResource(R.string.view_details),
            modifier = Modifier
                .constrainAs(details) {
                    top.linkTo(icon.top)
                    bottom.linkTo(icon.bottom)
                    // Only an end link is set, so this text keeps its own width and the hours text
                    // gets what is left.
                    end.linkTo(parent.end)
                }
                .clickable {
                    val payload = SuperAnalyticsActivityBundle(
                        studyStreakUiData.goalId,
                        studyStreakUiData.goalName
                    )
                    // The context, the payload and the analytics navigation target go to the
                    // module together as one Triple.
                    BaseObreDexModule.instance.initBaseObreDexModule(
                        Triple(
                            context,
                            payload,
                            BaseObreDexModule.NavigationTarget.START_SUPER_GOAL_ANALYTICS_ACTIVITY
                        )
                    )
                    // If the listener is null, the scroll is skipped but the navigation call above
                    // has already run.
                    weltaRioListener?.scrollToAnalytics()
                },
            color = MaterialTheme.colors.secondaryVariant,
            style = titleMedium
        )
    }
}
