/*
 * The expired-subscription card, holding the goal's expiry model; goalSubExpiryModel is a second
 * name that reads the same value.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

import androidx.annotation.Keep
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository

@Keep
data class SubscriptionExpiredUIModel(
    val goalSubExpiryDataModel: DependencyRepository.GoalSubExpiry? = null
) {
    val goalSubExpiryModel: DependencyRepository.GoalSubExpiry? get() = goalSubExpiryDataModel
}
