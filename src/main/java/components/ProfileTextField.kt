package components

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
 * A filled profile field with a label and a trailing icon; it starts with [text] and reports each
 * edit through [textStateChanged]. A [readOnly] field only shows its text (the profile's pickers
 * lay a clickable overlay on it).
 */
@Composable
fun ProfileTextField(
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    label: String,
    trailingIcon: ImageVector,
    text: String,
    textStateChanged: (String) -> Unit,
    readOnly: Boolean = false,
    backgroundColor: Color = Color.Transparent
) {
    var value by remember(text) { mutableStateOf(text) }
    TextField(
        value = value,
        onValueChange = {
            value = it
            textStateChanged(it)
        },
        modifier = modifier,
        readOnly = readOnly,
        label = { Text(label) },
        trailingIcon = { Icon(trailingIcon, contentDescription = null) },
        keyboardOptions = keyboardOptions,
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(backgroundColor = backgroundColor)
    )
}
