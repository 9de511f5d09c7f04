package com.dornerio.tbapp.models.tb_super.postPurchase

import androidx.annotation.Keep
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository

/** The renew card of a goal subscription that ends today or within the notice days. */
@Keep
data class AboutToExpireUIModel(
    val goalSubExpiryDataModel: DependencyRepository.GoalSubExpiry? = null
)
