package notesutil

/** The ids of the course video whose notes are open; the notes screen sets them from its arguments. */
object CourseIds {
    var moduleId: String = ""
    var courseId: String = ""
    /** The product a course video belongs to is its course. */
    val productId: String get() = courseId
}
