/*
 * Describes a test start for Firebase and WebEngage. The constructor fixes the event name and
 * builds a bundle of thirteen values from CourseDetails2. getParams builds a larger map of
 * twenty-nine entries from the stored attributes each time it is called. The secondary constructor
 * converts TestStartedAttributes to CourseDetails2 first and then runs the same init.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.CourseDetails2
import attributes.TestStartedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * A non-null customEventName overrides the name. Otherwise the event is sent as "test_started".
 */
class TestStartedEvent(testStartedAttributes: CourseDetails2, customEventName: String?) : AnalyticsEvent3() {

    /** The same event from the test attempt screen's attributes. */
    constructor(attributes: TestStartedAttributes, customEventName: String?) : this(attributes.toCourseDetails(), customEventName)

    private var attributes = CourseDetails2()
    private var bundle = Bundle()
    /**
     * Default name, replaced in init only when customEventName is non-null; for example, passing
     * "test_resumed" sends that name, while passing null keeps test_started.
     */
    private var eventName: String = "test_started"

    init {
        attributes = testStartedAttributes
        if (customEventName != null) {
            eventName = customEventName
        }

        // The bundle is a snapshot taken here, whereas getParams reads the attributes field again
        // on each call.
        val bundle = Bundle()
        bundle.putString("entityID", testStartedAttributes.examName)
        bundle.putString("type", testStartedAttributes.batchCode)
        bundle.putString("target", testStartedAttributes.recordId)
        bundle.putString("category", testStartedAttributes.instructorName)
        bundle.putString("screen", testStartedAttributes.tagline)
        bundle.putString("entityName", testStartedAttributes.educatorName)
        bundle.putString("clickText", testStartedAttributes.courseCode)
        bundle.putString("language", testStartedAttributes.batchName)
        bundle.putString("goalID", testStartedAttributes.courseTitle)
        bundle.putString("goalName", testStartedAttributes.courseSubtitle)
        // attemptNo is the only integer entry in the bundle. It comes from viewCount, and
        // getParams sends the same value under the same key.
        bundle.putInt("attemptNo", testStartedAttributes.viewCount)
        bundle.putString("productType", testStartedAttributes.sectionCode)
        bundle.putString("userType", testStartedAttributes.sectionTitle)
        this.bundle = bundle
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    /**
     * True for exactly these two providers; null or any other provider gives false.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE || provider == AnalyticsTracker.Provider.FIREBASE
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getParams(): HashMap<String, Any> {
        // Each call replaces map with a new HashMap before the entries are put.
        map = HashMap()
        // Shadows the field only from the next statement on, so these values still come from the
        // stored attributes. Eight keys (target, language, screen, goalID, goalName, attemptNo,
        // productType and userType) repeat bundle entries from the same source fields. entityID,
        // type, category, entityName and clickText exist only in the bundle.
        val attributes = mapOf(
            "target" to attributes.recordId,
            "group" to attributes.title,
            "superGroup" to attributes.description,
            "parentProductCategory" to attributes.imageUrl,
            "parentProductType" to attributes.thumbnailUrl,
            "parentProductName" to attributes.pdfUrl,
            "parentProductID" to attributes.videoUrl,
            "isParentFree" to attributes.free,
            "testName" to attributes.subjectName,
            "testID" to attributes.topicName,
            "isLive" to attributes.locked,
            "isFree" to attributes.premium,
            "language" to attributes.batchName,
            "module" to attributes.classCode,
            "servesOn" to attributes.startDate,
            "method" to attributes.mode,
            "screen" to attributes.tagline,
            "liveTestStartTime" to attributes.endDate,
            "liveTestEndTime" to attributes.publishDate,
            "on_time" to attributes.updateDate,
            "course" to attributes.lessonTitle,
            "exam" to attributes.chapterTitle,
            "examList" to attributes.chapterTag,
            "isPDFAvailable" to attributes.completed,
            "goalID" to attributes.courseTitle,
            "goalName" to attributes.courseSubtitle,
            "attemptNo" to attributes.viewCount,
            "productType" to attributes.sectionCode,
            "userType" to attributes.sectionTitle
        )
        for ((key, value) in attributes) {
            putToParams(key, value)
        }
        return map as HashMap<String, Any>
    }

    companion object
}
