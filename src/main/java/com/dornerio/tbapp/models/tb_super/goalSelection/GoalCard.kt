package com.dornerio.tbapp.models.tb_super.goalSelection

import androidx.annotation.Keep
import yl.c_2

@Keep
data class GoalCard(
    val coupon: String? = null,
    val discountPercent: Int = 0,
    val goalSubs: GoalSubs? = null,
    @field:c_2("_id") val id: String = "",
    val properties: Properties? = null,
    val searchId: String = "",
    val searchPage: String = "",
    @field:c_2("isSubscribed") val subscribed: Boolean = false,
    /** Set by the app when the student holds an unexpired subscription of the goal. */
    val isActive: Boolean = false
) {
    fun isSubscribed(): Boolean = subscribed

    @Keep
    data class GoalSubs(
        val cost: Int = 0,
        val oldCost: Int = 0
    )

    @Keep
    data class Properties(
        val title: String? = null,
        val icon: String? = null,
        val cardIcon: String? = null,
        val cardTitle: String? = null,
        val isSaleOn: Boolean = false
    )
}
