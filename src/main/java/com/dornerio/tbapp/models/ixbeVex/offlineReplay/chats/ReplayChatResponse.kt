package com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The messages of a recorded class's chat room around one point of the video. */
@Keep
class ReplayChatResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: List<ReplayMessage>? = null
)
