package com.dornerio.tbapp.models.suggestedTargets

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.Target
import com.google.gson.annotations.SerializedName

/** The server's answer with the exams suggested to the student. */
@Keep
data class SuggestedTargetsResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val targetsData: Data = Data()
) {
    @Keep
    data class Data(@field:SerializedName("targets") val targets: List<Target>? = null)
}
