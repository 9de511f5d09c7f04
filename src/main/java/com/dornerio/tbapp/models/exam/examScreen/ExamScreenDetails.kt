package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An exam's page: success, and the exam's details that the screen's header and tabs read (its
 * title, whether the student follows it, its super group and its study group).
 */
@Keep
data class ExamScreenDetails(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("details") val details: Details? = null)

    @Keep
    data class Details(
        @field:SerializedName("_id") val id: String? = null,
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("logo") val logo: String? = null,
        @field:SerializedName("isEnrolled") val isEnrolled: Boolean = false,
        @field:SerializedName("superGroupId") val superGroupId: String? = null,
        @field:SerializedName("studyGroupId") val studyGroupId: String? = null,
        @field:SerializedName("isSkillCourse") val isSkillCourse: Boolean = false
    )
}
