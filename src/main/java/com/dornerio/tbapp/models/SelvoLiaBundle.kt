package com.dornerio.tbapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What opens a course screen: the course and its title, with the goal and tab to show. */
@Parcelize
data class SelvoLiaBundle(
    var courseId: String?,
    var title: String?,
    var goalId: String = "",
    var goalTitle: String = "",
    var moduleId: String? = null,
    var dalteVia: Boolean = false,
    var isFree: Boolean = false,
    var isSkillCourse: Boolean = false,
    var courseTab: Int = 0,
    var studyPlanTab: Int? = null
) : Parcelable {
    /** The same flag as [dalteVia], under the name some callers use. */
    var isDalteVia: Boolean
        get() = dalteVia
        @JvmName("setIsDalteVia") set(value) {
            dalteVia = value
        }
}
