/*
 * Gson-mapped student summary of a chat room, shaped like Admins: a nullable count and a nullable
 * list of nullable ids.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.videoModule.chats.models.server.offlineReplay.chatRoomInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Students(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("mids")
    val mids: List<String?>?
)
