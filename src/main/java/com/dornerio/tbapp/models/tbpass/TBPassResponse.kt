package com.dornerio.tbapp.models.tbpass

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with the pass the student is learning on now. */
@Keep
data class TBPassResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(@field:c_2("currLearningPass") val currLearningPass: CurrentPass = CurrentPass())

    @Keep
    data class CurrentPass(
        @field:c_2("expiry") val expiry: String? = null,
        @field:c_2("isUnderValidity") val isUnderValidity: Boolean = false
    )
}
