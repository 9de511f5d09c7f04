/*
 * Gson-mapped admin summary of a chat room: a count and a list of member ids, all nullable.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.videoModule.chats.models.server.offlineReplay.chatRoomInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Admins(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("mids")
    val mids: List<String?>?
)
