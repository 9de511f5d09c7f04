/*
 * Drives an assignment screen. It loads the assignment's progress, details and summary, uploads a
 * file and then posts it to the server, and starts a zip download. Each operation launches in
 * viewModelScope and collects a RequestResult flow from a use case. Loading results are ignored. A
 * Success is folded into the shared AssignmentUiState through copy, and an Error writes its
 * message into that state's error field. Separate boolean StateFlows describe the submission step
 * and are changed by user actions and by results alike. A successful postUploadedFile reloads the
 * summary, which then resets the submitted, editable and submitting flags. LiveData fields carry
 * dialog visibility and a share event.
 */
package assignment.viewmodel

import app.analytics.BannerTexts
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.assignmentModule.data.model.AssignmentDetailsNecessary
import com.dornerio.tbapp.select.assignmentModule.data.model.AssignmentProgress
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import com.dornerio.tbapp.select.assignmentModule.data.model.summary.AssignmentSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import ui.assignment.AssignmentUiState
import ui.assignment.UploadingState
import usecase.AssignmentProgressUseCase
import usecase.AssignmentSubmissionTabUseCase
import usecase.AssignmentSummaryUseCase
import usecase.AssignmentTabUseCase
import usecase.DownloadFileUseCase
import usecase.SendFileToTbServerUseCase
import usecase.UploadFileToGoogleUseCase

/**
 * Takes one use case per remote operation. Nothing is loaded at construction, so the screen stays
 * in its initial states until one of the public methods is called.
 */
