/*
 * Groups a category's goals; the JSON key category fills goalCategory, while isCollapsed,
 * subscribedCount and isMiniGoal are mutable state with defaults.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Both goalCategory and goals are nullable, so readers must check them before use.
 */
@Keep
data class GoalsByCategory(
    @SerializedName("category")
    val goalCategory: GoalCategory?,
    val goals: List<Goal>?,
    val isRecommended: Boolean,
    var isCollapsed: Boolean = true,
    var subscribedCount : Int = 0,
    var isMiniGoal: Boolean = false
)
