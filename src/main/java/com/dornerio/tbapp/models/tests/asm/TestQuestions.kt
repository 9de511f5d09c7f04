/*
 * Models the test questions response as nested types. Data holds the test's settings, languages,
 * instructions, targets and sections. Each Section holds its questions, sub-sections and
 * comprehension ranges. Each Question holds its marks, language and a Ques body with the options.
 * Fields are nullable or defaulted, so a missing key leaves null or the default instead of
 * failing.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A test's questions and settings as /api/v2.2/tests/{testId} returns them. */
@Keep
data class TestQuestions(
    val success: Boolean = false,
    val message: String? = null,
    val curTime: String? = null,
    val data: Data? = null
) {
    @Keep
    data class Data(
        val title: String? = null,
        val duration: Int? = null,
        val endTime: String? = null,
        val isLive: Boolean? = null,
        val isFree: Boolean? = null,
        val purchaseInfo: Any? = null,
        val sectionTimeSharedFlag: Boolean? = null,
        val isSectionalSubmit: Boolean? = null,
        val hasSectionWithOptionalQuestions: Boolean? = null,
        val chooseOptionalSecInTest: Boolean = false,
        val showCalculator: Boolean? = null,
        val showNormalCalculator: Boolean? = null,
        val instructions: List<Instruction>? = null,
        val languages: List<String?>? = null,
        val sections: List<Section>? = null,
        val langFilteredSections: List<Section>? = null,
        val specificExams: List<SpecificExam>? = null,
        val servesOn: Any? = null,
        val target: List<Target>? = null,
        val targetGroup: List<TargetGroup>? = null,
        val targetSuperGroup: List<TargetSuperGroup>? = null
    )

    /**
     * One instruction's text, null when absent.
     */
    @Keep
    data class Instruction(val value: String? = null)

    /**
     * langFilteredQuestions is filled from either the langFilteredQuestions key or the questions
     * key, through Gson's alternate names. SSNo and SSSNo are read from those upper-case keys.
     */
    @Keep
    data class Section(
        @SerializedName("_id") val id: String? = null,
        val title: String? = null,
        val isTimeShared: Boolean = false,
        val isOptional: Boolean = false,
        val hasOptionalQuestions: Boolean? = null,
        val maxAttemptableCount: Int? = null,
        val time: Double? = null,
        val qCount: Int? = null,
        @SerializedName("SSNo") val sSNo: Int? = null,
        @SerializedName("SSSNo") val sSSNo: Int? = null,
        val subsections: List<com.dornerio.tbapp.models.tests.instructions.Subsection>? = null,
        val compDetails: List<CompDetail>? = null,
        @SerializedName("langFilteredQuestions", alternate = ["questions"]) val langFilteredQuestions: List<Question>? = null
    )

    /**
     * A nested CompDetail with only the question range. It is separate from the asm package's
     * CompDetail, which also carries a size.
     */
    @Keep
    data class CompDetail(
        val compQuesFrom: Int? = null,
        val compQuesTo: Int? = null
    )

    /**
     * sSSNo defaults to 0 when absent, unlike the section's nullable one; the marks are nullable
     * doubles.
     */
    @Keep
    data class Question(
        @SerializedName("_id") val id: String? = null,
        val type: String? = null,
        val lang: String? = null,
        val subjectLang: String? = null,
        val isNum: Boolean? = null,
        val posMarks: Double? = null,
        val negMarks: Double? = null,
        @SerializedName("SSSNo") val sSSNo: Int = 0,
        val ques: Ques? = null
    )

    /**
     * The question body: optional comprehension text, the question text and its options.
     */
    @Keep
    data class Ques(
        val comp: String? = null,
        val value: String? = null,
        val options: List<Option>? = null
    )

}
