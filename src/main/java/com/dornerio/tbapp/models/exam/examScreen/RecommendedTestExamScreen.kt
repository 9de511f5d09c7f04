package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import yl.c_2

/** The free tests recommended for an exam. */
@Keep
data class RecommendedTestExamScreen(
    @field:c_2("tests") val tests: List<TestSeriesSectionTest>? = null
)
