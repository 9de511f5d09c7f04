package app.analytics

import androidx.annotation.Keep

/** Values of the select quiz started analytics event, filled in by the screens that report it. */
@Keep
data class SelectQuizStartedAttributes(
    @JvmField var entityId: String = "",
    @JvmField var productId: String = "",
    @JvmField var type: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var tabName: String = "",
    @JvmField var language: String = ""
) {
    // The names the test attempt screen sets, on the fields the event reads.
    var testName: String
        get() = entityName
        set(value) { entityName = value }

    var testType: String
        get() = type
        set(value) { type = value }

    var testId: String
        get() = entityId
        set(value) { entityId = value }

    var courseId: String
        get() = productId
        set(value) { productId = value }

    var targetTitles: String
        get() = target
        set(value) { target = value }

    var sourceTitle: String
        get() = screen
        set(value) { screen = value }

    var eventTag: String
        get() = clickText
        set(value) { clickText = value }
}
