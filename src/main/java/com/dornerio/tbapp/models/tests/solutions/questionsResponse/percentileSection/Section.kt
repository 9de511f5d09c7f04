package com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection

import androidx.annotation.Keep
import yl.c_2

/** One section's result: the student's stats, rank and percentile, and the topper's and the average stats. */
@Keep
data class Section(
    @c_2("_id") val id: String? = null,
    @c_2("title") val title: String? = null,
    @c_2("containsPartialMarkingQues") val doesContainPartialQues: Boolean = false,
    @c_2("maxScore") val maxScore: Float? = null,
    @c_2("totalQuesCount") val totalQuesCount: Int? = null,
    @c_2("totalTimeAllotted") val totalTimeAllotted: Int? = null,
    @c_2("score") val score: Float? = null,
    @c_2("accuracy") val accuracy: Float? = null,
    @c_2("correct") val correct: Float? = null,
    @c_2("incorrect") val incorrect: Float? = null,
    @c_2("partiallyCorrect") val partiallyCorrect: Float? = null,
    @c_2("attempt") val attempt: Int? = null,
    @c_2("timeSpent") val timeSpent: Float? = null,
    @c_2("tscore") val tScore: Float? = null,
    @c_2("percentile") val percentile: Double? = null,
    @c_2("rank") val rank: Int? = null,
    @c_2("totalStudents") val totalStudents: Int? = null,
    @c_2("topperAnalysis") val topperAnalysis: Stats? = null,
    @c_2("averageAnalysis") val averageAnalysis: Stats? = null
) {
    @Keep
    data class Stats(
        @c_2("score") val score: Float? = null,
        @c_2("accuracy") val accuracy: Float? = null,
        @c_2("correct") val correct: Float? = null,
        @c_2("incorrect") val incorrect: Float? = null,
        @c_2("partiallyCorrect") val partiallyCorrect: Float? = null,
        @c_2("attempt") val attempt: Float? = null,
        @c_2("timeSpent") val timeSpent: Float? = null,
        @c_2("tscore") val tScore: Float? = null
    )
}
