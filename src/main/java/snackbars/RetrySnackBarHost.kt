/*
 * Compose host that draws each snackbar of a SnackbarHostState with its message. When the snackbar
 * has an action label, it also gets a text button that resolves the snackbar and triggers the
 * retry callback.
 */
package snackbars

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows the snackbars of [hostState]; tapping a snackbar's action dismisses it and calls [onRetry].
 */
@Composable
fun RetrySnackBarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier, onRetry: () -> Unit) {
    SnackbarHost(hostState = hostState, modifier = modifier) { data ->
        Snackbar(
            action = {
                data.actionLabel?.let { label ->
                    TextButton(onClick = {
                        data.performAction()
                        onRetry()
                    }) {
                        Text(text = label)
                    }
                }
            }
        ) {
            Text(text = data.message)
        }
    }
}
