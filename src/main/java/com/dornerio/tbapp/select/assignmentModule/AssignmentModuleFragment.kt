/*
 * Shows one assignment in a Compose screen with an assignment tab and, when allowed, a submission
 * tab, and handles picking, uploading, submitting and downloading files for it. The course and
 * assignment ids come from the fragment arguments; the first composition uses them to ask the view
 * model for progress, summary and assignment data, and the screen is redrawn from the view model's
 * UI state flow. Attaching a file first stores the upload URL and then opens a zip picker. The
 * picked file is copied into the cache directory, checked against a size limit from remote config,
 * and uploaded through the view model while a notification service is started.
 */
package com.dornerio.tbapp.select.assignmentModule

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.select.assignmentModule.ui.uploadNotification.UploadingService
import com.dornerio.ui_kit.base.BaseComposeFragment
import assignment.components.AssignmentTopAppBar
import assignment.components.TabItem
import assignment.components.Tabs
import assignment.components.TabsContent
import analytics.events.AssignmentDownloadedEvent
import analytics.events2.AssignmentEventAttributes
import app.extensions.toLiveData
import viewmodel.factory.TypedViewModelFactory as ViewModelFactory
import app.assignment.repo.AssignmentModuleRepoImpl
import app.analytics.events.GkPageViewEvent
import usecase.AssignmentProgressUseCase
import usecase.AssignmentSubmissionTabUseCase
import usecase.AssignmentSummaryUseCase
import usecase.AssignmentTabUseCase
import usecase.DownloadFileUseCase
import usecase.SendFileToTbServerUseCase
import usecase.UploadFileToGoogleUseCase
import assignment.viewmodel.AssignmentModuleViewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlinx.coroutines.launch

/**
 * Hosts the assignment screen; the ids it needs are read from the arguments bundle set by
 * newInstance.
 */
class AssignmentModuleFragment : BaseComposeFragment() {

    /**
     * Reassigned on every composition of SetupUI, so it always matches the latest UI state.
     */
    lateinit var tabs: List<TabItem>

    /**
     * Upload target set by the attach callback just before the picker opens, then read by
     * uploadFile when a file comes back.
     */
    var submissionUrl: String = ""

    private var cdnUrl: String = ""

    /**
     * Each use case gets its own repository instance; the typed factory builds the view model only
     * when the delegate is first read.
     */
    val viewModel: AssignmentModuleViewModel by viewModels {
        ViewModelFactory(AssignmentModuleViewModel::class) {
            AssignmentModuleViewModel(
                AssignmentSubmissionTabUseCase(AssignmentModuleRepoImpl()),
                AssignmentTabUseCase(AssignmentModuleRepoImpl()),
                AssignmentSummaryUseCase(AssignmentModuleRepoImpl()),
                AssignmentProgressUseCase(AssignmentModuleRepoImpl()),
                UploadFileToGoogleUseCase(AssignmentModuleRepoImpl()),
                SendFileToTbServerUseCase(AssignmentModuleRepoImpl()),
                DownloadFileUseCase()
            )
        }
    }

    /**
     * Activity Result launchers have to be registered before the fragment is created, so this is
     * done at construction. A null URI means no document was picked, and that is passed to
     * onSubmitClicked, which is also called when an upload is abandoned.
     */
    private val filePickerLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { fileUri ->
            fileUri?.let {
                uploadFile(it)
            } ?: viewModel.onSubmitClicked()
        }

    private val initialTab = 1

