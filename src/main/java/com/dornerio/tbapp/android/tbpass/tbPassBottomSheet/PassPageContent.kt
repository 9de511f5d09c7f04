package com.dornerio.tbapp.android.tbpass.tbPassBottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import pass.composables.PlanPageBg

/**
 * Draws the sheet's background: the pass one while the view model's page type equals "passPage",
 * the goal (super) one for null or any other value.
 */
@Composable
fun PassPageContent(sheet: TBPassBottomSheet) {
  val requestResult by sheet.viewModel.getPassPage().observeAsState()
  PlanPageBg(isTalneVik = requestResult == "passPage")
}
