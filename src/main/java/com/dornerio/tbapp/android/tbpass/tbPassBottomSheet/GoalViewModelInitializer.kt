package com.dornerio.tbapp.android.tbpass.tbPassBottomSheet

import app.obdaria.AlnoLiaViewModel

/**
 * Factory that builds the sheet's goal plans view model on demand, for all plans of the goal, in
 * the secondary (cheapest first) mode.
 */
class GoalViewModelInitializer(private val goalId: String, private val sheet: TBPassBottomSheet) : () -> AlnoLiaViewModel {
  override fun invoke() =
    AlnoLiaViewModel(
      goalId = goalId,
      subIds = "",
      createdBy = AlnoLiaViewModel.Mode.Secondary
    )
}
