package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What a course page says about its class: its features, questions, prerequisites, syllabus,
 * reasons to take it and the images and tags it is shown with. Callers build empty ones
 * positionally.
 */
@Keep
data class ClassInfo(
    @field:SerializedName("classFeature") val classFeature: Any?,
    @field:SerializedName("faqs") val faqs: List<Any>?,
    @field:SerializedName("preRequisites") val preRequisites: Any?,
    @field:SerializedName("subjectWiseSyllabus") val subjectWiseSyllabus: Any?,
    @field:SerializedName("whyTakeThisCourse") val whyTakeThisCourse: Any?,
    @field:SerializedName("facultiesImage") val facultiesImage: String?,
    @field:SerializedName("marketingTags") val marketingTags: Any?,
    @field:SerializedName("programFeatures") val programFeatures: List<Any>?,
    @field:SerializedName("skillInfo") val skillInfo: Any?,
    @field:SerializedName("velviRaImage") val velviRaImage: String?,
    @field:SerializedName("expectedSalary") val expectedSalary: String?
)
