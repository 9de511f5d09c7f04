/*
 * Study planner card of a goal: one curriculum item, untyped meta, and the goal's id and title.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem

@Keep
data class StudyPlannerComponentData(
    val curriculumItem: SuperCurriculumItem = SuperCurriculumItem(),
    val meta: Any? = null,
    val goalId: String = "",
    val goalTitle: String = ""
)
