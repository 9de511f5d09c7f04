/*
 * Gathers the test started values in mutable fields that default to empty text, false, zero or
 * null, so the screens can fill them in one at a time. toCourseDetails then moves them into a new
 * CourseDetails2 object. That method pairs each value with a receiving field by hand, not by
 * matching names. For example, testName goes to subjectName, attemptNumber to viewCount and isLive
 * to locked. When a value is renamed or added here, the assignment in that method has to change
 * with it.
 */
package attributes

import app.analytics.CourseDetails2
import com.dornerio.tbapp.libs.DateUtil

/** Values of the test started event, filled in by the test attempt screens. */
data class TestStartedAttributes(
    var testName: String = "",
    var title: String = "",
    var testType: String = "",
    var testId: String = "",
    var externalId: String = "",
    var eventTag: String = "",
    var language: String = "",
    var servesOn: String = "",
    var targetTitles: String = "",
    var targetIds: String = "",
    var targetGroupTitles: String = "",
    var targetGroupIds: String = "",
    var superGroupTitles: String = "",
    var superGroupIds: String = "",
    var sourceScreen: String = "",
    var courseTitle: String = "",
    var parentType: String = "",
    var parentId: String = "",
    var courseName: String = "",
    var isFree: Boolean = false,
    var category: String? = null,
    var isPypPdfAvailable: Boolean = false,
    var attemptNumber: Int = 0,
    var userType: String = "",
    var purchaseStatus: String = "",
    var isSuper: Boolean = false,
    var goalId: String = "",
    var goalTitle: String = "",
    var isLive: Boolean = false
) {
    /** These values under the names TestStartedEvent reads them by. */
    fun toCourseDetails(): CourseDetails2 = CourseDetails2().also {
        it.subjectName = testName
        it.educatorName = title
        it.batchCode = testType
        it.topicName = testId
        it.examName = externalId
        it.courseCode = eventTag
        it.batchName = language
        // servesOn is the only value that is converted rather than assigned.
        // DateUtil.parseServerTime turns the server time text into startDate.
        it.startDate = DateUtil.parseServerTime(servesOn)
        it.recordId = targetTitles
        it.title = targetGroupTitles
        it.description = superGroupTitles
        it.tagline = sourceScreen
        it.lessonTitle = courseTitle
        it.thumbnailUrl = parentType
        it.videoUrl = parentId
        it.pdfUrl = courseName
        it.premium = isFree
        // category defaults to null, so instructorName is null unless a screen set it.
        it.instructorName = category
        it.completed = isPypPdfAvailable
        // The one Int here. It is 0 when no screen recorded an attempt number, so a reader of
        // viewCount cannot tell an unset value from a real zero.
        it.viewCount = attemptNumber
        it.sectionTitle = userType
        it.sectionCode = purchaseStatus
        it.courseTitle = goalId
        it.courseSubtitle = goalTitle
        it.locked = isLive
    }
}
