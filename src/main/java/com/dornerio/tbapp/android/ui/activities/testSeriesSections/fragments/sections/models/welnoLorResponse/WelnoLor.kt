package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/** The test suggested to the student next, and whether it is one already started (to resume). */
@Keep
data class WelnoLor(
    @SerializedName("test") var testSeriesSectionTest: TestSeriesSectionTest? = null,
    @SerializedName("isResumableTest") var isResumbleTest: Boolean = false,
    @SerializedName("testSeriesId") var testSeriesId: String? = null
)
