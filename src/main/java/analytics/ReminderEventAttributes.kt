package analytics

/** What the course video screen reports when a lesson reminder is set or reset. */
class ReminderEventAttributes {
    var parentId: String? = null
    var courseName: String? = null
    var lessonId: String? = null
    var entityName: String? = null
    var entityType: String? = null
    /** "Reminder set" or "Reminder reset". */
    var action: String? = null
    var targetTitle: String? = null
    var groupTagName: String? = null
    var groupTagId: String? = null
}
