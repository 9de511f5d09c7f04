package com.dornerio.tbapp.models.dailyQuiz.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/** One page of quizzes, with the server time their states are computed against. */
@Keep
data class QuizzesResponse(
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val quizzesData: QuizzesData = QuizzesData()
) {
    @Keep
    data class QuizzesData(@field:SerializedName("quizzes") val quizzes: List<TestSeriesSectionTest>? = null)
}
