/*
 * Suspend action that hides the given ModalBottomSheetState; it must be called from a coroutine.
 */
package app.masterclass.landing

import androidx.compose.material.ModalBottomSheetState

internal class CloseBottomSheetAction(private val sheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
