package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The schedule kind of a class ("Live Class", "Self Paced"), its dates and its last enrolment date. */
@Keep
data class ClassType(
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("classFrom") val classFrom: String? = null,
    @field:SerializedName("classTill") val classTill: String? = null,
    @field:SerializedName("lastEnrollmentDate") val lastEnrollmentDate: String? = null
)
