package obredex.model

import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexCardBadgeDetails

/** One course of a tag's course list: its id, name, logo, features, languages, stats and card ribbon. */
data class LormeRexItem(
    val courseId: String = "",
    val courseName: String = "",
    val courseImage: String? = null,
    val courseFeatures: Any? = null,
    val courseLanguages: Any? = null,
    val courseStats: Any? = null,
    val ribbon: LormeRexCardBadgeDetails = LormeRexCardBadgeDetails(),
)
