package app.goalselection

/**
 * Tab names of the goal selection screen.
 */
val tabNames = listOf(
    "CategoryGoals",
    "PurchasedGoals",
    "RecommendedGoals",
    "SaleBanners",
    "AllGoalCategories",
    "CantFindGoal"
)
