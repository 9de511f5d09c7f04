package com.dornerio.tbapp.android.tbpass.tbPassBottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import composables.PlanPageBg

/**
 * Tells PlanPageBg to show its result page only while the view model's request result equals
 * "passPage"; null or any other value gives false.
 */
@Composable
fun PassPageContent(sheet: TBPassBottomSheet) {
  val requestResult by sheet.viewModel.requestResult.observeAsState()
  PlanPageBg(displayResultPage = requestResult == "passPage")
}
