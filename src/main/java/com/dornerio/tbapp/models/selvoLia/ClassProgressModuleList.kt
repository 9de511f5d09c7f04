package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One section of a class summary: the progress of each of its modules. */
@Keep
data class ClassProgressModuleList(
    @field:SerializedName("_id") val id: String?,
    @field:SerializedName("modules") val modules: List<Module>?,
    @field:SerializedName("title") val title: String?
) {
    /** A module's progress; status is "complete" once done, videoEvent holds a video's position. */
    @Keep
    data class Module(
        @field:SerializedName("id") val id: String,
        @field:SerializedName("status") val status: String?,
        @field:SerializedName("videoEvent") val videoEvent: VideoEvent?
    )

    /** Where the student stopped watching, in seconds. */
    @Keep
    data class VideoEvent(@field:SerializedName("watchProgress") var watchProgress: Long?)
}
