/*
 * Reports a submitted test with two different payloads built from one TestSubmittedAttributes. The
 * Firebase bundle holds thirteen keys, and the WebEngage map holds twenty-nine, adding course,
 * exam lists, live start and end times, time taken and parent product. The name comes wholly from
 * the caller, so one class serves both event names. Keys that appear in both payloads (language,
 * target, screen, attemptNo, productType, userType, goalID, goalName) read the same attribute
 * fields, so the two providers agree on them.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import attributes.TestSubmittedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * A test submitted, under [eventName] ("test_submitted", or the super coaching name); the bundle
 * goes to Firebase, the params to WebEngage.
 */
class TestSubmittedEvent(
    private val attributes: TestSubmittedAttributes,
    private val eventName: String
) : AnalyticsEvent3() {

    /**
     * Returned as given; this class applies no default.
     */
    override fun getEventName(): String = eventName

    override fun getBundle(): Bundle = Bundle().apply {
        putString("entityID", attributes.externalId)
        putString("entityName", attributes.title)
        putString("type", attributes.testType)
        putString("category", attributes.category)
        // sourceScreen is sent under "screen" in the bundle and in the params.
        putString("screen", attributes.sourceScreen)
        putString("clickText", attributes.eventTag)
        putString("language", attributes.language)
        putString("target", attributes.targetTitles)
        putString("goalID", attributes.goalId)
        putString("goalName", attributes.goalTitle)
        // attemptNo is the only value stored with putInt; every other bundle value is a string.
        putInt("attemptNo", attributes.attemptNumber)
        putString("productType", attributes.purchaseStatus)
        putString("userType", attributes.userType)
    }

    /**
     * The map's values are non-null Any, so a nullable field needs a fallback. For example,
     * examTitle null is sent as an empty string under "exam".
     */
    override fun getParams(): HashMap<String, Any> = hashMapOf(
        "testName" to attributes.testName,
        "testID" to attributes.testId,
        "course" to attributes.courseTitle,
        "exam" to (attributes.examTitle ?: ""),
        "examList" to attributes.examName,
        "servesOn" to attributes.servesOn,
        "language" to attributes.language,
        "target" to attributes.targetTitles,
        "group" to attributes.targetGroupTitles,
        "superGroup" to attributes.superGroupTitles,
        "isLive" to attributes.isLive,
        "isFree" to attributes.isFree,
        "screen" to attributes.sourceScreen,
        "method" to attributes.submitMode,
        "isPDFAvailable" to attributes.isPypPdfAvailable,
        "parentProductType" to attributes.parentType,
        "contentType" to attributes.contentType,
        "parentProductID" to attributes.parentId,
        "parentProductName" to attributes.courseName,
        "freeTest" to attributes.freeTest,
        "productName" to attributes.productName,
        "liveTestStartTime" to attributes.liveStartTime,
        "liveTestEndTime" to attributes.liveEndTime,
        "timeTaken" to attributes.timeTaken,
        "attemptNo" to attributes.attemptNumber,
        "productType" to attributes.purchaseStatus,
        "userType" to attributes.userType,
        "goalID" to attributes.goalId,
        "goalName" to attributes.goalTitle
    )

    /**
     * Null and every provider other than these two give false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
