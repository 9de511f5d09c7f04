/*
 * Holds text and image values for an action button, each defaulting to empty.
 */
package app.analytics

class ActionButtonState {
    var ctaUrl: String = ""
    var ctaText: String = ""
    var iconUrl: String = ""
    var badge: String = ""
}
