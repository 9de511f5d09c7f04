package app.analytics

import androidx.annotation.Keep

/** Values of the galve van quiz submitted analytics event, filled in by the screens that report it. */
@Keep
data class GalveVanQuizSubmittedAttributes(
    @JvmField var entityID: String = "",
    @JvmField var language: String = "",
    @JvmField var type: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var viewCount: Int = 0,
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var watchTime: Long = 0L
) {
    // The names the test attempt screen sets, on the fields the event reads.
    var displayName: String
        get() = entityName
        set(value) { entityName = value }

    var testType: String
        get() = type
        set(value) { type = value }

    var testId: String
        get() = entityID
        set(value) { entityID = value }

    var attemptedCount: Int
        get() = viewCount
        set(value) { viewCount = value }

    var timeTakenSeconds: Int
        get() = watchTime.toInt()
        set(value) { watchTime = value.toLong() }

    var targetTitles: String
        get() = target
        set(value) { target = value }

    var sourceTitle: String
        get() = screen
        set(value) { screen = value }

    var testName: String
        get() = clickText
        set(value) { clickText = value }
}
