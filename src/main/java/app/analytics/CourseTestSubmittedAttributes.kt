package app.analytics

import androidx.annotation.Keep

/** Values of the course test submitted analytics event, filled in by the screens that report it. */
@Keep
data class CourseTestSubmittedAttributes(
    @JvmField var entityID: String = "",
    @JvmField var productID: String = "",
    @JvmField var type: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = ""
) {
    // The names the test attempt screen sets, on the fields the event reads.
    var courseId: String
        get() = productID
        set(value) { productID = value }

    var testId: String
        get() = entityID
        set(value) { entityID = value }

    var screenName: String
        get() = screen
        set(value) { screen = value }

    var testType: String
        get() = type
        set(value) { type = value }

    var testName: String
        get() = entityName
        set(value) { entityName = value }

    var eventTag: String
        get() = clickText
        set(value) { clickText = value }

    var courseName: String
        get() = productName
        set(value) { productName = value }

    var targetTitles: String
        get() = target
        set(value) { target = value }
}
