package masterclass

import androidx.annotation.Keep

/** What opening a masterclass lesson from a list needs: the lesson, its series and the analytics context. */
@Keep
data class MasterclassPageData(
    val lessonId: String,
    val seriesId: String,
    val seriesName: String,
    val pitchId: String,
    val moduleId: String?,
    val isNotEnrolled: Boolean,
    val isSkillCourse: Boolean,
    val showBorder: Boolean = false,
    val analyticsScreen: String? = null,
    val analyticsSource: String? = null,
    val callFrom: String? = null
)
