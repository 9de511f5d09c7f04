package masterclass

import androidx.annotation.Keep

/** Asks to open a recorded masterclass lesson (sent through MasterclassModule). */
@Keep
data class LessonOpenedEvent(
    val lessonId: String,
    val videoid: String,
    val courseId: String,
    val courseName: String,
    val pitchCID: String?,
    val groupname: String?,
    val source: String?,
    val isSource: Boolean,
    val groupid: String?
)
