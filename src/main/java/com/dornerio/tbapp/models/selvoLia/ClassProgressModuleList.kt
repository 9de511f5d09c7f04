package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import yl.c_2

/** One section of a class summary: the progress of each of its modules. */
@Keep
data class ClassProgressModuleList(
    @field:c_2("_id") val id: String?,
    @field:c_2("modules") val modules: List<Module>?,
    @field:c_2("title") val title: String?
) {
    /** A module's progress; status is "complete" once done, videoEvent holds a video's position. */
    @Keep
    data class Module(
        @field:c_2("id") val id: String,
        @field:c_2("status") val status: String?,
        @field:c_2("videoEvent") val videoEvent: VideoEvent?
    )

    /** Where the student stopped watching, in seconds. */
    @Keep
    data class VideoEvent(@field:c_2("watchProgress") var watchProgress: Long?)
}
