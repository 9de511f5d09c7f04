/*
 * Downloads PDFs through the system DownloadManager, opens them in the app's viewer, and copies
 * PDFs into the public Downloads folder. The three download entry points derive a file in the
 * app-specific external Downloads directory from the display name. If that file already exists it
 * opens at once; otherwise the completion receiver is registered, the request is enqueued and its
 * id is stored. When the matching completion broadcast arrives, the receiver restores the viewer
 * fields captured at registration, opens the file and unregisters itself. All state lives in the
 * companion object and is shared, so a newer download replaces the pending one.
 */
package com.dornerio.tbapp.base.utils

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import app.analytics.PdfDownloadAttributes
import app.analytics.events.PdfDownloadedEvent
import files.FileNameUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ToastUtils as ToastHelper

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle
import com.dornerio.tbapp.models.pyppdf.MovePDFBundle
import com.dornerio.tbapp.resource_module.R

import java.io.File
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Used only through its companion object; nothing here reads instance state.
 */
class DownloadUtil {
    companion object {

        /**
         * MIME type written to the MediaStore row on API 29 and up; the download calls take their
         * MIME type as a parameter instead.
         */
        val pdfMimeType = "application/pdf"

        /**
         * Package whose app details screen the disabled-DownloadManager dialog opens, so the user
         * can re-enable the system download provider.
         */
        val downloadsProviderPackage = "com.android.providers.downloads"
        /**
         * Appended to the application package name to form the FileProvider authority in
         * openPdfViewer; it must match the authority declared for the provider, or getUriForFile
         * throws and the chooser fallback runs.
         */
        val fileProviderSuffix = ".provider"

        /**
         * All of this state is shared by every caller and overwritten by each download call.
         * openPdfViewer reads viewerTitle and the course and goal fields; the completion receiver
         * restores the values stored for the pending download before opening it.
         */
        private var mimeType = ""
        /**
         * File the pending download writes to. The receiver does nothing while it is null, and it
         * is cleared after opening or when the receiver is unregistered from appContext.
         */
        private var downloadedFile: File? = null
        /**
         * Context that started the pending download; the receiver opens the viewer and unregisters
         * through it, not through the broadcast context.
         */
        private var appContext: Context? = null
        /**
         * Sent to the viewer bundle as pdfName; each entry point sets it to its name argument.
         */
        private var viewerTitle = "PDF Viewer"
        /**
         * Course and goal fields describe where the viewer was opened from. openOrDownloadPdf
         * clears both flags, while downloadCoursePdf and downloadGoalPdf each set their own.
         */
        private var courseFlow = false
        private var courseId = ""
        private var courseName = ""


        private var goalId = ""
        private var goalTitle = ""
        private var goalFlow = false

        private var openAfterDownload = false
        /**
         * Id returned by DownloadManager.enqueue for the latest request, -1 until one is enqueued;
         * completion broadcasts carrying any other id are ignored.
         */
        private var downloadId = -1L
        /**
         * Snapshot of the viewer fields taken when the receiver was registered. Invoking it puts
         * them back, so a call that opened an existing file in between does not change how the
         * finished download opens.
         */
        private var pendingViewerState: (() -> Unit)? = null
            /**
             * Only an Activity context snapshots the viewer fields and registers the receiver; for
             * a Context that is not an Activity neither step happens, so no completion opens the
             * file. It must run before enqueueDownload so the receiver is listening when the
             * download finishes.
             */
            private fun registerCompletionReceiver(context: Context, mimeType: String) {
                when (val subject: Any = context) {
                    is Activity -> {
                        this.mimeType = mimeType
                        // Local copies are needed because the closure must hold this call's
                        // values, not whatever the shared fields contain at completion time.
                        val title = viewerTitle
                        val isCourse = courseFlow
                        val course = courseId
                        val courseTitle = courseName
                        val isGoal = goalFlow
                        val goal = goalId
                        val goalName = goalTitle
                        pendingViewerState = {
                            viewerTitle = title
                            courseFlow = isCourse
                            courseId = course
                            courseName = courseTitle
                            goalFlow = isGoal
                            goalId = goal
                            goalTitle = goalName
                        }
                        context.registerReceiver(
                            broadCastReceiver,
                            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        )
                    }

                    is Fragment -> {
                        subject.activity?.registerReceiver(
                            broadCastReceiver,
                            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        )
                    }
                }
            }

        private val broadCastReceiver = object : BroadcastReceiver() {
            // Only the completion of the download enqueued last opens the pending file. The
            // viewer is started with appContext, the caller's context; the broadcast context
            // only supplies the label.
            override fun onReceive(context: Context?, intent: Intent?) {
                context?.let {
                    // Completion broadcasts arrive for every download this app enqueues, including
                    // those from downloadWithNotification, so the id check keeps all but the
                    // latest tracked request from opening.
                    val completedId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                    if (downloadedFile != null && completedId == downloadId) {
                        val opener = appContext!!
                        // Restores the viewer fields before openPdfViewer reads them.
                        pendingViewerState?.invoke()
                        openPdfViewer(
                            context = opener,
                            file = downloadedFile!!,
                            mimeType = mimeType,
                            name = context.getString(R.string.open_downloaded_file)
                        )
                        // Clearing the file and snapshot means a repeated broadcast for the same
                        // id finds nothing to open.
                        downloadedFile = null
                        pendingViewerState = null
                        unregisterDownloadReceiver(opener)
                    }
                }
            }
        }

        /**
         * Unregistering from a context the receiver was never registered with throws
         * IllegalArgumentException, which is swallowed here. The pending download state is dropped
         * only when the context is the same instance that started the download; any other context
         * leaves it in place.
         */
        fun unregisterDownloadReceiver(context: Context) {
            broadCastReceiver?.let {
                try {
                    context.unregisterReceiver(it)
                } catch (e: IllegalArgumentException) {
                    // the receiver was not registered with this context
                }
                if (appContext === context) {
                    appContext = null
                    downloadedFile = null
                    pendingViewerState = null
                }
            }
        }

        /**
         * Returns true only when the file already existed and was handed to openPdfViewer.
         * Starting a download, a null context or an exception all return false. Only the goal flag
         * is cleared; goalId and goalTitle keep values from earlier calls.
         */
        fun openOrDownloadPdf(
            url: String,
            name: String,
            context: Context?,
            mimeType: String,
            openAfterDownload: Boolean = false
        ): Boolean {


                var isSuccessful = false
                try {
                    if (context != null) {
                        viewerTitle = name
                        courseFlow = false
                        courseId = ""
                        courseName = ""
                        goalFlow = false
                        this.openAfterDownload = openAfterDownload
                        // Whitespace becomes underscores, so "Unit 1 Notes" maps to Unit_1_Notes.
                        // A given name always maps to the same file, which is how a later call
                        // finds an earlier download.
                        val fileName = name.replace("\\s".toRegex(), "_")
                        val file =
                            File("${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/${fileName}")
                        // This is the directory buildDownloadRequest writes to, so an existing
                        // file means an earlier request already wrote that name.
                        if (!file.exists()) {
                            // downloadedFile and appContext are set before registering, because
                            // the receiver needs both once the broadcast arrives.
                            downloadedFile = file
                            appContext = context
                            registerCompletionReceiver(context, mimeType)
                            enqueueDownload(
                                context,
                                buildDownloadRequest(
                                    ensureHttpsUrl(url),
                                    fileName,
                                    mimeType,
                                    context
                                ),
                                openAfterDownload
                            )
                        } else {
                            isSuccessful = true
                            openPdfViewer(
                                context = context,
                                file = file,
                                mimeType = mimeType,
                                name = name
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return isSuccessful
            }

        /**
         * Same flow as openOrDownloadPdf, but with the course flag and ids set so the viewer
         * bundle has openingFromSelectPage on. The goal flag is off, while goalId and goalTitle
         * keep older values. The course fields are set before the try block, and the context must
         * be non-null. Returns true only when an existing file was opened.
         */
        fun downloadCoursePdf(
            url: String, name: String, context: Context, mimeType: String,
            courseId: String,
            courseName: String
        ): Boolean {
            var returnValue = false
            DownloadUtil.courseFlow = true
            DownloadUtil.courseId = courseId
            DownloadUtil.courseName = courseName
            goalFlow = false
            try {
                viewerTitle = name
                val f: File
                val fileName = name.replace("\\s".toRegex(), "_")
                val file =
                    File("${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/${fileName}")
                if (!file.exists()) {
                    downloadedFile = file
                    appContext = context
                    registerCompletionReceiver(context, mimeType)
                    enqueueDownload(
                        context,
                        buildDownloadRequest(
                            ensureHttpsUrl(url),
                            fileName,
                            mimeType,
                            context
                        )
                    )
                    returnValue = false
                } else {
                    f = file
                    returnValue = true
                    openPdfViewer(
                        context = context,
                        file = f,
                        mimeType = mimeType,
                        name = name
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return returnValue
        }

        /**
         * Goal counterpart of downloadCoursePdf: the goal flag and ids are set and the course flag
         * and ids are cleared, so the bundle carries isFromSuperPage. An existing file also shows
         * an "Opening" toast before the viewer starts; a started download returns false.
         */
        fun downloadGoalPdf(
            url: String, name: String, context: Context, mimeType: String,
            goalId: String,
            goalTitle: String
        ): Boolean {
            var returnValue = false
            DownloadUtil.courseFlow = false
            DownloadUtil.goalId = goalId
            DownloadUtil.goalTitle = goalTitle
            goalFlow = true
            DownloadUtil.courseId = ""
            DownloadUtil.courseName = ""
            try {
                viewerTitle = name
                val fileName = name.replace("\\s".toRegex(), "_")
                val file =
                    File("${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/${fileName}")
                if (!file.exists()) {
                    downloadedFile = file
                    appContext = context
                    registerCompletionReceiver(context, mimeType)
                    enqueueDownload(
                        context,
                        buildDownloadRequest(
                            ensureHttpsUrl(url),
                            fileName,
                            mimeType,
                            context
                        )
                    )
                } else {
                    returnValue = true
                    ToastUtils.showToast(context, "Opening")
                    openPdfViewer(
                        context = context,
                        file = file,
                        mimeType = mimeType,
                        name = name
                    )
                    returnValue = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return returnValue
        }


        /**
         * Starts an unmanaged download into the public Downloads folder, named with the sanitized
         * name plus .pdf, while the notification shows the raw name. The returned id is not kept,
         * so the completion receiver never opens these files, and no existence check is made
         * first.
         */
        fun downloadWithNotification(context: Context, fileUrl: String, fileName: String) {

            val editedUrl = ensureHttpsUrl(fileUrl)
            val editedFileName = FileNameUtils.sanitize(fileName)

            val request = DownloadManager.Request(Uri.parse(editedUrl))
            request.setTitle(fileName) // Title of the download notification
            request.setDescription("Downloading $fileName") // Description of the download

            // Set destination
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "/${editedFileName}.pdf"
                )
            }else{
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "${editedFileName}.pdf"
                )
                request.allowScanningByMediaScanner()
            }
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            val manager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.enqueue(request)
        }


    /**
     * If enqueue throws, the receiver is removed, which also drops the pending file when context
     * is appContext. A dialog then offers the download provider's settings. downloadId is written
     * only on success, so a failed call leaves the previous id in place and skips the loading
     * toast.
     */
    private fun enqueueDownload(
        context: Context,
        request: DownloadManager.Request,
        openAfterDownload: Boolean = false
    ) {
        try {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadId = manager.enqueue(request)
        } catch (e: java.lang.Exception) {
            Log.e("DownloadUtilError ", e.toString())
            unregisterDownloadReceiver(context)
            showDownloadManagerDisabledDialog(context)
            return
        }
        // The toast is shown only after the download was enqueued.
        ToastUtils.showToast(context, context.getString(R.string.loading))
    }

        /**
         * Reuses the shared alert layout and replaces its texts. Yes opens the download provider's
         * app details in Settings, and no just closes the dialog. The context has to be able to
         * show a Dialog, which in practice means an Activity.
         */
        fun showDownloadManagerDisabledDialog(context: Context) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(com.dornerio.tbapp.ui.R.layout.dialog_alert)
            dialog.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.text_view_primary).text =
                context.getString(R.string.disabled_download_manager_error)
            dialog.findViewById<Button>(com.dornerio.tbapp.ui.R.id.button_yes).text =
                context.getString(R.string.enable)
            dialog.findViewById<Button>(com.dornerio.tbapp.ui.R.id.button_no).text =
                context.getString(R.string.cancel)
            dialog.findViewById<View>(com.dornerio.tbapp.ui.R.id.button_yes).setOnClickListener { v ->
                openAppSettingsAndDismiss(
                    context,
                    dialog,
                    v
                )
            }
            dialog.findViewById<View>(com.dornerio.tbapp.ui.R.id.button_no).setOnClickListener { v ->
                dismissDialog(
                    dialog,
                    v
                )
            }
            dialog.show()
        }

        /**
         * The dialog is dismissed only after the settings screen has been started; if
         * startActivity throws, it stays open.
         */
        private fun openAppSettingsAndDismiss(context: Context, dialog: Dialog, view: View) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:$downloadsProviderPackage")
            context.startActivity(intent)
            dialog.dismiss()
        }

        private fun dismissDialog(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        /**
         * Targets the app-specific external Downloads directory under fileName, the same path the
         * entry points test with file.exists(), so a finished download is opened directly on the
         * next call. The request's MIME type overrides the type the server reports.
         */
        private fun buildDownloadRequest(
            url: String,
            fileName: String,
            mimeType: String,
            context: Context
        ): DownloadManager.Request {
            val request = DownloadManager.Request(Uri.parse(url))
            request.setDestinationInExternalFilesDir(
                context, Environment.DIRECTORY_DOWNLOADS,
                fileName
            )
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setMimeType(mimeType)
            return request
        }

        private fun ensureHttpsUrl(url: String): String =
            if (!url.startsWith("http") && !url.startsWith("https")) "https:$url" else url

        /**
         * Builds the analytics payload for one open attempt: openPdfViewer sends true after
         * posting the viewer bundle, and false before falling back to the chooser.
         */
        private fun attributesPdfDownload(name: String, isSuccessful: Boolean): PdfDownloadAttributes {
            val attributes = PdfDownloadAttributes()
            attributes.setPdfName(name)
            attributes.setSuccessful(isSuccessful)
            return attributes
        }

        private fun trackEvent(attributes: PdfDownloadAttributes, context: Context) {
            AnalyticsTracker.track(PdfDownloadedEvent(attributes), context)
        }

            /**
             * Copies a PDF into the public Downloads folder on the IO dispatcher and reports on
             * the main thread. A missing source gives onError with FileNotFoundException. An
             * existing target sets fileAlreadyExist and reports success without copying. Below Q
             * the file is copied directly and the media scanner is notified; from Q on, a
             * MediaStore Downloads row is inserted and written.
             */
            suspend fun movePdfToDownloads(
                context: Context,
                movePDFBundle: MovePDFBundle,
                onSuccess: (MovePDFBundle) -> Unit,
                onError: (Exception) -> Unit
            ) {
                withContext(Dispatchers.IO) {
                    val fileName = FileNameUtils.sanitize(movePDFBundle.pdfName)
                    val sourceFile = File(movePDFBundle.pdfPath)
                    // This is the public Downloads folder. Below Q the direct copy writes there.
                    val destinationDirectory = resolveDownloadsDirectory()

                    // A missing source is reported through onError.
                    if (!sourceFile.exists()) {
                        withContext(Dispatchers.Main) {
                            onError(java.io.FileNotFoundException(sourceFile.absolutePath))
                        }
                        return@withContext
                    }


                    // .pdf is appended only when missing, so a sanitized name Notes and one of
                    // Notes.pdf both check for Notes.pdf.
                    val layoutFileName =
                        if (fileName.endsWith(".pdf")) fileName else "${fileName}.pdf"
                    val destinationFile = File(destinationDirectory, layoutFileName)
                    if (destinationFile.exists()) {
                        movePDFBundle.fileAlreadyExist = true
                        withContext(Dispatchers.Main) {
                            onSuccess(movePDFBundle)
                        }
                        return@withContext
                    }

                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                        try {
                            destinationFile.outputStream().use { output ->
                                sourceFile.inputStream().use { input ->
                                    input.copyTo(output)
                                }
                            }

                            // Notify the media scanner that a new file is available
                            context.sendBroadcast(
                                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destinationFile))
                            )
                            withContext(Dispatchers.Main) {
                                onSuccess(movePDFBundle)
                            }
                        } catch (exception: Exception) {
                            withContext(Dispatchers.Main) {
                                onError(exception)
                            }
                        }
                    } else {
                        try {
                            val contentValues = ContentValues().apply {
                                // DISPLAY_NAME uses the sanitized name without the .pdf added
                                // above, so it can differ from the name the existence check used.
                                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                                put(MediaStore.MediaColumns.MIME_TYPE, pdfMimeType)
                                put(
                                    MediaStore.MediaColumns.RELATIVE_PATH,
                                    Environment.DIRECTORY_DOWNLOADS
                                )
                            }

                            val contentResolver = context.contentResolver

                            val mediaUri =
                                contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)

                            // If insert returns null, neither callback runs. If openOutputStream
                            // returns null, nothing is copied but onSuccess still runs.
                            mediaUri?.let { uri ->
                                contentResolver.openOutputStream(uri)?.use { outputStream ->
                                    sourceFile.inputStream().use { inputStream ->
                                        inputStream.copyTo(outputStream)
                                    }
                                }
                                withContext(Dispatchers.Main) {
                                    onSuccess(movePDFBundle)
                                }
                            }
                        } catch (exception: Exception) {
                            withContext(Dispatchers.Main) {
                                onError(exception)
                            }
                        }
                    }
                }
            }

        /**
         * Returns the same public Downloads directory on every API level.
         */
        private fun resolveDownloadsDirectory(): File {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            } else {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            }
        }

