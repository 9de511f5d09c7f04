package app.analytics

/** The tab of the course video screen that a tab event reports: the chat tab or the select tab. */
enum class ScreenTab {
    ChatTab,
    SelectTab
}
