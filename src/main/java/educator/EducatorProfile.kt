package educator

/** The educator a course video page shows; its id loads the educator's courses. */
data class EducatorProfile(val id: String? = null)
