/*
 * The renewal card state of a goal subscription: display texts, coupon and CTA, plus the expiry
 * model that the derived members below read.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

import androidx.annotation.Keep
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository

@Keep
data class GoalRenewalUIState(
    val goalId: String = "",
    val goalName: String = "",
    val topCardTitle: String = "",
    val topSubTitleBold: String = "",
    val topSubTitleNormal: String = "",
    val discountValueText: String = "",
    val extendPlanValueText: String = "",
    val isExpired: Boolean = false,
    val expiryModel: DependencyRepository.GoalSubExpiry? = null,
    val couponCode: String = "",
    val headerTitle: String = "",
    val mainTitle: String = "",
    val trialFooterTitle: String = "",
    val nonTrialFooterTitle: String = "",
    val cta: String = ""
) {
    /**
     * Recomputed on each read: timeDifference is expiry time minus now in milliseconds, so an
     * expiry two hours away gives 7,200,000; it is negative once the expiry has passed, and 0L
     * with no model or expiry, where expiryStatus is 0.
     */
    val subscriptionValidity: SubscriptionValidity get() = SubscriptionValidity(expiryModel?.expiry?.time?.minus(System.currentTimeMillis()) ?: 0L, expiryModel?.expiryStatus ?: 0)
    fun isTrial(): Boolean = expiryModel?.isTrial == true
    /**
     * Only expiryStatus 1 counts; a null model gives false.
     */
    fun isExpiringin24Hrs(): Boolean = expiryModel?.expiryStatus == 1

    @Keep
    data class SubscriptionValidity(
        val timeDifference: Long = 0L,
        val expiryStatus: Int = 0
    )
}
