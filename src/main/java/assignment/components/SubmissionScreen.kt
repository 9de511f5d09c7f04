/*
 * Renders the assignment submission screen from the view model's state flows and the caller's
 * callbacks. It either shows a loading placeholder or a scrollable form: a success banner, the
 * solution comment (read-only or editable), an attachment area and, at the bottom, an edit or
 * submit button gated by evaluation state. The attachment area picks one of several rows: upload
 * in progress, failed upload, add-attachment button, file-selection loader, or the uploaded or
 * stored file. Several branches call setUploadDialogVisible during composition, so that flag is
 * re-set on every recomposition that reaches them. Effects call back into the caller or start the
 * upload service. Three top-level helpers forward user actions to the view model.
 */
package assignment.components

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import assignment.viewmodel.AssignmentModuleViewModel
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import com.dornerio.tbapp.select.assignmentModule.ui.uploadNotification.UploadingService
import app.ui.components.isDarkMode
import theme.BaseColors.disabledButton
import theme.fileCard
import theme.fileCardInDark
import theme.grey10WithDarkSurfaceColorInDark
import theme.greyText
import theme.greyTextInDark
import theme.BaseColors.lightGrey
import theme.mediumGrey
import theme.primaryButton
import theme.successBackground
import theme.successIcon
import theme.successText
import theme.titleTextInDark
import ui.assignment.AssignmentUiState
import ui.assignment.UploadingState

/**
 * The caller owns the comment text: inputValue is shown and edits are only reported through
 * onValueChange. isEvaluationVisible and isEvaluated gate the bottom buttons, and assignmentId and
 * courseId are used only when the attachment button is tapped.
 */
