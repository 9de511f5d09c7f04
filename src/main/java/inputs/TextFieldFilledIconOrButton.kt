package inputs

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A filled single-line text field with a leading [icon] and a trailing text button
 * ([buttonText], calling [onButtonClick]); the button can be pressed only while [enabled]. [hint]
 * is the label, and an invalid value ([isValid] false) is drawn as an error.
 */
@Composable
fun TextFieldFilledIconOrButton(
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    hint: String,
    icon: ImageVector,
    iconTint: Color = Color.Unspecified,
    buttonText: String,
    onButtonClick: () -> Unit,
    textFieldValue: String,
    onValueChange: (String) -> Unit,
    isValid: Boolean = true,
    readOnly: Boolean = false,
    enabled: Boolean = true
) {
    TextField(
        value = textFieldValue,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        label = { Text(hint) },
        leadingIcon = { Icon(icon, contentDescription = null, tint = iconTint) },
        trailingIcon = {
            TextButton(onClick = onButtonClick, enabled = enabled) {
                Text(buttonText)
            }
        },
        isError = !isValid,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors()
    )
}
