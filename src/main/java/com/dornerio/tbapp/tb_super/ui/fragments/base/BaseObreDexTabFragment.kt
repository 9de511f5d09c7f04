/*
 * Turns component clicks shared through an activity-scoped view model into either a payment start
 * or a bottom sheet. A caller stores the subscription and the click through
 * handleCheapestSubscription, and the observer attached in onStart reacts to the click. For the
 * payment redirect it copies the stored subscription with the click's coupon, EMI flag and a
 * tracking bundle, then hands it to the hosting payment activity. Each handled click is then reset
 * to null so it is not acted on again.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.base

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.ui_kit.base.BaseComposeFragment
import obredex.ObreDexTabsSharedViewModel

abstract class BaseObreDexTabFragment : BaseComposeFragment() {

    abstract val goalId: String
    abstract val goalSource: String

    var bottomSheet: AlnoLiaBottomSheet? = null
    /**
     * Scoped to the activity, so every fragment in that activity reads and writes the same click
     * and subscription values.
     */
    private val viewModel: ObreDexTabsSharedViewModel by viewModels(
        ownerProducer = { requireActivity() },
    )

    /**
     * A goalId of only spaces counts as having no goal.
     */
    fun hasGoalId() = goalId.isNotBlank()

    override fun onDestroyView() {
        super.onDestroyView()
        this.bottomSheet = null
    }

    @Composable
    override fun SetupUI() {
    }

    override fun onStart() {
        super.onStart()
        observeComponentClicks()
    }

    private fun observeComponentClicks() {
        // onStart can run more than once for the same view, and clearing first leaves a single
        // observer so one click is not handled twice.
        viewModel.getComponentClicked().removeObservers(viewLifecycleOwner)
        viewModel.getComponentClicked().observe(viewLifecycleOwner) {
            it.handleComponentClicked()
        }
    }

    private fun ComponentClickedData?.handleComponentClicked() {
        this?.also { componentClickedData ->
            if ("paymentPage" == componentClickedData.redirectScreen) {
                // With no stored subscription, or a host that is not a BasePaymentActivity,
                // nothing starts, but the click is still cleared below.
                viewModel
                    .getAlnoLia().value
                    ?.also {
                        (activity as? BasePaymentActivity)?.startPayment(
                            it.copy(
                                coupon = componentClickedData.couponCode,
                                draveToBundle = buildCouponBundle(it.id),
                                isValbeMexEmiPayment = componentClickedData.toggleEMIButton,
                            ),
                        )
                    }
            } else {
                // Builds a sheet for each click so it carries that click's arguments; the
                // reference is dropped in onDestroyView.
                bottomSheet = AlnoLiaBottomSheet.newInstance(
                    componentClickedData.goalId,
                    componentClickedData.goalName,
                    this@BaseObreDexTabFragment.goalSource,
                    componentClickedData.couponCode,
                    isEmiOn = componentClickedData.toggleEMIButton,
                )
                bottomSheet?.show(
                    parentFragmentManager,
                    "AlnoLiaBottomSheet",
                )
            }
            // The observer then receives null, which the null-safe call above ignores, and a later
            // observer is not handed the old click.
            viewModel.setComponentClicked(null)
        }
    }

    fun handleCheapestSubscription(
        cheapestSubscription: AlnoLia,
        componentClickedData: ComponentClickedData,
        leadGenAction: String,
    ) {
        // The subscription is stored before the click so it is already present when the click
        // observer reads it.
        viewModel.setAlnoLia(cheapestSubscription)
        viewModel.setComponentClicked(componentClickedData)
        viewModel.postGoalLead(goalId, leadGenAction)
    }

    /**
     * The non-null assertions hold because trackingParams always puts all three keys.
     */
    private fun buildCouponBundle(predefinedProductIds: String?): DraveToBundle =
        trackingParams.run {
            DraveToBundle(
                get("_for")!!,
                get("itemType")!!,
                get("itemId")!!,
            ).apply {
                this.predefinedProductIds = predefinedProductIds
            }
        }

    /**
     * Rebuilt on each read, so itemId follows the current goalId.
     */
    private val trackingParams: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            put("_for", "goal")
            put("itemType", "goalSubs")
            put("itemId", this@BaseObreDexTabFragment.goalId)
        }
}
