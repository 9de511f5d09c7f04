package com.dornerio.tbapp.models.referral.postEnrollmentInfo.response

import androidx.annotation.Keep
import yl.c_2

/** The branch deeplink made for a referral card. */
@Keep
data class RNEParamsResponse(
    @field:c_2("data") val rneParamsResponseData: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("url") val url: String? = null
    )
}
