package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/** The tests of a test series section. */
@Keep
data class TestSeriesSectionTests(
    @SerializedName("tests") val tests: ArrayList<TestSeriesSectionTest> = ArrayList()
)
