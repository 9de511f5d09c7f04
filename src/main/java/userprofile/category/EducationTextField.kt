/*
 * Shows an education field whose taps never reach the text input: a transparent overlay clears
 * focus and opens a shared education dialog instead. Opening the dialog also subscribes to the
 * view model's degree options. Each emitted set becomes newline-separated text handed back through
 * updateEducation. One dialog instance is kept at file level and reused by every field and every
 * open.
 */
package userprofile.category

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.components.TextFieldFilledIconNoButton
import app.userprofile.edit.EditProfileViewModel
import com.dornerio.tbapp.userprofile.edit.dialogs.AddEducationDialog
import theme.BaseColors

/**
 * Created lazily on the first open and never cleared here, so later opens reuse the same fragment.
 */
private var educationDialog: AddEducationDialog? = null

@Composable
fun EducationTextField(
    text: String? = "",
    updateEducation: (String) -> Unit,
    viewModel: EditProfileViewModel,
    label: String? = "Education",
    focusManager: FocusManager,
) {

    val context = LocalContext.current
    // The cast throws if the composition's context is not an AppCompatActivity; the activity
    // supplies the fragment manager and owns the observer's lifecycle.
    val activity = context as AppCompatActivity

    Box {
        TextFieldFilledIconNoButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight(), keyBoardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
            ), label = label, leadingIconImageVector = Icons.Default.Person,
            placeholderText = text ?: "Add Education", textStateChanged = {

            }, true,
            leadingIconTint = BaseColors.textFieldIconTint
        )
        // Invisible overlay that takes the clicks and opens the education picker instead of the text field
        Box(
            Modifier
                .matchParentSize()
                .alpha(0f)
                .clickable {
                    focusManager.clearFocus()
                    openEducationDialog(viewModel, activity, updateEducation)
                }
        )
    }
}

private fun openEducationDialog(
    viewModel: EditProfileViewModel,
    activity: AppCompatActivity, updateEducation: (String) -> Unit
) {
    if (educationDialog == null) {
        educationDialog = AddEducationDialog()
    }

    // Skipped while the dialog is already added, so a second tap does not add the same fragment
    // twice.
    educationDialog?.takeIf { !it.isAdded }?.show(
        activity.supportFragmentManager,
        "addEducationDialog"
    )

    // Observers left by earlier opens are removed first, so only the latest one calls
    // updateEducation on every change.
    viewModel.degreeOptions.removeObservers(activity)
    // Bound to the activity's lifecycle; a null value still sends an empty string.
    viewModel.degreeOptions.observe(activity) { degreeOptions ->

        var updatedText = ""
        degreeOptions?.let { degreeSet ->

            degreeSet.reversed().forEach { degree ->
                if (degree.isNullOrEmpty()) {
                } else {
                    // The set is walked in reverse order, and null or empty entries are left out.
                    updatedText +=
                        "$degree\n"
                }
            }

            // Drops the trailing newline: ["BSc", "MSc"] becomes "MSc\nBSc\n" and then "MSc\nBSc".
            if (updatedText.length > 1) {
                updatedText = updatedText.substring(0, updatedText.length - 1)
            }
        }
        updateEducation.invoke(updatedText)

    }
}
