package com.dornerio.tbapp.models.referral.postEnrollmentInfo.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The branch deeplink made for a referral card. */
@Keep
data class RNEParamsResponse(
    @field:SerializedName("data") val rneParamsResponseData: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("url") val url: String? = null
    )
}
