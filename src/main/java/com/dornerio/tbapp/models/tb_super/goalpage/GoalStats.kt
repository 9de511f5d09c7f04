/*
 * Counts shown for a goal: student count and popularity are non-null, while the others are
 * nullable but default to zero.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class GoalStats(
	val studentCount: Int = 0,
	val popularity: Int = 0,
	val mclassSeriesCount: Int? = 0,
	val notesCount: Long? = 0,
	val testsCount: Long? = 0,
	val mclassSeriesOngoingCount: Int? = 0
)
