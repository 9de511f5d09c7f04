package app.analytics

/**
 * A click on a search result, posted on the event bus for the search screen to report: [item] is
 * the clicked card or entity and [action] the kind of click ("search", "search_chapter_click" ...).
 */
class SearchAnalyticsEvent(val item: Any?, val action: String) {
    val data: Any? get() = item
    val name: String get() = action
}
