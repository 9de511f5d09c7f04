package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A stage of an exam (registration, exam, result, ...) with its events; dateToShow is the date range shown. */
@Keep
data class Stage(
    @field:SerializedName("value") val value: String? = null,
    @field:SerializedName("events") val events: List<Event>? = null,
    var dateToShow: String? = null
) {
    @Keep
    data class Event(@field:SerializedName("dates") val dates: List<DateRange>? = null)

    @Keep
    data class DateRange(
        @field:SerializedName("from") val from: String? = null,
        @field:SerializedName("to") val to: String? = null
    )
}
