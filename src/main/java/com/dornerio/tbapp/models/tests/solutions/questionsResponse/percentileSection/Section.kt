/*
 * Almost every field is nullable with a null default, so a key missing from the JSON reads as null
 * rather than zero; only doesContainPartialQues falls back to false. topperAnalysis and
 * averageAnalysis share the nested Stats shape, which repeats the section's score, accuracy,
 * count, time and tscore keys.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One section's result: the student's stats, rank and percentile, and the topper's and the average stats. */
@Keep
data class Section(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("containsPartialMarkingQues") val doesContainPartialQues: Boolean = false,
    @SerializedName("maxScore") val maxScore: Float? = null,
    @SerializedName("totalQuesCount") val totalQuesCount: Int? = null,
    @SerializedName("totalTimeAllotted") val totalTimeAllotted: Int? = null,
    @SerializedName("score") val score: Float? = null,
    @SerializedName("accuracy") val accuracy: Float? = null,
    @SerializedName("correct") val correct: Float? = null,
    @SerializedName("incorrect") val incorrect: Float? = null,
    @SerializedName("partiallyCorrect") val partiallyCorrect: Float? = null,
    @SerializedName("attempt") val attempt: Int? = null,
    @SerializedName("timeSpent") val timeSpent: Float? = null,
    @SerializedName("tscore") val tScore: Float? = null,
    @SerializedName("percentile") val percentile: Double? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("totalStudents") val totalStudents: Int? = null,
    @SerializedName("topperAnalysis") val topperAnalysis: Stats? = null,
    @SerializedName("averageAnalysis") val averageAnalysis: Stats? = null
) {
    /**
     * The same keys as the section's own counts, read separately for the topper and for the
     * average. attempt is a Float here but an Int on Section, so an equality check between the two
     * needs an explicit conversion.
     */
    @Keep
    data class Stats(
        @SerializedName("score") val score: Float? = null,
        @SerializedName("accuracy") val accuracy: Float? = null,
        @SerializedName("correct") val correct: Float? = null,
        @SerializedName("incorrect") val incorrect: Float? = null,
        @SerializedName("partiallyCorrect") val partiallyCorrect: Float? = null,
        @SerializedName("attempt") val attempt: Float? = null,
        @SerializedName("timeSpent") val timeSpent: Float? = null,
        @SerializedName("tscore") val tScore: Float? = null
    )
}
