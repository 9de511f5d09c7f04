/*
 * Mutable identifiers and context for a course-related analytics event, each starting as an empty
 * string.
 */
package app.analytics

class CourseEventData {
    var entityId: String = ""
    var courseId: String = ""
    var entityType: String = ""
    var screen: String = ""
    var courseName: String = ""
    var category: String = ""
    var source: String = ""
}
