package com.dornerio.tbapp.models.courses

import androidx.annotation.Keep

/** A course with videos kept for offline play, and how many of them. */
@Keep
data class DownloadedCourses(
    var count: Int = 0,
    val courseName: String = "",
    val courseId: String = ""
) {
    fun clone(): DownloadedCourses = copy()
}
