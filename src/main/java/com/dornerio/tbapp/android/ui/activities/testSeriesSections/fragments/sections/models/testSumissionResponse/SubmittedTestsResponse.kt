package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ui.Test
import com.google.gson.annotations.SerializedName

/**
 * The user's state on a test series' tests, each map keyed by test id: the submitted attempts,
 * the attempts that can be resumed and the tests registered for.
 */
@Keep
data class SubmittedTestsResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("curTime") val curTime: String = "",
    @SerializedName("submittedTests") var submittedTestsHashMap: HashMap<String, Test.Summary>? = null,
    @SerializedName("resumableTests") var resumableTestHashMap: HashMap<String, Any>? = null,
    @SerializedName("registeredTests") var registeredTestHashMap: HashMap<String, Any>? = null
)
