package com.dornerio.tbapp.models.course.allCourses

import androidx.annotation.Keep

@Keep
data class EnrolledClassData(
    val classes: Classes = Classes(),
    val liveVideo: LiveVideo? = null,
    var nextLiveClassStatus: String = "",
    val nextLiveClassStatusInt: Int = 0,
    val nextLiveClassStatusValue: String? = null,
    val nextLiveClassTimeLeft: Long = 0L,
    val percentage: Int = 0,
    val progress: Progress = Progress(),
    var progressPercentage: Long = 0L
) {

    @Keep
    data class Classes(
        val _id: String = "",
        val titles: String = "",
        val courseLogo: String? = null,
        val classProperties: Any? = null
    )

    @Keep
    data class LiveVideo(
        val duration: Long = 0L,
        val startTime: String? = null
    )

    @Keep
    data class Progress(
        val totalCount: Int = 0,
        val completedCount: Int = 0
    )
}
