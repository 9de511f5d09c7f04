package com.dornerio.tbapp.models.suggestedTargets

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.Target
import yl.c_2

/** The server's answer with the exams suggested to the student. */
@Keep
data class SuggestedTargetsResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val targetsData: Data = Data()
) {
    @Keep
    data class Data(@field:c_2("targets") val targets: List<Target>? = null)
}
