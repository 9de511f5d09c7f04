package masterclass

import androidx.annotation.Keep

/** Opens a test lesson of a masterclass series in the course video screen. */
@Keep
data class StartTestLessonActivityParams(
    val courseId: String,
    val lessonId: String,
    val moduleId: String,
    val moduleName: String = "",
    val courseTitle: String? = null,
    val isHiddenCourse: Boolean = false
)
