/*
 * Renders a form for the automatic EMI payment flow that collects a full name and a ten-digit
 * mobile number, then hands both to the caller. EMIInformationCollectionScreen creates one
 * ValidatedInput per field, passes each into InfoTextField, and reads both holders when the
 * continue button is tapped. InfoTextField writes typed text and focus changes back into its
 * holder, so the holder is the only state the screen and its fields share. Pressing Done on the
 * name field moves focus to the mobile field, and pressing Done there hides the keyboard. While
 * isProcessing is true, a waiting card is drawn over the form.
 */
package app.valbemex.ui

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.zIndex
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import com.dornerio.tbapp.models.valbeMexInfoCollection.ValbeMexInformationCollectionUiState
import com.dornerio.tbapp.resource_module.R
import app.ui.components.ValidatedInput
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonLarge
import app.ui.components.tbAppIconButton
import app.emi.components.EMIProcessSecureUI
import theme.AppTypography
import theme.BaseColors

/**
 * Entry point for EMI Information Collection UI screen.
 *
 * @param uiState The UI state object carrying data like fullName, mobileNumber.
 * @param isProcessing Shows a waiting overlay when true.
 * @param onInfoSubmitted Callback when user submits info.
 * @param onBackButtonClick Callback when user taps back arrow.
 */
@Composable
fun EMIInformationCollectionScreen(
    uiState: ValbeMexInformationCollectionUiState,
    isProcessing:  Boolean = false,
    onInfoSubmitted: (fullName: String, mobileNumber: String) -> Unit,
    onBackButtonClick: () -> Unit
) {
    // The scaffold state is remembered so it survives recomposition, and it is only handed to the
    // Scaffold below.
    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberScrollState()

    // This single requester is attached to the mobile number field, so the name field's Done
    // action can move focus there.
    val focusRequester = remember { FocusRequester() }

    // The controller can be null when no software keyboard is available, which is why the mobile
    // field's Done action calls hide through a safe call.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // remember has no key, so uiState.fullName and uiState.mobileNumber seed the holders only on
    // first composition; a later uiState with different values does not reset what the user typed.
    val fullName = remember { ValidatedInput(uiState.fullName) }
    val mobileNumber = remember { ValidatedInput(uiState.mobileNumber) }

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = { InfoCollectionTopAppBar(uiState.screenTitle, onBackButtonClick) },
        backgroundColor = if (isDarkMode()) BaseColors.darkBackground() else BaseColors.lightBackground()
    ) {
        Box {
            // padding(it) applies the Scaffold's inner padding, so the scrolling content starts
            // below the top bar instead of under it.
            Column(modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .verticalScroll(scrollState)) {

                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .background(
                            color = BaseColors.bannerBackground(MaterialTheme.colors),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                ) {
                    Text(
                        text = stringResource(R.string.auto_emi_payment),
                        modifier = Modifier.align(Alignment.Center),
                        style = AppTypography.bodyLarge,
                        color = MaterialTheme.colors.primary
                    )
                }

                // In dark mode the light background color is reused as text color; otherwise
                // Unspecified leaves the color to the text style and theme.
                Text(
                    text = stringResource(R.string.before_we_continue_please_enter_your_details),
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                        .fillMaxWidth(),
                    color = if(isDarkMode()) BaseColors.lightBackground() else Color.Unspecified,
                    textAlign = TextAlign.Center,
                    style = AppTypography.bodyLarge
                )

                // The Done imeAction is passed, so the onDone callback runs when the keyboard
                // reports Done.
                InfoTextField(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    validatedInput = fullName,
                    label = { Text(text = "Full Name") },
                    supportingText = stringResource(id = R.string.as_per_your_bank_account),
                    imeAction = ImeAction.Done,
                    onDone = { focusRequester.requestFocus() }
                )

                // maxLength 10 together with the numeric keyboard limits this field to the length
                // the continue check requires; Done here hides the keyboard instead of moving
                // focus.
                InfoTextField(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    validatedInput = mobileNumber,
                    label = { Text(text = "Mobile Number") },
                    supportingText = stringResource(id = R.string.registered_with_your_bank_account),
                    maxLength = 10,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                    onDone = { softwareKeyboardController?.hide() }
                )

                Spacer(modifier = Modifier
                    .weight(1f))

                EMIProcessSecureUI(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.this_process_is_completely_secure),
                    false
                )

                // The color and the click handler evaluate the same three conditions, so a gray
                // button also does nothing when tapped. For example, "98765" fails the length
                // check, and "98765-4321" is ten characters but fails isDigitsOnly. The color is
                // recomputed on every recomposition from the current holder values.
                tbAppFilledButtonLarge(
                    text = stringResource(R.string.continue_text),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    buttonColor = if (fullName.value.isNotBlank()
                            && mobileNumber.value.length == 10
                            && TextUtils.isDigitsOnly(mobileNumber.value)
                    ) MaterialTheme.colors.secondary else BaseColors.disabledButton(),
                    onClick = {
                        val isSubmittable = fullName.value.isNotBlank()
                                && mobileNumber.value.length == 10
                                && TextUtils.isDigitsOnly(mobileNumber.value)

                        if (isSubmittable) {
                            // The values come from the holders at tap time, not from uiState, and
                            // nothing here blocks a second call if the button is tapped again.
                            onInfoSubmitted(fullName.value, mobileNumber.value)
                        }
                    }
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(BaseColors.mutedBackground(MaterialTheme.colors))
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                ) {
                    Text(
                        text = stringResource(R.string.need_help_contact_us_at_support_testbook),
                        modifier = Modifier.align(Alignment.Center),
                        color = BaseColors.secondaryText(MaterialTheme.colors),
                        style = AppTypography.tiny
                    )
                }
            }

            // The overlay is a sibling of the scrolling Column in the outer Box, and zIndex 10
            // keeps it drawn above the form while isProcessing is true.
            if (isProcessing) {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .zIndex(10f)
                ) {
                    Row(
                        modifier = Modifier
                            .shadow(8.dp, RoundedCornerShape(8.dp))
                            .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
                            .padding(horizontal = 32.dp, vertical = 16.dp),
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterVertically),
                            color = MaterialTheme.colors.primary,
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        Text(
                            text = stringResource(R.string.wait_a_moment_text),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = MaterialTheme.colors.primary,
                            style = AppTypography.bodyLarge
                        )
                    }
                }
            }
        }
    }
}

