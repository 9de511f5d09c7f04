/*
 * Only the nested types name JSON keys; the outer fields match by property name. courseBadge
 * defaults to the string none and isLive to false, while most other fields are nullable, and
 * CourseProgress and CourseCardBadgeDetails hold progress counts and badge styling.
 */
package com.dornerio.tbapp.models.testbookSelect.LiveCoaching

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An enrolled course as its card on the dashboards shows it. */
@Keep
data class LiveCoaching(
    val id: String = "",
    val titles: String? = null,
    val courseLogo: String? = null,
    val languageInfo: String? = null,
    val instructor: String? = null,
    val courseProgress: CourseProgress? = null,
    val isFree: Boolean? = null,
    val goalId: String? = null,
    val goalTitle: String? = null,
    val courseBadge: String = "none",
    val courseCardBadgeDetails: CourseCardBadgeDetails? = null,
    val isForSkillMiniCourses: Boolean? = null,
    val isLive: Boolean = false,
    val tag: String = ""
) {
    /**
     * Both counts are nullable Ints, null when the keys are absent.
     */
    @Keep
    data class CourseProgress(
        @field:SerializedName("totalModules") val totalModules: Int? = null,
        @field:SerializedName("modulesCompleted") val modulesCompleted: Int? = null
    )

    /**
     * courseCardTag and backgroundColor stay null when not sent.
     */
    @Keep
    data class CourseCardBadgeDetails(
        @field:SerializedName("courseCardTag") val courseCardTag: String? = null,
        @field:SerializedName("backgroundColor") val backgroundColor: String? = null
    )
}
