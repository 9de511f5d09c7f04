/*
 * Goal preferences whose two var flags default to false and can be changed after construction.
 */
package com.dornerio.tbapp.models.tb_super.preferences

import com.dornerio.tbapp.models.tb_super.goalpage.GoalProperties

data class GoalPreferences(
    val goalProperties: GoalProperties? = null,
    var isCourseForYouAvailable: Boolean = false,
    var showNewCourseUI: Boolean = false
)
