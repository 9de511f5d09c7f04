package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with the exams of a group that have previous year papers. */
@Keep
data class SuperGroupTargets_PyPResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("targets") val targets: List<Target>? = null)
}
