/*
 * Holds a goal's cheapest subscription in two forms, each exposed through several accessors that
 * return the stored value unchanged.
 */
package obredex.model

import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

data class GarriRexInfo(
    val cheapestSubscriptionOfGoal: SubscriptionInfo?,
    @get:JvmName("cheapestSubscriptionOrNull") val cheapestSubscription : AlnoLia? = null
) {
    fun getCheapestSubscription(): AlnoLia? = cheapestSubscription

    val subscription: AlnoLia?
        get() = cheapestSubscription

    fun cheapestSubscription(): SubscriptionInfo? = cheapestSubscriptionOfGoal

    fun getPrice(): SubscriptionInfo? = cheapestSubscriptionOfGoal
}
