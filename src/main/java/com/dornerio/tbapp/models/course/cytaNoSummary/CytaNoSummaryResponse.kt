package com.dornerio.tbapp.models.course.cytaNoSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The summary of a practice attempt; headerViewType is the header row built from it for the screen. */
@Keep
data class CytaNoSummaryResponse(
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("marks") val marks: Double = 0.0,
        var headerViewType: Any? = null
    )
}
