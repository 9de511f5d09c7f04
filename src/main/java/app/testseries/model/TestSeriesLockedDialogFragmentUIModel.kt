/*
 * Groups a goal's id and title with an optional cheapest-subscription purchase state.
 */
package app.testseries.model

import obredex.model.PurchaseState

data class TestSeriesLockedDialogFragmentUIModel(
    val goalId: String,
    val goalTitle: String,
    val goalCheapestSubscription: PurchaseState?
)
