package com.dornerio.tbapp.models.tests

import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import java.util.Date

/**
 * What a finished test or quiz hands to the test promotion screen: the test, the intent flags to
 * start the screen with (promotionType, -1 for none), whether the analysis list is ready, when the
 * attempt ended, its type ("TEST" or "QUIZ"), its course, its title and how the screen should
 * present it.
 */
data class TestPromotionBundle(
    val testId: String,
    val promotionType: Int = -1,
    val preListEnabled: Boolean = false,
    val startBy: Date? = null,
    val subType: String? = null,
    val courseId: String? = null,
    val testName: String? = null,
    val showTestTarget: Boolean = false,
    val isScholarshipTest: Boolean = false,
    val scholarshipTestId: String? = null,
    val shouldHideCommonBottomNavigation: Boolean = false,
    val isFromReattempt: Boolean = false,
    val fromTestAttempt: Boolean = false
) {
    /** The same request as the test promotion screen's start parameters. */
    fun toStartParams(): TestPromoStartParams = TestPromoStartParams(
        testId = testId,
        entityDuration = promotionType,
        isAnalysisGenerated = preListEnabled,
        testEndDate = startBy,
        type = subType,
        courseId = courseId,
        testTitle = testName,
        showTestTarget = showTestTarget
    )
}
