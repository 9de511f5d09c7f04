package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep
import yl.c_2

/**
 * An exam's page: success, and the exam's details that the screen's header and tabs read (its
 * title, whether the student follows it, its super group and its study group).
 */
@Keep
data class ExamScreenDetails(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("details") val details: Details? = null)

    @Keep
    data class Details(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("title") val title: String? = null,
        @field:c_2("logo") val logo: String? = null,
        @field:c_2("isEnrolled") val isEnrolled: Boolean = false,
        @field:c_2("superGroupId") val superGroupId: String? = null,
        @field:c_2("studyGroupId") val studyGroupId: String? = null,
        @field:c_2("isSkillCourse") val isSkillCourse: Boolean = false
    )
}
