package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import yl.c_2

/** The id of the goal the student is currently on. */
@Keep
data class StudentCurrentGoalData(
    @field:c_2("currentGoal") val currentGoal: String? = null
)
