package com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Member
import yl.c_2

/** A chat message of a recorded live class, replayed with the video, with its sender. */
@Keep
data class ReplayMessage(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("text") val text: String? = null,
    @field:c_2("msgType") val msgType: String? = null,
    @field:c_2("emojiId") val emojiId: String? = null,
    @field:c_2("userId") val userId: String? = null,
    @field:c_2("userName") val userName: String? = null,
    @field:c_2("role") val role: String? = null,
    @field:c_2("isBlocked") val isBlocked: Boolean = false,
    @field:c_2("isReported") val isReported: Boolean = false,
    var selfUser: Boolean = false,
    var memberInfo: Member? = null
)
