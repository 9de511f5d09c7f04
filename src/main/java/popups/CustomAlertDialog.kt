/*
 * Draws a dialog from the optional slots it is given. Dialog handles the window and dismissal,
 * Surface paints the shape and colours, and a padded Column stacks the title, the text and a row
 * of buttons. A null slot takes no space, and the button row with its top gap appears only when at
 * least one button exists.
 */
package popups

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * An alert dialog whose buttons may both be left out (Material's AlertDialog needs a confirm
 * button): [title] and [text] above the [dismissButton] and [confirmButton] that are given, on a
 * surface of [backgroundColor].
 */
@Composable
fun CustomAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
    dismissButton: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor)
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(modifier = modifier, shape = shape, color = backgroundColor, contentColor = contentColor) {
            Column(modifier = Modifier.padding(24.dp)) {
                title?.let { Box(modifier = Modifier.padding(bottom = 16.dp)) { it() } }
                text?.let { it() }
                // With both buttons null, the 16dp top gap is skipped as well, so a text-only
                // dialog ends at its text.
                if (confirmButton != null || dismissButton != null) {
                    Row(modifier = Modifier.padding(top = 16.dp)) {
                        // Dismiss is placed before confirm, so in a left-to-right row the confirm
                        // button sits to its right.
                        dismissButton?.let { it() }
                        confirmButton?.let { it() }
                    }
                }
            }
        }
    }
}
