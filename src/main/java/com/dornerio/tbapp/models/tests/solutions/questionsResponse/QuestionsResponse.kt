/*
 * Gson maps the attempt result JSON into QuestionsResponse, its Data and its Target.
 * SerializedName ties each Kotlin name to its JSON key, and several differ: title becomes
 * testName, attemptedOn becomes attemptDate, specificExams becomes exams, tscore becomes tScore,
 * containsPartialMarkingQues becomes doesContainPartialQues, and totalQuestions becomes totalQues.
 * Every parameter has a default, so a missing key keeps its default value.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.asm.SpecificExam
import com.google.gson.annotations.SerializedName

/** A student's result for one attempt of a test, with every section's responses. */
@Keep
data class QuestionsResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: Data = Data()
) {
    /**
     * Holds the attempt's test title and flags, its exams, the overall analysis, total time and
     * question counts, the filters, and the per-section responses in sections. Non-nullable fields
     * fall back to false, zero or empty. maxAttemptableCount, tScore, pdfUrl, languages, analysis
     * and sections stay null when missing, so readers must check them.
     */
    @Keep
    data class Data(
        @SerializedName("title") val testName: String? = null,
        @SerializedName("attemptedOn") val attemptDate: String? = null,
        @SerializedName("hasSectionalRank") val hasSectionalRank: Boolean = false,
        @SerializedName("noOverallAnalysis") val noOverallAnalysis: Boolean = false,
        @SerializedName("target") val targets: List<Target?>? = null,
        @SerializedName("optionalQuesPresent") val optionalQuesPresent: Boolean = false,
        @SerializedName("maxAttemptableCount") val maxAttemptableCount: Int? = null,
        @SerializedName("isLive") val isLive: Boolean = false,
        @SerializedName("isFree") val isFree: Boolean = false,
        @SerializedName("showCalculator") val showCalculator: Boolean = false,
        @SerializedName("specificExams") val exams: ArrayList<SpecificExam> = ArrayList(),
        @SerializedName("tscore") val tScore: Double? = null,
        @SerializedName("isAsm") val isAsm: Boolean = false,
        @SerializedName("pdfUrl") val pdfUrl: String? = null,
        @SerializedName("containsPartialMarkingQues") val doesContainPartialQues: Boolean = false,
        @SerializedName("savedTestLang") val savedTestLang: String? = null,
        @SerializedName("languages") val languages: ArrayList<String>? = null,
        @SerializedName("editorNote") val editorNote: String? = null,
        @SerializedName("totalTimeSpent") val totalTimeSpent: Float = 0f,
        @SerializedName("totalTimeAllotted") val totalTimeAllotted: Float = 0f,
        @SerializedName("totalAttemptedQues") val totalAttemptedQues: Int = 0,
        @SerializedName("totalQuestions") val totalQues: Int = 0,
        @SerializedName("analysis") val analysis: Analysis? = null,
        @SerializedName("containsSections") val containsSections: Boolean = false,
        @SerializedName("filters") val filters: List<HashMap<String, String>>? = null,
        @SerializedName("subjectFilters") val subjectFilters: List<String>? = null,
        @SerializedName("sections") val sections: List<SectionsItem>? = null
    )

    /**
     * A target exam of the test; its id is read from _id.
     */
    @Keep
    data class Target(
        @SerializedName("_id") val id: String? = null,
        @SerializedName("title") val title: String? = null
    )
}
