/*
 * Holds one shared composable that draws the filled back-arrow icon, used as the app bar's
 * navigation button content.
 */
package assignment.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

internal object AssignmentTopAppBarSingletons {
    val backIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "backIcon"
        )
    }
}
