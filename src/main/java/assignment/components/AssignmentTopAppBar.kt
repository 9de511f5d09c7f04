/*
 * Draws a top app bar with white background, black content, an optional small title and a back
 * button that calls onBack.
 */
package assignment.components

import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppTypography

@Composable
fun AssignmentTopAppBar(title: String? = null, onBack: () -> Unit) {
    TopAppBar(
        title = { title?.let { Text(text = it, style = AppTypography.bodySmall) } },
        navigationIcon = {
            IconButton(onClick = { onBack() }) {
                AssignmentTopAppBarSingletons.backIconContent()
            }
        },
        backgroundColor = Color.White,
        contentColor = Color.Black,
        elevation = 10.dp
    )
}
