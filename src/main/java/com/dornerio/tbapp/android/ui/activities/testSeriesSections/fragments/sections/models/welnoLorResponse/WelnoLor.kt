package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import yl.c_2

/** The test suggested to the student next, and whether it is one already started (to resume). */
@Keep
data class WelnoLor(
    @c_2("test") var testSeriesSectionTest: TestSeriesSectionTest? = null,
    @c_2("isResumableTest") var isResumbleTest: Boolean = false,
    @c_2("testSeriesId") var testSeriesId: String? = null
)