        /**
         * Builds a name from the current local time: "file_" plus yyyyMMdd_HHmmss, so a call at
         * 09:05:03 ends in _090503. Two calls in the same second get the same name, and any
         * formatting exception falls back to plain "file".
         */
        fun generateFileName(): String {
            return try {
                val timestamp =
                    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                "file_$timestamp"
            } catch (e: Exception) {
                "file"
            }
        }

        fun openPdfViewer(
            context: Context, file: File, mimeType: String, name: String
        ) {
            val intent = Intent(Intent.ACTION_VIEW)

            var fileURI: Uri = Uri.fromFile(file)
            try {
                fileURI = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + fileProviderSuffix,
                    file
                )
                URI.create(String.format("file://%s", file.absolutePath))
                trackEvent(
                    attributesPdfDownload(name, true),
                    context
                )
                NetworkUtils.postChannelData(
                    Pair(
                        context,
                        PDFViewerActivityBundle(
                            absolutePath = file.absolutePath,
                            uri = fileURI,
                            pdfName = viewerTitle,
                            openingFromSelectPage = courseFlow,
                            courseId = courseId,
                            courseName = courseName,
                            isFromSuperPage = goalFlow,
                            goalId = goalId,
                            goalTitle = goalTitle
                        )
                    )
                )
            } catch (exception: Exception) {
                trackEvent(
                    attributesPdfDownload(name, false),
                    context
                )
                openPdfWithChooser(fileURI, name, context, mimeType)
            }

        }

        /**
         * FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer read a FileProvider content URI,
         * and NO_HISTORY keeps the viewer out of the back stack once it is left. If no app handles
         * the intent, a toast says no PDF viewer is installed.
         */
        fun openPdfWithChooser(fileURI: Uri, name: String, context: Context, mimeType: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(fileURI, mimeType)
            // Assigning flags replaces any earlier ones, so this line has to come before addFlags.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val chooser = Intent.createChooser(intent, name)

            try {
                context.startActivity(chooser)
            } catch (e: ActivityNotFoundException) {
                ToastHelper.showMessage(context, context.getString(R.string.no_pdf_viewer_installed))
            }
        }
    }
}
