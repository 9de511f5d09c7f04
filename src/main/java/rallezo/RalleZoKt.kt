/*
 * Renders a pincode entry row: a numeric text field over a drawn underline, an optional action
 * label, an info message and an optional progress spinner, all styled from the PincodeUiState
 * passed in. The field keeps its own TextFieldValue state, which is seeded from the pincode
 * parameter and re-synced only when that parameter becomes empty or reaches six characters. Each
 * accepted edit is reduced to digits, reported through onPincodeValueChange and then passed to
 * onCtaBtnClick. The keyboard's Done action and a tap on the action label also call onCtaBtnClick
 * with the current text.
 */
package rallezo

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import pincode.PincodeUiState
import theme.AppTypography
import theme.BaseColors

/**
 * The Spacer, info Text and spinner are emitted after the Column as siblings, so the caller's
 * enclosing layout decides how they stack.
 */
@Composable
fun RalleZo(
    pincode: String = "",
    pincodeUiState: PincodeUiState,
    showChangeButton: Boolean,
    onCtaBtnClick: (String) -> Unit,
    shouldHideKeyboard: Boolean,
    onHideKeyboardChange: () -> Unit,
    onPincodeValueChange: (String) -> Unit
) {
    // The remembered requester survives recomposition, which lets the action label move focus back
    // to this same field.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Because this is remembered without a key, later changes to pincode reach it only through the
    // LaunchedEffect below; the cursor starts at the end of the text.
    var pincodeState by remember {
        mutableStateOf(
            TextFieldValue(
                text = pincode,
                selection = TextRange(pincode.length)
            )
        )
    }

    // Sync the field with the given pincode once it is cleared or complete
    LaunchedEffect(pincode) {
        // Partial values are ignored so the user's in-progress text and cursor are not overwritten
        // while typing: pincode "12" leaves the field alone, while "" or "560001" replaces it.
        if (pincode.isEmpty() || pincode.length == 6) {
            pincodeState = TextFieldValue(
                text = pincode,
                selection = TextRange(pincode.length)
            )
        }
    }

    // This runs during composition on every pass where the flag is true, so the caller has to
    // reset the flag in onHideKeyboardChange or focus is cleared again on each recomposition.
    if (shouldHideKeyboard) {
        focusManager.clearFocus()
        onHideKeyboardChange.invoke()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // The line sits half a stroke above the bottom edge so the whole stroke stays
                // inside the bounds; for example, a height of 50px with a 3px stroke gives y =
                // 48.5. Its colour is shared with the info text.
                val strokeWidth = 1.dp.toPx()
                val y = size.height - strokeWidth / 2
                drawLine(
                    color = pincodeUiState.lineInfoTextColor,
                    start = Offset(0f, y),
                    end = Offset(size.width, y),
                    strokeWidth = strokeWidth
                )
            }
            .padding(bottom = 8.dp),
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight lets the field take whatever row width the action label leaves free.
            Box(
                modifier = Modifier.weight(1f)
            ) {
                BasicTextField(
                    value = pincodeState,
                    onValueChange = { newPincodeTextField: TextFieldValue ->
                        val filteredPincode = newPincodeTextField.text.filter { it.isDigit() }
                        // Same text means only the selection or composition changed
                        if (pincodeState.text == newPincodeTextField.text) {
                            // Cursor moves are kept without notifying the caller.
                            pincodeState = newPincodeTextField
                        } else {
                            // The caller gets the filtered digits, after the length check.
                            // More than six digits are neither reported nor shown,
                            // so the field stops growing past six.
                            if (filteredPincode.length <= 6) {
                                // The caller is notified first, then local state is updated, then
                                // onCtaBtnClick runs on every accepted edit, not only once six
                                // digits are entered. Pasting "12a34" reports "1234".
                                onPincodeValueChange.invoke(filteredPincode)
                                // The copy keeps the new value's selection and composition.
                                pincodeState = newPincodeTextField.copy(text = filteredPincode)
                                onCtaBtnClick(pincodeState.text)
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    textStyle = AppTypography.h4.copy(color = MaterialTheme.colors.onSurface),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { onCtaBtnClick(pincodeState.text) }),
                    cursorBrush = SolidColor(MaterialTheme.colors.onSurface),
                )

                // The hint is drawn over the empty field because both share this Box.
                if (pincodeState.text.isEmpty()) {
                    Text(
                        text = " Enter Valid Pincode",
                        color = BaseColors.errorColor()
                    )
                }
            }

            if (showChangeButton) {
                // Only the exact string "Change Pincode" picks the change label; any other
                // ctaText, including null, shows the delivery-date label.
                Text(
                    text = if (pincodeUiState.ctaText == "Change Pincode") stringResource(
                        id = R.string.change_pincode
                    )
                    else stringResource(id = R.string.check_delivery_date),
                    modifier = Modifier.clickable {
                        // Focus is cleared and then requested again on the field, after the
                        // current text is handed to the caller.
                        onCtaBtnClick(pincodeState.text)
                        focusManager.clearFocus()
                        focusRequester.requestFocus()
                    },
                    color = BaseColors.primaryColor(),
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    style = AppTypography.labelSmall,
                )
            }
        }
    }

    Spacer(modifier = Modifier.height(8.dp))
    // The message is blanked when there is no action label and delivery is possible; otherwise a
    // null infoText becomes an empty string.
    val infoText = if (showChangeButton.not() && pincodeUiState.isDeliveryPossible) ""
    else pincodeUiState.infoText ?: ""

    // The Text is composed only when infoText is non-null, so in the blanked case an empty Text
    // still takes up space.
    pincodeUiState.infoText?.let {
        Text(
            text = infoText,
            color = pincodeUiState.lineInfoTextColor,
            textAlign = TextAlign.Start,
            maxLines = 2,
            style = AppTypography.titleLarge,
        )
    }
    if (pincodeUiState.showCircularProgressIndicator) {
        CircularProgressIndicator(
            modifier = Modifier.width(10.dp),
            color = BaseColors.progressIndicatorColor(MaterialTheme.colors),
            strokeWidth = 2.dp,
        )
    }
}
