package com.dornerio.tbapp.models.course.allCourses

import android.content.Context
import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.ClassProperties

@Keep
data class EnrolledClassData(
    val classes: Classes = Classes(),
    val liveVideo: LiveVideo = LiveVideo(),
    var nextLiveClassStatus: String = "",
    var nextLiveClassStatusInt: Int = 0,
    var nextLiveClassStatusValue: String? = null,
    var nextLiveClassTimeLeft: Long = 0L,
    val percentage: Int = 0,
    val progress: Progress = Progress(),
    var progressPercentage: Int = 0
) {

    /**
     * The live-class line of the card: the status string resource, followed by its value when one
     * is set (as "Next live class" and the time), else the status text.
     */
    fun getNextLiveClassStatusString(context: Context): String =
        if (nextLiveClassStatusInt != 0) context.getString(nextLiveClassStatusInt) + (nextLiveClassStatusValue ?: "")
        else nextLiveClassStatus

    @Keep
    data class Classes(
        val _id: String = "",
        val titles: String = "",
        val courseLogo: String? = null,
        val classProperties: ClassProperties = ClassProperties(),
        val cost: Int? = null,
        val oldCost: Int? = null,
        val isPremium: Boolean? = null
    )

    @Keep
    data class LiveVideo(
        val duration: Long = 0L,
        val startTime: String? = null
    )

    @Keep
    data class Progress(
        val totalCount: Int = 0,
        val count: Int = 0
    )
}
