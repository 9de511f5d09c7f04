/*
 * Gson shape of the emoji list reply: data.emoji, each level null when absent.
 */
package com.dornerio.tbapp.models.emoji

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmojisListResponse(
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("emoji") val emoji: List<Emoji>? = null
    )
}
