package jalrerio

import androidx.annotation.Keep

/** What opens a test module of the skill dashboard: the module, its course and parent. */
@Keep
data class SkillDashboardBundle(
    val moduleId: String,
    val courseId: String,
    val parentId: String? = null,
    val isFromPremiumCourse: Boolean = false
)
