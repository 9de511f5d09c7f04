/*
 * Coroutine body that waits two seconds, then passes the UI state's mobile number to the view
 * model's showDownloadBrochure.
 */
package app.reqcallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.callback.state.RequestCallbackUiState
import app.animation.RequestCallbackViewModel

internal class DelayedVisibilityEffect(private val viewModel: RequestCallbackViewModel, private val uiState: RequestCallbackUiState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 2000 ms; if the coroutine is cancelled during this wait, the call below never happens.
        delay(2000)

        viewModel.showDownloadBrochure(uiState.mobileNum)
    }
}
