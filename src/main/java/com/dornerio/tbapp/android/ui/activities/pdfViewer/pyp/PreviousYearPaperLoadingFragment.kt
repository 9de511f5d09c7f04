/*
 * Downloads a previous-year paper PDF and opens it, either through a PdfBundleCallback or through
 * an external viewer. When the view is created, the fragment attaches its ViewModel observers and
 * then reads its arguments. With a language argument it requests the PDF resources at once;
 * otherwise it fetches the language list, and when that list does not hold exactly one entry a
 * bottom sheet picks a language through onLanguageSelected. The PDF result selects the resource
 * whose language matches, and openOrDownloadPdf either opens a non-empty cached file or enqueues a
 * DownloadManager download. A background thread polls progress into a main-thread Handler, and a
 * completion receiver matched on the static pendingDownloadId opens the finished file.
 */
package com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import analyticsbuilders.ViewConfiguration
import analyticsevents.PdfLanguageEvent
import bindings.PreviousYearPaperLoadingBinding
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.common.pyp.PdfBundleData
import com.dornerio.tbapp.models.common.pyp.PdfResourceData
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import languagelisteners.LanguageChangeListener
import pdf.callback.PdfBundleCallback
import retrofit2.HttpException
import viewmodel.factory.TypedViewModelFactory
import java.io.File
import java.net.URI

/**
 * Serves as its own LanguageChangeListener, so the language bottom sheet reports the chosen
 * language back into onLanguageSelected on this instance.
 */
