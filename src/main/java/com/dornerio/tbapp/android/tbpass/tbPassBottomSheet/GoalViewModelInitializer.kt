package com.dornerio.tbapp.android.tbpass.tbPassBottomSheet

import app.obdaria.AlnoLiaViewModel

/**
 * Factory that builds the view model on demand; a null click text becomes an empty source.
 */
class GoalViewModelInitializer(private val goalId: String, private val sheet: TBPassBottomSheet) : () -> AlnoLiaViewModel {
  override fun invoke() =
    AlnoLiaViewModel(
      goalId = goalId,
      source = sheet.getClickTextOf().orEmpty(),
      mode = AlnoLiaViewModel.Mode.Secondary
    )
}
