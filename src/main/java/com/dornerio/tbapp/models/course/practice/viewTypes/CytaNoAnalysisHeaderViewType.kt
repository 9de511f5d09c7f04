package com.dornerio.tbapp.models.course.practice.viewTypes

import androidx.annotation.Keep

/** The header row of a practice analysis: the student's name and the marks they got. */
@Keep
data class CytaNoAnalysisHeaderViewType(
    val name: String,
    val marksGot: Double
)
