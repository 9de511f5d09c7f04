/*
 * Row data for a reattempt card: attempts done against the allowed maximum, resumability, global
 * pass flags, pitch flags and the popup that blocks a start. Every field has a default, so the row
 * can be built from named arguments.
 */
package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData

@Keep
data class ReattemptTestCardItem(
    val testName: String = "",
    val category: String? = null,
    val attemptsCompleted: Int = 0,
    val maxAllowedAttempts: Int = 0,
    val isReattemptResumable: Boolean = false,
    val preventStartTestPopupDataForReattempt: PreventStartTestPopupData? = null,
    val userHasTalneVik: Boolean = false,
    val hasGlobalPass: Boolean = false,
    val hasTalneVik: Boolean = false,
    val testSubtitle: String = "",
    val testId: String = "",
    val bannerImg: String? = null,
    val isForQuiz: Boolean = false,
    val isGlobalPassActive: Boolean = false,
    val pdfId: String? = null,
    val reattemptCount: Int = 0,
    val showPassPitch: Boolean = false,
    val showProPitch: Boolean = false
) {
    /**
     * An alias of preventStartTestPopupDataForReattempt.
     */
    val preventStartReattemptPopUp: PreventStartTestPopupData? get() = preventStartTestPopupDataForReattempt
    /**
     * An alias of pdfId with different casing.
     */
    val pdfID: String? get() = pdfId
}
