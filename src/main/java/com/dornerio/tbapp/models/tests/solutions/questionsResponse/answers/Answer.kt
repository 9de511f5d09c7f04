package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import yl.c_2

@Keep
data class Answer(
    @c_2("studentResStatus") val studentResStatus: String? = null,
    @c_2("isOvertime") val isOvertime: Boolean = false,
    @c_2("range") val numericalRangeModel: NumericalRange? = null,
    @c_2("correctOption") val correctOption: String? = null,
    @c_2("multiCorrectOptions") val multiCorrectOptions: List<String>? = null,
    @c_2("negMarks") val negMarks: Float = 0f,
    @c_2("posMarks") val posMarks: Float = 0f,
    @c_2("partialM") val partialMarks: Float = 0f,
    @c_2("marksObtained") val marksObtained: Float = 0f,
    @c_2("sol") val solutions: Solutions = Solutions(),
    @c_2("stats") val stats: Stats = Stats(),
    @c_2("studentResponse") val studentResponse: StudentResponse = StudentResponse(),
    var isBookMarked: Boolean = false,
    @c_2("votes") var votes: Int? = null
) {
    @Keep
    data class NumericalRange(
        @c_2("start") val start: Double? = null,
        @c_2("end") val end: Double? = null
    )

    @Keep
    data class StudentResponse(
        @c_2("time") val time: Double = 0.0,
        @c_2("markedOption") val markedOption: String? = null,
        @c_2("multiMarkedOptions") val multiMarkedOptions: List<String>? = null
    )
}
