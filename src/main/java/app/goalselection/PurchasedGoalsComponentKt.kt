/*
 * Renders one selectable goal row with a radio button, the goal title, a gradient badge and an
 * optional expiry date, and sends taps on the row or on the radio through one shared handler. The
 * composable keeps selection as local state and passes the handler a setter lambda, so the handler
 * can mark the row selected without holding Compose state itself. The handler always saves the
 * goal id to preferences first. It then either posts an event, finishes the hosting activity, or
 * launches the zaltetia page, depending on whether the goal is purchased and whether the row was
 * already selected.
 */
package app.goalselection

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.libs.DateUtil
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.tb_super.R
import de.greenrobot.event.EventBus as AppEventBus
import beldarix.composables.ZaltetiaLauncher
import app.goal.state.AppPrefs
import theme.activeLabelGradientEnd
import theme.activeLabelGradientStart
import theme.activeLabelTextStyle
import theme.goalTitleTextStyle
import theme.radioButtonSelected
import theme.radioUnselectedDark
import theme.radioUnselectedLight
import theme.validityTextColor
import theme.validityTextStyle
import app.ui.components.isDarkTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PurchasedGoalsComponent(
    goal: Goal,
    selectedGoalId: String,
    isPurchased: Boolean
) {
    // The context is read during composition so the click lambdas, which run later outside
    // composition, can finish the activity or launch the page with it.
    val context = LocalContext.current
    // Selection is seeded from selectedGoalId and kept per composition; a later change to
    // selectedGoalId resets it, because remember is keyed on it.
    var isSelected by remember(selectedGoalId) { mutableStateOf(goal.goalId == selectedGoalId) }
    // The row and the radio button call the same handler with the same arguments, so tapping
    // either gives the same result; isSelected is the value from the latest recomposition.
    Surface(
        onClick = {
            onGoalClicked(goal, isPurchased, context, isSelected, markAsSelected = { isSelected = it })
        },
        modifier = Modifier.fillMaxWidth()
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 16.dp)
        ) {
            // validTill is only constrained when the goal has an expiry; no other element links to
            // it.
            val (radioButton, goalTitle, activeLabel, validTill) = createRefs()

            RadioButton(
                selected = isSelected,
                onClick = {
                    onGoalClicked(goal, isPurchased, context, isSelected, markAsSelected = { isSelected = it })
                },
                modifier = Modifier
                    .size(18.dp)
                    .constrainAs(radioButton) {
                        // The radio sits at the top start with a 12dp inset and is the anchor the
                        // title and badge are placed from.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start, 12.dp)
                    },
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colors.radioButtonSelected,
                    unselectedColor = if (isDarkTheme()) radioUnselectedDark else radioUnselectedLight
                )
            )

            Text(
                modifier = Modifier.constrainAs(goalTitle) {
                    // Linking both top and bottom to the 18dp radio centres the title vertically
                    // on it.
                    top.linkTo(radioButton.top)
                    bottom.linkTo(radioButton.bottom)
                    start.linkTo(radioButton.end, 12.dp)
                },
                text = goal.goalTitle.orEmpty(),
                color = MaterialTheme.colors.onPrimary,
                style = goalTitleTextStyle
            )

            // The badge is drawn for every row, whatever isPurchased or the selection state. Clip
            // comes before background so the gradient gets rounded corners, and padding comes
            // after background so the padded area is filled by the gradient.
            Text(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        Brush.horizontalGradient(listOf(activeLabelGradientStart, activeLabelGradientEnd))
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp)
                    .constrainAs(activeLabel) {
                        top.linkTo(goalTitle.bottom, 8.dp)
                        start.linkTo(goalTitle.start)
                    },
                text = stringResource(id = R.string.active_label),
                style = activeLabelTextStyle,
                color = Color.White,
            )

            // With a null expiry this Text is skipped, leaving the badge as the last element of
            // the row.
            goal.expiry?.let { expiry ->
                Text(
                    modifier = Modifier
                        .constrainAs(validTill) {
                            top.linkTo(activeLabel.top)
                            bottom.linkTo(activeLabel.bottom)
                            start.linkTo(activeLabel.end, 8.dp)
                        },
                    text = "Valid till ${DateUtil.formatDate(expiry)}",
                    color = MaterialTheme.colors.validityTextColor,
                    style = validityTextStyle,
                )
            }
        }
    }
}

/**
 * Handles a tap on a goal: a purchased goal posts a landing item event, an already selected
 * goal closes the hosting activity, otherwise the goal's zaltetia page is opened.
 */
private fun onGoalClicked(
    goal: Goal,
    isPurchased: Boolean,
    context: Context,
    isSelected: Boolean,
    markAsSelected: (Boolean) -> Unit
) {
    // This runs before any branch, so every tap saves the id, including one that closes the
    // activity.
    AppPrefs.setSelectedGoalId(goal.goalId)
    // The purchased check comes first, so tapping a purchased goal that is already selected posts
    // the event rather than finishing the activity.
    if (isPurchased) {
        // This sets only this row's remembered state; other rows keep their own state until
        // selectedGoalId changes.
        markAsSelected(true)
        AppEventBus.getDefault().post(EventTellaNiaItemClicked(goal))
    } else if (isSelected) {
        (context as? Activity)?.finish()
    } else {
        markAsSelected(true)
        // The dashboard suggestion is only set on the path that opens the zaltetia page.
        AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
        // The params pair the goal id with a fixed source string.
        val params = ZaltetiaFragmentParams(
            goal.goalId, zalteTiaSource = "JalvoZaSelectionExplore"
        )
        // The launcher receives the context and the params together as one Pair.
        ZaltetiaLauncher.launch(Pair(context, params))
    }
}
