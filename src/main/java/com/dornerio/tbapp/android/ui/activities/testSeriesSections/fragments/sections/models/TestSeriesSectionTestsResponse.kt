package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import yl.c_2

/** Response of the request for a test series section's tests. */
@Keep
data class TestSeriesSectionTestsResponse(
    @c_2("success") val success: Boolean = false,
    @c_2("curTime") val curTime: String = "",
    @c_2("data") val testSeriesSectionTests: TestSeriesSectionTests = TestSeriesSectionTests()
)
