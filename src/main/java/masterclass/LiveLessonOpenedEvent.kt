package masterclass

import androidx.annotation.Keep

/** Asks to open a live (or about to start) masterclass lesson (sent through MasterclassModule). */
@Keep
data class LiveLessonOpenedEvent(
    val lessonId: String,
    val courseId: String,
    val courseName: String,
    val pitchCID: String?,
    val videoid: String,
    val groupname: String?,
    val isSeriesEnrolled: Boolean,
    val isSource: Boolean,
    val source: String?,
    val groupid: String?,
    val openedFrom: String
)
