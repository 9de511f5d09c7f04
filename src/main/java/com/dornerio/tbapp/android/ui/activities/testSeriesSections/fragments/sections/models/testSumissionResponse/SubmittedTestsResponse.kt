package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ui.Test
import yl.c_2

/**
 * The user's state on a test series' tests, each map keyed by test id: the submitted attempts,
 * the attempts that can be resumed and the tests registered for.
 */
@Keep
data class SubmittedTestsResponse(
    @c_2("success") val success: Boolean = false,
    @c_2("curTime") val curTime: String = "",
    @c_2("submittedTests") var submittedTestsHashMap: HashMap<String, Test.Summary>? = null,
    @c_2("resumableTests") var resumableTestHashMap: HashMap<String, Any>? = null,
    @c_2("registeredTests") var registeredTestHashMap: HashMap<String, Any>? = null
)
