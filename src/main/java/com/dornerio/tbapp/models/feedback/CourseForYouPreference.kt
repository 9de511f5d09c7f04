package com.dornerio.tbapp.models.feedback

import androidx.annotation.Keep
import yl.c_2

/**
 * questionsSubmitted is nullable and defaults to false when absent.
 */
@Keep
data class CourseForYouPreference (
    val id : String,
    val goalId : String,
    @c_2("questionsSubmitted")
    val questionsSubmitted : Boolean?=false
)
