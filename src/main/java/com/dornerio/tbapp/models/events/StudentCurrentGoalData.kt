package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The id of the goal the student is currently on. */
@Keep
data class StudentCurrentGoalData(
    @field:SerializedName("currentGoal") val currentGoal: String? = null
)
