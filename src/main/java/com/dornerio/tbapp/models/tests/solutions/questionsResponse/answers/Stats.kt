package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import yl.c_2

/** How all students did on one question. */
@Keep
data class Stats(
    @c_2("totalStudents") val totalStudents: Double = 0.0,
    @c_2("averageTime") val averageTime: Double = 0.0,
    @c_2("bestTime") val bestTime: Double = 0.0,
    @c_2("attempts") val attempts: Attempts = Attempts()
) {
    @Keep
    data class Attempts(
        @c_2("correct") val correct: Int = 0
    )
}
