package com.dornerio.tbapp.models.tests

import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import java.util.Date

/**
 * A finished lesson quiz handed to the test promotion screen, with what the screen needs to offer
 * the lesson's next activity (series, knowledge unit, course and lesson).
 */
data class TestPromotionBundleWithNextActivityLayout(
    val testId: String,
    val reason: Int = -1,
    val isComingFromTestDetailsPage: Boolean = false,
    val submittedAt: Date? = null,
    val entityType: String? = null,
    val entityId: String? = null,
    val testName: String? = null,
    val showHalfTestPromotion: Boolean = false,
    val showCourseDescription: Boolean = false,
    val yearBundle: String? = null,
    val completedTest: Boolean = false,
    val reuseTest: Boolean = false,
    val seriesId: String? = null,
    val knowledgeUnitId: String? = null,
    val fromCoursePurchase: String? = null,
    val lessonId: String? = null,
    val isLiveTest: Boolean = false
) {
    /** The same request as the test promotion screen's start parameters. */
    fun toStartParams(): TestPromoStartParams = TestPromoStartParams(
        testId = testId,
        entityDuration = reason,
        isAnalysisGenerated = isComingFromTestDetailsPage,
        testEndDate = submittedAt,
        type = entityType,
        courseId = entityId,
        testTitle = testName,
        isModuleAvailable = !lessonId.isNullOrEmpty()
    )
}
