// Adapter: the app's shortened name for Compose Material's ModalBottomSheetState and the short name it opens the sheet by; hands on to the library.
package d0

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

typealias r1_2 = ModalBottomSheetState

/** show: opens the sheet; returns once its show animation has run. */
@OptIn(ExperimentalMaterialApi::class)
suspend fun ModalBottomSheetState.m() = show()
