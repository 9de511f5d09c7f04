package app.analytics

/** Values of the all-courses click event: the button's label and the event's name. */
class AllCoursesEventBuilder {
    @JvmField var label: String = ""
    @JvmField var eventName: String = ""

    fun setLabel(value: String) { this.label = value }

    fun setEventName(value: String) { this.eventName = value }
}
