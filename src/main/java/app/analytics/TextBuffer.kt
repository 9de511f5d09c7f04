package app.analytics

/**
 * Container for a single text value.
 */
class TextBuffer {
    /** Current text value of the buffer */
    var text = ""
}
