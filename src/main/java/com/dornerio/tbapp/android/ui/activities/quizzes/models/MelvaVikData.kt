/*
 * Gson-mapped payload that pairs a list of test series section tests with registered quiz strings.
 * Either list is null when absent.
 */
package com.dornerio.tbapp.android.ui.activities.quizzes.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

@Keep
data class MelvaVikData(
    @SerializedName("melvaVik")
    val melvaVik: List<TestSeriesSectionTest>?,
    @SerializedName("registeredQuizzes")
    val registeredQuizzes: List<String>?
)
