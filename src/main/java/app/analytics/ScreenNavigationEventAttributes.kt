package app.analytics

class ScreenNavigationEventAttributes {
    var label: String = ""
    var target: String = ""
    var screen: String = ""

    var referrer: String = ""
    var action: String = ""
    var category: String = ""

    var value: String = ""
    /**
     * Declared val, so it stays an empty string and can never be assigned.
     */
    var source: String = ""

    /** The screen the course page was opened from. */
    var fromScreen: String = ""
}
