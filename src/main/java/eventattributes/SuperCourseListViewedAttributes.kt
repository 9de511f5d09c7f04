package eventattributes

/** A goal's course list was shown: the goal and the screen that shows it. */
data class SuperCourseListViewedAttributes(
    val goalId: String,
    val goalTitle: String,
    val source: String,
)
