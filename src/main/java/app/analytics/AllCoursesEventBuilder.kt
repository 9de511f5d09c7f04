package app.analytics

/** Values of the all-courses click event: the button's label and the event's name. */
class AllCoursesEventBuilder {
    var label: String = ""
    var eventName: String = ""

    fun setLabel(value: String) { this.label = value }

    fun setEventName(value: String) { this.eventName = value }
}
