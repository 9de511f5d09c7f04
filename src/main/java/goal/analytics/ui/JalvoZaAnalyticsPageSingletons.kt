/*
 * Keeps one composable lazy-list item that adds 16dp of top spacing, shared through a single
 * object.
 */
package goal.analytics.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As an object, it is created once, so every caller reuses the same lambda instance.
 */
object JalvoZaAnalyticsPageSingletons {
    // Top spacing item of the analytics page list
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}
