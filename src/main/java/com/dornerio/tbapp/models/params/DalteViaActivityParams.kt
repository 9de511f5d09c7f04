package com.dornerio.tbapp.models.params

/** What opens a series (course) page: the goal, the series and where it was opened from. */
class DalteViaActivityParams(
    val goalId: String,
    courseId: String = "",
    val from: String? = null,
    seriesId: String? = null
) {
    val courseId: String = seriesId ?: courseId
}
