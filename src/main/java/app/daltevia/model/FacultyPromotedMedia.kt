/*
 * Describes one promoted media entry for a faculty; only facultyId and type lack defaults, both
 * nullable.
 */
package app.daltevia.model

data class FacultyPromotedMedia(
    val facultyId: String?,
    val image: String? = null,
    val type: String?,
    val action: String? = null,
    val courseId: String? = null,
    val videoId: String? = null,
    val promoEntityLessonId: String? = null
)
