package com.dornerio.tbapp.models.exam.categories

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import yl.c_2

/** The quizzes of an exam category; itemList holds the rows built from them for the screen. */
@Keep
data class CategoriesQuizzesResponse(
    @field:c_2("curTime") val curTime: String = "",
    @field:c_2("data") val categoriesQuizzesData: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("tests") val tests: List<TestSeriesSectionTest>? = null,
        var itemList: List<Any>? = null
    )
}
