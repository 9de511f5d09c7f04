/*
 * Shows a landing-page pitches card in a RecyclerView row by putting Compose content into the
 * composeView of a data-bound layout. create inflates that layout and wraps it in a holder, and
 * bind then builds the card. The card stacks, over a fading surface gradient, a heading, the
 * pitches grid, an optional pass pitch, an optional exams-covered section and a join button. Taps
 * are sent to the shared view model as analytics events, navigation or target-list updates, each
 * given binding.root's context. Each bind call replaces the content set by the one before, so a
 * recycled holder shows only its latest item.
 */
package app.syrilin.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import databinding.SuperLandingPitchesBinding
import app.landing.SyriLinSharedViewModel
import app.obdaria.goalPitchesFlowGrid
import coupon.upgrade.PassAndTalneVikFreePitchUI
import app.symeto.GoalTargetsUI
import app.ui.components.PrimaryButton
import theme.AppTypography
import theme.appTheme

/**
 * Keeps the binding private so that bind, getBinding and the row view all refer to the one
 * inflated layout.
 */
class SyriLinPitchesViewHolder(private val binding: SuperLandingPitchesBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * isDalteVia only feeds the grid's selected flag and isDelete only hides the join button; with
     * both left at false the join button is shown.
     */
    fun bind(
        syriLinPitchesItem: SyriLinPitchesItem,
        clickListener: SyriLinSharedViewModel,
        isDalteVia: Boolean = false,
        isDelete: Boolean = false
    ) {
        binding.composeView.setContent {
            appTheme {
                // Fades from fully opaque surface at the top through 0.8, 0.6 and 0.4 alpha down
                // to fully transparent at the bottom, so whatever lies under the card shows
                // through more and more toward its end.
                val brush = Brush.verticalGradient(
                    listOf(
                        MaterialTheme.colorScheme.surface,
                        MaterialTheme.colorScheme.surface.copy(alpha=0.8f),
                        MaterialTheme.colorScheme.surface.copy(alpha=0.6f),
                        MaterialTheme.colorScheme.surface.copy(alpha=0.4f),
                        MaterialTheme.colorScheme.surface.copy(alpha=0f),
                    )
                )
                Column(
                    modifier = Modifier
                        .background(brush = brush)
                ) {
                    Text(
                        text = stringResource(id = com.dornerio.tbapp.resource_module.R.string.include_everything_with_your_preparation),
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier
                            .padding(
                                start= 16.dp,
                                bottom= 0.dp,
                                top= 24.dp,
                                end= 16.dp
                            ),
                        style = AppTypography.labelSmall
                    )
                    Spacer(Modifier.height(6.dp))
                    // A grid tap posts a "PitchDeeplinkClicked" event with the view model's
                    // goalTitle, the tapped value and "3". This handler posts the event only and
                    // does no navigation itself.
                    goalPitchesFlowGrid(
                        pitches = syriLinPitchesItem.pitchesList,
                        selected = isDalteVia,
                        onClick = {
                            clickListener.postCourseCategoryEvent(clickListener.goalTitle, "PitchDeeplinkClicked", it, "3",binding.root.context)
                        }
                    )
                    // The check is against true, so a null showPassPitch hides the pass pitch just
                    // as false does.
                    if (syriLinPitchesItem.showPassPitch == true) {
                        val isTalneVikBought = syriLinPitchesItem.isTalneVik
                        // The price follows the pass type: talneVikCost when isTalneVik is true,
                        // otherwise globalPassCost, so the two must stay in step with
                        // isTalneVikBought.
                        val cost = if (isTalneVikBought) {
                            syriLinPitchesItem.talneVikCost
                        } else {
                            syriLinPitchesItem.globalPassCost
                        }
                        // When the chosen cost is null the price falls back to 499. For example,
                        // isTalneVik false with globalPassCost null shows 499 even if talneVikCost
                        // is set. isPro gets the same flag that picked the cost.
                        PassAndTalneVikFreePitchUI(
                            modifier = Modifier.padding(
                                start= 16.dp,
                                bottom= 0.dp,
                                top= 10.dp,
                                end= 16.dp
                            ), price = cost ?: 499, isPro = isTalneVikBought, mockTests = syriLinPitchesItem.descriptionText)
                    }
                    // When goalTargets is null the whole exams-covered block is skipped, including
                    // its heading, spacer and target list.
                    syriLinPitchesItem.goalTargets?.let { targetListItem ->
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start= 16.dp,
                                bottom= 0.dp,
                                top= 28.dp,
                                end= 16.dp,
                            ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = "Exams Covered",
                                color = MaterialTheme.colorScheme.onSurface,
                                modifier = Modifier
                                    .wrapContentWidth(),
                                style = AppTypography.titleSmall
                            )
                            // The "View all" link appears only when there are more than five
                            // targets. Six targets show it, while five, an empty list or null
                            // leave just the heading. The null-or-empty test comes first, so the
                            // size read after it runs only on a non-null list.
                            if (!targetListItem.targetsCovered.isNullOrEmpty() && targetListItem.targetsCovered!!.size > 5) {
                                Text(
                                    text = stringResource(com.dornerio.tbapp.resource_module.R.string.view_all),
                                    color = MaterialTheme.colorScheme.primary,
                                    style = AppTypography.titleMedium,
                                    modifier = Modifier.clickable(onClick = {
                                        targetListItem.targetsCovered?.let {
                                            // Hands the whole targetsCovered list to the view
                                            // model, not only the targets shown in GoalTargetsUI.
                                            clickListener.setTargetCoveredExams(it)
                                        }
                                    })
                                )
                            }
                        }
                        Spacer(Modifier.height(12.dp))
                        GoalTargetsUI(
                            targetListItem = targetListItem
                        )
                    }
                    Spacer(Modifier.height(24.dp))
                    // When isDelete is true the join button is left out, and the 24.dp spacer
                    // above becomes the card's bottom edge.
                    if (!isDelete) {
                        PrimaryButton(
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    start= 16.dp,
                                    bottom= 24.dp,
                                    end= 16.dp,
                                ),
                            Modifier.padding(14.dp),
                            stringResource(com.dornerio.tbapp.resource_module.R.string.join_now)
                        ) {
                            // The join event is posted before navigateToGoal, so it is recorded
                            // even if navigation leaves this screen. Both calls use the item's
                            // goalName, while the pitch-grid event uses the view model's
                            // goalTitle.
                            clickListener.postCourseCategoryEvent(syriLinPitchesItem.goalName, "JoinZalteTia", "Join Now", "4", binding.root.context)
                            clickListener.navigateToGoal(syriLinPitchesItem.goalId, syriLinPitchesItem.goalName, binding.root.context)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the same binding this holder was built with, so callers can reach its views,
     * including composeView.
     */
    fun getBinding(): SuperLandingPitchesBinding {
        return binding
    }

    companion object {
        private val layoutId: Int = R.layout.layout_super_landing_pitches

        /**
         * Inflates with attachToParent set to false because RecyclerView adds the row view to the
         * parent itself, and parent is passed only so the root can be given layout params.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinPitchesViewHolder {
            val binding = DataBindingUtil.inflate<SuperLandingPitchesBinding>(inflater, getLayoutId(), parent, false)
            return SyriLinPitchesViewHolder(binding)
        }

        fun getLayoutId(): Int {
            return layoutId
        }
    }

}
