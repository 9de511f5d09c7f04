package com.dornerio.tbapp.models.liveVideoStreamPolling

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.google.gson.annotations.SerializedName

/**
 * Only data lacks a SerializedName name, so it is filled after parsing; the var fields stay mutable.
 */
@Keep
data class LiveStreamPollingResponseData(
    @SerializedName("m3u8") var m3u8: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("chatRoomId") var chatRoomId: String?,
    @SerializedName("isLiveCurrently") var isLiveCurrently: Boolean?,
    var data: CourseModuleDetailsData?
)
