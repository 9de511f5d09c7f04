package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Response of the request for a test series section's tests. */
@Keep
data class TestSeriesSectionTestsResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("curTime") val curTime: String = "",
    @SerializedName("data") val testSeriesSectionTests: TestSeriesSectionTests = TestSeriesSectionTests()
)
