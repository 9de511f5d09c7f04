package eventattributes

/**
 * The Pass Pro page was viewed: the page's layout ([eventType], e.g. "talneVikOnly"), the page it
 * was opened from and the user type.
 */
data class PassProViewedEventAttributes(
    val eventType: String,
    var previousPage: String = "",
    var userType: String = ""
)
