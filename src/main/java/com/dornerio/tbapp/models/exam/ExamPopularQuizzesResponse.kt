package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/** The popular quizzes of an exam that the student has not attempted yet. */
@Keep
data class ExamPopularQuizzesResponse(
    @field:SerializedName("curTime") val curTime: String = "",
    @field:SerializedName("data") val examPopularQuizzesData: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("tests") val tests: List<TestSeriesSectionTest> = emptyList()
    )
}
