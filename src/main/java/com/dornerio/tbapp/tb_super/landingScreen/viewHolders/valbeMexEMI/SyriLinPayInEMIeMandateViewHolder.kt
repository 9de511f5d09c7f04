/*
 * Shows a pay-in-EMI component inside a RecyclerView row by hosting Compose content in the row's
 * ComposeView. Each bind reads the best coupon for the goal and then renders the component. One
 * button click reports to the shared view model, applies the coupon and logs two analytics events.
 */
package com.dornerio.tbapp.tb_super.landingScreen.viewHolders.valbeMexEMI

import android.content.Context
import android.view.ViewGroup

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import app.analytics.events.ZaltetiaEnrollNowEvent

import app.analytics.SuperEnrollNowEventAttributes

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.models.tb_super.goalpage.PayWithEMIComponentUIModel

import analytics.emi.ViewEmiPlansClickedEvent

import app.emi.events.ViewEmiPlansClickedEventAttributes
import app.landing.SyriLinSharedViewModel
import app.ui.emi.PayInEMIsComponentUI

import app.goal.state.BestCouponPopupManager

import theme.appTheme

import androidx.compose.foundation.layout.fillMaxWidth

class SyriLinPayInEMIeMandateViewHolder(private val composeView: ComposeView) :
    RecyclerView.ViewHolder(composeView) {

    /**
     * A click runs four steps in order: post a course category event with the clicked value and
     * "-1", apply the coupon, log the enroll-now event, then log the view-EMI-plans event.
     */
    fun bind(
        payWithEmiModel: PayWithEMIComponentUIModel,
        clickListener: SyriLinSharedViewModel
    ) {
        // The coupon is read once per bind, so a click uses this value even if the manager's
        // coupon changes later. When no coupon is found, the applied code is an empty string and
        // the model's coupon code is not used.
        val coupon = BestCouponPopupManager.getCoupon(payWithEmiModel.goalId)
        // setContent replaces any earlier composition, so a recycled holder shows only the newly
        // bound model.
        composeView.setContent {
            appTheme {
                // emiPlanPrice uses the amount of the first EMI payment structure, or an empty
                // string when that list is empty.
                PayInEMIsComponentUI(
                    modifier = Modifier.fillMaxWidth(),
                    payWithEmiModel,
                    onButtonClick = {
                        clickListener.postCourseCategoryEvent(
                            payWithEmiModel.goalTitle,
                            "JoinZalteTia",
                            it,
                            "-1",
                            itemView.context
                        )
                        // A blank coupon code falls back to the model's own coupon code
                        clickListener.onCouponApplied(
                            payWithEmiModel.goalId,
                            payWithEmiModel.goalTitle,
                            coupon?.code?.ifBlank { payWithEmiModel.couponCode.orEmpty() } ?: ""
                        )
                        trackAndOpen(
                            payWithEmiModel.goalId,
                            payWithEmiModel.goalTitle,
                            composeView.context
                        )
                        AnalyticsTracker.trackEvent(
                            ViewEmiPlansClickedEvent(
                                ViewEmiPlansClickedEventAttributes(
                                    goalID = payWithEmiModel.goalId,
                                    goalName = payWithEmiModel.goalTitle,
                                    productId = payWithEmiModel.productId,
                                    productName = payWithEmiModel.productName,
                                    screen = "ZalteTia Landing Page",
                                    emiPlanPrice = payWithEmiModel.emiDetail.emiPaymentStructures.getOrNull(
                                        0
                                    )?.amount?.toString().orEmpty(),
                                    payableAmount = payWithEmiModel.emiDetail.totalAmount.toString(),
                                    clickText = "Goal Landing Pitch Component",
                                    userType = AppUtils.Instance.getUserType()
                                )
                            ),
                            itemView.context
                        )
                    }
                )
            }
        }
    }

    /**
     * The call site passes the goal id and goal title, so the productID attribute carries a goal
     * id. The method only logs the enroll-now event and starts no screen.
     */
    private fun trackAndOpen(productId: String, productName: String, context: Context) {
        AnalyticsTracker.trackEvent(
            ZaltetiaEnrollNowEvent(
                SuperEnrollNowEventAttributes().apply {
                    this.productID = productId
                    this.productName = productName
                    this.screen = "ZalteTia Landing Page"
                }
            ),
            context
        )
    }

    /**
     * New holders are built here, each with a fresh ComposeView that takes the parent's context.
     */
    companion object {
        /**
         * The view is not added to the parent here. RecyclerView attaches it when the holder is
         * used.
         */
        fun create(parent: ViewGroup): SyriLinPayInEMIeMandateViewHolder {
            return SyriLinPayInEMIeMandateViewHolder(ComposeView(parent.context))
        }
    }
}
