/*
 * A test's state reply: a success flag, the curTime string and the attempt data, with absent keys
 * read as zero, false or null.
 */
package com.dornerio.tbapp.models.tests.state

import androidx.annotation.Keep

@Keep
data class TestState(
    val data: Data = Data(),
    val success: Boolean = false,
    val curTime: String? = null
) {

    /**
     * attemptsCompleted counts against maxAllowedAttempts; remT is a Long, and the rest are flags,
     * strings and counters that default to false, null or 0.
     */
    @Keep
    data class Data(
        val attemptsCompleted: Int = 0,
        val currentQuestion: String? = null,
        val finalStuLang: String? = null,
        val hasChosenSections: Boolean = false,
        val isASM: Boolean = false,
        val isActive: Boolean = false,
        val isAnalysisGenerated: Boolean = false,
        val isReattemptable: Boolean = false,
        val maxAllowedAttempts: Int = 0,
        val proficiencyType: String? = null,
        val pypLimitReached: Boolean = false,
        val isRefresh: Boolean = false,
        val remT: Long = 0L,
        val showPassPitch: Boolean = false,
        val showProPitch: Boolean = false,
        val studentActivityCount: Int = 0
    )
}
