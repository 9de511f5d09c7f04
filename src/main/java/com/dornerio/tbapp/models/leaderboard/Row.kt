package com.dornerio.tbapp.models.leaderboard

import androidx.annotation.Keep
import yl.c_2

/** One referral promotion: "TRUE" in isCurrentPromo marks the running one, with its background and award banner. */
@Keep
data class Row(
    @field:c_2("isCurrentPromo") val isCurrentPromo: String = "",
    @field:c_2("appReferralBG") val appReferralBG: String = "",
    @field:c_2("awardBanner") val awardBanner: String = ""
)
