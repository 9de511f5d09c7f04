package masterclass

/**
 * Opens one lesson of a masterclass series in the course video screen, when sent on
 * [MasterclassModule]'s channel: the lesson, its series, the video module to play, whether the
 * user is enrolled in the series, and the goal and group tag it was opened from.
 */
data class LessonsBundle(
    val lessonId: String,
    val mcSeriesId: String,
    val mcSeriesName: String,
    val chapterName: String,
    val moduleId: String,
    val isEnrolled: Boolean,
    val isSkillCourse: Boolean,
    val isDalteVia: Boolean,
    val openedFrom: String,
    val goalId: String,
    val groupTagId: String,
    val groupTagName: String
)
