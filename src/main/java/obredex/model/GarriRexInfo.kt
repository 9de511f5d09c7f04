package obredex.model

import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

/**
 * Both subscription fields may be null when the goal offers no subscription.
 */
data class GarriRexInfo(
    val cheapestSubscriptionOfGoal: AnalyticsTracker?,
    val cheapestSubscription : AlnoLia? = null
)
