package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The exams whose previous-year papers are most looked at. */
@Keep
data class PypTrendingExamsResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("targets") val targets: List<Target>? = null)
}
