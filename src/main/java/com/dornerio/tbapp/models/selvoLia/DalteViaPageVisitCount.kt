package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * How often a course page was visited, and in which app session it was last counted; one row per
 * course (table dalteViaPageVisitedCounter, keyed by the goalId column).
 */
@Keep
@Entity(tableName = "dalteViaPageVisitedCounter")
data class DalteViaPageVisitCount(
    @PrimaryKey val goalId: String,
    val userSessionCount: Int,
    val coursePageVisitCount: Int
)
