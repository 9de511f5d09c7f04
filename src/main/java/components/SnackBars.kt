/*
 * Shows one snackbar for each distinct message and renders the host that draws it.
 */
package components

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Shows [message] with [actionLabel] once in [snackbarHostState], and hosts it. */
@Composable
fun snackBarUI(
    message: String,
    actionLabel: String,
    snackbarHostState: SnackbarHostState,
) {
    // Keyed on message: recomposing with the same text shows nothing new, while a new text
    // restarts the effect.
    LaunchedEffect(message) {
        snackbarHostState.showSnackbar(message = message, actionLabel = actionLabel)
    }
    SnackbarHost(hostState = snackbarHostState)
}
