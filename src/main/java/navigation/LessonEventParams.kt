package navigation

/**
 * Opens a masterclass lesson that has not been streamed yet (sent on MasterclassModule's channel):
 * the lesson, its video, its series, whether the user has joined the series (null when unknown),
 * and the goal and group tag it was opened from.
 */
data class LessonEventParams(
    val id: String,
    val videoId: String,
    val seriesId: String,
    val seriesName: String,
    val pitchCID: String?,
    val goalID: String?,
    val isForyou: Boolean,
    val groupTagId: String?,
    val groupTagName: String?,
    val isSeriesEnrolledByUser: Boolean?
)
