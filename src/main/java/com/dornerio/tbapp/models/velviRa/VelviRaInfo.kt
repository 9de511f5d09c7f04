package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class VelviRaInfo(
    val courseId: String = "",
    val courseLogo: String = "",
    val currTime: String = "",
    val enrollmentOver: Boolean = false,
    val isSkillCourse: Boolean = false,
    val lang: String = "",
    val lastEnrollmentDate: String = "",
    val liveTag: String = "",
    val materialLangInfo: String = "",
    val startDate: String = "",
    val title: String = ""
)
