/*
 * Pairs course and goal ids with a reason and target course details.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase.course

data class CourseRedirectionModel(
    val courseId: String,
    val goalId: String,
    val reason: String,
    val courseData: RedirectCourseData
)
