package com.dornerio.tbapp.models.testpromotion

import android.os.Parcelable
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import java.util.Date

/**
 * What opens the test promotion screen: the test, the intent flags to start it with (-1 for none),
 * whether its analysis is ready, when it ends, its type ("QUIZ" or a test type), its course and
 * title, and how the screen should present it (live module, scholarship test and its id, opened
 * right after a quiz attempt).
 */
@Parcelize
data class TestPromoStartParams @JvmOverloads constructor(
    val testId: String,
    val entityDuration: Int = -1,
    val isAnalysisGenerated: Boolean = false,
    val testEndDate: Date? = null,
    val type: String? = null,
    val courseId: String? = null,
    val testTitle: String? = null,
    val showTestTarget: Boolean = false,
    val fromPremiumCourse: Boolean = false,
    val isDemo: Boolean = false,
    val isModuleAvailable: Boolean = false,
    val sectionId: String? = null,
    val isSkillCourse: Boolean = false,
    val sectionName: String? = null,
    val preventStartTestPopupData: @RawValue PreventStartTestPopupData? = null,
    val preventStartTestPopupDataForReattempt: @RawValue PreventStartTestPopupData? = null,
    val isFromPyp: Boolean = false,
    val isLiveModule: Boolean = false,
    val isScholarshipTest: Boolean = false,
    val scholarshipId: String = "",
    val isFromQuizAttempt: Boolean = false
) : Parcelable {
    /** The intent flags to start the screen with; -1 means none. */
    @IgnoredOnParcel
    val flag: Int get() = entityDuration

    @IgnoredOnParcel
    val testName: String get() = testTitle ?: ""

    @IgnoredOnParcel
    val isQuiz: Boolean get() = type == "QUIZ"
}