    companion object {
        /**
         * Returns a fragment whose arguments should carry the "course_id", "assignment_id" and
         * "assignment_name" keys used by the getters below.
         */
        fun newInstance(bundle: Bundle): AssignmentModuleFragment {
            val fragment = AssignmentModuleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun SetupUI() {
        val pagerState = rememberPagerState()
        // Keyed on Unit, so the three loads run once when SetupUI enters composition, in the order
        // progress, summary, data.
        LaunchedEffect(key1 = Unit) {
            getCourseId()?.let { courseId ->
                getAssignmentId()?.let { assignmentId ->
                    viewModel.getProgress(courseId, assignmentId)
                }
            }
            getCourseId()?.let { courseId ->
                getAssignmentId()?.let { assignmentId ->
                    viewModel.getAssignmentSummary(courseId, assignmentId)
                }
            }
            getCourseId()?.let { courseId ->
                getAssignmentId()?.let { assignmentId ->
                    viewModel.getData(courseId, assignmentId)
                }
            }
        }
        // Collection stops while the lifecycle is below started, so updates arrive only while the
        // screen can be seen.
        val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle().value
        // These observers are registered once per composition, not on every recomposition.
        LaunchedEffect(key1 = Unit) {
            // The activity gets the upload and loading flags so it can decide whether leaving the
            // screen needs an exit dialog.
            viewModel.isUploadDialogVisible.observe(viewLifecycleOwner) {
                (activity as? AssignmentModuleActivity)?.setShowExitDialog(it)
            }
            viewModel.isLoadingDialogVisible.observe(viewLifecycleOwner) {
                (activity as? AssignmentModuleActivity)?.setIsUploading(it)
            }
            viewModel.isDownloadDialogVisible.toLiveData().observe(viewLifecycleOwner) {
                if (it) {
                    Toast.makeText(
                        requireActivity(),
                        "Download Completed. Check Notification",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Clearing the flag after the toast means the next completed download sets it
                    // to true again and shows another toast.
                    viewModel.isDownloadDialogVisible.value = false
                }
            }
        }
        // Deadline plus extra days. It is the epoch date when there is no deadline, which is never
        // zero days from now, so it does not hide the submission tab. It is null when extraDays is
        // missing.
        val dd = computeDeadlineDate(
            uiState.data?.deadline,
            uiState.data?.extraDays
        )
        // The submission tab is hidden while the assignment is due today and still incomplete
        tabs = if (isAvailableDatePassed(uiState.data?.availableFrom) &&
            !(dd != null && DateUtils2.daysBetweenRoundedUp(dd, DateUtils2.now()) == 0 &&
                uiState.assignmentProgress?.status == "incomplete")
        ) {
            // Example: availableFrom is in the past, the deadline plus extra days lands today, and
            // status is "complete", which gives both tabs. With status "incomplete" the single-tab
            // branch is taken instead.
            listOf(TabItem("Assignment"), TabItem("Submission"))
        } else {
            listOf(TabItem("Assignments"))
        }
        // Local copy the user can edit. The effect below overwrites it only when the server's
        // comment changes, so typing is not reset on recomposition.
        var comment by remember {
            mutableStateOf<String?>(uiState.assignmentSummary?.data?.summary?.comment ?: "")
        }
        LaunchedEffect(key1 = uiState.assignmentSummary?.data?.summary?.comment ?: "") {
            comment = uiState.assignmentSummary?.data?.summary?.comment ?: ""
        }
        // Holds the resource that will be submitted. The attach callback can replace it with the
        // CDN URL, onDelete clears it, and the summary effect below resets it when the server
        // value changes.
        var resource by remember {
            mutableStateOf(uiState.assignmentSummary?.data?.summary?.resource.toString())
        }
        LaunchedEffect(key1 = uiState.assignmentSummary?.data?.summary?.resource.toString()) {
            resource = uiState.assignmentSummary?.data?.summary?.resource.toString()
        }
        var fileName by remember {
            mutableStateOf(uiState.assignmentSummary?.data?.summary?.fileName ?: "")
        }
        // Keyed on the summary file name, so a file name that arrives later in the summary
        // replaces the remembered one.
        LaunchedEffect(key1 = uiState.assignmentSummary?.data?.summary?.fileName ?: "") {
            fileName = uiState.assignmentSummary?.data?.summary?.fileName ?: ""
        }
        val coroutineScope = rememberCoroutineScope()

        Scaffold(
            topBar = {
                AssignmentTopAppBar(
                    title =
                    uiState.data?.entityName
                ) {
                    activity?.onBackPressed()
                }
            },
        ) {
            Column {
                // The tab strip is drawn only when the submission tab is present.
                if (tabs.size != 1) Tabs(tabs = tabs, pagerState = pagerState)
                val assignmentId = getAssignmentId()
                if (assignmentId != null) {
                    val courseId = getCourseId()
                    if (courseId != null) {
                        // Content is drawn only when both ids can be read from the arguments.
                        TabsContent(
                            tabs = tabs,
                            pagerState = pagerState,
                            viewModel = viewModel,
                            onAttachClicked = { uploadFile ->
                                submissionUrl = uploadFile.data?.url.toString()
                                resource = uploadFile.data?.cdnUrl.toString()
                                launchFilePicker()
                            },
                            requireActivity = requireActivity(),
                            inputValue = comment ?: "",
                            onSubmitClicked = {
                                val currentResource = resource
                                getAssignmentId()?.let { id ->
                                    getCourseId()?.let { course ->
                                        viewModel.postUploadedFile(
                                            course,
                                            id,
                                            currentResource,
                                            comment ?: "",
                                            fileName
                                        )
                                    }
                                }
                            },
                            onValueChange = { comment = it },
                            goToSubmissionTab = {
                                coroutineScope.launch { pagerState.animateScrollToPage(1) }
                            },
                            viewAssignment = { file ->
                                sendCalveDexExploreEvent(
                                    uiState.data?.courseName,
                                    uiState.data?.entityName,
                                    requireContext(),
                                    uiState.data?.isMajor
                                )
                                downloadPdf(file)
                            },
                            getSummaryData = {
                                getCourseId()?.let { course ->
                                    getAssignmentId()?.let { id ->
                                        viewModel.getAssignmentSummary(course, id)
                                    }
                                }
                            },
                            onDelete = { resource = "" },
                            availableDate = uiState.data?.availableFrom?.let {
                                // The server time is shown in a pattern such as "Mar 05, 2024 |
                                // 03:30 PM".
                                AppUtils.formatDateWithPattern(AppUtils.parseServerTime(it), "MMM dd, yyyy | hh:mm a")
                            }.toString(),
                            deadlineDate = uiState.data?.deadline?.let {
                                AppUtils.formatDateWithPattern(AppUtils.parseServerTime(it), "MMM dd, yyyy | hh:mm a")
                            }.toString(),
                            isSkillCourse = isAvailableDatePassed(uiState.data?.availableFrom),
                            isGalveVan = isDeadlinePassed(uiState.data?.deadline),
                            isNotEnrolled = dd != null &&
                                DateUtils2.daysBetweenRoundedUp(dd, DateUtils2.now()) == 0,
                            onDownload = {
                                if (context != null) {
                                    // The download uses the resource from the server summary, not
                                    // the local resource that may have been edited.
                                    uiState.assignmentSummary?.data?.summary?.resource?.let { summaryResource ->
                                        viewModel.beginDownloadZipFile(fileName, summaryResource, context!!)
                                    }
                                }
                            },
                            finallyExpiredDate = formatDeadline(
                                uiState.data?.deadline,
                                uiState.data?.extraDays
                            ).toString(),
                            assignmentStatus = uiState.assignmentProgress?.status ?: "incomplete",
                            getFileName = { fileName = it },
                            assignmentId = assignmentId,
                            courseId = courseId,
                            courseName = uiState.data?.courseName ?: "",
                            assignmentName = uiState.data?.entityName ?: ""
                        )
                    }
                }
            }
        }
    }

    /**
     * A negative number of milliseconds left means the time is already past. A null date counts as
     * not passed.
     */
    private fun isAvailableDatePassed(availableData: String?): Boolean {
        return availableData?.let {
            val timeLeft = AppUtils.getTimeLeftFromCurrentTimeInMillis(availableData)
            timeLeft < 0
        } ?: false
    }

    /**
     * Uses the same test as isAvailableDatePassed, applied to the deadline string.
     */
    private fun isDeadlinePassed(deadlineData: String?): Boolean {
        return deadlineData?.let {
            val timeLeft = AppUtils.getTimeLeftFromCurrentTimeInMillis(deadlineData)
            timeLeft < 0
        } ?: false
    }

    /**
     * Example: a deadline parsed as the 10th with extraDays 2 gives the 12th. A deadline with
     * extraDays null gives null.
     */
    private fun computeDeadlineDate(deadlineDate: String?, extraDays: Int?): Date? {
        return when {
            deadlineDate == null -> {
                Date(0)
            }

            extraDays != null -> {
                val serverTime = AppUtils.parseServerTime(deadlineDate)
                val withExtraDays = DateUtils2.addDays(serverTime, extraDays)
                withExtraDays
            }

            else -> {
                null
            }
        }
    }

    /**
     * Each value from the view model's share event is tracked as a page view event. The observer
     * is tied to the view lifecycle, so it ends with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.shareEvent.toLiveData().observe(viewLifecycleOwner) {
            AnalyticsTracker.track(GkPageViewEvent(it), context)
        }
    }

    /**
     * Runs only when the picked URI can be opened for reading; otherwise nothing happens.
     */
    private fun uploadFile(fileUri: Uri) {
        val descriptor = context?.contentResolver?.openFileDescriptor(fileUri, "r", null)
        if (descriptor != null) {
            val inputStream = FileInputStream(descriptor.fileDescriptor)
            val cacheDir = context?.cacheDir
            // Only the last path segment of the display name is kept, and the target file is
            // created in the cache directory.
            val file = File(cacheDir, File(getFileNameFromUri(fileUri)).name)
            // If there is no cache directory, or the resolved file would not sit directly inside
            // it, the streams are closed and the upload is dropped through onSubmitClicked.
            if (cacheDir == null || file.canonicalFile.parentFile != cacheDir.canonicalFile) {
                inputStream.close()
                descriptor.close()
                viewModel.onSubmitClicked()
                return
            }
            // The whole document is copied into the cache file, so its length can be measured and
            // sent as a request body.
            FileOutputStream(file).use { inputStream.copyTo(it) }
            inputStream.close()
            descriptor.close()
            // The part is sent under the form field "file" with the cache file's name, labelled as
            // a zip.
            val mediaTypeA = "application/zip".toMediaTypeOrNull()
            val requestBodyA = RequestBody.create(mediaTypeA, file)
            val multipartBodyA = MultipartBody.Part.createFormData("file", file.name, requestBodyA)
            val fileSize = RemoteConfigManager.getInstance().assignmentUploadFileSize()
            file.length().toString()
            file.name.length.toString()
            // The limit from remote config is in bytes. The message shows it in whole MB, so a
            // limit of 10485760 reads "10 MB" and 15728640 reads "15 MB".
            if (file.length() > fileSize) {
                viewModel.onSubmitClicked()
                Toast.makeText(
                    context,
                    "Please select file less than ${fileSize / 1048576} MB",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Uploads to the URL stored by the attach callback. Submitting with the comment
                // and file name is a separate step done through onSubmitClicked in the UI.
                viewModel.uploadAssignmentContent(
                    url = submissionUrl,
                    fileName = file.name,
                    body = multipartBodyA
                )
                // The service receives the file name and isFinished=false, and is started from the
                // application context.
                val intentService = Intent(context, UploadingService::class.java)
                intentService.putExtra("file", file.name)
                intentService.putExtra("isFinished", false)
                activity?.applicationContext?.startService(intentService)
            }
        }
    }

    /**
     * The lint check is suppressed because getColumnIndex can return -1 when the provider has no
     * display name column.
     */
    @SuppressLint("Range")
    fun getFileNameFromUri(fileUri: Uri): String {
        // The first row's display name is returned. If the resolver returns no cursor, the result
        // is an empty string.
        val cursor = context?.contentResolver?.query(fileUri, null, null, null, null)
        return if (cursor != null) {
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            val name: String = cursor.getString(nameIndex)
            cursor.close()
            name
        } else ""
    }

    private fun getAssignmentId(): String? {
        // This returns null only when there are no arguments at all.
        return arguments?.let { it.getString("assignment_id").toString() }
    }

    private fun getAssignmentName(): String? {
        return arguments?.let { it.getString("assignment_name").toString() }
    }

    private fun getCourseId(): String? {
        return arguments?.let { it.getString("course_id").toString() }
    }

    /**
     * Applies the same rule as computeDeadlineDate but returns a short date-time string. The two
     * fallback cases give an empty string instead of the epoch date or null.
     */
    private fun formatDeadline(deadlineDate: String?, extraDays: Int?): String? {
        return when {
            deadlineDate == null -> ""
            extraDays != null -> {
                val serverTime = AppUtils.parseServerTime(deadlineDate)
                val withExtraDays = DateUtils2.addDays(serverTime, extraDays)
                DateUtils2.formatShortDateTime(withExtraDays)
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Tracks a download event when the assignment file is viewed. A true showMajorTrophy is
     * labelled "Major", while false or null is labelled "Minor".
     */
    fun sendCalveDexExploreEvent(
        courseName: String?,
        type: String?,
        context: Context,
        showMajorTrophy: Boolean?
    ) {
        val composeEvent = AssignmentEventAttributes().apply {
            // A null course or entity name is tracked as an empty name.
            moduleName = type ?: ""
            moduleType =
                if (showMajorTrophy == true) "Major" else "Minor"
            this.courseName = courseName ?: ""
            screen = "CalveDexExplore"
        }
        AnalyticsTracker.track(
            event = AssignmentDownloadedEvent(
                composeEvent
            ),
            context = context,
        )
    }

    fun launchFilePicker() {
        // The picker shows only documents with the zip MIME type, which matches the zip media type
        // used when uploading.
        filePickerLauncher.launch(arrayOf("application/zip"))
    }

    /**
     * Opens the PDF, or downloads it if needed, under the name "<assignment name> PDF", with the
     * name taken from the arguments bundle.
     */
    fun downloadPdf(file: String) {
        DownloadUtil.openOrDownloadPdf(
            url = file,
            name = "${getAssignmentName()} PDF",
            context = requireActivity(),
            mimeType = DownloadUtil.pdfMimeType
        )
    }
}