class AssignmentModuleViewModel(
    private val assignmentSubmissionTabUseCase: AssignmentSubmissionTabUseCase,
    private val assignmentTabUseCase: AssignmentTabUseCase,
    private val assignmentSummaryUsecase: AssignmentSummaryUseCase,
    private val assignmentProgressUseCase: AssignmentProgressUseCase,
    private val uploadFileToGoogleUseCase: UploadFileToGoogleUseCase,
    private val sendFileToTbServerUseCase: SendFileToTbServerUseCase,
    private val downloadFileUseCase: DownloadFileUseCase,
) : ViewModel() {

    /**
     * Holds the screen content. getProgress and getData replace it with a fresh AssignmentUiState,
     * which drops any earlier details, summary or attachment. The other methods use copy and keep
     * those fields.
     */
    private val _uiStateFlow = MutableStateFlow(AssignmentUiState())
    val uiStateFlow: StateFlow<AssignmentUiState> = _uiStateFlow

    private val _isSubmitVisibleFlow = MutableStateFlow(false)
    val isSubmitVisibleFlow: StateFlow<Boolean> = _isSubmitVisibleFlow

    private val _uploadStateFlow = MutableStateFlow(UploadingState())
    val uploadStateFlow: StateFlow<UploadingState> = _uploadStateFlow

    /**
     * Starts true, so the page counts as loading until a summary success sets it to false.
     * setSubmissionState and resetSubmissionState set it back to true.
     */
    private val _isPageLoadingFlow = MutableStateFlow(true)
    val isPageLoadingFlow: StateFlow<Boolean> = _isPageLoadingFlow

    private val _isEditableFlow = MutableStateFlow(false)
    val isEditableFlow: StateFlow<Boolean> = _isEditableFlow

    private val _isSubmittingFlow = MutableStateFlow(false)
    val isSubmittingFlow: StateFlow<Boolean> = _isSubmittingFlow

    private val _isSubmittedFlow = MutableStateFlow(false)
    val isSubmittedFlow: StateFlow<Boolean> = _isSubmittedFlow

    private val _isCompletedFlow = MutableStateFlow(false)
    val isCompletedFlow: StateFlow<Boolean> = _isCompletedFlow

    //livedata

    val isUploadDialogVisible = MutableLiveData(false)

    val isDownloadDialogVisible = MutableLiveData(false)

    private val errorMessage = MutableLiveData<String>()

    /**
     * Holds the latest BannerTexts built by prepareShareContent. Because it is LiveData, an
     * observer that attaches later still receives the last value.
     */
    val shareEvent = MutableLiveData<BannerTexts>()

    val isLoadingDialogVisible = MutableLiveData(false)

    fun getProgress(classId: String, assignmentId: String) {
        // On Error this state is left with loadingState true and normalState false, and only the
        // error field is filled in.
        _uiStateFlow.value = AssignmentUiState(normalState = false, loadingState = true)
        viewModelScope.launch {
            assignmentProgressUseCase.getProgress(
                classId, assignmentId
            ).collect {
                when (it) {
                    is RequestResult.Loading -> Unit
                    is RequestResult.Success -> {
                        _uiStateFlow.value = _uiStateFlow.value.copy(
                            normalState = true,
                            loadingState = false,
                            assignmentProgress = it.data as AssignmentProgress
                        )
                        isLoadingDialogVisible.value = false
                    }

                    is RequestResult.Error -> {
                        _uiStateFlow.value = _uiStateFlow.value.copy(error = it.throwable.message)
                    }
                }
            }
        }
    }

    /**
     * Follows the same pattern as getProgress, but applies success through a delayed child
     * coroutine. If the flow emits several successes, each one lands 100 ms after it arrives, in
     * the same order.
     */
    fun getData(classId: String, assignmentId: String) {
        _uiStateFlow.value = AssignmentUiState(normalState = false, loadingState = true)
        viewModelScope.launch {
            assignmentTabUseCase.getAssignmentDetails(
                classId, assignmentId
            ).collect {
                when (it) {
                    is RequestResult.Loading -> Unit
                    is RequestResult.Success -> {
                        // The delayed update runs in viewModelScope, so it is cancelled when the
                        // ViewModel is cleared; the 100 ms wait pushes the success state behind
                        // anything emitted just before it.
                        viewModelScope.launch {
                            delay(100)
                            _uiStateFlow.value = _uiStateFlow.value.copy(
                                normalState = true,
                                data = it.data as AssignmentDetailsNecessary,
                                loadingState = false,
                            )
                        }
                    }

                    is RequestResult.Error -> {
                        _uiStateFlow.value = _uiStateFlow.value.copy(error = it.throwable.message)
                    }
                }
            }
        }
    }

    fun getAssignmentSummary(classId: String, assignmentId: String) {
        // Unlike getProgress and getData, this copies the current state, so loaded details and the
        // attachment survive a summary reload.
        _uiStateFlow.value = _uiStateFlow.value.copy(normalState = false, loadingState = true)
        viewModelScope.launch {
            assignmentSummaryUsecase.getSummary(
                classId, assignmentId
            ).collect { result ->
                when (result) {
                    is RequestResult.Loading -> Unit
                    is RequestResult.Success -> {
                        // Launched in viewModelScope, so it is cancelled at onCleared; the flag
                        // updates inside happen 100 ms after the loading dialog below is already
                        // hidden.
                        viewModelScope.launch {
                            delay(100)
                            (result.data as? AssignmentSummary).apply {
                                _uiStateFlow.value = _uiStateFlow.value.copy(
                                    normalState = true,
                                    selectFileLoadingState = false,
                                    loadingState = false,
                                    assignmentSummary = this@apply
                                )
                                // Submitted only when isSubmitted is exactly true. A missing
                                // summary, data or flag counts as not submitted.
                                _isSubmittedFlow.value =
                                    this@apply?.data?.summary?.isSubmitted == true
                                _isPageLoadingFlow.value = false
                                _isSubmittingFlow.value = false
                                // Editable only when isSubmitted is exactly false. For example, if
                                // isSubmitted is null, then null == false evaluates to false, so
                                // editing stays off.
                                _isEditableFlow.value = this@apply?.data?.summary?.isSubmitted == false
                            }
                        }
                        // Runs at once on success, about 100 ms before the delayed block updates
                        // the flags.
                        isLoadingDialogVisible.value = false
                    }

                    is RequestResult.Error -> {
                        _uiStateFlow.value = _uiStateFlow.value.copy(error = result.throwable.message)
                    }
                }
            }
        }
    }

    /**
     * Sets no loading state beforehand. On success it stores the attachment and switches the view
     * into selectFileLoadingState with normalState off, and it leaves submitting off.
     */
    fun getAssignmentUrlContent(
        assignmentId: String, courseId: String
    ) {
        viewModelScope.launch {
            assignmentSubmissionTabUseCase.getUrlContent(
                assignmentId = assignmentId, courseId = courseId
            ).collect {
                when (it) {
                    is RequestResult.Loading -> Unit
                    is RequestResult.Success -> {
                        _uiStateFlow.value = _uiStateFlow.value.copy(
                            attachment = it.data as UploadFile,
                            normalState = false,
                            selectFileLoadingState = true,
                        )
                        _isSubmittingFlow.value = false
                    }

                    is RequestResult.Error -> {
                        _uiStateFlow.value = _uiStateFlow.value.copy(error = it.throwable.message)
                    }
                }
            }

        }
    }

    /**
     * Only attachmentUrl affects the result. Editing is enabled only when attachmentUrl equals "",
     * so a null or non-empty URL leaves editing disabled.
     */
    fun setSubmissionState(
        classId: String? = null, assignmentId: String? = null, attachmentUrl: String?
    ) {
        _isPageLoadingFlow.value = true
        _isSubmittedFlow.value = false
        _isEditableFlow.value = attachmentUrl == ""
        _isSubmittingFlow.value = false
        _isSubmitVisibleFlow.value = false
    }

    /**
     * Like setSubmissionState, but editing is always enabled and the loading dialog is also
     * hidden.
     */
    fun resetSubmissionState() {
        _isPageLoadingFlow.value = true
        _isSubmittedFlow.value = false
        _isEditableFlow.value = true
        _isSubmittingFlow.value = false
        _isSubmitVisibleFlow.value = false
        isLoadingDialogVisible.value = false
    }

    /**
     * Reopens the submission for editing and clears the submitted flag without contacting the
     * server.
     */
    fun onSubmitClicked() {
        _isEditableFlow.value = true
        _uiStateFlow.value = _uiStateFlow.value.copy(normalState = false, selectFileLoadingState = false)
        _isSubmittedFlow.value = false
    }

    fun postUploadedFile(
        classId: String, id: String, url: String, comment: String, fileName: String
    ) {
        viewModelScope.launch {
            sendFileToTbServerUseCase.sendFile(
                classId, id, url, comment, fileName
            ).collect {
                when(it) {
                    is RequestResult.Loading -> Unit
                    is RequestResult.Success -> {
                        // getAssignmentSummary launches its own coroutine, so the three
                        // assignments below happen before the summary arrives. The summary later
                        // overwrites submitted, editable and submitting, but it does not touch
                        // submit visibility or completion.
                        getAssignmentSummary(
                            classId, id
                        )
                        _isSubmitVisibleFlow.value = true
                        _isCompletedFlow.value = false
                        isLoadingDialogVisible.value = false
                    }
                    is RequestResult.Error -> {
                        _uiStateFlow.value = _uiStateFlow.value.copy(error = it.throwable.message)
                    }
                }
            }

        }
    }

    fun setUploadDialogVisible(show: Boolean) {
        isUploadDialogVisible.value = show
    }

    fun uploadAssignmentContent(
        url: String, fileName: String, body: MultipartBody.Part
    ) {
        // Before the upload starts, the upload state shows a progress label instead of the real
        // file name. Editing and submitting are switched off so the user cannot act while the file
        // is in transit.
        _uiStateFlow.value = _uiStateFlow.value.copy(
            normalState = false,
            selectFileLoadingState = false,
        )
        _uploadStateFlow.value = UploadingState(
            onUpload = true,
            onUploaded = false,
            fileName = "Uploading",
        )
        _isSubmittingFlow.value = false
        _isEditableFlow.value = false
        viewModelScope.launch {
            uploadFileToGoogleUseCase.upload(
                url,
                fileName,
                body
            ).collect {
                when (it) {
                    is RequestResult.Loading -> Unit
                    is RequestResult.Success -> {
                        _uiStateFlow.value = _uiStateFlow.value.copy(
                            normalState = false,
                            selectFileLoadingState = false
                        )
                        _uploadStateFlow.value = UploadingState(
                            onUpload = false,
                            onUploaded = true,
                            fileName = fileName,
                        )
                        // After a successful upload the file can be submitted and the step counts
                        // as completed. Editing stays off, and the upload state now shows the real
                        // file name.
                        _isSubmittingFlow.value = true

                        _isEditableFlow.value = false
                        _isCompletedFlow.value = true
                    }

                    is RequestResult.Error -> {
                        // Copies the UI state on failure, keeping details, summary and
                        // attachment and changing only the upload fields.
                        _uiStateFlow.value = _uiStateFlow.value.copy(
                            normalState = false,
                            selectFileLoadingState = false
                        )
                        // The failure label replaces the file name. The completed flag is left
                        // unchanged.
                        _uploadStateFlow.value = UploadingState(
                            onUpload = false,
                            onUploaded = false,
                            onUploadingFailed = true,
                            fileName = "Uploading Failed",
                        )
                        _isSubmittingFlow.value = false

                        // Re-enables editing so that another file can be chosen after the failure.
                        _isEditableFlow.value = true
                    }
                }
            }
        }
    }

    fun setDownloadDialogVisible(show: Boolean) {
        isDownloadDialogVisible.value = show
    }

    /**
     * The caption is built with a string template, so a null bound prints as the text "null". For
     * example, start "Mon" and end null give "Mon ~ null".
     */
    fun prepareShareContent(start: String?, end: String?, category: String) {
        val bannerTexts = BannerTexts()
        bannerTexts.setHeading(category)
        bannerTexts.setCaption("$start ~ $end")
        shareEvent.value = bannerTexts
    }

    fun beginDownloadZipFile(
        assignmentName: String, link: String, context: Context
    ) {
        viewModelScope.launch {
            // The MIME type is fixed to application/zip whatever the link points to. The context
            // is passed straight through to the use case.
            downloadFileUseCase.download(
                name = assignmentName, link = link, type = "application/zip", context = context
            ).collect {
                // The loading dialog follows the Boolean carried by success results; errors
                // hide it and report their message.
                if (it is RequestResult.Success) {
                    // Success carries a Boolean, so successive successes can show the dialog and
                    // later hide it. Loading results leave the dialog as it is.
                    isLoadingDialogVisible.value = it.data
                } else if (it is RequestResult.Error) {
                    isLoadingDialogVisible.value = false
                    _uiStateFlow.value = _uiStateFlow.value.copy(error = it.throwable.message)
                }
            }

        }
    }
}
