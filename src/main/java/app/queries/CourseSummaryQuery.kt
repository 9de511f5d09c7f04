package app.queries

/**
 * Field projection for a course's summary card: its title, image, module count, instructors,
 * language tags and whether the student has access.
 */
object CourseSummaryQuery {
    fun defaultQuery(): String =
        """{"id":1,"title":1,"imageUrl":1,"moduleCount":1,"instructors":1,"languageTags":1,"hasAccess":1}"""
}
