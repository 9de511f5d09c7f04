/*
 * Holds a shared composable that draws nothing, for empty tab content slots.
 */
package assignment.components

import androidx.compose.runtime.Composable

internal object TabsUiContentSingletons {
    val emptyContent: @Composable () -> Unit = { }
}
