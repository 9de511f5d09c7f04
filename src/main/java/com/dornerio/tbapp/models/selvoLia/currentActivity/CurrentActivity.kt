package com.dornerio.tbapp.models.selvoLia.currentActivity

import androidx.annotation.Keep
import com.dornerio.tbapp.models.selvoLia.Courses
import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName rely on their Kotlin names matching the payload keys. Every field is
 * nullable, so callers must handle absent values; isExternal alone defaults to false when omitted.
 * TotalQuestions arrives as a String, unlike the numeric totals, and its capitalized key must
 * match exactly.
 */
@Keep
data class CurrentActivity(
    @SerializedName("lastActivityDate")
    val lastActivityDate: String?,
    @SerializedName("moduleId")
    val moduleId: String?,
    @SerializedName("moduleName")
    val moduleName: String?,
    @SerializedName("moduleType")
    val moduleType: String?,
    @SerializedName("sectionId")
    val sectionId: String?,
    @SerializedName("sectionName")
    val sectionName: String?,
    @SerializedName("duration")
    val duration: Long?,
    @SerializedName("isLive")
    val isLive: Boolean?,
    @SerializedName("isExternal")
    var isExternal : Boolean? = false,
    @SerializedName("TotalQuestions")
    val totalQuestions: String?,
    @SerializedName("nextCourse")
    val nextCourse: Courses?,
    @SerializedName("isNextModule")
    val isNextModule: Boolean?,
    @SerializedName("progress")
    val progress: Int?,
    @SerializedName("totalModules")
    val totalModules: Int?,
    @SerializedName("modulesComplete")
    val modulesComplete: Int?,
    val deadline : String?,
    val availableFrom : String?,
    val status : String?,
    val extraDays : Int?,
    val totalMarks: Int?
)
