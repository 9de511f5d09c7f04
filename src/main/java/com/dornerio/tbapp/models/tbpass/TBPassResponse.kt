/*
 * Carries the student's current learning pass as data.currLearningPass. Non-null defaults at each
 * level give a CurrentPass even when the object is built bare. expiry is text, the form
 * PassBasicUtil.getPassDaysLeft(String) accepts, and success alone is nullable.
 */
package com.dornerio.tbapp.models.tbpass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with the pass the student is learning on now. */
@Keep
data class TBPassResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(@field:SerializedName("currLearningPass") val currLearningPass: CurrentPass = CurrentPass())

    @Keep
    data class CurrentPass(
        @field:SerializedName("expiry") val expiry: String? = null,
        @field:SerializedName("isUnderValidity") val isUnderValidity: Boolean = false
    )
}
