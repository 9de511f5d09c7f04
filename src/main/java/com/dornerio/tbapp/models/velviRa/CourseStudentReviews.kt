/*
 * Student reviews block of a course page; its list items are untyped.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class CourseStudentReviews(
    val list: ArrayList<Any> = arrayListOf()
)
