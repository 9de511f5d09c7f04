package eventdata

/** What the learn-course screen reports when it opens. */
class LearnCourseEventData {
    var locked: Boolean = false
    var linkTitle: String = ""
    var pageName: String = ""
}
