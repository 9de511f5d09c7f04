package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import yl.c_2

/**
 * What a course page says about its class: its features, questions, prerequisites, syllabus,
 * reasons to take it and the images and tags it is shown with. Callers build empty ones
 * positionally.
 */
@Keep
data class ClassInfo(
    @field:c_2("classFeature") val classFeature: Any?,
    @field:c_2("faqs") val faqs: List<Any>?,
    @field:c_2("preRequisites") val preRequisites: Any?,
    @field:c_2("subjectWiseSyllabus") val subjectWiseSyllabus: Any?,
    @field:c_2("whyTakeThisCourse") val whyTakeThisCourse: Any?,
    @field:c_2("facultiesImage") val facultiesImage: String?,
    @field:c_2("marketingTags") val marketingTags: Any?,
    @field:c_2("programFeatures") val programFeatures: List<Any>?,
    @field:c_2("skillInfo") val skillInfo: Any?,
    @field:c_2("velviRaImage") val velviRaImage: String?,
    @field:c_2("expectedSalary") val expectedSalary: String?
)
