package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.asm.SpecificExam
import yl.c_2

/** A student's result for one attempt of a test, with every section's responses. */
@Keep
data class QuestionsResponse(
    @c_2("success") val success: Boolean = false,
    @c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @c_2("title") val testName: String? = null,
        @c_2("attemptedOn") val attemptDate: String? = null,
        @c_2("hasSectionalRank") val hasSectionalRank: Boolean = false,
        @c_2("noOverallAnalysis") val noOverallAnalysis: Boolean = false,
        @c_2("target") val targets: List<Target?>? = null,
        @c_2("optionalQuesPresent") val optionalQuesPresent: Boolean = false,
        @c_2("maxAttemptableCount") val maxAttemptableCount: Int? = null,
        @c_2("isLive") val isLive: Boolean = false,
        @c_2("isFree") val isFree: Boolean = false,
        @c_2("showCalculator") val showCalculator: Boolean = false,
        @c_2("specificExams") val exams: ArrayList<SpecificExam> = ArrayList(),
        @c_2("tscore") val tScore: Double? = null,
        @c_2("isAsm") val isAsm: Boolean = false,
        @c_2("pdfUrl") val pdfUrl: String? = null,
        @c_2("containsPartialMarkingQues") val doesContainPartialQues: Boolean = false,
        @c_2("savedTestLang") val savedTestLang: String? = null,
        @c_2("languages") val languages: ArrayList<String>? = null,
        @c_2("editorNote") val editorNote: String? = null,
        @c_2("totalTimeSpent") val totalTimeSpent: Float = 0f,
        @c_2("totalTimeAllotted") val totalTimeAllotted: Float = 0f,
        @c_2("totalAttemptedQues") val totalAttemptedQues: Int = 0,
        @c_2("totalQuestions") val totalQues: Int = 0,
        @c_2("analysis") val analysis: Analysis? = null,
        @c_2("containsSections") val containsSections: Boolean = false,
        @c_2("filters") val filters: List<HashMap<String, String>>? = null,
        @c_2("subjectFilters") val subjectFilters: List<String>? = null,
        @c_2("sections") val sections: List<SectionsItem>? = null
    )

    @Keep
    data class Target(
        @c_2("_id") val id: String? = null,
        @c_2("title") val title: String? = null
    )
}
