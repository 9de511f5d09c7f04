package com.dornerio.tbapp.models.events

import androidx.annotation.Keep

/** The result rows of the tests promotion list. */
@Keep
data class EventGsonTestsPromotionResponse(
    val data: List<DataHolder> = emptyList()
) {
    /** One result row: its heading and the line under it. */
    @Keep
    data class DataHolder(
        val title: String = "",
        val subtitle: String = ""
    )
}
