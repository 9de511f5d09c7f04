package attributes

import app.analytics.EventData

/** Values of the select course test started event, filled in by the test attempt screens. */
data class SelectTestStartedAttributes(
    var courseId: String = "",
    var testId: String = "",
    var screenName: String = "",
    var testType: String = "",
    var testName: String = "",
    var eventTag: String = "",
    var courseName: String = "",
    var targetTitles: String = ""
) {
    /** These values under the names SelectTestStartedEvent reads them by. */
    fun toEventData(): EventData = EventData().also {
        it.eventCategory = testId
        it.eventName = courseId
        it.eventValue = testType
        it.eventLabel = screenName
        it.sessionToken = eventTag
        it.deviceType = courseName
        it.osName = targetTitles
        it.userId = testName
    }
}
