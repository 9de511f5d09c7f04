// Adapter: the app's shortened name for Compose UI's Modifier companion (androidx.compose.ui.Modifier),
// the empty modifier every chain starts from.
package x0

import androidx.compose.ui.Modifier

object h_2 {
    /** Modifier (the companion) */
    val f0_3: Modifier = Modifier
}
