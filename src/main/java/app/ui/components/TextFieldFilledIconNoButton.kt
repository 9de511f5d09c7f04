/*
 * Shows a filled text field with a leading icon that keeps its own text state and passes each edit
 * to the caller. The shown text starts as placeholderText and is held in remembered state. Every
 * edit updates that state first and then calls textStateChanged, so the field redraws with the new
 * text and the caller learns of it.
 */
package app.ui.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A filled text field with a leading icon and no action button; it starts with [placeholderText]
 * and reports each edit through [textStateChanged]. A [readOnly] field only shows its text.
 */
@Composable
fun TextFieldFilledIconNoButton(
    modifier: Modifier = Modifier,
    keyBoardOptions: KeyboardOptions = KeyboardOptions.Default,
    label: String?,
    leadingIconImageVector: ImageVector,
    placeholderText: String,
    textStateChanged: (String) -> Unit,
    readOnly: Boolean = false,
    leadingIconTint: Color = Color.Unspecified
) {
    // Keyed on placeholderText: when the caller passes a different one, the typed text is dropped
    // and the field restarts from the new value. Otherwise edits survive recomposition.
    var value by remember(placeholderText) { mutableStateOf(placeholderText) }
    TextField(
        value = value,
        onValueChange = {
            value = it
            textStateChanged(it)
        },
        modifier = modifier,
        readOnly = readOnly,
        label = label?.let { { Text(it) } },
        leadingIcon = { Icon(leadingIconImageVector, contentDescription = null, tint = leadingIconTint) },
        keyboardOptions = keyBoardOptions,
        colors = TextFieldDefaults.textFieldColors()
    )
}
