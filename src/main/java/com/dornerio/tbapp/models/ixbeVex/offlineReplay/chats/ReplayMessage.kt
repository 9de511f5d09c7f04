package com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Member
import com.google.gson.annotations.SerializedName

/** A chat message of a recorded live class, replayed with the video, with its sender. */
@Keep
data class ReplayMessage(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("text") val text: String? = null,
    @field:SerializedName("msgType") val msgType: String? = null,
    @field:SerializedName("emojiId") val emojiId: String? = null,
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("userName") val userName: String? = null,
    @field:SerializedName("role") val role: String? = null,
    @field:SerializedName("isBlocked") val isBlocked: Boolean = false,
    @field:SerializedName("isReported") val isReported: Boolean = false,
    var selfUser: Boolean = false,
    var memberInfo: Member? = null
)
