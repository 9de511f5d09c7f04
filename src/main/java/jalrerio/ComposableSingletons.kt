/*
 * Provides two reusable lazy-list item lambdas that add space. The first sets a fixed 16dp height.
 * The second only pads an otherwise unsized spacer by 16dp on every side.
 */
package jalrerio

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletons {

    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    val paddedContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.padding(16.dp))
    }
}
