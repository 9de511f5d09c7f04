package com.dornerio.tbapp.models.courseVideo.reportVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A reported problem with a video: the video and what kind of item it is, the student's text and
 * screenshots, the issues ticked, whether it lasts throughout, when it was seen, and the course.
 */
@Keep
data class PostReportBody(
    @field:SerializedName("componentId") val componentId: String?,
    @field:SerializedName("apiEndPoint") val apiEndPoint: String,
    @field:SerializedName("text") val text: String?,
    @field:SerializedName("paths") val paths: List<String>?,
    @field:SerializedName("isThroughout") val isThroughout: Boolean?,
    @field:SerializedName("issues") val issues: List<String>?,
    @field:SerializedName("timestamp") val timestamp: Long?,
    @field:SerializedName("courseId") val courseId: String?,
    @field:SerializedName("productTitles") val productTitles: List<ProductTitle>?
)
