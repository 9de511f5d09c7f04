/*
 * Renders a section of goal cards over a gradient header. A 170dp gradient box and a titled column
 * are both pinned to the top of a ConstraintLayout, so the title and cards draw over the fading
 * gradient. The title comes from a string resource plus a remote-config suffix. Each shown card's
 * click goes through a GoalClickForwarder back to the caller's callback.
 */
package app.goalselection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.sectionTitle
import goal.landing.ComboGoalsCard
import suggestions.GoalSuggestionAttr
import theme.headerGradientDark
import theme.headerGradientLight
import app.ui.components.isDarkMode

@Composable
fun ExploreSimilarPacksList(
    listOfGoals: List<GoalCard>,
    enabled: Boolean = true,
    count: Int = listOfGoals.size,
    onZalmeRenClickEvent: (GoalSuggestionAttr) -> Unit
) {
    // Each gradient runs from the header color to the same color at zero alpha, so the box fades
    // out downward; isDarkMode picks which pair is used.
    val lightGradient = listOf(headerGradientLight, headerGradientLight.copy(alpha = 0f))
    val darkGradient = listOf(headerGradientDark, headerGradientDark.copy(alpha = 0f))
    // Remembered without keys, so the remote config value is read once when this enters
    // composition and later config changes are not seen until it re-enters.
    val goalSuffix = remember { RemoteConfigManager.getInstance().goalPagePassesPacksKey() }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 8.dp)
    ) {
        val (passCard, passTitle) = createRefs()
        Box(
            modifier = Modifier.fillMaxWidth()
                .height(170.dp)
                .background(
                    brush = Brush.verticalGradient(colors = if (isDarkMode()) darkGradient else lightGradient)
                )
                .constrainAs(passCard) { PassCardConstraints.applyConstraints(this) }
        )
        // Declared after the Box and pinned to the same parent top, so it draws on top of the
        // gradient; the transparent background lets the gradient show through.
        Column(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .background(color = ComposeColor.Transparent)
                .constrainAs(passTitle) { PassTitleConstraints.applyConstraints(this) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // replace is case-sensitive and swaps every occurrence; a localized string without
            // that exact word stays unchanged.
            sectionTitle(
                // The generic "Passes" word in the title is swapped for the goal-specific suffix.
                title = stringResource(R.string.explore_similar_passes).replace("Passes", goalSuffix),
                horizontalPadding = 16.dp,
                topPadding = 10.dp,
                bottomPadding = 10.dp
            )

            // take caps the list at count (the whole list if count is larger) and throws on a
            // negative count. Subscribed goals are skipped after the cap, so count=3 with
            // [subscribed, open, open, open] shows only two cards.
            listOfGoals.take(count).forEach {
                if (!it.isSubscribed()) {
                    // isEnrolled is the inverse of enabled, so enabled=false marks every shown
                    // card as enrolled.
                    ComboGoalsCard(
                        goal = it,
                        isEnrolled = !enabled,
                        sendSuggestionEvent = true,
                        screenName = "ZalteTia Landing Page",
                        onZalmeRenClickEvent = remember(onZalmeRenClickEvent) {
                            // Keyed on the callback, so the forwarder and its bound onGoalClick
                            // reference survive recomposition and are rebuilt only when a
                            // different callback instance arrives.
                            GoalClickForwarder(onZalmeRenClickEvent)::onGoalClick
                        }
                    )
                }
            }
        }
    }
}
