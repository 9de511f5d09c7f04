package app.analytics

/**
 * Every field starts empty or zero, and items starts as an empty list, so a payload built without
 * setting them sends those defaults.
 */
class EventPayloadBuilder {
    var category: String = ""
    var source: String = ""
    var count: Int = 0
    var action: String = ""
    private var value: String = ""
    var itemName: String = ""
    var screenName: String = ""
    var sectionName: String = ""
    var label: String = ""
    var items: ArrayList<Any> = ArrayList()
}
