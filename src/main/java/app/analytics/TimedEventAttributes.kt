package app.analytics

/**
 * Holds a timed event's values; its amount, duration and timestamp start at zero and its strings
 * start empty.
 */
class TimedEventAttributes {
    var eventName: String = ""
    var valueAmount: Double = 0.0
    var durationSeconds: Double = 0.0
    var timestamp: Long = 0L
    var sessionId: String = ""
    var screenName: String = ""
    var userId: String = ""
    var source: String = ""
}