class PreviousYearPaperLoadingFragment :
    BaseFragment(),
    LanguageChangeListener {

    /**
     * Language whose PDF is opened; it also forms part of the cached file name, so each language
     * gets its own file.
     */
    private var language: String = ""
    /**
     * Language passed in before a change; it is compared with language to decide whether a
     * PdfLanguageEvent is sent.
     */
    private var languageChange: String = ""
    /**
     * Only the value "changeLang" enables the language analytics event in handlePdfSuccess.
     */
    private var instanceFrom: String = ""
    var category: String = ""
        private set
    private var testId: String = ""
    private var isFree: Boolean = false
    private var hasSolution: Boolean = false
    private var showResults: Boolean = true
    private var resourceKey: String = ""
    private var multipleLanguages: Boolean = false
    private var targetId: String = ""
    /**
     * Must be supplied as the "resourceId" argument, because the feedback request and both fetches
     * read it.
     */
    lateinit var rId: String
    /**
     * Positional PDF result: 0 resources, 1 targets, 2 testId, 3 isFree, 4 resourceKey, 5
     * hasSolution, 6 showResults.
     */
    private lateinit var pdfs: List<*>
    private var languageChangeListener: LanguageChangeListener? = null
    lateinit var binding: PreviousYearPaperLoadingBinding
    private var pdfController: PdfBundleCallback? = null

    /**
     * Runs once from init after the observers are attached, so the results of the requests started
     * here reach handleResultState or handleLanguageResult.
     */
    private fun loadArguments() {
        arguments?.let { it ->
            if (it.containsKey("resourceId")) {
                rId = it.getString("resourceId").toString()
            }
            // A preselected language skips the language lookup; otherwise the progress views stay
            // hidden until a language is chosen.
            if (it.containsKey("language")) {
                language = it.getString("language").toString()
                loadPdfResources()
            } else {
                hideProgressViews()
                if (it.containsKey("instanceFrom")) {
                    instanceFrom = it.getString("instanceFrom").toString()
                }
                if (it.containsKey("languageChange")) {
                    languageChange = it.getString("languageChange").toString()
                }
                viewModel.getLang("tests", rId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        languageChangeListener = this
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_previous_year_paper_loading,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering uses the host context; a receiver that was never registered only raises an
        // IllegalArgumentException, which is ignored.
        unregisterDownloadReceiver(context ?: return)
    }

    override fun onPause() {
        super.onPause()
        // Clears the chosen language and pops the back stack every time the fragment pauses, so
        // leaving the screen also removes this entry.
        language = ""
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Its fields are static, so the pending download and title are shared by all instances of this
     * fragment.
     */
    companion object {
        private const val pdfMimeType: String = "application/pdf"
        private const val downloadsProviderAuthority: String = "com.android.providers.downloads"
        private const val fileProviderSuffix: String = ".com.dornerio.tbapp.provider"

        var screenTitle: String = "PDF Viewer"
            private set
        private var lastTitle: String = ""

        // File whose download is in progress; opened once the download completes.
        var downloadedFile: File? = null

        // Id of the download that downloadedFile belongs to.
        private var pendingDownloadId: Long = -1L

        /**
         * pdfController is kept in a field rather than in the arguments; while it is null,
         * openDownloadedFile uses an external viewer.
         */
        fun newInstance(
            pdfController: PdfBundleCallback?,
            bundle: Bundle
        ): PreviousYearPaperLoadingFragment {
            val fragment = PreviousYearPaperLoadingFragment()
            fragment.arguments = bundle
            fragment.pdfController = pdfController
            return fragment
        }
    }

    private fun startProgressPolling(downloadId: Long) {
        // Polling runs on a plain thread, because trackDownloadProgress loops until the download
        // ends and would otherwise block the main thread.
        Thread { trackDownloadProgress(downloadId) }.start()
    }

    private fun setupToolbar() {
        val toolbar = activity?.findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        // An empty category gives no subtitle; for category "SSC" the subtitle reads "PYP > SSC".
        if (category == "") {
            ToolbarUtils.setTitleAndSubtitle(toolbar, screenTitle, "")
                .setOnClickListener {
                    activity?.onBackPressed()
                }
        } else {
            ToolbarUtils.setTitleAndSubtitle(toolbar, screenTitle, "PYP > $category")
                .setOnClickListener {
                    activity?.onBackPressed()
                }
        }
        (activity as BaseActivity).setSupportActionBar(toolbar)
    }

    private fun handleLanguageResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Success -> handleLanguageList(result)
            is RequestResult.Loading -> {
                /* Do Nothing */
            }
            is RequestResult.Error -> {
                handleErrorResult(result)
            }
        }
    }

    private fun handleLanguageList(result: RequestResult.Success<Any>) {
        hideLoading()
        // Expects data[0] to be the language list and data[1] the category title.
        val data = result.data as MutableList<Any>
        val languageList: MutableList<LanguageView> = data[0] as MutableList<LanguageView>
        category = data[1] as String
        viewModel.languages = languageList.toMutableList<Any>()
        // check if languages available are >1.
        if (languageList.size == 1) {
            val language = languageList[0]
            this.language = language.language
            multipleLanguages = false
            loadPdfResources()
        } else {
            multipleLanguages = true
            val bundle = Bundle()
            bundle.putString("resourceId", rId)
            activity?.supportFragmentManager?.let { fragmentManager ->
                val changeLang = PreviousYearPaperChangeLanguageBottomSheet.newInstance(
                    languageChangeListener,
                    bundle
                )
                changeLang.show(fragmentManager, "Change Language")
            }
        }
    }

    private fun handleResultState(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Success -> {
                handlePdfSuccess(result)
            }
            is RequestResult.Loading -> {
                onLoadingResult(result)
            }
            is RequestResult.Error -> {
                handleErrorResult(result)
            }
        }
    }

    private fun handleErrorResult(result: RequestResult.Error<Any>) {
        val throwable = result.throwable
        val context = requireContext()
        if (NetworkUtils.isNetworkAvailable(context)) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onLoadingResult(result: RequestResult.Loading<Any>) {
        showLoading()
    }

    private fun handlePdfSuccess(result: RequestResult.Success<Any>) {
        hideLoading()
        // Each resource whose language equals language starts its own openOrDownloadPdf call, and
        // the category loop keeps only the last target's title and id.
        pdfs = result.data as List<*>
        val pdfSolution = pdfs[0] as List<PdfResourceData.Data.ResourceInfo.Resource>
        val category = pdfs[1] as List<PdfResourceData.Data.ResourceInfo.Target>
        testId = pdfs[2] as String
        isFree = pdfs[3] as Boolean
        for (i in category) {
            this.category = i.title.toString()
            targetId = i.id.toString()
        }
        resourceKey = pdfs[4] as String
        hasSolution = pdfs[5] as Boolean
        showResults = pdfs[6] as Boolean
        multipleLanguages = pdfSolution.size > 1
        for (itr in pdfSolution) {
            if (itr.language == language) {
                openOrDownloadPdf(itr.url.toString(), itr.name.toString())
            }
        }
        // The event fires only after a language change that picked a different language than the
        // one passed in.
        if (instanceFrom == "changeLang") {
            if (languageChange != language) {
                sendPdfAnalyticsEvent(language)
            }
        }
    }

    private fun sendPdfAnalyticsEvent(language: String?) {
        val builder = ViewConfiguration()
        if (getTestInfo().id != null) {
            builder.setTestId(getTestInfo().id)
        }
        builder.setTestName(screenTitle)
        builder.setCategory(category)
        builder.setSource("PYPLoadingScreen")
        language?.let {
            builder.setLanguage(it)
        }

        AnalyticsTracker.trackEvent(
            PdfLanguageEvent(builder),
            context
        )
    }

    /**
     * Name "Paper 1", rId "42" and language "English" give "Paper 1 42 (English)", which becomes
     * the file name "Paper_1_42_(English)" in the app's external Downloads folder.
     */
    fun openOrDownloadPdf(url: String, name: String) {
        showProgressViews()
        try {
            screenTitle = name
            var downloadName: String = "$name $rId"
            downloadName += " ($language)"

            setupToolbar()
            val fileName = downloadName.replace("\\s".toRegex(), "_")

            val file = File(
                "${context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/" +
                    fileName
            )

            // A missing file, or a zero-length one that is deleted first, is downloaded; any other
            // file counts as cached and opens at once.
            if (!file.exists()) {
                startDownload(file, url, fileName)
            } else if (file.length().toString().toInt() == 0) {
                file.delete()
                startDownload(file, url, fileName)
            } else {
                binding.progressText.text = getString(ResourceR.string.download_progress).replace("{0}", 0.toString())
                openDownloadedFile(context, file, pdfMimeType, downloadName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The file is stored before the download is enqueued, so the completion receiver knows which
     * file to open.
     */
    fun startDownload(file: File, url: String, downloadName: String) {
        downloadedFile = file
        registerDownloadReceiver()
        // The download is saved under fileName in the same Downloads folder checked by
        // openOrDownloadPdf, so a finished file is found as cached next time.
        val httpsUrl = ensureHttpsUrl(url)
        val dlRequest = createDownloadRequest(httpsUrl, downloadName, pdfMimeType, context)
        val context = context ?: return
        enqueueDownload(context, dlRequest)
    }

    /**
     * hasFeedback is read when the bundle is built, so it reflects only a feedback response that
     * has already arrived.
     */
    fun buildPdfBundle(
        file: File,
        fileURI: Uri
    ): PdfBundleData = PdfBundleData(
        file.absolutePath, screenTitle, fileURI, getTestInfo(), category, resourceKey, language,
        multipleLanguages, hasSolution, showResults, targetId, hasFeedback
    )

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val ctx = context ?: return
            val completedId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: return
            // Ignores completion broadcasts for other downloads and for downloads whose row is
            // missing or not STATUS_SUCCESSFUL.
            if (completedId != pendingDownloadId || !isDownloadSuccessful(ctx, completedId)) return
            // The third and fourth arguments are the mime type and the chooser title.
            downloadedFile?.let { downloadedFile ->
                openDownloadedFile(
                    ctx, downloadedFile, pdfMimeType,
                    ctx.getString(ResourceR.string.open_downloaded_file)
                )
                // Clearing the static file stops a repeated broadcast for the same id from opening
                // it again.
                PreviousYearPaperLoadingFragment.downloadedFile = null
            }
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the fragment, which lets
     * the polling thread update the progress text through messages.
     */
    private val progressHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val bundle = msg.data
            val progress = bundle.getString("progress") ?: return
            // Before the size is known, DownloadManager reports a total of -1, so 500 bytes give
            // 500*100/-1 = -50000; values containing "-" are skipped.
            if (!progress.contains("-")) {
                binding.progressText.text = context?.let {
                    it.getString(ResourceR.string.download_progress)
                        .replace(
                            "{0}",
                            progress
                        )
                }
            }
        }
    }

    private fun registerDownloadReceiver() {
        activity?.registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    private fun resetProgressText() {
        binding.progressText.text = getString(ResourceR.string.download_progress)
            .replace("{0}", 0.toString())
        binding.readyText.text = getString(ResourceR.string.pdf_ready)
    }

    private fun showProgressViews() {
        binding.readyText.visibility = View.VISIBLE
        binding.statusText.visibility = View.VISIBLE
        binding.actionsContainer.visibility = View.VISIBLE
        binding.progressText.visibility = View.VISIBLE
    }

    private fun fetchResources(resourceId: String) {
        viewModel.getPDFfromResourceId("tests", resourceId)
    }

    private val viewModel: CouponCodeApplyViewModel by viewModels {
        TypedViewModelFactory(
            CouponCodeApplyViewModel::class
        ) {
            CouponCodeApplyViewModel(
                PreviousYearPaperRepo(resources)
            )
        }
    }

    private var hasFeedback = false

    private fun fetchFeedback() {
        requestFeedback()
    }

    /**
     * pendingDownloadId is set before polling starts, so the receiver can match the completion
     * broadcast for this download.
     */
    private fun enqueueDownload(context: Context, request: DownloadManager.Request) {
        try {
            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            // Start the download
            val downloadId = downloadManager.enqueue(request)
            pendingDownloadId = downloadId
            startProgressPolling(downloadId)
        } catch (ex: Exception) {
            Log.e("DownloadUtilError ", ex.toString())
        }
    }

    private fun openPdfWithViewer(
        uri: Uri?,
        screenTitle: String,
        context: Context,
        mimeType: String
    ) {
        val intent = Intent(Intent.ACTION_VIEW)

        intent.setDataAndType(uri, mimeType)
        // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets the viewer
        // open the FileProvider URI.
        intent.flags =
            (Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val createChooser = Intent.createChooser(intent, screenTitle)
        try {
            context.startActivity(createChooser)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast(context, context.getString(ResourceR.string.no_pdf_viewer_installed))
        }
    }

    private fun openDownloadedFile(
        context: Context?,
        file: File,
        mimeType: String,
        screenTitle: String
    ) {
        context?.let { nonNullContext ->
            val intent = Intent(Intent.ACTION_VIEW)
            // The authority is the package name plus DownloadUtil.fileProviderSuffix, which must
            // match a provider declared for the app.
            val fileURI: Uri = FileProvider.getUriForFile(
                nonNullContext,
                nonNullContext.applicationContext.packageName + DownloadUtil.fileProviderSuffix,
                file
            )
            // If the controller callback throws, the file is handed to an external viewer instead.
            // When pdfController is null, the external viewer is used directly.
            try {
                val downloadedPath = String.format("file://%s", file.absolutePath)

                val path = URI.create(downloadedPath)
                val controller = pdfController
                if (controller != null) {
                    controller.onPdfBundleSelected(buildPdfBundle(file, fileURI))
                } else {
                    openPdfWithViewer(fileURI, screenTitle, nonNullContext, mimeType)
                }
            } catch (e: Exception) {
                openPdfWithViewer(
                    fileURI,
                    screenTitle, nonNullContext, mimeType
                )
            }
        }
    }

    fun unregisterDownloadReceiver(context: Context) {
        try {
            context.unregisterReceiver(downloadReceiver)
        } catch (e: IllegalArgumentException) {
        }
    }

    private fun isDownloadSuccessful(context: Context, downloadId: Long): Boolean {
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // A null cursor, or no row for the id, counts as not successful.
        val cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadId)) ?: return false
        cursor.use {
            return it.moveToFirst() &&
                it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS)) ==
                DownloadManager.STATUS_SUCCESSFUL
        }
    }

    private fun trackDownloadProgress(downloadId: Long) {
        var downloading = true
        // Runs on the background thread from startProgressPolling and leaves the loop once the
        // row reports STATUS_SUCCESSFUL or STATUS_FAILED, or once the row or the context is gone.
        // Any other exception is swallowed and the query repeats at once with no delay.
        while (downloading) {
            try {
                val downloadManager = this.getContext()
                    ?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return
                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                val cursor: Cursor = downloadManager.query(query)
                if (!cursor.moveToFirst()) {
                    cursor.close()
                    return
                }
                // The last row read, including the terminal one, is still posted, so a successful
                // download normally reports 100.
                val current =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                cursor.close()
                if (status == DownloadManager.STATUS_SUCCESSFUL ||
                    status == DownloadManager.STATUS_FAILED
                ) {
                    downloading = false
                }
                // Multiplying by 100L makes the arithmetic Long, so large byte counts do not
                // overflow; 250000 of 1000000 bytes gives 25.
                val progress = (current * 100L) / total
                val msg = Message()
                val bundle = Bundle()
                bundle.putString("progress", "$progress")
                msg.data = bundle
                progressHandler.sendMessage(msg)
                val progressString = progress.toString()
            } catch (ignored: Exception) {
            }
        }
    }

    private fun createDownloadRequest(
        url: String,
        name: String,
        mimeType: String,
        context: Context?
    ): DownloadManager.Request {
        val dlUrl = Uri.parse(url)
        val dlRequest = DownloadManager.Request(dlUrl)
        // The destination lies in the app's own external files Downloads folder, the same one
        // openOrDownloadPdf uses for its existence check.
        dlRequest.setDestinationInExternalFilesDir(
            context, Environment.DIRECTORY_DOWNLOADS, name
        )
        dlRequest.allowScanningByMediaScanner()
        dlRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        dlRequest.setMimeType(mimeType)
        return dlRequest
    }

    private fun ensureHttpsUrl(url: String): String {
        if (url.startsWith("http") || url.startsWith("https")) {
            return url
        }
        return "https:$url"
    }

    /**
     * Builds a new Test on each call from the testId and isFree values taken from the PDF result.
     */
    fun getTestInfo(): Test {
        val test = Test()
        test.id = testId
        test.isFree = isFree
        return test
    }

    /**
     * Shows only the progress container and hides both empty states and the content.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.contentContainer.visibility = View.GONE
    }

    /**
     * The response sets hasFeedback through the feedbackState observer.
     */
    private fun requestFeedback() {
        val params = FeedbackRequestParams().apply {
            docId = rId
            type = "pyp_pdfs"
            collection = "tests"
            innerType = ""
        }
        viewModel.submitFeedback(params)
    }

    private fun hideProgressViews() {
        binding.readyText.visibility = View.GONE
        binding.statusText.visibility = View.GONE
        binding.actionsContainer.visibility = View.GONE
        binding.progressText.visibility = View.GONE
    }

    /**
     * pdf true means a language was picked; a null language keeps the current one. false asks the
     * controller to dismiss.
     */
    override fun onLanguageSelected(language: String?, pdf: Boolean) {
        val onAdapterPosition = pdf
        if (onAdapterPosition) {
            language?.let { language ->
                this.language = language
            }
            loadPdfResources()
        } else {
            pdfController?.onDismiss()
        }
    }

    fun loadPdfResources() {
        fetchResources(rId)
    }

    private fun init() {
        initViewModelObservers()
        resetProgressText()
        loadArguments()
        fetchFeedback()
    }

    private fun initViewModelObservers() {
        viewModel.pdfState.observe(
            viewLifecycleOwner,
            Observer {
                handleResultState(it)
            }
        )
        viewModel.languagesState.observe(
            viewLifecycleOwner,
            Observer {
                handleLanguageResult(it)
            }
        )
        // Only a Feedbacks response sets hasFeedback, and it is true when that response carries
        // data.
        viewModel.feedbackState.observe(
            viewLifecycleOwner,
            Observer {
                if (it is Feedbacks) {
                    hasFeedback = it.data != null
                }
            }
        )
    }

    /**
     * The no-network state shows a fixed toast and, unlike onServerError, posts no error event.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        val emptyStateNetwork = view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        AnimationUtils2.fadeInIfNotNull(emptyStateNetwork)
        val context = requireContext()
        val toastMessage = getString(ResourceR.string.network_not_found)
        ToastUtils.showToast(context, toastMessage)
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        val emptyStateContainer = view?.findViewById<View>(UiR.id.empty_state_error_container)
        AnimationUtils2.fadeInIfNotNull(emptyStateContainer)
        val message = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), message)

        postServerError(throwable)
    }

    /**
     * Non-HTTP errors keep the default code and api; HTTP errors fall back to -1 and "" when no
     * value is found.
     */
    private fun postServerError(throwable: Throwable) {
        val params = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, throwable)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())

            if (throwable is HttpException) {
                errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
                api = RetrofitErrorUtils.getApi(throwable) ?: ""
            }
        }
        postErrorEvent(params, throwable)
    }

    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, so it names the
        // caller, which is postServerError.
        val callerClass = Thread.currentThread().stackTrace[3].className
        val simpleClass = callerClass.substring(callerClass.lastIndexOf(".") + 1)

        val methodName: String = Thread.currentThread().stackTrace[3].methodName
        val lineNo: Int = Thread.currentThread().stackTrace[3].lineNumber
        return "$simpleClass.$methodName():$lineNo"
    }

    /**
     * Mirrors showLoading: hides the progress container and both empty states, then shows the
     * content.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
    }
}
