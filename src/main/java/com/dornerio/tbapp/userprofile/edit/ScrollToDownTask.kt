/*
 * After waiting 300 ms, launches a jump to 1000 pixels past the current offset in scope; run
 * returns without waiting for that scroll.
 */
package com.dornerio.tbapp.userprofile.edit

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ScrollToDownTask(private val scope: CoroutineScope, private val scrollState: ScrollState) {
    suspend fun run() {
        delay(300)
        scope.launch {
            scrollState.scrollTo(scrollState.value + 1000)
        }
    }
}
