package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import yl.c_2

/** The game campaign (coupon game) the student played or can play. */
@Keep
data class CgCouponResponse(
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("gamePlayedDetails") val gamePlayedDetails: GamePlayedDetails? = null
    )

    @Keep
    data class GamePlayedDetails(
        @field:c_2("gameCampaign") val gameCampaign: GameCampaign? = null
    )
}
