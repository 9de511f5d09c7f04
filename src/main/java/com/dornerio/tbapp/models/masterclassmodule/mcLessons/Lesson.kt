package com.dornerio.tbapp.models.masterclassmodule.mcLessons

import androidx.annotation.Keep

@Keep
data class Lesson(
    val _id: String = "",
    val instructors: List<Any>? = null,
    val isSeriesEnrolledByUser: Boolean = false,
    val isSkillCourse: Boolean = false,
    var mcSeriesId: String = "",
    var mcSeriesName: String = "",
    val moduleIDIfExists: String? = null,
    val modules: List<Any>? = null,
    val pitchId: String = "",
    val properties: Properties? = null,
    var reminderFlag: Boolean = false,
    val youtubeVideoLinkIfExists: String? = null
) {

    @Keep
    data class Properties(
        val availFrom: String = "",
        val name: String = "",
        val startTime: String = "",
        val targets: List<Any> = emptyList()
    )
}
