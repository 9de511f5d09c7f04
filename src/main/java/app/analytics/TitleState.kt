package app.analytics

/**
 * Holds a simple title.
 */
class TitleState {
    /**
     * Defaults to an empty string, so the title is never null.
     */
    var title = ""
}
