/*
 * Holds one test of a test series section: constructor fields cover timing, availability,
 * attempts, marks, sections and purchase info, and many of them are vars that can be changed after
 * the object is built, such as the row, search and goal fields and the attached testSeries and
 * submittedTest. Inside this class, Section means the nested type, not the series Section model.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.dornerio.tbapp.models.tests.proficiencyTests.api.ExtraFeatures
import com.dornerio.tbapp.models.ui.Test

@Keep
data class TestSeriesSectionTest(
    val analysisAfter: String = "",
    var attemptedtestItem: Boolean = false,
    var attemptsCompleted: Int = 0,
    val availFrom: String = "",
    val availTill: String = "",
    val course: Course = Course(),
    val courseId: String = "",
    var cta: Int = 0,
    var curTime: String = "",
    var daysToExpire: Int = 0,
    val description: String = "",
    val duration: Int = 0,
    val endTime: String = "",
    var examName: String = "",
    var free: Boolean = false,
    var from: String = "",
    var goalId: String = "",
    var goalTitle: String = "",
    var hoursToExpire: Int = 0,
    val id: String = "",
    val isAnalysisGenerated: Boolean = false,
    val isAvailable: Boolean = false,
    @set:JvmName("setIsFree") var isFree: Boolean = false,
    val isFreeTest: Boolean = false,
    val isLastItem: Boolean = false,
    @set:JvmName("setIsLive") var isLive: Boolean = false,
    @set:JvmName("setIsRegistered") var isRegistered: Boolean = false,
    @set:JvmName("setIsResumable") var isResumable: Boolean = false,
    @set:JvmName("setIsSaved") var isSaved: Boolean = false,
    val isSuper: Boolean = false,
    val isTest: Boolean = false,
    val isTestStarted: Boolean = false,
    @set:JvmName("setIsTestAttempted") var isTestAttempted: Boolean = false,
    val isAttempted: Boolean = false,
    val isExpired: Boolean = false,
    val isTypeQuiz: Boolean = false,
    val languages: List<Any>? = null,
    var lastItem: Boolean = false,
    var live: Boolean = false,
    var maxAttemptsAllowed: Int = 0,
    var module: String = "",
    val position: Int = 0,
    val preventStartTestPopupData: PreventStartTestPopupData? = null,
    val preventStartTestPopupDataForReattempt: PreventStartTestPopupData? = null,
    val purchaseInfo: List<PurchaseInfo>? = null,
    var questionCount: Int = 0,
    var reattemptable: Boolean = false,
    var registered: Boolean = false,
    var resumable: Boolean = false,
    var resumableForNextAttempt: Boolean = false,
    var saved: Boolean = false,
    var scholarshipCurTime: String? = "",
    val scholarshipId: String = "",
    var screen: String = "",
    var searchId: String? = null,
    var searchPage: String = "",
    var searchTerm: String? = null,
    var searchType: String? = null,
    var searchedItem: Boolean = false,
    val sections: List<Section?>? = null,
    val servesFrom: List<String>? = null,
    var showFooter: Boolean = false,
    var showTags: Boolean = false,
    val startTime: String = "",
    val status: String = "",
    var submittedTest: Test.Summary? = null,
    val target: List<Any>? = null,
    var testInfo: String? = null,
    var testInfoString: Int = 0,
    var testSection: String = "",
    var testSeries: TestSeries? = null,
    val testSeriesIds: List<String>? = null,
    val title: String = "",
    val totalAttempts: Int = 0,
    var totalMark: Float = 0f,
    var type: String = "",
    var varMap: HashMap<String, Int>? = null
) {
    /** Whether the test is a scholarship test (the "isScholarship" field of the tests). */
    val isScholarship: Boolean = false

    /** The extra features a proficiency test lists (the "extraFeatures" field of the tests). */
    val extraFeatures: ExtraFeatures? = null

    /** Where the test sits and the product it belongs to, filled in by the lists for analytics. */
    var testSubSection: String = ""
    // These body properties, like isScholarship and extraFeatures, are not constructor parameters,
    // so equals, hashCode, toString and copy ignore them: copy() resets them to their
    // initializers, and two tests differing only here compare equal.
    var testPrimaryExam: String = ""
    var testExamCategory: String = ""
    var parentProductName: String = ""
    var parentProductId: String = ""
    var parentProductCategory: String = ""
    var parentProductType: String = ""
    var parentFree: Boolean = false
    var parentInPass: Boolean = false
    // testExpiry is a String kept apart from the Int daysToExpire and hoursToExpire fields;
    // nothing here derives one from the other.
    var testExpiry: String = ""

    /** The course a test belongs to. */
    @Keep
    data class Course(val id: String? = null)

    /** A section of the test: its question count and maximum marks. */
    @Keep
    data class Section(val qCount: Int? = null, val maxM: Float? = null)
}
