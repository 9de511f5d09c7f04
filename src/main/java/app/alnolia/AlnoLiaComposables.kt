package app.alnolia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.Switch
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import app.faq.SubscriptionCard
import app.obdaria.AlnoLiaViewModel
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import app.reviews.SeparatorSpec
import theme.bodySmall
import theme.BaseColors.dividerDark
import theme.BaseColors.dividerLight
import theme.paragraph
import theme.titleLarge
import app.ui.components.isDarkMode

/**
 * Composable lambdas stored as vals so lazy-list items can reuse the same instances; each expects
 * a LazyItemScope receiver.
 */
object AlnoLiaComposables {
    /**
     * Shows the same greeting twice, first in bodySmall with onSurface color, then in titleLarge
     * with paragraph color and 16dp side padding.
     */
    val congratsContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
        Text(
            text = "Hey, Congratulations! \uD83D\uDE03",
            style = bodySmall,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.onSurface
        )
        Spacer(Modifier.height(28.dp))
        Text(
            text = "Hey, Congratulations! \uD83D\uDE03",
            modifier = Modifier.padding(horizontal = 16.dp),
            style = titleLarge,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.paragraph
        )
        Spacer(Modifier.height(16.dp))
    }

    /**
     * Draws no icon: 22dp top gap, then a full-width 1dp divider inset 16dp each side, its color
     * chosen by isDarkMode() on each composition.
     */
    val itemIconContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(22.dp))
        Box(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            // 1dp divider line, colored for the current theme mode
            Box(
                modifier = Modifier.height(1.dp)
                    .fillMaxWidth()
                    .background(
                        if (isDarkMode()) dividerDark() else dividerLight(),
                        SeparatorSpec(10.dp)
                    )
            )
        }
    }

    /**
     * Keeps the 22dp top gap of itemIconContent without the divider, so rows with and without a
     * divider align.
     */
    val itemSpacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(22.dp))
    }

    /**
     * 60dp gap used as a trailing spacer.
     */
    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(60.dp))
    }

    /**
     * These four render nothing and take no LazyItemScope receiver.
     */
    val placeholder1: @Composable () -> Unit = {
    }

    val placeholder2: @Composable () -> Unit = {
    }

    val placeholder3: @Composable () -> Unit = {
    }

    val placeholder4: @Composable () -> Unit = {
    }

    /** Heading of the plan list. */
    @Composable
    fun PlanSelectionTitleItem() {
        Text(
            text = stringResource(R.string.select_your_plan),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp),
            style = titleLarge,
            color = MaterialTheme.colors.onSurface
        )
    }

    /** The one plan on offer is free: a note in place of the selection controls. */
    @Composable
    fun AlnoLiaSinglePlanItem() {
        Text(
            text = stringResource(R.string.free_plan_title),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = bodySmall,
            color = MaterialTheme.colors.paragraph
        )
    }

    /**
     * The EMI switch over the plan list, shown when any plan has EMIs ("No cost EMI" beside it when
     * one is free of interest). PurchaseToggleListener sets the view model's EMI-only flag (which the
     * list filters on), selects the best EMI plan when switched on, then tells the screen.
     */
    @Composable
    fun PlanSelectionContent(
        hasEmi: Boolean,
        hasNoCostEmi: Boolean,
        showEmiPlansOnly: Boolean?,
        viewModel: AlnoLiaViewModel,
        onToggleClicked: (Boolean) -> Unit
    ) {
        if (!hasEmi) return
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.show_emi_plans_only),
                    style = bodySmall,
                    color = MaterialTheme.colors.onSurface
                )
                if (hasNoCostEmi) {
                    Text(
                        text = stringResource(R.string.no_cost_emi),
                        style = bodySmall,
                        color = MaterialTheme.colors.paragraph
                    )
                }
            }
            Switch(
                checked = showEmiPlansOnly == true,
                onCheckedChange = PurchaseToggleListener(viewModel, onToggleClicked)
            )
        }
    }

    /**
     * One plan of the list as a subscription card, highlighted when it is the selected plan; a tap
     * switches to it (ProductSwitchAction: lead event, then selection).
     */
    @Composable
    fun AlnoLiaItem(
        subscription: AlnoLia,
        viewModel: AlnoLiaViewModel,
        showEmiPlansOnly: Boolean?,
        isSinglePlan: Boolean,
        onOfferKnowMoreClick: (PlansKnowMoreDTO) -> Unit,
        goal: Goal?
    ) {
        val selectedId = viewModel.getSelectedSubscriptionIdLiveData().observeAsState().value
        Spacer(Modifier.height(12.dp))
        SubscriptionCard(
            alnoLia = subscription,
            isSkillCourse = isSinglePlan || subscription.id == selectedId,
            isDalteViaFlag = showEmiPlansOnly == true,
            isFromLesson = false,
            onOfferKnowMoreClick = onOfferKnowMoreClick,
            onclick = ProductSwitchAction(viewModel, goal, subscription)
        )
    }

    /** The notice at the bottom of the page when the goal has no plans. */
    @Composable
    fun AlnoLiaNoPlansAvailableItem() {
        Text(
            text = stringResource(R.string.no_plans_available),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            style = titleLarge,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.paragraph
        )
    }

    /**
     * The price and the action of the bottom bar: "Enroll for free" for a free plan; else the EMI
     * instalment in EMI mode, or the price (a third of it, times 3, for pay-in-3) after the struck old
     * price, with "Pay now". The action pays in the chosen mode (true for EMI or pay-in-3).
     */
    @Composable
    fun ProceedToPaymentContent(
        isPayIn3Selected: Boolean,
        oldCost: Long,
        cost: Long,
        emi: Emi?,
        showEmiStrip: Boolean,
        emiAmount: Number,
        finalCost: Long,
        isFree: Boolean,
        onclick: (Boolean) -> Unit
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                if (!isFree) {
                    if (oldCost > cost) {
                        Text(
                            text = "₹" + String.format("%,d", oldCost),
                            style = bodySmall,
                            textDecoration = TextDecoration.LineThrough,
                            color = MaterialTheme.colors.paragraph
                        )
                    }
                    val price = when {
                        showEmiStrip && emi != null -> "₹" + String.format("%,d", emiAmount.toLong()) + " x " + emi.split
                        isPayIn3Selected -> "₹" + String.format("%,d", finalCost) + " x 3"
                        else -> "₹" + String.format("%,d", cost)
                    }
                    Text(text = price, style = AppTypography.titleMedium, color = MaterialTheme.colors.onSurface)
                }
            }
            Button(onClick = { onclick(isPayIn3Selected || (showEmiStrip && emi != null)) }) {
                Text(text = stringResource(if (isFree) R.string.enroll_for_free else R.string.pay_now))
            }
        }
    }
}
