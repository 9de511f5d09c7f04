/*
 * Gson-mapped envelope of a chat room info reply: server time as a string, a success flag and the
 * room data, all nullable.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.videoModule.chats.models.server.offlineReplay.chatRoomInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatRoomInfoResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: ChatRoomInfoData?,
    @SerializedName("success")
    val success: Boolean?
)
