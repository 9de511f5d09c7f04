package com.dornerio.tbapp.models.tb_super

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse

/**
 * One goal pitch card: the goal, the text of its cheapest subscription (null when there is none)
 * and its courses with their tags.
 */
data class NorveRaData(
    val goalResponseData: GoalResponse.Data,
    val cheapestSubscription: String? = null,
    val courses: SyriLinCoursesItem? = null
)
