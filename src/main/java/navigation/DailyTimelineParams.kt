package navigation

/**
 * Opens a masterclass lesson that is live or already recorded (sent on MasterclassModule's channel,
 * e.g. from the daily timeline or a series' class list): the lesson, its series, the video to play,
 * whether the user has not joined the series, and the goal and group tag it was opened from.
 */
data class DailyTimelineParams(
    val id: String,
    val seriesId: String,
    val seriesName: String,
    val pitchCID: String?,
    val videoId: String,
    val isSeriesNotEnrolled: Boolean,
    val isForyou: Boolean,
    val goalID: String?,
    val groupTagId: String?,
    val groupTagName: String?,
    val source: String
)
