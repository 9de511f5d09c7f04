package app.goal.allcourses.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel

/** The all-courses page of a goal: its subscription, pitch images, course tags and bottom bar. */
@Keep
data class AllCoursesDataModel(
    val alnoLiaModel: AlnoLia? = null,
    val imgUrlDark: String = "",
    val imgUrlLight: String = "",
    val tagsList: List<TagStatsModel> = emptyList(),
    val bottomStickyData: GoalBottomStickyData? = null
)
