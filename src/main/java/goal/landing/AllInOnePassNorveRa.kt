/*
 * Renders a recommendation section. PitchContainer paints a vertical gradient that depends on the
 * theme. Inside it, a ConstraintLayout stacks PitchHeader above PitchCards. A suffix is read once
 * from RemoteConfigManager and passed to both children. The header puts that suffix into its
 * subtitle text. Each GoalCard is shown as a ComboGoalsCard, and card clicks pass their
 * GoalSuggestionAttr straight up to the caller's onZalmeRenClickEvent.
 */
package goal.landing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.sectionTitle
import suggestions.GoalSuggestionAttr
import theme.AppTypography

@Composable
fun PitchCards(
    modifier: Modifier = Modifier,
    recommendedPassesList: List<GoalCard>,
    goalSuffix: String,
    screenName: String,
    position: Int = 0,
    onZalmeRenClickEvent: (GoalSuggestionAttr) -> Unit,
) {
    val context = LocalContext.current

    Column(modifier = modifier.fillMaxWidth()) {
        // The cards appear in list order, with one per GoalCard, and an empty list draws nothing.
        // Every card gets the same position value from the caller, not its own index. Every card
        // is also marked as not enrolled and as sending a suggestion event.
        recommendedPassesList.forEach { card ->
            ComboGoalsCard(
                goal = card,
                isEnrolled = false,
                sendSuggestionEvent = true,
                screenName = screenName,
                position = position,
                onZalmeRenClickEvent = { attr ->
                    onZalmeRenClickEvent(attr)
                }
            )
        }
    }
}

@Composable
fun PitchContainer(
    screenName: String,
    modifier: Modifier = Modifier,
    recommendedPassesList: List<GoalCard>,
    bottomPadding: Int = 0,
    position: Int = 0,
    onZalmeRenClickEvent: (GoalSuggestionAttr) -> Unit,
) {
    // The remember call has no keys, so the value is fetched only on the first composition. Later
    // changes in remote config show up only after this composable leaves the composition and
    // enters it again.
    val goalSuffix = remember {
        RemoteConfigManager.getInstance().goalPagePassesPacksKey()
    }

    // Vertical gradient behind the pitch; in the light theme it fades out towards the bottom
    val background = if (MaterialTheme.colors.isLight) {
        listOf(
            Color(0XFFFFE2E5),
            Color(0XFFFFE2E5).copy(alpha = 0.2f),
            Color(0XFFFFE2E5).copy(alpha = 0.1f),
            Color(0XFFFFE2E5).copy(alpha = 0f),
        )
    } else {
        // This dark-theme list has three stops, spaced at 0, 0.5 and 1. The last two have zero
        // alpha, so the grey fades to fully transparent by halfway down.
        listOf(
            Color(0XFF363940),
            Color(0X00222426),
            Color(0X00222426),
        )
    }

    ConstraintLayout(
        modifier = modifier
            .background(Brush.verticalGradient(background))
            .fillMaxWidth()
    ) {
        val (header, cards) = createRefs()
        PitchHeader(
            modifier = Modifier.constrainAs(header) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            goalSuffix = goalSuffix
        )
        // The top of the cards is linked to the bottom of the header, so they always start below
        // it. The Int bottomPadding is turned into dp after constrainAs, which makes it pad the
        // area inside the constrained bounds.
        PitchCards(
            modifier = Modifier
                .constrainAs(cards) {
                    top.linkTo(header.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(bottom = bottomPadding.dp),
            recommendedPassesList = recommendedPassesList,
            goalSuffix = goalSuffix,
            screenName = screenName,
            position = position,
            onZalmeRenClickEvent = { onZalmeRenClickEvent(it) }
        )
    }
}

@Composable
fun PitchHeader(
    modifier: Modifier = Modifier,
    goalSuffix: String,
) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        val (
            illustration,
            title,
            superContent,
            subtitle
        ) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.boy_with_award_svg),
            contentDescription = "illustration",
            modifier = Modifier.constrainAs(illustration) {
                end.linkTo(parent.end)
                // The negative margin lets the illustration hang 6dp past the header's bottom
                // edge, so it overlaps the top of the cards a little.
                bottom.linkTo(parent.bottom, margin = (-6).dp)
            }
        )

        Text(
            text = stringResource(id = R.string.all_in_one_pass_for_complete_learning),
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(parent.start, 16.dp)
                    top.linkTo(parent.top, 24.dp)
                    end.linkTo(illustration.start)
                    // Each text block spans from 16dp after the start edge to the start of the
                    // illustration, so long text wraps and never runs under the image.
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth(),
            color = MaterialTheme.colors.onBackground,
            style = AppTypography.bodyMedium
        )
        // This block comes before superContent in the code, but all the refs are created up front.
        // The vertical order still follows the links: title, then superContent, then this
        // subtitle. The replace call is case-sensitive and swaps only exact "Passes" matches. If
        // the string has no such match, it is shown unchanged.
        sectionTitle(
            text = stringResource(id = R.string.recommended_passes_for_you)
                .replace("Passes", goalSuffix),
            modifier = Modifier.constrainAs(subtitle) {
                start.linkTo(parent.start, 16.dp)
                top.linkTo(superContent.bottom, margin = 8.dp)
                end.linkTo(illustration.start)
                width = Dimension.fillToConstraints
            },
            startPadding = 20.dp,
            topPadding = 0.dp
        )
        // The constraint sets the width, and wrapContentWidth then lets the text take only the
        // width it needs inside that space.
        Text(
            text = stringResource(id = R.string.super_content_pitch),
            modifier = Modifier
                .constrainAs(superContent) {
                    start.linkTo(parent.start, 16.dp)
                    top.linkTo(title.bottom, 8.dp)
                    end.linkTo(illustration.start)
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth()
                .wrapContentWidth(),
            color = MaterialTheme.colors.onBackground,
            style = AppTypography.titleLarge
        )

    }
}
