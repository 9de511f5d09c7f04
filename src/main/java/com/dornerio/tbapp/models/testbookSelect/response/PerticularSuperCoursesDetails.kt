/*
 * A mutable course card that is filled field by field and carries no Gson keys. Only the badge,
 * class type, language and recommendation flag start non-null.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexCardBadgeDetails

/** One course card of a goal's course lists, filled from the course responses by the repositories. */
@Keep
class PerticularSuperCoursesDetails {
    var id: String? = null
    var titles: String? = null
    var coachingName: String? = null
    var courseLogo: String? = null
    var courseBadge: String = ""
    var courseCardBadgeDetails: LormeRexCardBadgeDetails? = null
    var classType: String = ""
    var language: String = ""
    var teacherName: String? = null
    var totalModules: Int? = null
    var completedModules: Int? = null
    var videoModule: Int? = null
    /**
     * The enroll and unenroll flags are kept separately, so both can be null at once.
     */
    var enroll: Boolean? = null
    var unenroll: Boolean? = null
    var courseRecommendedForYou: Boolean = false

    /**
     * A read-only view of courseRecommendedForYou for is-prefixed access.
     */
    val isCourseRecommendedForYou: Boolean get() = courseRecommendedForYou
}
