package courses.model

import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

/** The goal's all-courses page: its tag tabs, the preference cards, the preference form and the course rows. */
data class AllCoursesWithPreferencesUiModel(
    val tagStatsList: List<TagStats>,
    val preferenceList: List<Any>,
    val formGroupIdPrePurchase: String,
    val formIdPrePurchase: String,
    val hasPreferences: Boolean,
    val courseData: MutableList<Any>
)
