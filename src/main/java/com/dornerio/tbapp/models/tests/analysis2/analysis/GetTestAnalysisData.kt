package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem
import com.dornerio.tbapp.models.tests.analysis2.tests.SectionalItem
import yl.c_2

@Keep
data class GetTestAnalysisData(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        @c_2("analysis") val analysis: Analysis? = null,
        @c_2("cutOffs") val examCutOffs: ExamCutOffs? = null,
        @c_2("ts") val ts: Ts? = null,
        @c_2("testDetails") val testDetails: TestDetails? = null
    )

    /** The whole test's analysis: marks, rankers, the rank table and each section's average. */
    @Keep
    data class Analysis(
        @c_2("maxMarks") val maxMarks: Float = 0f,
        @c_2("avgMarks") val avgMarks: Float = 0f,
        @c_2("totalStudents") val totalStudents: Int = 0,
        @c_2("maxTscore") val maxTscore: Double? = null,
        @c_2("avgTscore") val avgTscore: Double? = null,
        @c_2("rankMarksData") val rankMarksData: List<RankMarks>? = null,
        @c_2("rankers") val rankers: List<Ranker>? = null,
        @c_2("sectionalAnalysis") val sectionalAnalysis: List<SectionalAnalysis>? = null,
        @c_2("testDiscussion") val testDiscussion: List<TestDiscussion>? = null
    )

    @Keep
    data class RankMarks(
        @c_2("marks") val marks: Double = 0.0,
        @c_2("rank") val rank: Int = 0
    )

    @Keep
    data class Ranker(
        @c_2("marks") val marks: Float? = null,
        @c_2("accuracy") val accuracy: Double = 0.0,
        @c_2("correctCount") val correctCount: Int = 0,
        @c_2("incorrectCount") val incorrectCount: Int = 0,
        @c_2("partialCount") val partialCount: Int = 0,
        @c_2("totalAttemptedCount") val totalAttemptedCount: Int = 0,
        @c_2("responses") val responses: Map<String, RankerResponse?> = emptyMap()
    )

    @Keep
    data class RankerResponse(
        @c_2("time") val time: Float? = null
    )

    /** A section's average student: time spent and question counts per answer state, and marks. */
    @Keep
    data class SectionalAnalysis(
        @c_2("average") val average: Average? = null
    )

    @Keep
    data class Average(
        @c_2("time") val time: Time? = null,
        @c_2("questions") val questions: Time? = null,
        @c_2("marks") val marks: Float? = null
    )

    @Keep
    data class ExamCutOffs(
        @c_2("overAll") val overAll: OverAll? = null,
        @c_2("sectional") val sectional: List<SectionalItem>? = null
    )

    @Keep
    data class OverAll(
        @c_2("cutOffs") val cutOffs: List<CutOffsItem>? = null
    )
}
