/*
 * A single-line, pill-shaped search TextField whose text and changes belong entirely to the caller
 * through query and onQueryChange. The field keeps one piece of local state, its last FocusState,
 * which onFocusChanged updates. That state, together with a non-empty query, decides whether a
 * clear icon is shown; tapping the icon calls onCrossClick. Colours come from BaseColors, with
 * light or dark variants chosen by isDarkMode().
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import theme.AppTypography
import theme.BaseColors

@Composable
fun SearchField(
    modifier: Modifier,
    query:String ,
    placeholderText:String ,
    onQueryChange: (String) -> Unit,
    onCrossClick: () -> Unit,
) {

    // Stays null until the first focus callback arrives, so an untouched field counts as
    // unfocused.
    val focusState: MutableState<FocusState?> = remember {
        mutableStateOf(null)
    }
    // The caller's modifier comes first, and the full-width, wrap-height sizing and the focus
    // listener are added after it.
    val focusModifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .onFocusChanged {
            focusState.value = it
        }

    // Null before any focus event, which is why the next line checks for null before using the
    // value.
    val isFocused = focusState.value?.isFocused

    // Each condition is needed: null focus gives false, focused with "" gives false, and only
    // focused with "a" gives true.
    val showTextFieldCross:Boolean = isFocused != null && isFocused && query.isNotEmpty()

    // With the flag false the trailing slot gets null, so no space is kept for the icon.
    // RoundedCornerShape(100) means 100 percent corners, which gives fully rounded ends.
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = focusModifier,
        enabled = true,
        textStyle = AppTypography.headlineLarge,
        placeholder = {
            Text(text = placeholderText, style = AppTypography.headlineLarge)
        },
        leadingIcon = SearchFieldsComposables.searchFieldsLambda,
        trailingIcon = if (showTextFieldCross) {
            {
                // Focus state is read again here so the cross follows the latest focus
                AnimatedVisibility(visible = focusState.value?.isFocused == true && query.isNotEmpty()) {
                    // The clip comes before clickable, so the touch and ripple area is the 16dp
                    // circle and not the square bounds.
                    Icon(
                        painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.ic_super_cross),
                        contentDescription = "Clear Button",
                        modifier = Modifier
                            .defaultMinSize(16.dp, 16.dp)
                            .size(16.dp)
                            .clip(CircleShape)
                            .clickable(
                                onClick = { onCrossClick() }
                            ),
                        tint = BaseColors.clearIconTint()
                    )
                }
            }
        } else null,
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            textColor = BaseColors.paragraph(MaterialTheme.colors),
            backgroundColor = if (isDarkMode()) BaseColors.searchBackgroundDark() else BaseColors.searchBackgroundLight(),
            cursorColor = MaterialTheme.colors.primary,
            focusedIndicatorColor = MaterialTheme.colors.surface,
            unfocusedIndicatorColor = if (isDarkMode()) BaseColors.indicatorDark() else BaseColors.indicatorLight(),
            placeholderColor = if (isDarkMode()) BaseColors.placeholderDark() else BaseColors.placeholderLight(),
            disabledPlaceholderColor = if (isDarkMode()) BaseColors.placeholderLight() else BaseColors.placeholderDark()
        ),
        shape = RoundedCornerShape(100),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text
        )
    )
}
