/*
 * Builds a text field from BasicTextField and Material's TextFieldDecorationBox so the caller can
 * choose the padding around the text. One remembered interaction source is shared by the field,
 * the indicator line and the decoration box, so a focus change seen by the field also moves the
 * label and recolours the underline. Colours come from the given TextFieldColors. The error state
 * is never shown, and no visual transformation is applied.
 */
package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * A Material text field whose inner padding is set by the caller (the stock TextField's padding
 * is fixed), drawn with the given colours, label and indicator line.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextFieldWithContentPadding(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
    contentPadding: PaddingValues = PaddingValues(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
) {
    // Remembered so that focus and press state last across recompositions. A new source on each
    // pass would reset the label and indicator to their unfocused look.
    val interactionSource = remember { MutableInteractionSource() }
    // Used only when the caller's text style has no colour of its own. A style with a specified
    // colour, for example red, keeps it even when the field is disabled.
    val textColor = colors.textColor(enabled).value
    // The cursor colour is asked for with isError set to false, matching the false passed to
    // indicatorLine, so error colours never appear.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.indicatorLine(enabled, false, interactionSource, colors),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = if (textStyle.color.isSpecified) textStyle else textStyle.copy(color = textColor),
        cursorBrush = SolidColor(colors.cursorColor(false).value),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        singleLine = singleLine,
        maxLines = maxLines,
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                label = label,
                placeholder = placeholder,
                colors = colors,
                contentPadding = contentPadding
            )
        }
    )
}

/**
 * Wraps the indicatorLine member extension of TextFieldDefaults so it can be called as a plain
 * Modifier extension. with(TextFieldDefaults) brings that member into scope, and
 * this@indicatorLine passes the receiving modifier to it.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun Modifier.indicatorLine(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    colors: TextFieldColors
): Modifier = with(TextFieldDefaults) { this@indicatorLine.indicatorLine(enabled, isError, interactionSource, colors) }
