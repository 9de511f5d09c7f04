package app.analytics

/** Values of the course page's watch-time event: the course and how long its page video played, in ms. */
data class WatchTimeEventAttributes(
    var courseId: String = "",
    var courseName: String = "",
    var watchTime: Long = 0L
)
