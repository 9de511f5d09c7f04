/*
 * One goal card of goal selection: price and validity in goalSubs, title and icons in properties,
 * an optional coupon and discount, search ids and subscription flags. Every field has a default,
 * so a card built without arguments is blank, unsubscribed and inactive.
 */
package com.dornerio.tbapp.models.tb_super.goalSelection

import androidx.annotation.Keep
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.google.gson.annotations.SerializedName

@Keep
data class GoalCard(
    val coupon: Coupon? = null,
    val discountPercent: Int = 0,
    val goalSubs: GoalSubs? = null,
    @field:SerializedName("_id") val id: String = "",
    val properties: Properties = Properties(),
    val searchId: String = "",
    val searchPage: String = "",
    @field:SerializedName("isSubscribed") val subscribed: Boolean = false,
    /** Set by the app when the student holds an unexpired subscription of the goal. */
    val isActive: Boolean = false
) {
    /**
     * A Boolean property whose name does not start with "is" gets a getSubscribed() getter; this
     * function exposes the flag as isSubscribed() instead.
     */
    fun isSubscribed(): Boolean = subscribed

    @Keep
    data class GoalSubs(
        val cost: Int = 0,
        val oldCost: Int = 0,
        /** Length of the subscription, in nanoseconds. */
        val validity: Long = 0
    )

    @Keep
    data class Properties(
        val title: String = "",
        val icon: String? = null,
        val cardIcon: CardIcon? = null,
        val cardTitle: String? = null,
        val isSaleOn: Boolean = false
    )

    @Keep
    data class CardIcon(
        val url: String? = null
    )
}