@Composable
fun SubmissionScreen(
    viewModel: AssignmentModuleViewModel,
    onAttachClicked: (UploadFile) -> Unit,
    requireActivity: FragmentActivity,
    onSubmitClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onDownload: () -> Unit,
    onValueChange: (String) -> Unit,
    inputValue: String,
    isEvaluationVisible: Boolean,
    isEvaluated:Boolean,
    getFileName: (String) -> Unit,
    assignmentId: String,
    courseId: String,
) {

    // Used only to resolve string resources for the labels below.
    val context = LocalContext.current

    //state fields
    val assignmentUiState: AssignmentUiState = viewModel.uiStateFlow.collectAsStateWithLifecycle().value
    // Each collectAsStateWithLifecycle collects while the lifecycle is at least STARTED, and
    // reading .value here makes the whole screen recompose whenever any of these flows emits.
    val uploadingState: UploadingState = viewModel.uploadStateFlow.collectAsStateWithLifecycle().value
    val isCompleted: Boolean = viewModel.isCompletedFlow.collectAsStateWithLifecycle().value
    val isPageLoading: Boolean = viewModel.isPageLoadingFlow.collectAsStateWithLifecycle().value
    val isSubmitting : Boolean = viewModel.isSubmittingFlow.collectAsStateWithLifecycle().value
    val isSubmitted : Boolean = viewModel.isSubmittedFlow.collectAsStateWithLifecycle().value
    val isSubmitVisible : Boolean = viewModel.isSubmitVisibleFlow.collectAsStateWithLifecycle().value
    val isEditable : Boolean = viewModel.isEditableFlow.collectAsStateWithLifecycle().value



    // Runs on every recomposition, not once. While the flow says completed and the stored summary
    // reports submitted, the dialog flag is set to true again each time.
    if(isCompleted){
        if(assignmentUiState.assignmentSummary?.data?.summary?.isSubmitted() == true) {
            viewModel.setUploadDialogVisible(true)
        }
    }


    // While the UI state is loading, only the centred placeholder is drawn and none of the effects
    // or dialog-flag writes below run.
    if(assignmentUiState.loadingState){
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = if (isDarkMode()) grey10WithDarkSurfaceColorInDark() else Color.White)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
        ) {
            LoadingState()
        }
    }else{
        // SpaceBetween keeps the content column at the top and the button column at the bottom
        // when the content is shorter than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = if (isDarkMode()) grey10WithDarkSurfaceColorInDark() else Color.White)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(color = if (isDarkMode()) grey10WithDarkSurfaceColorInDark() else Color.White)
            ) {

                // onDeleteClicked is called from an effect, not from a click. It fires once each
                // time isPageLoading becomes true.
                LaunchedEffect(isPageLoading) {
                    if(isPageLoading) {
                        onDeleteClicked()
                    }
                }


                // text2 is passed empty, so only the single success line is given to the banner.
                if(isSubmitVisible) {
                    DottedBorderComponent(
                        backgroundColor = MaterialTheme.colors.successBackground(),
                        text1 = context.getString(R.string.assignment_submitted_successfully),
                        text2 = "",
                        textColor = MaterialTheme.colors.successText(),
                        icon = R.drawable.green_tick,
                        borderColor = MaterialTheme.colors.successIcon(),
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                YourSolutionTitle(
                    titleText = context.getString(R.string.your_solution),
                    textColor = if (isDarkMode()) titleTextInDark() else Color.Black,
                    backgroundColor = if (isDarkMode()) grey10WithDarkSurfaceColorInDark() else Color.White,
                )

                // In the read-only case the comment block is hidden only when the stored comment
                // is exactly an empty string. A null summary gives a null comment, which is not
                // equal to "", so the block still shows.
                if(isSubmitted && !isCompleted) {
                    if(assignmentUiState.assignmentSummary?.data?.summary?.comment != "") {
                        CommentComponentInEditState(
                            titleText = context.getString(R.string.your_solution),
                            titleColor = if (isDarkMode()) titleTextInDark() else Color.Black,
                            backgroundColor = if (isDarkMode()) grey10WithDarkSurfaceColorInDark() else Color.White,
                            textColor = if (isDarkMode()) Color.White else Color.Black,
                            inputValueOfTextField = inputValue,
                        )
                    }
                }else {
                    // Any non-empty comment text sets the dialog flag during composition, once per
                    // recomposition.
                    if(inputValue != "") {
                        viewModel.setUploadDialogVisible(true)
                    }
                    // Inside this else branch isSubmitted && !isCompleted is false, so the enabled
                    // expression evaluates to true here.
                    CommentComponent(
                        titleText = context.getString(R.string.your_solution),
                        titleColor = if (isDarkMode()) titleTextInDark() else Color.Black,
                        backgroundColor = if (isDarkMode()) grey10WithDarkSurfaceColorInDark() else Color.White,
                        textColor = if (isDarkMode()) Color.White else Color.Black,
                        borderColor = if (isDarkMode()) greyTextInDark() else greyText(),
                        onValueChange = { onValueChange(it) },
                        enabled = if(isSubmitted && !isCompleted) false else true,
                        inputValueOfTextField = inputValue,
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }

                // Takes priority over every other attachment row. It shows only while an upload
                // runs and neither the page nor file selection is loading, with a caution line
                // below it.
                if (uploadingState.onUpload && !isPageLoading && !assignmentUiState.selectFileLoadingState) {
                    UploadingComponent(
                        modifier = Modifier,
                        text = uploadingState.fileName,
                        icon = if (isDarkMode()) R.drawable.file_light_icon else R.drawable.submitted_file,
                        downloadIcon = R.drawable.cancel_uploading,
                        backgroundColor = if (isDarkMode()) fileCardInDark() else fileCard(),
                        textColor = if (isDarkMode()) greyText() else mediumGrey(),
                        borderColor = if (isDarkMode()) mediumGrey() else lightGrey(),
                        fileName = "uploading",
                        onDelete = {},
                        onDownload = {},
                        isUploaded = false,
                    )

                    Spacer(modifier = Modifier.height(2.dp))

                    TextTitle(
                        text = context.getString(R.string.upload_caution),
                        color = greyText(),
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                } else  if (assignmentUiState.assignmentSummary?.data?.summary?.resource == "" && (!uploadingState.onUploaded || !isCompleted) && (!uploadingState.onUploaded || isSubmitted) || isPageLoading
                    || (!uploadingState.onUploaded && (isCompleted && !isCompleted)) || assignmentUiState.selectFileLoadingState){

                    // Within this branch the order of checks decides the row. A failed upload with
                    // nothing loading shows the retry row first. Otherwise the add-attachment
                    // button or, while a file is being selected, the selection loader is shown.
                    // For example, with an empty stored resource, onUploaded false and
                    // onUploadingFailed true, the retry row is drawn and the dialog flag is set.
                    if(uploadingState.onUploadingFailed && !isPageLoading && !assignmentUiState.selectFileLoadingState) {
                        viewModel.setUploadDialogVisible(true)
                        UploadingComponent(
                            modifier = Modifier,
                            text = uploadingState.fileName,
                            icon = R.drawable.caution_info,
                            downloadIcon = R.drawable.retry_uploading,
                            backgroundColor = if (isDarkMode()) fileCardInDark() else fileCard(),
                            textColor = if (isDarkMode()) greyText() else mediumGrey(),
                            borderColor = if (isDarkMode()) mediumGrey() else lightGrey(),
                            onDelete = {},
                            onDownload = {},
                            isUploaded = false,
                        )
                    }else if (!assignmentUiState.selectFileLoadingState && isPageLoading && isCompleted || (!isSubmitted && !assignmentUiState.selectFileLoadingState && (!uploadingState.onUpload || !uploadingState.onUploaded || !uploadingState.onUploadingFailed || !uploadingState.onUploading))) {
                        // Tapping asks the view model for the assignment's URL content using the
                        // ids passed in. The resulting attachment arrives later through
                        // assignmentUiState.attachment and is handled by the selection-loader
                        // branch.
                        AttachmentButton(
                            text = context.getString(R.string.add_attachment),
                            icon = R.drawable.download_clip,
                            tintColor = MaterialTheme.colors.primaryButton(),
                            position = "left",
                            isUploaded = true,
                            uploadOnClick = { requestAttachment(viewModel, assignmentId, courseId) },
                            viewAssignment = {},
                            backgroundColor = if (isDarkMode()) grey10WithDarkSurfaceColorInDark() else Color.White,
                        )

                        Spacer(modifier = Modifier.height(2.dp))

                        TextTitle(
                            text = context.getString(R.string.attach_max_file) + " \n" + context.getString(R.string.multiple_files_to_be_attached),
                            color = greyText(),
                        )

                        Spacer(modifier = Modifier.height(10.dp))

                    }else if(assignmentUiState.selectFileLoadingState) {
                        // Sets the dialog flag during composition, as the other
                        // setUploadDialogVisible calls do.
                        viewModel.setUploadDialogVisible(true)
                        SelectFileLoadingSection(modifier = Modifier)

                        // onAttachClicked is called from an effect with the current attachment,
                        // once each time the attachment changes. A null attachment skips it.
                        val attachment = assignmentUiState.attachment
                        LaunchedEffect(attachment) {
                            attachment?.let { onAttachClicked(it) }
                        }
                    }

                } else{
                    // Picks the name to show and reports the same name to getFileName during
                    // composition. If onUploaded is true, the upload's name wins. Otherwise the
                    // stored name is used unless it is an empty string. A null stored name becomes
                    // "null" through toString, so it does not match "" and falls through to the
                    // last branch.
                    val fileName = if(uploadingState.onUploaded) {
                        getFileName(uploadingState.fileName)
                        uploadingState.fileName
                    }else {
                        if (assignmentUiState.assignmentSummary?.data?.summary?.fileName.toString() == "") {
                            getFileName(uploadingState.fileName)
                            uploadingState.fileName
                        } else {
                            // Here a null fileName is reported to getFileName and shown in the
                            // title as an empty string.
                            getFileName(assignmentUiState.assignmentSummary?.data?.summary?.fileName ?: "")
                            assignmentUiState.assignmentSummary?.data?.summary?.fileName ?: ""
                        }
                    }

                    // The file icon depends only on the theme, not on upload or submission state.
                    val image: Int = if (isDarkMode()) {
                        R.drawable.file_light_icon
                    } else {
                        R.drawable.submitted_file
                    }

                    // The trailing action doubles as download or delete. Once submitted, it shows
                    // a download icon, and isUploaded = !isSubmitted is passed alongside so the
                    // component can tell which case applies.
                    val deleteAction: Int = if (isSubmitted) {
                        if (isDarkMode()) R.drawable.download_icon_dark else R.drawable.download_icon
                    } else {
                        if (isDarkMode()) R.drawable.delete_light_icon else R.drawable.delete_uploaded_file
                    }

                    // The view model's submission state is reset before the caller's
                    // onDeleteClicked runs, so the caller sees the cleared state.
                    val onDelete: () -> Unit = {
                        resetSubmission(viewModel)
                        onDeleteClicked()
                    }
                    UploadingComponent(
                        modifier = Modifier,
                        text = fileName,
                        icon = image,
                        downloadIcon = deleteAction,
                        backgroundColor = if (isDarkMode()) fileCardInDark() else fileCard(),
                        textColor = if (isDarkMode()) greyText() else mediumGrey(),
                        borderColor = if (isDarkMode()) mediumGrey() else lightGrey(),
                        onDelete = onDelete,
                        onDownload = onDownload,
                        isUploaded = !isSubmitted,
                    )

                    // Tells the upload service that uploading has finished
                    LaunchedEffect(isEditable) {
                        if (isEditable) {
                            // Keyed on isEditable, this starts the service with isFinished = true
                            // once each time isEditable turns true while the file row is shown.
                            // The service is started on the application context rather than on the
                            // activity.
                            val intent = Intent(requireActivity, UploadingService::class.java)
                            intent.putExtra("isFinished", true)
                            requireActivity.applicationContext.startService(intent)
                        }
                    }

                }
            }

            // The buttons need an explicit isEvaluated == false in the summary. A missing summary
            // or evaluation gives null and hides the whole bottom area, as do the caller's flags.
            if(assignmentUiState.assignmentSummary?.data?.summary?.evaluation?.isEvaluated == false && isEvaluationVisible && !isEvaluated) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(10.dp),
                    verticalArrangement = Arrangement.Bottom,
                ) {

                    // For a submitted, not-completed assignment, tapping the button copies the
                    // stored file name, comment and resource back into the view model's submission
                    // state so they can be edited.
                    if(isSubmitted && !isCompleted) {
                        EditSubmissionButton(
                            text = context.getString(R.string.edit_submission),
                            borderColor = MaterialTheme.colors.primaryButton(),
                            backgroundColor = if (isDarkMode()) grey10WithDarkSurfaceColorInDark() else Color.White,
                            source = "submission",
                            onClick = {
                                val resource = assignmentUiState.assignmentSummary?.data?.summary?.resource
                                saveSubmission(
                                    viewModel,
                                    assignmentUiState.assignmentSummary?.data?.summary?.fileName,
                                    assignmentUiState.assignmentSummary?.data?.summary?.comment,
                                    resource
                                )
                            },
                            goToSubmissionTab = {})

                        // Clears the dialog flag during composition whenever this branch is drawn,
                        // against the true writes above.
                        viewModel.setUploadDialogVisible(false)

                    }else if (!uploadingState.onUpload && !uploadingState.onUploadingFailed
                        && (inputValue != "" || (assignmentUiState.assignmentSummary?.data?.summary?.resource != "" && !isPageLoading) || isSubmitting)) {
                        // The active submit button needs no upload running or failed, plus at
                        // least one of these: typed text, a stored resource that is not "" while
                        // the page is not loading, or an ongoing submit. A null resource also
                        // counts as not "". For example, with empty text, resource "a.pdf" and the
                        // page not loading, this button is active.
                        SubmissionButton(
                            text = if(assignmentUiState.assignmentSummary?.data?.summary?.isSubmitted() == true) context.getString(R.string.submit_again) else context.getString(R.string.submit),
                            textColor = if (isDarkMode()) Color.Black else Color.White,
                            backgroundColor = MaterialTheme.colors.primaryButton(),
                            source = "submission",
                            onClick = onSubmitClicked

                        )
                    }else {
                        // Same label as the active button but with the disabled colour in both
                        // themes and a click that does nothing.
                        SubmissionButton(
                            text = if(assignmentUiState.assignmentSummary?.data?.summary?.isSubmitted() == true) context.getString(R.string.submit_again) else context.getString(R.string.submit),
                            textColor = if (isDarkMode()) Color.Black else Color.White,
                            backgroundColor = if (isDarkMode()) disabledButton() else disabledButton(),
                            source = "submission",
                            onClick = {}

                        )
                    }
                }
            }

        }
    }
}

/**
 * Clears the view model's submission state, and is used by the file row's delete action.
 */
fun resetSubmission(viewModel: AssignmentModuleViewModel ){
        viewModel.resetSubmissionState()
}

/**
 * Stores the given name, comment and resource in the view model, any of which may be null.
 */
fun saveSubmission(viewModel: AssignmentModuleViewModel, name: String?, comment: String?, resource: String?){
        viewModel.setSubmissionState(name, comment, resource)
}

/**
 * Starts the view model's fetch of attachment content for the given assignment and course.
 */
fun requestAttachment(viewModel: AssignmentModuleViewModel, assignmentId: String,courseId: String) {
            viewModel.getAssignmentUrlContent(assignmentId,courseId)
}
