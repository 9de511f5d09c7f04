package placeholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ShimmerBox

/** A shimmering block standing in for content that is still loading, sized by [modifier]. */
@Composable
fun LoadingPlaceholder(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    ShimmerBox(modifier = modifier, cornerRadius = 4.dp, content = content)
}
