/*
 * Gson-mapped chat room details. The id, read from the _id key, is the only non-null field; name,
 * message count, start times and the nested admin and student summaries are all nullable.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.videoModule.chats.models.server.offlineReplay.chatRoomInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatRoomInfoData(
    @SerializedName("admins")
    val admins: Admins?,
    @SerializedName("chatStart")
    val chatStart: Long?,
    @SerializedName("_id")
    val id: String,
    @SerializedName("msgCount")
    val msgCount: Int?,
    @SerializedName("roomName")
    val roomName: String?,
    @SerializedName("startTime")
    val startTime: Long?,
    @SerializedName("students")
    val students: Students?
)