/**
 * Top app bar with back arrow and screen title.
 */
@Composable
private fun InfoCollectionTopAppBar(
    title: String,
    onBackClick: () -> Unit,
) {
    // The modifier is a var so a shadow can be appended conditionally after the background,
    // without building two separate chains.
    var modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(
            if (isDarkMode()) BaseColors.darkBackground() else BaseColors.lightBackground(),
        )
    // The light theme gets a shadow under the bar
    if (MaterialTheme.colors.isLight) {
        // This checks the MaterialTheme light flag rather than isDarkMode, so the shadow follows
        // the theme's own setting.
        modifier = modifier.shadow(elevation = 2.dp, ambientColor = BaseColors.shadowColor())
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 4dp margin, the 48dp box and the 12dp inner padding leave 48 - 2 × 12 = 24dp for
        // content, which matches iconSize and the icon modifier's size. The whole button occupies
        // 56dp of the row.
        tbAppIconButton(
            onClick = onBackClick,
            icon = painterResource(id = R.drawable.ic_arrow_back_white),
            tint = MaterialTheme.colors.primary,
            iconModifier = Modifier
                .size(24.dp)
                .clip(CircleShape),
            iconSize = 24.dp,
            modifier = Modifier
                .padding(4.dp)
                .size(48.dp)
                .padding(12.dp)
        )

        // weight(1f) gives the title all row width left after the 56dp back button, so a long
        // title wraps or clips inside that space instead of pushing the button aside.
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .weight(1f),
            color = BaseColors.titleText(),
            style = AppTypography.titleLarge
        )
    }
}

/**
 * Input field layout with label, helper text, and validation error handling.
 *
 * @param validatedInput Holder for field state and error logic.
 * @param supportingText Text shown under the field; hidden when blank.
 * @param maxLength Optional maximum input length.
 * @param keyboardType Keyboard type for input field.
 * @param imeAction Action button on keyboard.
 * @param onDone Callback on done.
 */
@Composable
private fun InfoTextField(
    modifier: Modifier,
    validatedInput: ValidatedInput = remember { ValidatedInput() },
    label: @Composable (() -> Unit)?,
    supportingText: String? = null,
    maxLength: Int? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    onDone: () -> Unit = {}
) {

    // fillMaxWidth is appended after the caller's modifier, so padding from the caller, such as
    // the 16dp sides, is applied outside the full-width column.
    Column(modifier = modifier.fillMaxWidth()) {
        // When an edit would exceed maxLength, the whole edit is dropped rather than cut down. For
        // example, pasting twelve digits into a field limited to 10 leaves the previous value
        // unchanged. With no maxLength, every edit is accepted.
        TextField(
            value = validatedInput.value,
            onValueChange = {
                if (maxLength == null || it.length <= maxLength) {
                    validatedInput.value = it
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    validatedInput.focused = focusState.isFocused
                    // focused is updated on every focus change, but onBlur is called only when the
                    // field reports that it is not focused.
                    if (!focusState.isFocused) {
                        validatedInput.onBlur()
                    }
                },
            textStyle = AppTypography.headlineSmall,
            label = label,
            trailingIcon = {
                if (validatedInput.errorMessage != null) {
                    // The icon depends on errorMessage being non-null, while the red error styling
                    // depends on shouldShowError. The two can therefore differ if the holder keeps
                    // a message it does not yet show.
                    Icon(
                        painter = painterResource(id = R.drawable.caution_info),
                        contentDescription = "Error Icon",
                        tint = BaseColors.errorIconTint()
                    )
                }
            },
            isError = validatedInput.shouldShowError,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(onDone = { onDone() }),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = MaterialTheme.colors.background,
                focusedIndicatorColor = if (isDarkMode()) BaseColors.darkFocusedIndicator() else BaseColors.lightFocusedIndicator(),
                unfocusedIndicatorColor = BaseColors.mutedBackground(MaterialTheme.colors)
            )
        )

        // isNullOrBlank hides the helper line for null, empty or whitespace-only text, so callers
        // can omit it.
        if (!supportingText.isNullOrBlank()) {
            Text(
                text = supportingText,
                modifier = Modifier.padding(start = 16.dp, top = 2.dp),
                color = BaseColors.hintText(MaterialTheme.colors),
                style = AppTypography.caption
            )
        }
    }
}
