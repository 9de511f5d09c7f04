package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import yl.c_2

/** The popular quizzes of an exam that the student has not attempted yet. */
@Keep
data class ExamPopularQuizzesResponse(
    @field:c_2("curTime") val curTime: String = "",
    @field:c_2("data") val examPopularQuizzesData: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("tests") val tests: List<TestSeriesSectionTest> = emptyList()
    )
}
