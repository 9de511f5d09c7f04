package app.analytics

/**
 * Mutable page, plan and event category, action, label and value strings, each starting empty.
 */
class EventParams {
    var pageTitle = ""
    var referrer = ""
    var planId = ""
    var planName = ""
    var eventCategory = ""
    var eventAction = ""
    var eventLabel = ""
    var eventValue = ""
}
