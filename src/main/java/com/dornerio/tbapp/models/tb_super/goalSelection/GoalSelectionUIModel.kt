/*
 * Everything the goal selection screen shows in one GoalSelectionUIState.Success: goals grouped by
 * category, category filters and tags, category and recommended cards, purchased goals, sale
 * banners and a message. Some lists are nullable, so callers check them.
 */
package com.dornerio.tbapp.models.tb_super.goalSelection

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.tb_super.goalSelection.goalCategoryFilter.GoalCategoryTag
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory

@Keep
data class GoalSelectionUIModel(
    val allGoals: List<GoalsByCategory> = emptyList(),
    val categoryFilters: List<GoalCategoryTag>? = null,
    val categoryGoals: List<GoalCard>? = emptyList(),
    val categoryTags: List<GoalCategoryTag>? = null,
    val purchasedGoals: List<Goal> = emptyList(),
    val recommendedGoals: List<GoalCard>? = emptyList(),
    val saleBanners: AppBannerData? = null,
    val message: String? = null
)
