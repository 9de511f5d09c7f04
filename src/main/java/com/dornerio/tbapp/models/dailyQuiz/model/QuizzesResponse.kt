package com.dornerio.tbapp.models.dailyQuiz.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import yl.c_2

/** One page of quizzes, with the server time their states are computed against. */
@Keep
data class QuizzesResponse(
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val quizzesData: QuizzesData = QuizzesData()
) {
    @Keep
    data class QuizzesData(@field:c_2("quizzes") val quizzes: List<TestSeriesSectionTest>? = null)
}
