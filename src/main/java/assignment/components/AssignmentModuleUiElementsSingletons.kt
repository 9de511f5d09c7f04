/*
 * Holds a shared composable placeholder that shows the comments prompt in title-large style.
 */
package assignment.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import theme.AppTypography

internal object AssignmentModuleUiElementsSingletons {
    val commentsPlaceholder: @Composable () -> Unit = {
        Text(text = "Enter your comments", style = AppTypography.titleLarge)
    }
}
