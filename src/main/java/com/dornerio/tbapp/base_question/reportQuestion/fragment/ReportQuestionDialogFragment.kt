/*
 * Shows a dialog where the user reports a question, and sends that report with a screenshot of the
 * host activity. createInstance packs the question and module details into the arguments.
 * onCreateView grabs the activity screen before inflating the layout, and onViewCreated runs init
 * and then submitReport, which uploads that image and asks the view model for report options. The
 * loadState observer switches between the loading, error and options views. Option selections
 * reveal the description input, and the postStatus observer finishes a send by notifying the host
 * listener, deleting the image file and dismissing.
 */
package com.dornerio.tbapp.base_question.reportQuestion.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ViewClickUtils
import com.dornerio.tbapp.models.common.DoubtOneToOneEnableModel
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import app.databinding6.ReportQuestionBinding
import com.dornerio.tbapp.base.utils.MessageUtils
import reportadapter.ReportOptionsAdapter
import app.reportquestion.QuestionOptionListener
import app.reportquestion.ReportQuestionViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.Date

class ReportQuestionDialogFragment : DialogFragment() {
    private lateinit var binding: ReportQuestionBinding
    private lateinit var viewModel: ReportQuestionViewModel
    private lateinit var adapter: ReportOptionsAdapter
    /**
     * Set only in onAttach, when the host context implements QuestionOptionListener, and cleared
     * in onDetach; it is readable from outside but only this class assigns it.
     */
    var listener: QuestionOptionListener? = null
        private set
    /**
     * Filled from remote config in init; while null, initViews leaves the title and badge as the
     * layout defines them.
     */
    private var doubtModel: DoubtOneToOneEnableModel? = null
    private var questionId = ""
    /**
     * createInstance always stores true here; the value is passed to the adapter when it is built.
     */
    private var selectOnlyOne = false
    private var moduleId = ""
    private var moduleType = ""
    private var language = ""
    /**
     * Stays empty until captureScreenshot saves a file; uploadScreenshot and deleteScreenshot both
     * do nothing while it is empty.
     */
    private var screenshotPath = ""

    /**
     * The initializer of 1 never survives init, because readArguments overwrites it with getInt,
     * which gives 0 when the key is absent.
     */
    private var testInterfaceVersion: Int = 1

    companion object {
        /**
         * The bundle keys written here must match the ones read in readArguments and
         * questionIdArgument, or those fields keep their empty defaults.
         */
        fun createInstance(
            questionId: String,
            moduleId: String,
            moduleType: String,
            language: String,
            testInterfaceVersion: Int = 0,
        ): ReportQuestionDialogFragment {
            val instance = ReportQuestionDialogFragment()
            val args = Bundle()
            args.putString("question_id", questionId)
            args.putString("module_id", moduleId)
            args.putString("module_type", moduleType)
            args.putString("language", language)
            args.putBoolean("select_only_one", true)
            args.putInt("test_interface_version", testInterfaceVersion)
            instance.arguments = args
            return instance
        }
    }

    /**
     * The error view is chosen by current connectivity, not by the throwable's type: a failure
     * while online shows the server error state.
     */
    private fun handleError(e: RequestResult.Error<*>) {
        val error = e.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun onLoadingResult() {
        showLoading()
    }

    private fun onSuccessResult(success: RequestResult.Success<*>) {
        // The list is emptied before the new data is submitted; the payload must be a list, or the
        // cast throws.
        adapter.submitList(arrayListOf())
        adapter.submitList(success.data as MutableList<Any>)
        hideLoading()
    }

    /**
     * Input and send button show only when the first selected entry is non-empty; null, [] or a
     * first entry of "" hide them.
     */
    private fun updateOptionsVisibility(options: List<String>?) {
        if (options == null || options.isEmpty()) {
            binding.descriptionInput.visibility = View.GONE
            binding.sendIv.visibility = View.GONE
        } else if (options[0] == "") {
            binding.descriptionInput.visibility = View.GONE
            binding.sendIv.visibility = View.GONE
        } else {
            binding.descriptionInput.visibility = View.VISIBLE
            binding.sendIv.visibility = View.VISIBLE
            // The 100 ms delay gives the newly visible input time to lay out before the scroll
            // view is moved down by the root's height.
            lifecycleScope.launch{
                delay(100)
                binding.scrollView.setScrollY(binding.root.height)
            }
        }
    }

    /**
     * Unlike handleError, this path only shows toasts and leaves the state views alone; the caller
     * dismisses the dialog afterwards.
     */
    private fun handleReportError(reportErrorData: RequestResult.Error<*>) {
        val error = reportErrorData.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            showReportError(error)
        } else {
            showNetworkError()
        }
    }

