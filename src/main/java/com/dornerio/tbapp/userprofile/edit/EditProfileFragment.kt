/*
 * Renders an editable user profile form in Compose and saves it through an activity-scoped
 * EditProfileViewModel. SetupUI binds the view model, asks it for the user details and constant
 * data, then builds a scaffold whose content switches on the loading result. When the details
 * arrive, applyUserDetails copies each server value into both the private snapshot fields and the
 * view model's LiveData; the form's callbacks then write only to the view model and flip
 * saveButtonToggle so the Save button recomputes checkUnsavedChanges. submitProfile validates the
 * view model, sends analytics by comparing it with the snapshot, refreshes the snapshot and calls
 * updateUserDetails; a successful update writes the snapshot to AppPrefs. A profile picture goes
 * from the system picker to UCrop to onActivityResult, which only stores the cropped file's URI;
 * the upload happens later, inside submitProfile.
 */
package com.dornerio.tbapp.userprofile.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.userprofile.edit.dialogs.LeaveWithoutSavingDialog
import com.dornerio.tbapp.userprofile.edit.dialogs.VerifyMoblieNumberDialog
import com.dornerio.tbapp.userprofile.edit.models.UserDetailsData
import com.dornerio.ui_kit.base.BaseComposeFragment
import com.yalantis.ucrop.UCrop
import snackbars.RetrySnackBarHost
import app.reviews.DatePickerView
import app.reviews.showSnackBarWithScaffold
import com.dornerio.tbapp.libs.DateUtils2
import app.analytics.events.AnalyticsEvent
import events.UserAttributeEvent
import userprofile.category.CategoryTextFieldView
import userprofile.category.UserInitialsProfileImageWithUpdateIcon
import userprofile.category.EducationTextField
import userprofile.category.UserProfileImageWithUpdateIcon
import app.ui.components.PrimaryButton
import inputs.TextFieldFilledIconOrButton
import inputs.TextFieldFilledNoIconNoButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.shared.StringUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import popups.CustomAlertDialog
import app.goal.state.AppPrefs
import theme.initialsTextStyle
import theme.textFieldIconColor
import toasts.CustomToast
import app.userprofile.edit.EditProfileViewModel
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The back arrow in the form and the system back button both go through checkUnsavedChanges, so
 * leaving either finishes at once or shows the leave-without-saving dialog.
 */
class EditProfileFragment : BaseComposeFragment() {
    companion object {

        /**
         * Takes no arguments; the only launch option, the scroll-down flag, is read from the host
         * activity's intent.
         */
        fun create(): EditProfileFragment {
            return EditProfileFragment()
        }
    }

