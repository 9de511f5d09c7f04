package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A live class poll question: its type, how long it stays open and its English content. */
@Keep
data class Que(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("duration") val duration: Long? = null,
    @field:SerializedName("en") val en: Content? = null
) {
    /** The question text and its options in one language. */
    @Keep
    data class Content(
        @field:SerializedName("value") val value: String? = null,
        @field:SerializedName("options") var options: List<Option>? = null
    )
}
