package com.dornerio.tbapp.models.liveVideoStreamPolling

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import yl.c_2

/**
 * Only data lacks a c_2 name, so it is filled after parsing; the var fields stay mutable.
 */
@Keep
data class LiveStreamPollingResponseData(
    @c_2("m3u8") var m3u8: String?,
    @c_2("status") val status: String?,
    @c_2("chatRoomId") var chatRoomId: String?,
    @c_2("isLiveCurrently") var isLiveCurrently: Boolean?,
    var data: CourseModuleDetailsData?
)
