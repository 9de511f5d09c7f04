package com.dornerio.tbapp.models.tb_super

import androidx.annotation.Keep

/** What opens the all-courses page of a goal. */
@Keep
data class AllCourseActivityBundle(
    val goalId: String?,
    val goalTitle: String,
    val pitchLightImage: String,
    val pitchDarkImage: String,
    val selectedCoursesFilterKey: String,
    val from: String
)
