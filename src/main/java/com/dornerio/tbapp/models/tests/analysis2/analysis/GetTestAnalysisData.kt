/*
 * Models the test-analysis response as nested types that Gson fills through the @SerializedName
 * keys. The outer type wraps Data, which holds the analysis, cut-offs, ts and testDetails parts.
 * Every constructor parameter has a default, so a key absent from the JSON keeps that default
 * (null, zero or an empty map) rather than failing. The section averages type both time and
 * questions with the same Time type.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem
import com.dornerio.tbapp.models.tests.analysis2.tests.SectionalItem
import com.google.gson.annotations.SerializedName

@Keep
data class GetTestAnalysisData(
    val data: Data = Data()
) {

    /**
     * Each part is null when its key is missing from the response.
     */
    @Keep
    data class Data(
        @SerializedName("analysis") val analysis: Analysis? = null,
        @SerializedName("cutOffs") val examCutOffs: ExamCutOffs? = null,
        @SerializedName("ts") val ts: Ts? = null,
        @SerializedName("testDetails") val testDetails: TestDetails? = null
    )

    /** The whole test's analysis: marks, rankers, the rank table and each section's average. */
    @Keep
    data class Analysis(
        @SerializedName("maxMarks") val maxMarks: Float = 0f,
        @SerializedName("avgMarks") val avgMarks: Float = 0f,
        @SerializedName("totalStudents") val totalStudents: Int = 0,
        @SerializedName("maxTscore") val maxTscore: Double? = null,
        @SerializedName("avgTscore") val avgTscore: Double? = null,
        @SerializedName("rankMarksData") val rankMarksData: List<RankMarks>? = null,
        @SerializedName("rankers") val rankers: List<Ranker>? = null,
        @SerializedName("sectionalAnalysis") val sectionalAnalysis: List<SectionalAnalysis>? = null,
        @SerializedName("testDiscussion") val testDiscussion: List<TestDiscussion>? = null
    )

    /**
     * One row of the rank table, pairing a marks value with the rank it maps to.
     */
    @Keep
    data class RankMarks(
        @SerializedName("marks") val marks: Double = 0.0,
        @SerializedName("rank") val rank: Int = 0
    )

    /**
     * One ranker's result. Marks is nullable, while the counts default to 0. Responses maps a
     * string key to a response that may itself be null.
     */
    @Keep
    data class Ranker(
        @SerializedName("marks") val marks: Float? = null,
        @SerializedName("accuracy") val accuracy: Double = 0.0,
        @SerializedName("correctCount") val correctCount: Int = 0,
        @SerializedName("incorrectCount") val incorrectCount: Int = 0,
        @SerializedName("partialCount") val partialCount: Int = 0,
        @SerializedName("totalAttemptedCount") val totalAttemptedCount: Int = 0,
        @SerializedName("responses") val responses: Map<String, RankerResponse?> = emptyMap()
    )

    /**
     * Holds only the time of a ranker's response, null when the key is absent.
     */
    @Keep
    data class RankerResponse(
        @SerializedName("time") val time: Float? = null
    )

    /** A section's average student: time spent and question counts per answer state, and marks. */
    @Keep
    data class SectionalAnalysis(
        @SerializedName("average") val average: Average? = null
    )

    @Keep
    data class Average(
        @SerializedName("time") val time: Time? = null,
        @SerializedName("questions") val questions: Time? = null,
        @SerializedName("marks") val marks: Float? = null
    )

    /**
     * Cut-offs for the whole test and for each section; either part may be null.
     */
    @Keep
    data class ExamCutOffs(
        @SerializedName("overAll") val overAll: OverAll? = null,
        @SerializedName("sectional") val sectional: List<SectionalItem>? = null
    )

    /**
     * Wraps the whole-test cut-off list, one CutOffsItem per entry.
     */
    @Keep
    data class OverAll(
        @SerializedName("cutOffs") val cutOffs: List<CutOffsItem>? = null
    )
}
