/*
 * Shows a full-screen confirmation dialog for resuming a test, submitting one section or
 * submitting the whole test. The mode comes from boolean arguments, and the dialog works through
 * activity-scoped shared view models. On view creation it wires observers and the list, then asks
 * the shared view model for confirmation details. Those details come back through a LiveData as
 * Loading, Success or Error and switch between four stacked views. The Proceed button starts a
 * state load or a response sync but never closes the dialog itself. Observers on the state and
 * language streams dismiss it. In resume mode, a successful load may also start a Play in-app
 * update check.
 */
package com.dornerio.tbapp.revampedTest.submitResumeTest

import android.app.Dialog
import android.content.IntentSender
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.throttleClick
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.models.tests.instructions.TestInstructionViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.submitAnnimation.TestSubmissionAnimationDialogFragment
import com.dornerio.tbapp.test.R
import app.extensions.mirror
import com.dornerio.tbapp.base.utils.ToastUtils
import app.defaults.CountDownTimerViewModel
import databinding.SuperCommonService
import galralin.TestAttemptSharedViewModel
import adapters.TestAttemptDetailsAdapter

class TestAttemptDetailsConfirmationFragment : DialogFragment() {
    private lateinit var binding: SuperCommonService
    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel
    private lateinit var countDownTimerViewModel: CountDownTimerViewModel

    /**
     * Mode flags read from arguments. Every branch (when blocks, if/else chains) tests
     * resumingTest first and sectionalSubmit second, so if several are true, resume wins.
     */
    private var resumingTest: Boolean = false
    private var sectionalSubmit: Boolean = false
    private var submitTest: Boolean = false
    private lateinit var adapter: TestAttemptDetailsAdapter

    private var appUpdateManager: AppUpdateManager? = null
    /**
     * These request codes go to startUpdateFlowForResult. checkAppUpdate always passes IMMEDIATE,
     * so that path uses 124.
     */
    private val flexibleUpdateRequestCode = 123
    private val immediateUpdateRequestCode = 124
    private var currentSectionNumber: Int = 1

    companion object {
        /**
         * Expected keys are "resuming_test", "sectional_submit", "submit_test" and
         * "current_section_number". Any key left out reads as false or 0.
         */
        fun newInstance(bundle: Bundle) = TestAttemptDetailsConfirmationFragment().apply {
            arguments = bundle
        }
    }

