package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/** The free tests recommended for an exam. */
@Keep
data class RecommendedTestExamScreen(
    @field:SerializedName("tests") val tests: List<TestSeriesSectionTest>? = null
)
