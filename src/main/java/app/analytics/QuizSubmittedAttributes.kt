/*
 * Holds the fields of a quiz submission analytics event as public fields. It adds properties named
 * the way the test attempt screen names its data. None of these properties has storage of its own:
 * reading or writing one reads or writes a single field, so both names always show the same value.
 */
package app.analytics

import androidx.annotation.Keep

/** Values of the quiz submitted analytics event, filled in by the screens that report it. */
@Keep
data class QuizSubmittedAttributes(
    @JvmField var course: String = "",
    @JvmField var testID: String = "",
    @JvmField var testName: String = "",
    @JvmField var subject: String = "",
    @JvmField var exam: String = "",
    @JvmField var examList: String = "",
    @JvmField var servesOnDate: String = "",
    @JvmField var language: String = "",
    @JvmField var screen: String = "",
    @JvmField var target: String = "",
    @JvmField var targetID: String = "",
    @JvmField var targetGroup: String = "",
    @JvmField var targetGroupID: String = "",
    @JvmField var superGroup: String = "",
    @JvmField var superGroupID: String = "",
    @JvmField var isLive: Boolean = false,
    @JvmField var metaDataType: String = "",
    @JvmField var method: String = "",
    @JvmField var fromBanner: Boolean = false,
    @JvmField var groupTagID: String = "",
    @JvmField var groupTagName: String = "",
    @JvmField var entityID: String = "",
    @JvmField var type: String = "",
    @JvmField var entityName: String = "",
    @JvmField var clickText: String = ""
) {
    // The names the test attempt screen sets, on the fields the event reads.
    var title: String
        get() = entityName
        set(value) { entityName = value }

    var testType: String
        get() = type
        set(value) { type = value }

    /**
     * Maps to testID; entityID is reached through externalId, so setting testId leaves entityID
     * unchanged.
     */
    var testId: String
        get() = testID
        set(value) { testID = value }

    var externalId: String
        get() = entityID
        set(value) { entityID = value }

    var eventTag: String
        get() = clickText
        set(value) { clickText = value }

    var courseTitle: String
        get() = course
        set(value) { course = value }

    /**
     * examName writes examList, while examTitle below writes exam; the two fill different fields.
     */
    var examName: String
        get() = examList
        set(value) { examList = value }

    /**
     * The only nullable alias: null is stored as an empty string, so reading examTitle after
     * setting null returns "", not null.
     */
    var examTitle: String?
        get() = exam
        set(value) { exam = value ?: "" }

    var servesOn: String
        get() = servesOnDate
        set(value) { servesOnDate = value }

    /**
     * Titles and ids each come in as one String, the form the fields hold them in.
     */
    var targetTitles: String
        get() = target
        set(value) { target = value }

    var targetIds: String
        get() = targetID
        set(value) { targetID = value }

    var targetGroupTitles: String
        get() = targetGroup
        set(value) { targetGroup = value }

    var targetGroupIds: String
        get() = targetGroupID
        set(value) { targetGroupID = value }

    var superGroupTitles: String
        get() = superGroup
        set(value) { superGroup = value }

    var superGroupIds: String
        get() = superGroupID
        set(value) { superGroupID = value }

    /**
     * Writes screen, the field that holds the source screen of the event.
     */
    var sourceScreen: String
        get() = screen
        set(value) { screen = value }

    var submitMode: String
        get() = method
        set(value) { method = value }

    var fromLiveTestBanner: Boolean
        get() = fromBanner
        set(value) { fromBanner = value }

    var quizType: String
        get() = metaDataType
        set(value) { metaDataType = value }

    /**
     * groupTag fills groupTagName, and groupTagId below fills groupTagID.
     */
    var groupTag: String
        get() = groupTagName
        set(value) { groupTagName = value }

    var groupTagId: String
        get() = groupTagID
        set(value) { groupTagID = value }
}
