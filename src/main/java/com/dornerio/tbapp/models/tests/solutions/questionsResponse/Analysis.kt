package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import yl.c_2

/** The student's overall marks, rank and counts for the attempt. */
@Keep
data class Analysis(
    @c_2("marks") val marks: Double = 0.0,
    @c_2("accuracy") val accuracy: Double = 0.0,
    @c_2("correct") val correct: Int = 0,
    @c_2("inCorrect") val inCorrect: Int = 0,
    @c_2("partiallyCorrect") val partiallyCorrect: Int = 0,
    @c_2("rank") val rank: Int = 0,
    @c_2("percentile") val percentile: Double = 0.0
)
