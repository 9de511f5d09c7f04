/*
 * Gson fills a course's properties. All parameters have defaults, so Gson can use the no-argument
 * constructor: classType starts as an empty ClassType and showIxbeVexTag as false when their keys
 * are absent.
 */
package com.dornerio.tbapp.models.coursesCategory

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexCardBadgeDetails
import com.google.gson.annotations.SerializedName

/** How a course runs and is badged: its schedule type, colour, badge and teachers. */
@Keep
data class ClassProperties(
    @field:SerializedName("classType") var classType: ClassType = ClassType(),
    @field:SerializedName("color") var color: String? = null,
    @field:SerializedName("courseBadge") var courseBadge: String? = null,
    @field:SerializedName("instructors") var instructors: List<Instructor>? = null,
    @field:SerializedName("showIxbeVexTag") var showIxbeVexTag: Boolean = false,
    @field:SerializedName("courseCardBadgeDetails") var courseCardBadgeDetails: LormeRexCardBadgeDetails? = null
) {
    /**
     * One teacher of the course, by id and name; both are null when absent.
     */
    @Keep
    data class Instructor(
        @field:SerializedName("_id") var id: String? = null,
        @field:SerializedName("name") var name: String? = null
    )
}
