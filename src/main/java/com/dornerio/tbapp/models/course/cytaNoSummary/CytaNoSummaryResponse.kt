package com.dornerio.tbapp.models.course.cytaNoSummary

import androidx.annotation.Keep
import yl.c_2

/** The summary of a practice attempt; headerViewType is the header row built from it for the screen. */
@Keep
data class CytaNoSummaryResponse(
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("marks") val marks: Double = 0.0,
        var headerViewType: Any? = null
    )
}
