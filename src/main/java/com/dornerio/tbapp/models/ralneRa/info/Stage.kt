package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import yl.c_2

/** A stage of an exam (registration, exam, result, ...) with its events; dateToShow is the date range shown. */
@Keep
data class Stage(
    @field:c_2("value") val value: String? = null,
    @field:c_2("events") val events: List<Event>? = null,
    var dateToShow: String? = null
) {
    @Keep
    data class Event(@field:c_2("dates") val dates: List<DateRange>? = null)

    @Keep
    data class DateRange(
        @field:c_2("from") val from: String? = null,
        @field:c_2("to") val to: String? = null
    )
}
