package courses.model

import com.dornerio.tbapp.models.tb_super.goalpage.GoalPreferencesData
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

/**
 * The goal's all-courses page: its tag tabs, the preference cards, the preference form and the course rows;
 * the goal's preference form, its target exam ids and the student's payment status ("paid" once the goal is bought).
 */
data class AllCoursesWithPreferencesUiModel(
    val tagStatsList: List<TagStats>,
    val preferenceList: List<Any>,
    val formGroupIdPrePurchase: String,
    val formIdPrePurchase: String,
    val hasPreferences: Boolean,
    val courseData: MutableList<Any>,
    val preferences: GoalPreferencesData? = null,
    val examIds: List<String> = emptyList(),
    val paymentStatus: String = "",
) {
    /** The tabs (tag groups) of the page. */
    val tagStats: List<TagStats> get() = tagStatsList
    val tags: List<TagStats> get() = tagStatsList
    /** The "All Courses" rows. */
    val allCourses: MutableList<Any> get() = courseData
    /** The "For You" rows. */
    val forYouCourses: List<Any> get() = preferenceList
}
