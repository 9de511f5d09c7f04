package com.dornerio.tbapp.models.exam.categories

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/** The quizzes of an exam category; itemList holds the rows built from them for the screen. */
@Keep
data class CategoriesQuizzesResponse(
    @field:SerializedName("curTime") val curTime: String = "",
    @field:SerializedName("data") val categoriesQuizzesData: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("tests") val tests: List<TestSeriesSectionTest>? = null,
        var itemList: List<Any>? = null
    )
}
