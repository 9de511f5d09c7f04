/*
 * Gson model for a course's info block: class features, FAQs, prerequisites, subject-wise
 * syllabus, testimonials and reasons to take the course.
 */
package com.dornerio.tbapp.android.selvoLia.unenrollCourses.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ClassFeature
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.Faq
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.PreRequisites
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.SubjectWiseSyllabus
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.WhyTakeThisCourse

@Keep
data class ClassInfo(
    @SerializedName("classFeature")
    val classFeature: ClassFeature?,
    @SerializedName("faqs")
    val faqs: List<List<Faq>>?,
    @SerializedName("preRequisites")
    val preRequisites: PreRequisites?,
    @SerializedName("subjectWiseSyllabus")
    val subjectWiseSyllabus: SubjectWiseSyllabus?,
    @SerializedName("testimonials")
    val testimonials: List<Any>?,
    @SerializedName("whyTakeThisCourse")
    val whyTakeThisCourse: WhyTakeThisCourse?
)
