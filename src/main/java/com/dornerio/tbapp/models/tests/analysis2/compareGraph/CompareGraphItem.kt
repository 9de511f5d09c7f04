/*
 * Holds what the compare graph needs: the student, average and topper lines and the test's maximum
 * score, question count and allotted time. It also carries the section list, the attempt details
 * and the tooltip texts. The read-only properties below repeat some fields under other names.
 */
package com.dornerio.tbapp.models.tests.analysis2.compareGraph

import androidx.annotation.Keep

@Keep
data class CompareGraphItem(
    val doesContainPartialQuestions: Boolean = false,
    val topperStats: CompareGraphStats? = null,
    val userStats: CompareGraphStats? = null,
    val avgStats: CompareGraphStats? = null,
    val maxScore: Float = 0f,
    val totalQues: Int = 0,
    val totalTimeAllotted: Float = 0f,
    val isAsm: Boolean = false,
    val targetTScore: Int? = null,
    val isSectionalAnalysis: Boolean = false,
    val sectionList: List<Any> = emptyList(),
    val scrollToPosition: Int = 0,
    val sectionId: String = "",
    val attemptsNumber: Int = 0,
    val footerHint: String = "",
    val attemptsCountText: String? = null,
    val infoToolTipText: String = "",
    val maxTScore: Int = 0,
    val targetStats: Any? = null
) {
    /**
     * Each alias getter reads its field on every call, so both names always return the same value.
     */
    val isASM: Boolean get() = isAsm
    val containsPartialQues: Boolean get() = doesContainPartialQuestions
    val attemptNo: Int get() = attemptsNumber
    val maxMarks: Float get() = maxScore
    val maxQues: Int get() = totalQues
    val maxTime: Float get() = totalTimeAllotted
}
