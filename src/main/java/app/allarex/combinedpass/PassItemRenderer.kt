/*
 * Draws one subscription card for a pass, followed by a 16 dp gap, and connects the card's
 * know-more and select callbacks to the view model.
 */
package app.allarex.combinedpass

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.passes.TBPass
import pass.subscription.compose.PassSubscriptionCard

/**
 * Renders a single subscription pass card in the pass-pro tab `LazyColumn`.
 */
@JvmInline
value class PassItemRenderer(
    private val input: Pair<TBPass, CombinedPassViewModel>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val (pass, viewModel) = input
        // The card is highlighted only when the pass _id equals the view model's selected id, so
        // the highlight follows the id that PlanSelectAction last stored.
        PassSubscriptionCard(
            tbPass = pass,
            isHighlighted = pass._id == viewModel.getTalneVikSelectedId(),
            isActive = false,
            isFree = false,
            onOfferKnowMoreClick = KnowMoreClickAction(viewModel),
            onclick = PlanSelectAction(viewModel),
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
