/*
 * Shows a profile category field that the user cannot type into. A dropdown-styled
 * ProfileTextField is covered by a transparent clickable box, and a tap clears focus and opens a
 * category selection dialog. The dialog and the current LiveData observer are kept in file-level
 * variables shared by every call, so repeated opens reuse one dialog and replace the earlier
 * observer. Each value from the view model's nameData is passed to the caller's updateCategory.
 */
package userprofile.category

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.userprofile.edit.EditProfileViewModel
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.userprofile.edit.dialogs.CategorySelectDialog
import components.ProfileTextField
import theme.BaseColors

private var viewModel: EditProfileViewModel? = null
/**
 * A single instance is created lazily and reused on every later open.
 */
private var categoryDialog: CategorySelectDialog? = null
/**
 * This is kept so the next open can detach it before attaching a new one.
 */
private var categoryObserver: Observer<String>? = null

@Composable
fun CategoryTextFieldView(
    preSelectedCategory : String? = "General",
    updateCategory : (String) -> Unit,
    viewModel: EditProfileViewModel,
    label : String = stringResource(R.string.title_category_profile_settings),
    focusManager: FocusManager
) {
    //Adding a box to make spinner clickable
    val activity : AppCompatActivity = LocalContext.current as AppCompatActivity

    Box {
        ProfileTextField(
            Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            KeyboardOptions(keyboardType = KeyboardType.Text),
            label,
            Icons.Filled.ArrowDropDown,
            preSelectedCategory ?: "Select Category",
            { },
            true,
            BaseColors.textFieldColor()
        )
        // Invisible overlay that opens the category selector instead of editing the field
        Box(
            modifier = Modifier
                .matchParentSize()
                .alpha(0f)
                .clickable {
                    // Focus is cleared so the field under the overlay is not left focused while
                    // the dialog is open.
                    focusManager.clearFocus()
                    openCategorySelector(viewModel, activity, updateCategory)
                })
    }
}

fun openCategorySelector(
    profileViewModel: EditProfileViewModel,
    activity: AppCompatActivity,
    updateCategory : (String) -> Unit,
) {
    showCategoryDialog(profileViewModel, activity, updateCategory)
}

private fun showCategoryDialog(
    profileViewModel: EditProfileViewModel,
    activity: AppCompatActivity,
    updateCategory : (String) -> Unit,
) {
    viewModel = ViewModelProvider(activity).get(EditProfileViewModel::class.java)
    if (categoryDialog == null)
        categoryDialog = CategorySelectDialog()
    // If the dialog is already added, a second tap does not show it again, but the observer below
    // is still replaced.
    categoryDialog?.takeIf { !it.isAdded }?.show(activity.supportFragmentManager, "categorySelectDialog")
    val nameData = profileViewModel.nameData
    // The observer from the previous open is removed before a new one is added, so one nameData
    // change calls updateCategory once.
    categoryObserver?.let { nameData.removeObserver(it) }
    val observer = Observer<String> {
        updateCategory(it)
    }
    categoryObserver = observer
    // The observer is tied to the activity lifecycle, so it only receives values while the
    // activity is active. If nameData already holds a value, updateCategory is called with it as
    // soon as the observer becomes active.
    nameData.observe(activity, observer)
}
