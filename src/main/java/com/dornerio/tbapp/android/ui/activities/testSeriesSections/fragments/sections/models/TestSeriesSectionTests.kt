package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import yl.c_2

/** The tests of a test series section. */
@Keep
data class TestSeriesSectionTests(
    @c_2("tests") val tests: ArrayList<TestSeriesSectionTest> = ArrayList()
)
