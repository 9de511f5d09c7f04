package app.testseries.model

import obredex.model.PurchaseState

/**
 * The goal shown on a locked item's dialog: its id, title and, when known, how its cheapest
 * subscription can be bought.
 */
class TestSeriesLockedDialogUiModel(
    val goalId: String,
    @get:JvmName("goalTitleValue") val goalTitle: String,
    private val goalCheapestSubscription: PurchaseState?,
) {
    fun getGoalTitle(): String = goalTitle

    fun getGoalCheapestSubscription(): PurchaseState? = goalCheapestSubscription
}
