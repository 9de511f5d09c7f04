package com.dornerio.tbapp.models.tb_super.recentlyViewed

import androidx.annotation.Keep

/** A course the student opened recently. */
@Keep
data class RecentlyViewedCourseData(
    val courseId: String = "",
    val title: String = "",
    val image: String? = null
)
