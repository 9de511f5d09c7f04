package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import theme.labelLarge

/**
 * A text-only action (e.g. "Download course curriculum"): [modifier] places it, [buttonModifier]
 * sizes and pads the tappable button inside; [text] is drawn in the primary colour and a tap runs
 * [onClick].
 */
@Composable
fun TextActionButton(
    modifier: Modifier,
    buttonModifier: Modifier,
    text: String,
    onClick: () -> Unit,
) {
    Box(modifier = modifier) {
        TextButton(onClick = onClick, modifier = buttonModifier) {
            Text(
                text = text,
                color = MaterialTheme.colors.primary,
                style = labelLarge,
                textAlign = TextAlign.Center
            )
        }
    }
}
