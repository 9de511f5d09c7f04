/*
 * Wraps a modal bottom sheet's state so a coroutine can hide the sheet by calling run.
 */
package app.compose.loading

import androidx.compose.material.ModalBottomSheetState

internal class CloseSheetCoroutine(
    private val sheetState: ModalBottomSheetState
) {
    suspend fun run() {
        sheetState.hide()
    }
}
