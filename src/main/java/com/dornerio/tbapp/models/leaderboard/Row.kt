package com.dornerio.tbapp.models.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One referral promotion: "TRUE" in isCurrentPromo marks the running one, with its background and award banner. */
@Keep
data class Row(
    @field:SerializedName("isCurrentPromo") val isCurrentPromo: String = "",
    @field:SerializedName("appReferralBG") val appReferralBG: String = "",
    @field:SerializedName("awardBanner") val awardBanner: String = ""
)
