package com.dornerio.tbapp.models.tb_super.goalSelection

import androidx.annotation.Keep

@Keep
data class GoalSelectionUIModel(
    val allGoals: List<GoalCard> = emptyList(),
    val bannerList: List<Any> = emptyList(),
    val categoryFilters: List<Any> = emptyList(),
    val categoryGoal: List<Any> = emptyList(),
    val categoryGoals: ArrayList<GoalCard> = arrayListOf(),
    val categoryTags: List<Any> = emptyList(),
    val purchasedGoals: List<String> = emptyList(),
    val recommendedGoals: List<GoalCard> = emptyList(),
    val saleBanners: Any? = null,
    val subscribedGoal: GoalCard? = null
)