    private fun uploadScreenshot() {
        if (screenshotPath.isNotEmpty()) {
            viewModel.postScreenshot(screenshotPath)
        }
    }

    private fun setupDialogWindow() {
        dialog?.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Full-screen flags are applied only when the host activity's simple class name
                // matches exactly; other hosts just get the transparent background.
                if(activity?.javaClass?.simpleName == "ASMTestQuestionActivity"){
                    requestFeature(Window.FEATURE_NO_TITLE)
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                    binding.root.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                    // Each system UI visibility change re-applies the sticky immersive flags; the
                    // incoming flags value is ignored by applyImmersiveFlags.
                    decorView.setOnSystemUiVisibilityChangeListener {applyImmersiveFlags(it)}
                }
            }
        }
    }

    private fun applyImmersiveFlags(flags: Int) = dialog?.window?.apply {
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    private fun showReportError(e: Throwable) {
        val errorMessage = NetworkUtils.getMessage(e)
        // A server message containing " 2 times" gets the already-reported toast; any other or
        // null message gets the generic failure text.
        if (errorMessage != null && errorMessage.contains(" 2 times")) {
            ToastUtils.showToast(
                requireContext(),
                "Question already reported 2 times."
            )
        } else {
            ToastUtils.showToast(
                requireContext(),
                getString(com.dornerio.tbapp.resource_module.R.string.could_not_report)
            )
        }
    }

    private fun showNetworkError() {
        ToastUtils.showErrorToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun captureScreenshot() {
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", Date())
        try {
            // The drawing cache is enabled only long enough to copy it: createBitmap makes a
            // separate bitmap, so it stays usable after the also block turns the cache off.
            val bitmap = activity?.window?.decorView?.rootView?.run {
                isDrawingCacheEnabled = true
                drawingCache?.let { Bitmap.createBitmap(it) }
            }.also {
                activity?.window?.decorView?.rootView?.isDrawingCacheEnabled = false
            }

            // questionIdArgument is used because readArguments has not run yet when this is called
            // from onCreateView.
            val name = questionIdArgument ?: "reportSS"
            bitmap?.let {
                // The saved file's path becomes screenshotPath, which later drives both the upload
                // and the deletion.
                screenshotPath = ImageLoader.saveBitmap(requireContext(), it, name, 25)
            }
        }
        catch (t: Throwable){
            t.printStackTrace()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is QuestionOptionListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Captured before the dialog's own layout is inflated, so the image shows the host
        // activity's window.
        captureScreenshot()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_report_question_dialog,
            container,
            false
        )
        setupDialogWindow()
        return binding.root
    }

    override fun onDetach() {
        // Dropping the reference keeps the fragment from calling back into a host it is no longer
        // attached to.
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must finish first, because submitReport uses the view model that init creates.
        init()
        submitReport()
    }

    private fun hideLoading() {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.optionsRecycler.visibility = View.VISIBLE
    }

    /**
     * The order matters: readArguments runs before setupRecyclerView because the adapter takes
     * selectOnlyOne, and initViewModel runs before it because the adapter also takes the view
     * model.
     */
    private fun init() {
        doubtModel = RemoteConfigManager.getInstance().doubtOneToOneEnable()
        initViews()
        readArguments()
        initViewModel()
        setupRecyclerView()
        observeViewModel()
        initNetworkContainer()
        setupSendButton()
    }

    /**
     * Both retry buttons call submitReport again, which re-uploads any saved screenshot as well as
     * reloading the options.
     */
    private fun initNetworkContainer() {
        with(ViewClickUtils) {
            binding.noNetworkState.retry.setDebouncedClick { retry() }
            binding.errorState.retry.setDebouncedClick { retry() }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ReportQuestionViewModel::class.java)
    }

    private fun initViews() {
        doubtModel?.let {
            if (it.changeReportToDoubt) {
                binding.titleText.text =                     getString(R.string.ask_your_doubt_report_to_our_study_expert)
                binding.doubtBadge.visibility = View.VISIBLE
            } else {
                binding.titleText.text =
                    getString(R.string.report_question)
                binding.doubtBadge.visibility = View.GONE
            }
        }
    }

    /**
     * Shows only the no-network state, fading in its image, and also shows the network-not-found
     * message.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.noNetworkState.stateIv)
        MessageUtils.showMessage(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Shows only the error state, with a message that NetworkUtils derives from the throwable.
     */
    private fun onServerError(throwable: Throwable) {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationUtils2.fadeInIfNotNull(binding.errorState.stateIv)
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        MessageUtils.showMessage(
            requireContext(),
            errorMessage
        )
    }

    /**
     * Reads the bundle directly, so it works even before readArguments has copied the arguments
     * into fields.
     */
    val questionIdArgument: String?
        get() = arguments?.getString("question_id")

    private fun deleteScreenshot() {
        // A failed deletion is swallowed, and screenshotPath is not cleared either way.
        try {
            if(screenshotPath.isNotEmpty()) {
                val file = File(screenshotPath)
                file.delete()
            }
        } catch (exception: Exception) { }
    }
    private fun retry() {
        submitReport()
    }

    private fun showLoading() {
        binding.loadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.optionsRecycler.visibility = View.GONE
    }

    /**
     * Missing string keys leave the empty-string defaults in place; getBoolean and getInt fall
     * back to false and 0.
     */
    private fun readArguments() {
        arguments?.apply {
            getString("question_id")?.let { questionId = it }
            getString("module_id")?.let { moduleId = it }
            getString("module_type")?.let { moduleType = it }
            getString("language")?.let { language = it }
            selectOnlyOne = getBoolean("select_only_one")
            testInterfaceVersion = getInt("test_interface_version")
        }
    }

    private fun setupSendButton() {
        with(ViewClickUtils) {
            binding.sendIv.setDebouncedClick {
                // The description needs at least 20 characters: 19 only shows the tell-us-more
                // toast, while 20 sends the report.
                if (binding.descriptionInput.text.length < 20) {
                    ToastUtils.showToast(
                        requireContext(),
                        getString(com.dornerio.tbapp.resource_module.R.string.tell_us_more_about_the_issue)
                    )
                } else {
                    viewModel.postReportedQuestion(
                        questionId,
                        binding.descriptionInput.text.toString(),
                        language.ifEmpty { "English" },
                        moduleId,
                        moduleType,
                        testInterfaceVersion,
                    )
                }
            }
        }
    }

    private fun submitReport() {
        // The screenshot upload is started before the report data request
        uploadScreenshot()
        viewModel.getReportQuestionData(moduleType = moduleType)
    }

    private fun setupRecyclerView() {
        binding.optionsRecycler.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter is built only once per fragment instance; if it already exists, neither a
        // new adapter nor the RecyclerView assignment happens here.
        if (!::adapter .isInitialized) {
            adapter = ReportOptionsAdapter(viewModel, selectOnlyOne)
            binding.optionsRecycler.adapter = adapter
        }
    }

    private fun observeViewModel() {
        // The observers are tied to viewLifecycleOwner, so they stop once the dialog's view is
        // destroyed.
        viewModel.loadState.observe(viewLifecycleOwner) { result: RequestResult<*> -> handleResult(result) }
        viewModel.selectedOptions.observe(viewLifecycleOwner) { options: List<String> ->
            updateOptionsVisibility(
                options
            )
        }
        viewModel.postStatus.observe(viewLifecycleOwner) { result: RequestResult<*> ->
            if (result is RequestResult.Loading<*>) {
                binding.loadingState.root.visibility = View.VISIBLE
            } else if (result is RequestResult.Success<*>) {
                binding.loadingState.root.visibility = View.GONE
                ToastUtils.showToast(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.report_successful_message)
                )
                // The host receives the selected options text and the typed description before the
                // file is deleted and the dialog closes.
                listener?.onOptionChanged(
                    viewModel.selectedOptionsText,
                    binding.descriptionInput.text.toString()
                )
                deleteScreenshot()
                dismiss()
            } else if (result is RequestResult.Error<*>) {
                binding.loadingState.root.visibility = View.GONE
                handleReportError(result)
                // A failed post also closes the dialog, so the user sees only the toast from
                // handleReportError.
                dismiss()
            }
        }
    }

    /**
     * Loading shows the spinner, success fills the list and error picks the network or server
     * state; any other result type is ignored.
     */
    private fun handleResult(result: RequestResult<*>) {
        if (result is RequestResult.Loading<*>) {
            onLoadingResult()
        } else if (result is RequestResult.Success<*>) {
            onSuccessResult(result)
        } else if (result is RequestResult.Error<*>) {
            handleError(result)
        }
    }
}
