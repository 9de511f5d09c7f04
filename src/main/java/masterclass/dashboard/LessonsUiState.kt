package masterclass.dashboard

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

/**
 * Lessons of a masterclass group or goal as the dashboards show them: the lessons, an error, or
 * loading. [goalId] and [lessonsData] tie a dashboard item to the goal and response it came from.
 */
data class LessonsUiState(
    val goalId: String? = null,
    val lessonsData: Any? = null,
    val lessons: List<MasterclassUILessonItem>? = null,
    val error: String? = null,
    val loading: Boolean = false
)
