package attributes

/** Values of the course item click event: the clicked row's position and the course it belongs to. */
data class SectionalSummaryViewHolder(
    var position: Int = 0,
    var courseId: String = "",
    var courseName: String = "",
    var screenName: String = "",
    var source: String = "",
    var target: String = ""
)
