package beldarix.state

import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel

/** The free lessons page of a goal: its lessons, in the order the server lists them. */
data class BeldaRixUIModel(
    val pages: List<LessonModel> = emptyList()
)
