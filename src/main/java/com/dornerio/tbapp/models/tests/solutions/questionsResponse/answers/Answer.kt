/*
 * One question's graded answer as Gson reads it: the student's response and status, the correct
 * option, options or numeric range, the marks for right, wrong and partial answers and the marks
 * obtained, with the solution, all-student stats, a bookmark flag and a vote count.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Answer(
    @SerializedName("studentResStatus") val studentResStatus: String? = null,
    @SerializedName("isOvertime") val isOvertime: Boolean = false,
    @SerializedName("range") val numericalRangeModel: NumericalRange? = null,
    @SerializedName("correctOption") val correctOption: String? = null,
    @SerializedName("multiCorrectOptions") val multiCorrectOptions: List<String>? = null,
    @SerializedName("negMarks") val negMarks: Float = 0f,
    @SerializedName("posMarks") val posMarks: Float = 0f,
    @SerializedName("partialM") val partialMarks: Float = 0f,
    @SerializedName("marksObtained") val marksObtained: Float = 0f,
    @SerializedName("sol") val solutions: Solutions = Solutions(),
    @SerializedName("stats") val stats: Stats = Stats(),
    @SerializedName("studentResponse") val studentResponse: StudentResponse = StudentResponse(),
    var isBookMarked: Boolean = false,
    @SerializedName("votes") var votes: Int? = null
) {
    /**
     * Read from the range key; start and end stay null when absent.
     */
    @Keep
    data class NumericalRange(
        @SerializedName("start") val start: Double? = null,
        @SerializedName("end") val end: Double? = null
    )

    /**
     * Absent keys leave time at 0.0 and both marked-option fields null.
     */
    @Keep
    data class StudentResponse(
        @SerializedName("time") val time: Double = 0.0,
        @SerializedName("markedOption") val markedOption: String? = null,
        @SerializedName("multiMarkedOptions") val multiMarkedOptions: List<String>? = null
    )
}
