/*
 * Draws SessionBookedUI inside an animated-visibility block and launches a delayed step that later
 * asks the view model to offer the brochure download.
 */
package app.reqcallback

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import app.callback.state.RequestCallbackUiState
import app.animation.RequestCallbackViewModel

internal class AnimatedVisibilityContent(private val viewModel: RequestCallbackViewModel, private val uiState: RequestCallbackUiState) {
   @Composable
    fun AnimatedVisibilityScope.invoke() {
        SessionBookedUI()

        // Keyed on Unit, so it runs once per entry into composition and is cancelled if the
        // content leaves before it finishes.
        LaunchedEffect(Unit, DelayedVisibilityEffect(viewModel, uiState))
    }
}
