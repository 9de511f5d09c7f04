/*
 * Mutable holder of event name, category, label and value plus user, session and device strings,
 * all empty by default.
 */
package app.analytics

class EventData {
    var eventName: String = ""
    var eventCategory: String = ""
    var eventLabel: String = ""
    var eventValue: String = ""
    var userId: String = ""
    var sessionToken: String = ""
    var deviceType: String = ""
    var osName: String = ""
}
