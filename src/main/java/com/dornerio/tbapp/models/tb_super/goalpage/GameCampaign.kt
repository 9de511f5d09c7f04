/*
 * Immutable model of a game campaign, with its ids, user type, pre- and post-play animation and
 * text, reward outcome, optional coupon, expiry and deeplink.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import com.google.gson.annotations.SerializedName

/**
 * Gson fills skipSessions from the JSON key sessions through SerializedName, and isHidden is
 * nullable with a default of true.
 */
data class GameCampaign(
    val campaignId: String,
    val campaignType: String,
    val isHidden: Boolean? = true,
    val userType: String,
    val prePlayLottie: String?,
    val prePlayText: String?,
    val postPlayLottie: String?,
    val postPlayText: String?,
    val rewardWon: Boolean,
    val coupon: CgCouponDetails?,
    val expiresOn: String?,
    @field:SerializedName("sessions")
    val skipSessions: Int,
    val deeplink: String?
)
