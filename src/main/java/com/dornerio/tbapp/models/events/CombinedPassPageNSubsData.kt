package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.models.tbpass.RecommendedGlobalPass

/** A pass page (global pass or talneVik) with its subscriptions and the pass recommended on it. */
@Keep
data class CombinedPassPageNSubsData(
    val pageData: PassesPageData?,
    val subsData: PassSubscriptionsData?,
    val recommendedTalneVikPass: RecommendedGlobalPass?
) {
    val passSubscriptionsData: PassSubscriptionsData? get() = subsData
    val recommendedPasses: RecommendedGlobalPass? get() = recommendedTalneVikPass
}
