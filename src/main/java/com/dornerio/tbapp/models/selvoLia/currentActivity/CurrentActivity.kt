package com.dornerio.tbapp.models.selvoLia.currentActivity

import androidx.annotation.Keep
import com.dornerio.tbapp.models.selvoLia.Courses
import serialization.JsonKey

/**
 * Fields without JsonKey rely on their Kotlin names matching the payload keys. Every field is
 * nullable, so callers must handle absent values; isExternal alone defaults to false when omitted.
 * TotalQuestions arrives as a String, unlike the numeric totals, and its capitalized key must
 * match exactly.
 */
@Keep
data class CurrentActivity(
    @JsonKey("lastActivityDate")
    val lastActivityDate: String?,
    @JsonKey("moduleId")
    val moduleId: String?,
    @JsonKey("moduleName")
    val moduleName: String?,
    @JsonKey("moduleType")
    val moduleType: String?,
    @JsonKey("sectionId")
    val sectionId: String?,
    @JsonKey("sectionName")
    val sectionName: String?,
    @JsonKey("duration")
    val duration: Long?,
    @JsonKey("isLive")
    val isLive: Boolean?,
    @JsonKey("isExternal")
    var isExternal : Boolean? = false,
    @JsonKey("TotalQuestions")
    val totalQuestions: String?,
    @JsonKey("nextCourse")
    val nextCourse: Courses?,
    @JsonKey("isNextModule")
    val isNextModule: Boolean?,
    @JsonKey("progress")
    val progress: Int?,
    @JsonKey("totalModules")
    val totalModules: Int?,
    @JsonKey("modulesComplete")
    val modulesComplete: Int?,
    val deadline : String?,
    val availableFrom : String?,
    val status : String?,
    val extraDays : Int?,
    val totalMarks: Int?
)
