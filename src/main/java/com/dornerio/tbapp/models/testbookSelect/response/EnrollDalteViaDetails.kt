/*
 * A mutable card model that is filled field by field after construction and has no Gson keys.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexCardBadgeDetails

/** One enrolled course card of a goal's courses tab. */
@Keep
class EnrollDalteViaDetails {
    var id: String? = null
    var titles: String? = null
    var coachingName: String? = null
    /**
     * This field is non-null and starts as an empty string rather than null.
     */
    var courseLogo: String = ""
    var totalModules: Int? = null
    var completedModules: Int? = null
    var teacherName: String? = null
    var courseBadge: String? = null
    var courseCardBadgeDetails: LormeRexCardBadgeDetails? = null
    /**
     * This field is also non-null and stays empty when no language is set.
     */
    var language: String = ""
}
