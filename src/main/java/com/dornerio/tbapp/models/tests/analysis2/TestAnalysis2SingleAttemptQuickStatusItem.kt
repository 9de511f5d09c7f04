/*
 * Holds the summary values as read-only fields that default to zero, empty strings or false. The
 * exceptions are attemptNo, which starts at 1, and tScore, which stays null when there is none.
 * The whole-test cut-off ranges come as a list of CutOffsItem. The two functions expose the
 * cutOffCleared and asm flags under Java-style is-prefixed names and return exactly those fields.
 */
package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem

/** The score, rank, accuracy and cut-off summary at the top of a test analysis. */
@Keep
data class TestAnalysis2SingleAttemptQuickStatusItem(
    val securedRank: Int = 0,
    val totalStudents: Int = 0,
    val scoreSecured: Double = 0.0,
    val totalScore: Double = 0.0,
    val accuracy: String = "",
    val attemptedQuesCount: Int = 0,
    val totalQuesCount: Int = 0,
    val percentile: String = "",
    val avgScore: String = "",
    val bestScore: String = "",
    val cutOffCleared: Boolean = false,
    val overAllCutOffList: List<CutOffsItem> = emptyList(),
    val asm: Boolean = false,
    val tScore: Double? = null,
    val correctQuestionCount: Int = 0,
    val incorrectQuestionCount: Int = 0,
    val attemptNo: Int = 1,
    val infoTooltipText: String = ""
) {
    fun isCutOffCleared(): Boolean = cutOffCleared
    fun isASM(): Boolean = asm
}
