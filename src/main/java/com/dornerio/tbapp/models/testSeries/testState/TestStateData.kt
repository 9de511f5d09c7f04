/*
 * Carries a test's state: a currentQuestion string, attemptsCompleted defaulting to zero, and
 * nullable isReattemptable and proficiencyType that stay null when absent.
 */
package com.dornerio.tbapp.models.testSeries.testState

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestStateData(
    @field:SerializedName("currentQuestion") val currentQuestion: String? = null,
    @field:SerializedName("attemptsCompleted") val attemptsCompleted: Int = 0,
    @field:SerializedName("isReattemptable") val isReattemptable: Boolean? = null,
    @field:SerializedName("proficiencyType") val proficiencyType: String? = null
)
