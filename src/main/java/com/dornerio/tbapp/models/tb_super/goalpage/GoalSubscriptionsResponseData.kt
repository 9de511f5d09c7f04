/*
 * Holds a goal page's subscription response, read through Gson annotations, with the JSON key
 * goalProperties filling goalMetaProperties and goalStats allowed to be absent.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

import com.dornerio.tbapp.models.dynamicCoupons.Coupon

import com.google.gson.annotations.SerializedName

@Keep
data class GoalSubscriptionsResponseData(
    @SerializedName("goalProperties")
    val goalMetaProperties: GoalMetaProperties,
    val subscriptions: List<AlnoLia>,
    val coupon: Coupon,
    val goalStats: GoalStats? = null
)
