/*
 * Shows a dialog-hosted card, shaped and colored like a Material Surface, that draws the
 * confirmButton slot centered across its width. The Dialog reports dismissal through
 * onDismissRequest according to the given DialogProperties, while the Surface applies the caller's
 * modifier, shape and colors to the card.
 */
package app.userprofile.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun CustomToastComposeTop(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    confirmButton: @Composable () -> Unit,
    dismissButton: @Composable (() -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    containerColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(containerColor),
    properties: DialogProperties = DialogProperties()
) {
    // With the default DialogProperties, a back press or a tap outside calls onDismissRequest; the
    // caller has to hide this composable for it to close.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        // The caller's modifier goes on the Surface, so size and padding set by the caller shape
        // the card rather than the inner column.
        Surface(
            modifier = modifier,
            shape = shape,
            color = containerColor,
            contentColor = contentColor
        ) {
            // Fills the card's width and stacks its content from the top, centered horizontally.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A full-width Box with Center alignment centers the button even when it is
                // narrower than the card.
                Box(modifier = Modifier.fillMaxWidth(), Alignment.Center) {
                    confirmButton()
                }
            }
        }
    }
}
