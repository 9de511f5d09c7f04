package com.dornerio.tbapp.models.coursesCategory

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexCardBadgeDetails
import yl.c_2

/** How a course runs and is badged: its schedule type, colour, badge and teachers. */
@Keep
data class ClassProperties(
    @field:c_2("classType") var classType: ClassType = ClassType(),
    @field:c_2("color") var color: String? = null,
    @field:c_2("courseBadge") var courseBadge: String? = null,
    @field:c_2("instructors") var instructors: List<Instructor>? = null,
    @field:c_2("showIxbeVexTag") var showIxbeVexTag: Boolean = false,
    @field:c_2("courseCardBadgeDetails") var courseCardBadgeDetails: LormeRexCardBadgeDetails? = null
) {
    @Keep
    data class Instructor(
        @field:c_2("_id") var id: String? = null,
        @field:c_2("name") var name: String? = null
    )
}