    /**
     * Scoped to the activity, so the same instance is shared with the category and education
     * fields that receive it. Assigned in initViewModel during SetupUI; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editProfileViewModel: EditProfileViewModel
    /**
     * Created on first use and kept, so that showLeaveWithoutSavingDialog can check isAdded and
     * not show a second copy.
     */
    private var leaveWithoutSavingDialog: LeaveWithoutSavingDialog? = null
    /**
     * Set from the "scroll_down" intent extra; when true, ScrollToDown animates the form to its
     * bottom once it is shown.
     */
    private var scrollDown = false

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED. A null URI means the user closed the picker without choosing,
     * and nothing happens.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                launchCrop(uri)
            }
        }

    /**
     * These fields are the snapshot: the values last loaded from the server or last submitted.
     * checkUnsavedChanges, the Save button and the analytics trackers compare the view model
     * against them.
     */
    private var name: String = ""
    private var email: String = ""
    private var mobile: String = ""
    private var mobileVerified: String = ""
    private var dob: String = ""
    private var pincode: String = ""
    private var category: String = ""
    private var imageUrl: String = ""
    /**
     * Newline-separated, while the view model keeps degrees as a set; isDegreesUnchanged bridges
     * the two forms.
     */
    private var degrees: String = ""
    /**
     * Written only by syncStateFromViewModel and read only by persistSavedProfile.
     */
    private var degreeSet: Set<String> = LinkedHashSet()

    /**
     * Read once when the fragment is constructed. It decides whether a changed mobile number
     * counts as an unsaved change, whether Save needs the number verified first, and whether the
     * number is written to AppPrefs.
     */
    private val isMobVerificationRequired = AppPrefs.isMobileVerificationRequired()
    private val requestCode = 1

    /**
     * The order matters: the scroll flag is read first, then the view model is bound before its
     * observers are attached and the details are requested, and only then is the scaffold built
     * that reads those results.
     */
    @Composable
    override fun SetupUI() {
        readScrollDownFlag()
        init()
        setupTopBar()
    }

    private fun init() {
        initViewModel()
        initViewModelObservers()
        loadUserDetails()
    }

    /**
     * Uses the activity as lifecycle owner. When the flag turns true, the profile is submitted
     * only if the mobile number in the view model still equals the snapshot's; the screen finishes
     * either way.
     */
    private fun initViewModelObservers() {
        editProfileViewModel.mobileVerifiedFlag.observe(requireActivity()) {
            if (it == true) {
                if (editProfileViewModel.mobile.value == mobile) {
                    submitProfile()
                }
                setResultAndFinish()
            }
        }
    }

    /**
     * The LaunchedEffect is keyed on a scope from rememberCoroutineScope, which stays the same
     * between recompositions, so the scroll runs once each time this composable enters composition
     * with the flag set.
     */
    @Composable
    fun ScrollToDown(scope: CoroutineScope, scrollState: ScrollState) {
        if (scrollDown) {
            LaunchedEffect(scope) {
                scope.launch {
                    scrollState.animateScrollTo(scrollState.maxValue)
                }
            }
        }
    }

    /**
     * Registered in onAttach with the fragment as lifecycle owner, so the dispatcher enables the
     * callback while the fragment is started and drops it when the fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerBackHandler()
    }

    private fun readScrollDownFlag() {
        // The previous value is kept when the extra is absent; getBooleanExtra falls back to false
        // when the extra has another type.
        if (requireActivity().intent.hasExtra("scroll_down")) {
            scrollDown = requireActivity().intent.getBooleanExtra("scroll_down", false)
        }
    }

    private fun registerBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (checkUnsavedChanges()) {
                        showLeaveWithoutSavingDialog()
                    } else {
                        setResultAndFinish()
                    }
                }
            }
        )
    }

    /**
     * Bound to the fragment's lifecycle, unlike the mobile verification observer. Only an Error
     * result produces feedback, a short toast; Success and the other states do nothing.
     */
    private fun observeImageUpdate() {
        editProfileViewModel.imageUploadResult.removeObservers(this)
        editProfileViewModel.imageUploadResult.observe(this) {
            when (it) {
                is RequestResult.Success -> {
                }
                is RequestResult.Error -> {
                    Toast.makeText(context, "Profile Image Couldn't be Updated", Toast.LENGTH_SHORT).show()
                }
                else -> {
                }
            }
        }
    }

    private fun onNetworkError() {
        // Used by checkUpdateStatus when an update fails and the device reports no network.
        CustomToast.show(requireContext(), getString(R.string.network_not_found))
    }

    /**
     * Called from init and from the retry snackbar. The user-details result is what SetData
     * switches on.
     */
    private fun loadUserDetails() {
        editProfileViewModel.getUserDetails()
        editProfileViewModel.getConstantData()
    }

    /**
     * Reports RESULT_OK with an empty intent whether or not anything was saved.
     * finishAndRemoveTask also removes the activity's task from recents.
     */
    private fun setResultAndFinish() {
        val intent = Intent()
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finishAndRemoveTask()
    }

    private fun launchImagePicker() {
        // ImageOnly limits the system picker to images; the chosen URI comes back through
        // galleryLauncher.
        galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Go to Crop Activity once The image is selected
     * from Gallery
     * */

    private fun launchCrop(uri: Uri) {
        // A fresh random file name in the cache directory for every crop, so a new result never
        // overwrites an earlier one.
        val destinationUri =
            Uri.fromFile(File(context?.cacheDir, "${UUID.randomUUID()}.png"))

        // The crop starts at a square ratio, and the saved image is capped at 1000 by 1000 pixels.
        val uCrop = UCrop.of(uri, destinationUri).apply {
            withAspectRatio(1F, 1F)
            withMaxResultSize(1000, 1000)
            withOptions(configureCropOptions(UCrop.Options()))
        }
        context?.let {
            // The older startActivityForResult API is used, so the cropped image is delivered to
            // onActivityResult, which matches it by UCrop.REQUEST_CROP. Nothing starts when the
            // fragment has no context.
            @Suppress("DEPRECATION")
            startActivityForResult(uCrop.getIntent(it), UCrop.REQUEST_CROP)
        }
    }

    /**
     * The crop screen's toolbar, status bar, active widgets and frame all use the dodger_blue
     * colour. Quality 100 is the encoder's highest setting, and 10000 caps the size of the bitmap
     * loaded for cropping.
     */
    private fun configureCropOptions(options: UCrop.Options): UCrop.Options {
        options.apply {
            setFreeStyleCropEnabled(true)
            useSourceImageAspectRatio()
            setCompressionQuality(100)
            setToolbarColor(resources.getColor(R.color.dodger_blue))
            setStatusBarColor(resources.getColor(R.color.dodger_blue))
            setActiveWidgetColor(resources.getColor(R.color.dodger_blue))
            setCropFrameColor(resources.getColor(R.color.dodger_blue))
            setMaxBitmapSize(10000)
        }
        return options
    }

    /**
     * Turns the URI into a file path with ImageLoader, then sends the file to the view model as a
     * multipart part. The media type is built from the extension: "/cache/abc.png" gives
     * "image/png". With no dot in the path, lastIndexOf returns -1 and the whole path follows
     * "image/".
     */
    private fun uploadProfileImage(fileUri: Uri) {
        val imagePath: String =
            ImageLoader.getFilePath(fileUri.toString(), requireActivity().applicationContext)
        val imageFile = File(imagePath)

        val reqFile = RequestBody.create(
            ("image/" + imageFile.absolutePath.substring(
                imageFile.absolutePath.lastIndexOf(".") + 1
            )).toMediaTypeOrNull(),
            imageFile
        )
        // The part is sent under the form field name "file", using the file's own name.
        val filePart = MultipartBody.Part.createFormData("file", imageFile.name, reqFile)
        editProfileViewModel.uploadImage(filePart)
        // The observer is replaced on every upload, so only one is kept.
        observeImageUpdate()
    }

    /**
     * Returns true when any tracked view-model value differs from the snapshot. Email is never
     * compared, because it cannot be edited. A null view-model value never equals a string
     * snapshot, and updateEmptyDefaults sets the fields to defaults after loading so this does not
     * happen. For example, pincode "560001" in the view model against "560002" in the snapshot
     * gives true.
     */
    private fun checkUnsavedChanges(): Boolean {

        /**
         * if ismobileVerificationRequired is False then it  will ignore the changes in mobile number
         */
        if (!isMobVerificationRequired) {
            return !((editProfileViewModel.pincode.value == pincode &&
                editProfileViewModel.name.value == name &&
                editProfileViewModel.category.value == category &&
                editProfileViewModel.dob.value == dob &&
                editProfileViewModel.profileImage.value == imageUrl &&
                isDegreesUnchanged(
                    editProfileViewModel.degrees.value,
                    degrees
                )))
        }

        return !((editProfileViewModel.pincode.value == pincode &&
            editProfileViewModel.name.value == name &&
            editProfileViewModel.category.value == category &&
            editProfileViewModel.dob.value == dob &&
            editProfileViewModel.profileImage.value == imageUrl &&
            editProfileViewModel.mobile.value == mobile &&
            isDegreesUnchanged(
                editProfileViewModel.degrees.value,
                degrees
            )))
    }

    /**
     * Compares a set with newline-separated text, ignoring order and blank entries. For example,
     * the set {"MA", "BSc"} and the text "MA\nBSc\n" split into ["MA", "BSc", ""]; once "" is
     * removed, both sort to [BSc, MA] and the result is true. A null set always counts as changed.
     */
    private fun isDegreesUnchanged(
        oldDegreeSets: Set<String>?,
        newDegreeString: String
    ): Boolean {
        val oldDegreeSet = oldDegreeSets?.toMutableSet()
        oldDegreeSet?.remove("")
        val oldDegreeSortedSet = oldDegreeSet?.toSortedSet()
        val newDegreeSet = newDegreeString.split("\n").toMutableSet()
        newDegreeSet.remove("")
        val newDegreeSortedSet = newDegreeSet.toSortedSet()
        // Both sides are sets, so once the sizes match, comparing the two sorted arrays tests
        // whether the sets are equal.
        if (oldDegreeSortedSet != null && oldDegreeSortedSet.size == newDegreeSortedSet.size) {
            return Arrays.equals(
                oldDegreeSortedSet.toTypedArray(),
                newDegreeSortedSet.toTypedArray()
            )
        }
        return false
    }

    // Flips the flag so that the composables observing it recompose
    private fun toggleSaveButton() {
        // saveButtonToggle must already hold a value, because the !! throws NullPointerException
        // otherwise.
        editProfileViewModel.saveButtonToggle.value = !editProfileViewModel.saveButtonToggle.value!!
    }

    /** toggleSaveButton, for the form's input callbacks. */
    internal fun toggleSaveButtonFromUi() = toggleSaveButton()

    /** The picked date as the view model keeps it, for the date callback. */
    internal fun formatDateOf(date: Long?): String? = formatDisplayDate(date)

    /** loadUserDetails, for the retry action. */
    internal fun loadUserDetailsFromBack() = loadUserDetails()

    /**
     * Runs whenever userUpdateResult changes. On Success it writes the snapshot to AppPrefs;
     * submitProfile has already refreshed that snapshot before sending, so these are the submitted
     * values.
     */
    @Composable
    fun checkUpdateStatus() {
        when (val result = editProfileViewModel.userUpdateResult.observeAsState().value) {
            is RequestResult.Success -> {
                persistSavedProfile()
                toggleSaveButton()
                Toast.makeText(
                    context,
                    getString(R.string.profile_updated_successfully),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            is RequestResult.Error -> {
                // When the device has a network, the toast gives the message NetworkUtils builds
                // from the error; otherwise the generic network-not-found text is shown.
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    val message = NetworkUtils.getNetworkErrorMessage(
                        requireContext(), result.throwable
                    )
                    CustomToast.show(requireContext(), message)
                } else {
                    onNetworkError()
                }
            }
            else -> {
            }
        }
    }

    @Composable
    private fun SetEmailAddressComposables() {
        // Shown only when the profile has an email. The field is disabled and ignores input, so it
        // takes no part in change detection or in the update request.
        if (email.isNotEmpty()) {
            TextFieldFilledNoIconNoButton(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                hint = getString(R.string.email),
                value = email,
                onValueChange = { },
                isValid = true,
                enabled = false,
                keyboardActions = KeyboardActions(onDone = { })
            )
        }
    }

    /**
     * Draws nothing until the mobile LiveData holds a value; updateEmptyDefaults makes sure it
     * does. Observing it also redraws this field each time updateMobile writes a new number.
     */
    @Composable
    fun SetMobileTextFieldComposable(
        mobileChagned: String,
        activity: AppCompatActivity,
        updatedMobileNumber: (String) -> Unit
    ) {
        editProfileViewModel.mobile.observeAsState().value?.let {
            // Becomes false when the current number equals the verified number, and it is passed
            // as the field's enabled flag.
            val enableVerifyButtonAtInitialStage =
                if (it == editProfileViewModel.verifiedMobile.value) false else true
            TextFieldFilledIconOrButton(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                hint = getString(R.string.mobile_number),
                icon = Icons.Filled.Phone,
                iconTint = MaterialTheme.colors.textFieldIconColor,
                buttonText = getString(R.string.Verify),
                onButtonClick = { showVerifyMobileDialog(activity, mobileChagned) },
                textFieldValue = mobileChagned,
                onValueChange = { updatedMobileNumber(it) },
                isValid = isMobileValid(mobileChagned),
                readOnly = false,
                enabled = enableVerifyButtonAtInitialStage
            )
        }
    }

    /**
     * Draws nothing while profileImage is null. A cropped local URI from onActivityResult is not
     * on the CDN host, so it is passed through unchanged and shows the new crop at once.
     */
    @Composable
    fun SetProfileImageComposable(userDetailsData: UserDetailsData) {
        val image = editProfileViewModel.profileImage.observeAsState().value
        if (image != null) {
            // An empty value, or any of the three fixed addresses listed here, leads to the
            // initials placeholder; anything else is drawn as an image.
            if (image.isNotEmpty() &&
                image != "http://www.learnapp.example/img/mobile_default_pic.png" &&
                image != "//cdn.learnapp.example/static/assets/assets/img/utility/default-avatar.svg" &&
                image != "//storage.googleapis.com/sample-bucket/static/dp/587b91ce995a2d1749f0b3ef_default"
            ) {
                // Addresses on the CDN host are rewritten by ImageLoader.getProfileImageUrl; all
                // other values are used as they are.
                UserProfileImageWithUpdateIcon(
                    if (image.contains("cdn.learnapp.example")) ImageLoader.getProfileImageUrl(image) else image,
                    Modifier.padding(top = 80.dp),
                    { launchImagePicker() }
                )
            } else {
                UserInitialsProfileImageWithUpdateIcon(
                    Modifier
                        .padding(top = 80.dp)
                        .size(128.dp),
                    { launchImagePicker() }
                )
                // The initials come from the name in the loaded details, not from the name being
                // edited.
                Text(
                    text = StringUtils.initials(userDetailsData.name),
                    modifier = Modifier
                        .width(98.dp)
                        .padding(top = 120.dp),
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = 40.sp,
                    textAlign = TextAlign.Center,
                    style = initialsTextStyle
                )
            }
        }
    }

    /**
     * Reading saveButtonToggle through observeAsState is what makes this recompose.
     * checkUnsavedChanges reads LiveData values directly without observing them, so each edit has
     * to flip the toggle for the button to appear or disappear.
     */
    @Composable
    fun SetUpdateButtonComposable() {
        if (editProfileViewModel.saveButtonToggle.observeAsState().value != null && checkUnsavedChanges()) {
            PrimaryButton(
                modifier = Modifier,
                text = getString(R.string.save_profile),
                contentPadding = PaddingValues(vertical = 12.dp),
                buttonModifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 30.dp),
                onClick = {
                    if (isMobVerificationRequired && editProfileViewModel.mobile.value != mobile &&
                        editProfileViewModel.mobile.value != editProfileViewModel.verifiedMobile.value
                    ) {
                        ToastUtils.show(context, "Verify Mobile Number to Update")
                    } else if (checkUnsavedChanges()) {
                        submitProfile()
                    } else {
                        ToastUtils.show(context, getString(R.string.profile_already_uptodate))
                    }
                }
            )
        }
    }

    @Composable
    fun ShowMobileVerifedToast() {
        // progress is not read anywhere else; its 2000 ms animation only delays toggleSaveButton
        // after the verification succeeds.
        val progress = remember { Animatable(0f) }
        when (editProfileViewModel.mobileVerificationResult.observeAsState().value) {
            is RequestResult.Success -> {
                // Keyed on a constant, so the delay and the toggle run once for as long as the
                // Success branch stays in composition.
                LaunchedEffect(true) {
                    progress.animateTo(1f, animationSpec = tween(durationMillis = 2000))
                    toggleSaveButton()
                }
                // The dialog has no buttons and ignores dismiss requests; it stays shown while the
                // result remains Success.
                CustomAlertDialog(
                    onDismissRequest = { },
                    confirmButton = null,
                    dismissButton = null,
                    text = { Text(text = "Mobile verified") },
                    backgroundColor = Color.Transparent,
                    contentColor = Color.Transparent
                )
            }
            is RequestResult.Error -> {
                Toast.makeText(context, stringResource(R.string.mobile_couldnot_verified), Toast.LENGTH_SHORT)
                    .show()
            }
            else -> {
            }
        }
    }

    /**
     * Turns null LiveData values into empty ones so that they compare equal to the empty-string
     * snapshots and the fields guarded by observeAsState are drawn. profileImage gets no default
     * here.
     */
    private fun updateEmptyDefaults() {
        if (editProfileViewModel.name.value == null) {
            editProfileViewModel.name.value = ""
        }
        resetInvalidDob()
        if (editProfileViewModel.pincode.value == null) {
            editProfileViewModel.pincode.value = ""
        }
        if (editProfileViewModel.degrees.value == null) {
            editProfileViewModel.degrees.value = LinkedHashSet()
        }
        if (editProfileViewModel.category.value == null) {
            editProfileViewModel.category.value = ""
        }
        if (editProfileViewModel.mobile.value == null) {
            editProfileViewModel.mobile.value = ""
        }
    }

    // Clears a missing date of birth or one of the server's placeholder dates
    private fun resetInvalidDob() {
        // Returns early for a real date. Otherwise it clears both the view model and the snapshot,
        // so the two stay equal and no unsaved change appears. For example, "0001-01-01T00:00:00Z"
        // makes both "".
        if (editProfileViewModel.dob.value != null &&
            editProfileViewModel.dob.value != "1970-01-01T00:00:00Z" &&
            editProfileViewModel.dob.value != "0001-01-01T00:00:00Z"
        ) {
            return
        }
        editProfileViewModel.dob.value = ""
        dob = ""
    }

    /**
     * Validates the view model values and records analytics against the old snapshot. Only when
     * every field passes its check does it refresh the snapshot and send the update; otherwise it
     * shows a toast.
     */
    private fun submitProfile() {
        val imageFile: String? = editProfileViewModel.profileImage.value
        // An upload starts only when the image differs from the snapshot and is not on the CDN
        // host, which means a newly cropped local file. It runs before the field checks below and
        // does not depend on them.
        if (imageFile != null && !imageFile.contains("cdn.learnapp.example") && imageFile != imageUrl) {
            if (!imageFile.isBlank()) {
                uploadProfileImage(Uri.parse(imageFile))
            } else {
                // A blank path is reported as an upload error instead of being parsed.
                editProfileViewModel.imageUploadResult.value =
                    RequestResult.Error(Exception("File Path was Empty."))
            }
        }
        val pincode = editProfileViewModel.pincode.value
        val name = editProfileViewModel.name.value
        val dob = editProfileViewModel.dob.value
        val category = editProfileViewModel.category.value
        val mobNumber = editProfileViewModel.mobile.value
        val degreeSet = editProfileViewModel.degrees.value
        // The request sends degrees joined by commas: {"BSc", "MA"} becomes "BSc,MA".
        val degrees = degreeSet?.let { joinDegrees(it) }
        // Each of these checks rejects only a field that changed and is now empty. A field that
        // was already empty and was left alone passes here.
        if (!isDegreesUnchanged(degreeSet, this.degrees) && degreeSet.isNullOrEmpty()) {
            ToastUtils.show(context, "Education Field Can't be Empty")
            return
        } else if (pincode != this.pincode && (pincode.isNullOrEmpty())) {

            ToastUtils.show(context, "Pin Code Field Can't be Empty")
            return
        } else if (mobNumber != this.mobile && (mobNumber.isNullOrEmpty())) {
            ToastUtils.show(context, "Mobile Number Field Can't be Empty")
            return
        }

        //Track Profile Changes
        trackProfileChanges(degrees)

        // Pincode must be 6 characters or empty, name must not be empty, mobile must be 10
        // characters or empty, and the rest must be non-null. Analytics has already been sent by
        // the time this check runs.
        if (pincode != null && isPincodeValid(pincode) &&
            name != null && isMobileNonEmpty(name) &&
            dob != null && category != null &&
            mobNumber != null && isMobileValid(mobNumber) &&
            degrees != null
        ) {
            //Refresh all values
            syncStateFromViewModel()
            // The snapshot is refreshed before the request is made. From here on
            // checkUnsavedChanges reports no changes, and persistSavedProfile writes these values
            // once the update succeeds.
            editProfileViewModel.updateUserDetails(pincode, name, dob, category, degrees, mobNumber)
            return
        } else {
            ToastUtils.show(context, "Incorrect Data, Profile Couldn't be Updated")
            return
        }
    }

    @Composable
    fun SetData(
        scaffoldState: ScaffoldState
    ) {
        // Loading shows a spinner, Success builds the form, and Error shows a snackbar. Any other
        // value draws nothing.
        when (val result = editProfileViewModel.userDetailsResult.observeAsState().value) {
            is RequestResult.Loading -> {
                CircularProgressIndicator()
            }
            is RequestResult.Success -> {
                // The cast is unchecked; the first element of the list is expected to be a
                // UserDetailsData.
                val userDetails = result.data as ArrayList<Any>
                onGetUserDetailsSuccess(userDetails)
            }
            is RequestResult.Error -> {
                onGetUserDetailsError(result.throwable, scaffoldState)
            }
            else -> {
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun onGetUserDetailsSuccess(userDetailsList: ArrayList<Any>) {
        // An empty list throws IndexOutOfBoundsException. A first element of any other type draws
        // nothing.
        val userDetails = userDetailsList[0]
        if (userDetails is UserDetailsData) {
            // Fills the snapshot and the view model before the local states below take their
            // starting values from the snapshot.
            applyUserDetails(userDetails)
            Box(modifier = Modifier.background(MaterialTheme.colors.background)) {
                // Name, pincode, mobile and degrees use rememberSaveable and survive configuration
                // changes. Date and category use remember and restart from the snapshot.
                var nameState by rememberSaveable { mutableStateOf(name) }
                var pincodeState by rememberSaveable { mutableStateOf(pincode) }
                // Milliseconds parsed from the server date string; null when the string cannot be
                // parsed, including the empty string set by resetInvalidDob.
                var dateState by remember { mutableStateOf(AppUtils.parseServerTime(dob)?.time) }
                var mobileState by rememberSaveable { mutableStateOf(mobile) }
                var categoryState by remember { mutableStateOf(category) }
                var degreesState by rememberSaveable { mutableStateOf(degrees) }
                // The host must be an AppCompatActivity, or this throws ClassCastException. The
                // mobile dialog needs its supportFragmentManager.
                val activity = LocalContext.current as AppCompatActivity
                val scrollState = rememberScrollState()
                // Attached to the pincode field so that focusing it scrolls the field into view
                // above the keyboard.
                val bringIntoViewRequester = remember { BringIntoViewRequester() }
                val scope = rememberCoroutineScope()
                val focusManager = LocalFocusManager.current
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .background(MaterialTheme.colors.background),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The card begins 154 dp down. The profile image is drawn after it at 80 dp
                    // from the top, so it overlaps the card's upper edge, and the column's 90 dp
                    // top padding leaves room for it.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .fillMaxHeight()
                            .padding(top = 154.dp),
                        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                        elevation = 2.dp
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(top = 90.dp)
                                .fillMaxSize()
                        ) {
                            // Each updater follows the same order: local state for the field, then
                            // the view model for change detection and submission, then the toggle
                            // that redraws Save.
                            val updateName: (String) -> Unit = {
                                nameState = it
                                editProfileViewModel.name.value = it
                                toggleSaveButton()
                            }
                            TextFieldFilledNoIconNoButton(
                                modifier = Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Done
                                ),
                                hint = getString(R.string.full_name),
                                value = nameState,
                                onValueChange = { updateName(it) },
                                isValid = isMobileNonEmpty(nameState),
                                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                            )
                            SetEmailAddressComposables()
                            val updateMobile: (String) -> Unit = {
                                mobileState = it
                                editProfileViewModel.mobile.value = it
                                toggleSaveButton()
                            }
                            SetMobileTextFieldComposable(mobileState, activity, updateMobile)
                            // The view model stores the date as the text made by
                            // formatDisplayDate; clearing the date stores null.
                            val updateDate: (Long?) -> Unit = {
                                dateState = it
                                editProfileViewModel.dob.value = formatDisplayDate(it)
                                toggleSaveButton()
                            }
                            DatePickerView(
                                dateState,
                                updateDate,
                                getString(R.string.dob_string),
                                focusManager
                            )
                            val updateCategory: (String) -> Unit = {
                                categoryState = it
                                editProfileViewModel.category.value = it
                                toggleSaveButton()
                            }
                            CategoryTextFieldView(
                                categoryState,
                                updateCategory,
                                editProfileViewModel,
                                getString(R.string.title_category_profile_settings),
                                focusManager
                            )
                            val updatePincode: (String) -> Unit = {
                                pincodeState = it
                                editProfileViewModel.pincode.value = it
                                toggleSaveButton()
                            }
                            TextFieldFilledNoIconNoButton(
                                modifier = Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .bringIntoViewRequester(bringIntoViewRequester)
                                    .onFocusEvent {
                                        if (it.isFocused) {
                                            scope.launch { bringIntoViewRequester.bringIntoView() }
                                        }
                                    },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number,
                                    imeAction = ImeAction.Done
                                ),
                                hint = getString(R.string.pincode),
                                value = pincodeState,
                                onValueChange = { updatePincode(it) },
                                isValid = isPincodeValid(pincodeState),
                                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                            )
                            // Unlike the others, this updater writes no view-model field. Change
                            // detection reads editProfileViewModel.degrees, which
                            // EducationTextField receives along with the view model.
                            val updateDegrees: (String) -> Unit = {
                                degreesState = it
                                toggleSaveButton()
                            }
                            EducationTextField(
                                degreesState,
                                updateDegrees,
                                editProfileViewModel,
                                getString(R.string.title_education_profile_settings),
                                focusManager
                            )
                            SetUpdateButtonComposable()
                            // Placed last in the column, after the Save button.
                            ScrollToDown(scope, scrollState)
                        }
                    }
                    // Drawn after the card inside the same Box, so the picture sits on top of the
                    // card.
                    SetProfileImageComposable(userDetails)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .align(Alignment.TopCenter),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.ArrowBack,
                            contentDescription = "Back",
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .size(30.dp)
                                .clickable {
                                    // Does the same as the system back handler registered in
                                    // registerBackHandler.
                                    if (checkUnsavedChanges()) {
                                        showLeaveWithoutSavingDialog()
                                    } else {
                                        setResultAndFinish()
                                    }
                                },
                            tint = MaterialTheme.colors.onBackground
                        )
                    }
                    // Part of the loaded form, so verification results are shown only after the
                    // details have loaded.
                    ShowMobileVerifedToast()
                }
            }
        }
    }

    @Composable
    private fun onGetUserDetailsError(error: Throwable, scaffoldState: ScaffoldState) {
        val context = LocalContext.current
        // Only shows the message; the retry itself is done by RetrySnackBarHost in setupTopBar,
        // which calls loadUserDetails.
        showSnackBarWithScaffold(NetworkUtils.getErrorMessage(context, error), "Retry", scaffoldState)
    }

    private fun applyUserDetails(userDetailsData: UserDetailsData) {
        // Each non-null server value goes into both the snapshot and the view model, so the form
        // starts with no unsaved changes.
        userDetailsData.name?.let {
            name = it
            editProfileViewModel.name.value = it
        }
        userDetailsData.email?.let { email = it }
        userDetailsData.image?.let {
            imageUrl = it
            editProfileViewModel.profileImage.value = it
        }
        // An empty number from the server leaves the snapshot as it was and copies that snapshot
        // into the view model.
        userDetailsData.mobile?.let {
            if (it.isNotEmpty()) {
                // Keeps the last 10 characters so that a country prefix is dropped, for example
                // "+919876543210" becomes "9876543210". A shorter value is kept whole.
                mobile = it.takeLast(10)
                editProfileViewModel.mobile.value = mobile
            } else {
                editProfileViewModel.mobile.value = mobile
            }
        }
        userDetailsData.mobileVerified?.let {
            if (it.isNotEmpty()) {
                // The same 10-character trim as the mobile number, so the two can be compared in
                // SetMobileTextFieldComposable and on Save.
                mobileVerified = it.takeLast(10)
                editProfileViewModel.verifiedMobile.value = mobileVerified
            } else {
                editProfileViewModel.verifiedMobile.value = mobileVerified
            }
        }
        userDetailsData.dob?.let {
            dob = it
            editProfileViewModel.dob.value = it
        }
        userDetailsData.location?.let {
            it.pincode?.let {
                pincode = it
                editProfileViewModel.pincode.value = it
            }
        }
        userDetailsData.meta?.let {
            it.category?.let {
                category = it
                editProfileViewModel.category.value = it
            }
        }

        // degrees is reset before the list is appended, so each call rebuilds it.
        userDetailsData.meta?.let {
            // The snapshot joins the non-empty items with newlines and drops the final one:
            // ["BSc", null, "MA"] gives "BSc\nMA". The view model gets the same items as a sorted
            // set without nulls or blanks.
            it.degrees?.let {
                degrees = ""
                for (item: String? in it) {
                    if (!item.isNullOrEmpty()) {
                        degrees += "$item\n"
                    }
                }
                if (degrees.length > 1) {
                    degrees = degrees.dropLast(1)
                }
                val set = it.filterNotNull().toSortedSet()
                set.remove("")
                editProfileViewModel.degrees.value = set.toSortedSet()
            }
        }
        // Runs last, so only the fields the server left null get defaults.
        updateEmptyDefaults()
    }

    private fun syncStateFromViewModel() {
        // Copies the current view-model values into the snapshot. A null value is stored as the
        // text "null", and the degree set is copied into degreeSet.
        pincode = editProfileViewModel.pincode?.value?.toString() ?: "null"
        name = editProfileViewModel.name?.value?.toString() ?: "null"
        category = editProfileViewModel.category?.value?.toString() ?: "null"
        imageUrl = editProfileViewModel.profileImage?.value?.toString() ?: "null"
        mobile = editProfileViewModel.mobile?.value?.toString() ?: "null"
        dob = editProfileViewModel.dob?.value?.toString() ?: "null"
        degreeSet = editProfileViewModel.degrees?.value?.toMutableSet() ?: LinkedHashSet()

        var degreesTemp = ""
        // Rebuilds the newline-separated degrees text in the set's iteration order, the same way
        // applyUserDetails does.
        for (item: String? in (editProfileViewModel.degrees?.value ?: setOf())) {
            if (!item.isNullOrEmpty()) {
                degreesTemp += "$item\n"
            }
        }
        if (degreesTemp.length > 1) {
            degreesTemp = degreesTemp.dropLast(1)
        }
        degrees = degreesTemp
    }

    private fun isPincodeValid(pincode: String?): Boolean {
        // Only the length is checked, not whether the characters are digits. "560001" and "" pass,
        // "56001" fails.
        return pincode != null && (pincode.length == 6 || pincode.isEmpty())
    }

    private fun isMobileValid(mobileNumber: String?): Boolean {
        // Same rule with 10 characters; SetMobileTextFieldComposable and submitProfile both call
        // it.
        return mobileNumber != null && (mobileNumber.length == 10 || mobileNumber.isEmpty())
    }

    private fun isMobileNonEmpty(mobileNumber: String?): Boolean {
        // Also decides whether the name field is valid, in the form and in submitProfile.
        return mobileNumber != null && !mobileNumber.isEmpty()
    }

    private fun showVerifyMobileDialog(activity: AppCompatActivity, mobileNumber: String) {
        // The dialog opens only for a 10-character number, under the tag
        // "VerifyMobileNumberDialog"; any other length shows the wrong-number toast.
        if (mobileNumber.length == 10) {
            VerifyMoblieNumberDialog.newInstance(mobileNumber).show(
                activity.supportFragmentManager,
                "VerifyMobileNumberDialog"
            )
        } else {
            ToastUtils.show(
                context,
                getString(R.string.custom_note_wrong_mob_number)
            )
        }
    }

    private fun showLeaveWithoutSavingDialog() {
        if (leaveWithoutSavingDialog == null) {
            leaveWithoutSavingDialog = LeaveWithoutSavingDialog()
        }
        // Shown in the activity's fragment manager, and only while not already added, so repeated
        // back presses do not stack dialogs.
        leaveWithoutSavingDialog?.takeIf { !it.isAdded }?.let { dialog ->
            activity?.supportFragmentManager?.let {
                dialog.show(it, "leaveDialog")
            }
        }
    }

    /**
     * Sets up the scaffold that hosts the edit profile screen
     */
    @Composable
    private fun setupTopBar() {
        // The content and the error snackbar share one ScaffoldState. checkUpdateStatus sits
        // beside SetData, so update results are handled whatever the loading state.
        val scaffoldState = rememberScaffoldState()
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { SnackbarHost(scaffoldState.snackbarHostState) }
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                SetData(scaffoldState)
                checkUpdateStatus()
                // Pinned to the bottom; its action calls loadUserDetails again.
                RetrySnackBarHost(
                    scaffoldState.snackbarHostState,
                    Modifier.align(Alignment.BottomCenter),
                    { loadUserDetails() }
                )
            }
        }
    }

    /**
     * Joins the non-empty entries with commas and drops the last comma: {"BSc", "MA"} gives
     * "BSc,MA". A null set gives "".
     */
    private fun joinDegrees(set: Set<String>?): String {
        var joinedText = ""
        set?.let {
            for (degree in it) {
                if (!degree.isNullOrEmpty()) {
                    joinedText += "$degree,"
                }
            }
            if (joinedText.length > 1) {
                joinedText = joinedText.dropLast(1)
            }
        }
        return joinedText
    }

    /*
     Handles the image returned by the crop screen
     and sets it as the new profile image
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // Anything other than an OK result with the crop request code and data shows "No image
            // was selected", including results for other request codes.
            if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
                val finalUri = UCrop.getOutput(data)
                if (finalUri != null) {
                    val imagePath = finalUri.toString()
                    // A blank path is thrown into the catch below, which records it in Crashlytics
                    // and shows the could-not-get-image toast.
                    if (imagePath.isBlank()) {
                        throw Exception("Image Path was Empty.")
                    } else {
                        // Only the local URI is stored here. Because it differs from the snapshot
                        // and is not on the CDN host, submitProfile will upload it.
                        editProfileViewModel.profileImage.value = imagePath
                        toggleSaveButton()
                    }
                }
            } else {
                Toast.makeText(
                    context,
                    "No image was selected",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            Toast.makeText(
                context,
                getString(R.string.could_not_get_image),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onInitialize() {
        // Do nothing
    }

    /**
     * The ViewModelProvider uses the activity as owner, so recreating the fragment gets the same
     * instance back.
     */
    private fun initViewModel() {
        editProfileViewModel = ViewModelProvider(requireActivity())[EditProfileViewModel::class.java]
    }

    /**
     * Every tracker compares the view model against the snapshot, so this must run before
     * syncStateFromViewModel. Changes to the image and the mobile number send no analytics.
     */
    private fun trackProfileChanges(degrees: String?) {
        trackNameChange()
        trackLocationChange()
        trackDobChange()
        trackCategoryChange()
        trackEducationChange(degrees)
    }

    private fun trackNameChange() {
        // A name change sends only an event; the other trackers also set a user attribute.
        if (editProfileViewModel.name.value != name) {
            AnalyticsTracker.trackEvent(
                AnalyticsEvent(
                    "EDIT PROFILE",
                    "",
                    "Name Updated",
                    editProfileViewModel.name.value
                ),
                context
            )
        }
    }

    private fun trackLocationChange() {
        // Location is tracked by pincode, both as a user attribute and as an event.
        if (editProfileViewModel.pincode.value != pincode) {
            AnalyticsTracker.trackUserAttribute(
                UserAttributeEvent(
                    UserAttributeEvent.Attribute.USER_LOCATION,
                    AnalyticsTracker.Provider.WEB_ENGAGE,
                    editProfileViewModel.pincode.value
                )
            )
            AnalyticsTracker.trackEvent(
                AnalyticsEvent(
                    "EDIT PROFILE",
                    "",
                    "Location Updated",
                    editProfileViewModel.pincode.value
                ),
                context
            )
        }
    }

    private fun trackDobChange() {
        // Sends the stored date text as it is, not the dd/MM/yyyy form that AppPrefs receives.
        if (editProfileViewModel.dob.value != dob) {
            AnalyticsTracker.trackUserAttribute(
                UserAttributeEvent(
                    UserAttributeEvent.Attribute.USER_BIRTH_DATE,
                    AnalyticsTracker.Provider.WEB_ENGAGE,
                    editProfileViewModel.dob.value
                )
            )
            AnalyticsTracker.trackEvent(
                AnalyticsEvent(
                    "EDIT PROFILE",
                    "",
                    "DOB Updated",
                    editProfileViewModel.dob.value
                ),
                context
            )
        }
    }

    fun trackCategoryChange() {
        if (editProfileViewModel.category.value != category) {
            AnalyticsTracker.trackUserAttribute(
                UserAttributeEvent(
                    UserAttributeEvent.Attribute.USER_RESERVATION_CATEGORY,
                    AnalyticsTracker.Provider.WEB_ENGAGE, editProfileViewModel.category.value
                )
            )
            AnalyticsTracker.trackEvent(
                AnalyticsEvent(
                    "EDIT PROFILE",
                    "",
                    "Category Updated",
                    editProfileViewModel.category.value
                ),
                context
            )
        }
    }

    private fun trackEducationChange(degrees: String?) {
        val degreeSet = editProfileViewModel.degrees.value
        // The degrees parameter is the comma-joined text from submitProfile. It is compared
        // through this.degrees, the newline-separated snapshot, which the parameter hides by name.
        if (!isDegreesUnchanged(degreeSet, this.degrees)) {
            AnalyticsTracker.trackUserAttribute(
                UserAttributeEvent(
                    UserAttributeEvent.Attribute.USER_EDUCATION,
                    AnalyticsTracker.Provider.WEB_ENGAGE, degrees
                )
            )
            AnalyticsTracker.trackEvent(
                AnalyticsEvent(
                    "EDIT PROFILE",
                    "",
                    "Education Updated",
                    degrees
                ),
                context
            )
        }
    }

    private fun formatDobDate(date: Long?): String? {
        date?.let {
            // Formats with Locale.US in the device's default time zone. A null date returns null.
            val simpleDateFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
            val c = Calendar.getInstance()
            c.timeInMillis = date
            return simpleDateFormat.format(c.time)
        }
        return null
    }

    private fun formatDisplayDate(dob: Long?): String? {
        dob?.let {
            val date = Date(it)
            // Produces the date text that the view model and the update request use.
            return DateUtils2.toRfc3339(date)
        }
        return null
    }

    private fun persistSavedProfile() {
        // Writes the snapshot that submitProfile refreshed before sending. The stored date text is
        // parsed and saved again as dd/MM/yyyy, or as null when it cannot be parsed.
        AppPrefs.setName(name)
        AppPrefs.setPin(pincode)
        AppPrefs.setDob(formatDobDate(AppUtils.parseServerTime(dob)?.time))
        AppPrefs.setCategory(category)
        AppPrefs.setDegrees(degreeSet)
        AppPrefs.setDpUrl(imageUrl)
        // The mobile number is saved only when verification is required.
        if (isMobVerificationRequired) {
            AppPrefs.setMobile(mobile)
        }
    }
}
