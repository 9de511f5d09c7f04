package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import yl.c_2

/** A live class poll question: its type, how long it stays open and its English content. */
@Keep
data class Que(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("type") val type: String? = null,
    @field:c_2("duration") val duration: Long? = null,
    @field:c_2("en") val en: Content? = null
) {
    /** The question text and its options in one language. */
    @Keep
    data class Content(
        @field:c_2("value") val value: String? = null,
        @field:c_2("options") var options: List<Option>? = null
    )
}
