/*
 * Mutable click-tracking fields that all start as empty strings, with isEnabled false until set.
 */
package app.analytics

class ClickTrackingState {
    var action: String = ""
    var category: String = ""
    var label: String = ""
    var extra: String = ""
    var value: String = ""
    var source: String = ""
    var isEnabled: Boolean = false
}
