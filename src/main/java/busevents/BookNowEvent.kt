package busevents

import androidx.annotation.Keep

/**
 * Posted on the event bus when a call-to-action of a course selling page is used (book now, a
 * scroll, a curriculum or placement click); [value] names the action for the page's tracking.
 */
@Keep
data class BookNowEvent(
    var pageTitle: String? = null,
    var eventType: String? = null,
    var eventAction: String? = null,
    var action: String? = null
) {
    var title: String? = null
    var courseId: String? = null
    var courseName: String? = null
    var courseTitle: String? = null
    var eventName: String? = null
    var source: String? = null
    var sourceScreen: String? = null
    var targetTitle: String? = null
    var targetId: String? = null
    var targetGroupTitle: String? = null
    var targetGroupId: String? = null
    var superGroupTitle: String? = null
    var superGroupId: String? = null
    var flow: String? = null

    val value: String get() = action ?: eventAction ?: eventType ?: pageTitle ?: ""
}
