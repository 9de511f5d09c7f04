/*
 * Holds one reusable composable lambda that fills all available space and centers a full-width
 * profile loader within it.
 */
package app.userprofile.edit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.userprofile.components.ProfileLoader

internal object ComposableSingletons {
    val loaderContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The top padding is added after fillMaxWidth, so the loader keeps the full width and
            // is shifted 16 dp below its centered spot.
            ProfileLoader(Modifier.fillMaxWidth().padding(top = 16.dp))
        }
    }
}
