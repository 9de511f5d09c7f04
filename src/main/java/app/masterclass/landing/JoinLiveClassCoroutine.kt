/*
 * Suspends while the modal bottom sheet animates open, so it must be called from a coroutine.
 */
package app.masterclass.landing

import androidx.compose.material.ModalBottomSheetState

suspend fun joinLiveClass(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
