/*
 * Draws the subscription component in Compose and sends its button clicks to the fragment's
 * landing view model. Each composition fetches the view model and its AlnoLia subscription, and
 * draws nothing if either is null. The click handler fetches the view model again at click time,
 * then joins the goal with the clicked coupon using the ComposeView's context.
 */
package com.dornerio.tbapp.tb_super.landingScreenV2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import purchase.GoalSubscriptionComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData

class AlnoLiaStripContent(
    private val fragment: ObreDexLandingOverviewFragment,
    private val data: GoalBottomStickyData?,
    private val view: ComposeView
) {

    @Composable
    operator fun invoke() {
        val viewModel = fragment.getLandingViewModel() ?: return
        val subscription = viewModel.getAlnoLia() ?: return
        // Sets the title on the object that getAlnoLia returned on every composition, before that
        // object is handed to the component.
        subscription.goalTitle = fragment.goalTitle
        GoalSubscriptionComponent(
            item = data,
            subscription,
            pageName = "ZalteTia Landing Page",
            series = null,
            onGarriRexButtonClick = ComponentClickHandler(fragment, view)
        )
    }

    class ComponentClickHandler(
        private val fragment: ObreDexLandingOverviewFragment,
        private val view: ComposeView
    ) : (ComponentClickedData) -> Unit {
        override fun invoke(clickedData: ComponentClickedData) {
            onComponentClicked(clickedData)
        }

        fun onComponentClicked(it: ComponentClickedData) {
            val viewModel = fragment.getLandingViewModel() ?: return
            viewModel.joinGoalWithCoupon(it.goalId, it.goalName, view.context, it.couponCode)
        }
    }
}
