package com.dornerio.tbapp.models.emoji

import androidx.annotation.Keep
import yl.c_2

@Keep
data class EmojisListResponse(
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("emoji") val emoji: List<Emoji>? = null
    )
}
