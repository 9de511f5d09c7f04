package com.dornerio.tbapp.models.courseVideo.reportVideo

import androidx.annotation.Keep
import yl.c_2

/**
 * A reported problem with a video: the video and what kind of item it is, the student's text and
 * screenshots, the issues ticked, whether it lasts throughout, when it was seen, and the course.
 */
@Keep
data class PostReportBody(
    @field:c_2("componentId") val componentId: String?,
    @field:c_2("apiEndPoint") val apiEndPoint: String,
    @field:c_2("text") val text: String?,
    @field:c_2("paths") val paths: List<String>?,
    @field:c_2("isThroughout") val isThroughout: Boolean?,
    @field:c_2("issues") val issues: List<String>?,
    @field:c_2("timestamp") val timestamp: Long?,
    @field:c_2("courseId") val courseId: String?,
    @field:c_2("productTitles") val productTitles: List<ProductTitle>?
)
