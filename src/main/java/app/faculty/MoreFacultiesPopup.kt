package app.faculty

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import theme.AppTypography

/**
 * The names of a course's further teachers (those after the first two shown inline), in a popup
 * at [offset] from its parent. A tap outside or back runs [onDismiss].
 */
@Composable
fun MoreFacultiesPopup(
    offset: IntOffset,
    names: List<String>,
    onDismiss: () -> Unit,
) {
    Popup(offset = offset, onDismissRequest = onDismiss) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            elevation = 8.dp,
            color = MaterialTheme.colors.surface
        ) {
            Column(modifier = Modifier.widthIn(max = 240.dp).padding(12.dp)) {
                names.forEach { name ->
                    Text(
                        text = name,
                        color = MaterialTheme.colors.onSurface,
                        style = AppTypography.bodyMedium,
                        modifier = Modifier.padding(vertical = 4.dp)
                    )
                }
            }
        }
    }
}
