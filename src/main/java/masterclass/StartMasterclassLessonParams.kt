package masterclass

import androidx.annotation.Keep

/** Opens a masterclass lesson in the course video screen; a lesson that is not visible opens locked. */
@Keep
data class StartMasterclassLessonParams(
    val courseId: String,
    val lessonId: String,
    val moduleId: String,
    val moduleName: String = "",
    val courseTitle: String? = null,
    val isVisible: Boolean? = null
)