    private var remoteConfigManager: RemoteConfigManager = RemoteConfigManager.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so it exists before checkAppUpdate and startUpdateFlow dereference
        // it with !!.
        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_test_attempt_details_confirmation, container, false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The window exists by onStart, so it is stretched to full screen with a transparent
            // background and the layout draws its own card. Turning off cancel makes back press
            // and outside taps do nothing, so only the two buttons can leave.
            it.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs before loadDetails so the observers and the adapter exist before the request
        // is made, and the Loading and Success results reach handleResult.
        init()
        loadDetails()
    }

    /**
     * View models must be fetched before observing and before the adapter is built, because the
     * adapter takes both. The timer observer touches adapter, which setupRecyclerView assigns
     * later. That works because LiveData delivers only once the view lifecycle reaches STARTED,
     * after this method returns.
     */
    fun init() {
        readArguments()
        initViewModel()
        observeViewModels()
        setupRecyclerView()
        setupSubmitButtons()
        initNetworkContainer()
    }

    /**
     * Read arguments from bundles
     * */
    private fun readArguments() {
        // With no arguments bundle, all flags keep their defaults (false, and section 1).
        arguments?.apply {
            resumingTest = getBoolean("resuming_test")
        }
        arguments?.apply {
            sectionalSubmit = getBoolean("sectional_submit")
        }
        arguments?.apply {
            submitTest = getBoolean("submit_test")
        }
        arguments?.apply {
            currentSectionNumber = getInt("current_section_number")
        }
    }

    /**
     * Initialize ViewModels
     * */
    private fun initViewModel() {
        // Scoped to the activity, so these are the same instances the host screen and other
        // fragments use, and actions here change state they read.
        testAttemptSharedViewModel = ViewModelProvider(requireActivity()).get(TestAttemptSharedViewModel::class.java)
        countDownTimerViewModel = ViewModelProvider(requireActivity()).get(CountDownTimerViewModel::class.java)
    }

    private fun observeViewModels() {
        testAttemptSharedViewModel.getConfirmationLiveData().observe(viewLifecycleOwner) { response ->
            handleResult(response)
        }
        // Each timer emission redraws the whole list so rows showing remaining time stay current.
        countDownTimerViewModel.timerText.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }

        /**
         * Observe when resume test proceed button clicked and state data emitted
         * Dismiss the current dialog fragment
         * */
        testAttemptSharedViewModel.getStateDataLiveData().mirror().observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                val stateData = result.data
                if (stateData is StateData) {
                    // The source string must match the one passed to loadStateDataDefault in the
                    // proceed click, or a resumed test never closes this dialog. The mirror hands
                    // on only states loaded after the dialog opened.
                    if (resumingTest && stateData.source == "source_resume_dialog_screen") {
                        testAttemptSharedViewModel.setScholarshipFlag(false)
                        dismiss()
                    }
                }
            }
        }

        // In submit and section modes, any language value other than "sync" closes the dialog, and
        // "sync" is ignored. In resume mode, language emissions never close it.
        testAttemptSharedViewModel.getSelectedLangLiveData().mirror().observe(viewLifecycleOwner) { lang ->
            if (!resumingTest) {
                if (lang != "sync") {
                    dismiss()
                }
            }
        }

    }

    /**
     * set visibility of views based on result request status
     * */
    private fun handleResult(result: RequestResult<*>) {
        // Each emission replaces the visible state, so a retry passes through Loading again before
        // showing the list or an error.
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * Show progressBar on a loading state
     * Hide others views
     * */
    private fun showLoading() {
        // The loading, no-network, error and list views act as exclusive states. This method and
        // hideLoading set all four.
        binding.loadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Hide progressBar on a loading state
     * show others views
     * */
    private fun hideLoading() {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * set list data in recycler view on success
     * */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        val data = result.data
        // Payloads of any other type are ignored, which leaves the loading view showing. Labels
        // are set before hideLoading so the list and buttons appear with their final text.
        if (data is TestInstructionViewType) {
            adapter.submitList(data.list)
            updateButtonLabels()
            hideLoading()
            if (resumingTest) {
                // Runs on every Success in resume mode, so a retry can trigger the update check
                // again. An update is only requested when the server payload sets
                // forceAndroidUpdate.
                checkAppUpdate(data.forceAndroidUpdate)
            }
        }
    }

    /**
     * load stateData if resuming screen otherwise sync questions(current question)
     * */
    private fun setupSubmitButtons() {
        // This handler never dismisses the dialog. It stays open until one of the observers
        // dismisses it or Cancel is used. The resume branch passes the source string that the
        // state observer compares against.
        binding.submitLayout.proceedMb.throttleClick {
            if (resumingTest) {
                testAttemptSharedViewModel.loadStateData("source_resume_dialog_screen")
            } else if (sectionalSubmit) {
                val sync = "sectionalSubmit"
                val submitTestSection = false
                testAttemptSharedViewModel.syncQuestionResponse(
                    questionId = testAttemptSharedViewModel.getCurrentQuestionId(),
                    task = sync,
                    submitTest = submitTestSection
                )
            } else {
                val sync = "submit"
                val submitTest = false
                testAttemptSharedViewModel.syncQuestionResponse(
                    questionId = testAttemptSharedViewModel.getCurrentQuestionId(),
                    task = sync,
                    submitTest = submitTest
                )
                // Shown on the child fragment manager, so the animation dialog is torn down along
                // with this fragment when it is dismissed.
                TestSubmissionAnimationDialogFragment.newInstance()
                    .show(childFragmentManager, "TestSubmissionAnimationDialogFragment")
            }
        }

        binding.submitLayout.cancelMb.throttleClick {
            if (resumingTest) {
                // In resume mode, Back ends the whole host activity instead of returning to a
                // test. The other two modes only close this dialog.
                activity?.finish()
            } else if (sectionalSubmit) {
                dismiss()
            } else {
                dismiss()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        if (!::adapter.isInitialized) {
            // The adapter receives both view models so its rows can read test data and the current
            // timer text.
            adapter = TestAttemptDetailsAdapter(testAttemptSharedViewModel, countDownTimerViewModel)
            binding.recyclerView.adapter = adapter
        }
    }

    private fun loadDetails() {
        // Arguments are positional in the order submit, resume, sectional. The result does not
        // come back from this call; it arrives on the confirmation LiveData observed in
        // observeViewModels. retry reuses this call.
        testAttemptSharedViewModel.loadConfirmationDetails(
            submitTest,
            resumingTest,
            sectionalSubmit
        )
    }

    /**
     * Update button labels on the basis of resuming, sectional and submit test
     * */
    private fun updateButtonLabels() {
        // The first true branch wins. For example, resumingTest=true with sectionalSubmit=true
        // shows the resume texts. The resume labels are fixed English strings, while the other two
        // modes use string resources.
        when {
            resumingTest -> {
                binding.submitLayout.questionText.text = "Do you want to Resume the test?"
                binding.submitLayout.proceedMb.text = "Resume Test"
                binding.submitLayout.cancelMb.text = "Back"
            }
            sectionalSubmit -> {
                binding.submitLayout.questionText.text = getString(com.dornerio.tbapp.resource_module.R.string.submit_section)
                binding.submitLayout.proceedMb.text = getString(com.dornerio.tbapp.resource_module.R.string.yes)
                binding.submitLayout.cancelMb.text = getString(com.dornerio.tbapp.resource_module.R.string.no)
            }
            else -> {
                binding.submitLayout.questionText.text = getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure)
                binding.submitLayout.proceedMb.text = getString(com.dornerio.tbapp.resource_module.R.string.yes)
                binding.submitLayout.cancelMb.text = getString(com.dornerio.tbapp.resource_module.R.string.no)
            }
        }
    }

    private fun checkAppUpdate(forceUpdate: Boolean) {
        // The Task completes asynchronously, possibly after this dialog is gone, which is why
        // showInAppUpdateDialog checks the activity state. No failure listener is attached, so a
        // failed query shows nothing.
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            //Show update dialog
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && forceUpdate) {
                showInAppUpdateDialog(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE
                )
            }
        }
    }

    /**
     * Builds a plain Dialog on the activity rather than this fragment. Making it non-cancelable
     * and hiding the close icon means the only way out is the update button. The subtitle text
     * comes from remote config.
     */
    fun showInAppUpdateDialog(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        val activity = activity
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (dialog.window != null) {
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialog.setContentView(R.layout.dialog_inapp_update_for_test)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            val updateSubTtile: TextView = dialog.findViewById(R.id.update_subtitle_tv)
            val closeIv: ImageView = dialog.findViewById(R.id.update_close_iv)
            val updateNow: ConstraintLayout = dialog.findViewById(R.id.update_now_cl)
            closeIv.visibility = View.GONE
            updateSubTtile.text = remoteConfigManager.inAppUpdateText()
            updateNow.setOnClickListener {
                // Hidden first so the Play update screen is not covered, then dismissed after the
                // flow has been requested.
                dialog.hide()
                startUpdateFlow(appUpdateInfo, updateType)
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        try {
            // The flow may be requested after this fragment was removed. Without isAdded,
            // requireActivity would throw.
            if (activity != null && isAdded) {
                // IMMEDIATE uses code 124 and any other type uses 123. Since the activity is
                // passed in, the result is delivered to the host activity, not to this fragment.
                if (updateType == AppUpdateType.IMMEDIATE) {
                    appUpdateManager!!.startUpdateFlowForResult(
                            appUpdateInfo,
                            updateType,
                            requireActivity(),
                            immediateUpdateRequestCode
                    )
                } else {
                    appUpdateManager!!.startUpdateFlowForResult(
                            appUpdateInfo,
                            updateType,
                            requireActivity(),
                            flexibleUpdateRequestCode
                    )
                }
            }
        } catch (e: IntentSender.SendIntentException) {
            // Both failures are only logged. The update dialog has already been dismissed at this
            // point, so the user returns to this screen.
            e.printStackTrace()
            Log.e("FailedUpdate", "Faliled to request flow")
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Log.e("FailedUpdate", "Faliled to request flow")
        }
    }


    private fun initNetworkContainer() {
        // Both retry buttons repeat the same confirmation request, and its states flow back
        // through handleResult.
        binding.noNetworkState.retry.throttleClick {
            retry()
        }
        binding.errorState.retry.throttleClick {
            retry()
        }
    }

    private fun retry() {
        loadDetails()
    }

    /**
     * Error handling
     * find the root cause of error
     * */
    private fun handleError(result: RequestResult.Error<*>) {
        val error = result.throwable
        // Connectivity is checked when the error is handled. While a network is available, every
        // throwable is shown as a server error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()

        // The list's visibility is not changed here. After a Loading emission it stays hidden
        // behind the error view.
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.noNetworkState.noNetworkContent)

        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(e: Throwable) {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationUtils2.fadeInIfNotNull(binding.errorState.errorContent)

        // The toast text is derived from the throwable by NetworkUtils. The error view's retry
        // button is wired in initNetworkContainer.
        val errorMsg = NetworkUtils.getErrorMessage(requireContext(), e)
        ToastUtils.showToast(requireContext(), errorMsg)
    }
}
