package com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats

import androidx.annotation.Keep
import yl.c_2

/** The messages of a recorded class's chat room around one point of the video. */
@Keep
class ReplayChatResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: List<ReplayMessage>? = null
)
