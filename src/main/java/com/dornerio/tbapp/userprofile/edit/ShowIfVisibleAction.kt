/*
 * Focus handler that, on gaining focus, waits 300 ms in the given scope, then asks the requester
 * to bring its item into view.
 */
package com.dornerio.tbapp.userprofile.edit

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
internal class ShowIfVisibleAction(private val scope: CoroutineScope, private val sheetState: BringIntoViewRequester) : (FocusState) -> Unit {
    override operator fun invoke(state: FocusState) {
        // Losing focus does nothing; each gain of focus launches its own delayed request.
        if (state.isFocused) scope.launch {
            delay(300)
            sheetState.bringIntoView()
        }
    }
}
