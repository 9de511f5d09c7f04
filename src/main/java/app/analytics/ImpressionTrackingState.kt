/*
 * Mutable impression-tracking fields that all start as empty strings, with isEnabled false until a
 * caller sets it.
 */
package app.analytics

class ImpressionTrackingState {
    var action: String = ""
    var category: String = ""
    var label: String = ""
    var value: String = ""
    var extra: String = ""
    var source: String = ""
    var isEnabled: Boolean = false
}
