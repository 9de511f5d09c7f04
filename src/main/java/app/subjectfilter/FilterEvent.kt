/*
 * Event with a string key and any value, posted on an event bus.
 */
package app.subjectfilter

class FilterEvent(val key: String, val value: Any?) {
    companion object
}
