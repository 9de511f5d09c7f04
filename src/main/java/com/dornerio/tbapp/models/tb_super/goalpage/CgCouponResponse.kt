package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The game campaign (coupon game) the student played or can play. */
@Keep
data class CgCouponResponse(
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("gamePlayedDetails") val gamePlayedDetails: GamePlayedDetails? = null
    )

    @Keep
    data class GamePlayedDetails(
        @field:SerializedName("gameCampaign") val gameCampaign: GameCampaign? = null
    )
}
