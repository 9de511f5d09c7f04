/*
 * Shows a test's instruction list, then gates starting the test on the language and
 * optional-section choices the repository offers. onViewCreated runs init, which reads arguments,
 * builds the list, binds the activity-scoped view models, attaches observers and click handlers,
 * and then asks the view model to load instructions. The instructions observer switches between
 * shimmer, error and list states. On success it appends a declaration row and configures the
 * language picker, the optional-section grid and the live-test button. Agree-and-continue either
 * posts the section choice or starts directly, and signals the activity through
 * testAttemptSharedViewModel's marked live data. Language picks arrive as EventBus events while
 * resumed, and forceAndroidUpdateLiveData may open a non-cancelable in-app update dialog.
 */
package com.dornerio.tbapp.test.testInstructions.instructions

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.IntentSender
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapter.TestInstructionsAdapter
import galralin.TestAttemptSharedViewModel
import app.analytics.DialogContentAttributes
import app.analytics.EventDetailAttributes
import app.databinding3.TestInstructionsBinding
import app.analytics.events.AddCourseEvent
import app.analytics.events.PitchedProductEvent
import app.goal.state.AppPrefs
import app.defaults.TestModule
import app.defaults.TestSharedViewModel

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.fadeInIfNotNull
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.test.R as TestR
import com.dornerio.tbapp.test.chooseLanguage.ChooseLanguageBottomSheetFragment
import com.dornerio.tbapp.ui.R as UiR
import de.greenrobot.event.EventBus

/**
 * Expects the argument keys written by newInstance; without them testId stays empty and every flag
 * stays false.
 */
class TestInstructionsFragment : BaseFragment() {

    private lateinit var binding: TestInstructionsBinding

    /**
     * Set only when the arguments contain ARG_PDF_ID; together with isPdfAvailable and isFromPyp
     * it decides whether setupPdfButton shows the toolbar PDF button.
     */
    private var pdfId: String? = null
    private var isPdfAvailable: Boolean = false
    private var isSuper = false
    private var isFromPyp = false
    private var isFromTestAttempt = false
    private var isFromOldInterface = false

    /**
     * Stays null unless updateLanguageAndSections built the optional-section grid; the
     * agree-and-continue handler branches on this to decide between posting sections and starting
     * directly.
     */
    private var optionalSectionsAdapter: TestInstructionsAdapter? = null
    /**
     * Both view models are taken from the activity, so their state is shared with other fragments
     * of the same activity and outlives this fragment's view.
     */
    private lateinit var viewModel: TestSharedViewModel
    private lateinit var testAttemptSharedViewModel:  TestAttemptSharedViewModel
    private lateinit var adapter: TestInstructionsAdapter

    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Request codes for startUpdateFlowForResult: 124 is used for IMMEDIATE updates, 123 for any
     * other update type.
     */
    private val flexibleUpdateRequestCode = 123
    private val immediateUpdateRequestCode = 124

    private var testId = ""
    /**
     * Filled only when the repository offers more than one language; while it is empty the agree
     * handler treats the language as already settled.
     */
    private var optionalLanguages:ArrayList<String> = ArrayList()

    private var appSettings: RemoteConfigManager = RemoteConfigManager.getInstance()



    /**
     * Must run after readArguments because the adapter captures isFromTestAttempt at construction;
     * adapter is lateinit and onInstructionsLoaded relies on it existing.
     */
    private fun setupRecyclerView() {
        binding.instructionsRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = TestInstructionsAdapter(isFromTestAttempt)
        binding.instructionsRecycler.adapter = adapter
    }

    /**
     * Quizzes hide the toolbar; otherwise it is made visible only when remote config does not ask
     * for the old test interface, and in that remaining case the layout's own visibility is kept.
     */
    private fun updateBannerVisibility() {
        if(testAttemptSharedViewModel.testAttemptDetails.isQuiz)
            binding.toolbarInclude.root.visibility = View.GONE
        else if(!RemoteConfigManager.getInstance().shouldShowOldTestInterface())
            binding.toolbarInclude.root.visibility = View.VISIBLE
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are re-added by init on the next onViewCreated.
     */
    private fun observeViewModel() {
        viewModel.testInstructionsResult.observe(viewLifecycleOwner) { result ->
            handleSectionsResult(result)
        }

        // Only redraws the grid's current items instead of submitting the new list; null or empty
        // emissions, and emissions before the grid exists, are ignored.
        viewModel.optionalSectionsLiveData.observe(viewLifecycleOwner, { sections ->
            if (optionalSectionsAdapter != null && sections != null && sections.isNotEmpty()) {
                optionalSectionsAdapter?.notifyDataSetChanged()
            }
        })

        viewModel.postOptionalSectionResult.observe(viewLifecycleOwner) { result ->
            handleTestResult(result)
        }

        viewModel.forceAndroidUpdateLiveData.observe(viewLifecycleOwner) { showUpdate ->
            maybeCheckAppUpdate(showUpdate)
        }

    }

    /**
     * The update check is skipped entirely for the old interface, even when the view model asks
     * for a forced update.
     */
    private fun maybeCheckAppUpdate(showUpdate: Boolean) {
        if(showUpdate && !isFromOldInterface){
            requestAppUpdateInfo(showUpdate)
        }
    }
    /**
     * Outcome of posting the optional-section choice: both success and error end by setting the
     * marked live data to true, but only success also sets submittedLiveData and the scholarship
     * info.
     */
    private fun handleTestResult(result: RequestResult<*>) {
        when(result) {
            is RequestResult.Loading -> {
                showProgressBar()
            }
            is RequestResult.Success -> {
              onRequestSucceeded()
            }
            is RequestResult.Error -> {
               onRequestFailed()
            }
        }

    }

    /**
     * A failed post still marks the attempt, so the flow continues without the section choice
     * having been saved.
     */
    private fun onRequestFailed() {
        hideLoading()
        testAttemptSharedViewModel.getMarkedLiveData().value=true
    }

    private fun showProgressBar() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
    }

    /**
     * submittedLiveData is set before the section pair and marked flag, so observers of submitted
     * see it first.
     */
    private fun onRequestSucceeded() {
        viewModel.submittedLiveData.value = true
        testAttemptSharedViewModel.setScholarshipTestInfo(viewModel.currentSectionPair)
        testAttemptSharedViewModel.getMarkedLiveData().value = true
    }

    private fun handleSectionsResult(result: RequestResult<*>) {
        when(result) {
            is RequestResult.Loading -> {
                onRequestLoading()
            }
            is RequestResult.Success -> {
                onInstructionsLoaded(result)
            }
            is RequestResult.Error -> {
                onRequestError(result)
            }
        }
    }

    /**
     * Offline versus server failure is decided by checking connectivity at the moment the error
     * arrives, not by the type of the throwable.
     */
    private fun onRequestError(e: RequestResult.Error<*>) {
        val throwable = e.throwable
        val context = requireContext()

        if (NetworkUtils.isNetworkConnected(context)) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }


    private fun onRequestLoading() {
        showLoading()
    }

    /**
     * The success data is cast to MutableList<Any>, so a non-list payload throws
     * ClassCastException here; the declaration row is appended to that same list as its last item
     * before it reaches the adapter.
     */
    private fun onInstructionsLoaded(result: RequestResult.Success<*>) {
        val instructions = result.data as MutableList<Any>

        setupPdfButton()
        val declaration: String = requireContext().getString(R.string.test_declaration)
        instructions.add(TestInstructionInfo(declaration))
        adapter.submitList(instructions)
        updateLanguageAndSections()
        hideLoading()
    }

    /**
     * Compares the parsed viewModel.testName time with viewModel.currentTime; when the first is
     * later, the agree button is swapped for the live-test button, whose click toasts that time,
     * and the language card is hidden. The language block below still runs, so with more than one
     * language the card is shown again.
     */
    private fun updateLanguageAndSections() {
        var endTime = viewModel.testName
        var startTime = viewModel.currentTime

        if(startTime!=null && endTime!=null) {
            if (AppUtils.parseServerTime(endTime).after(AppUtils.parseServerTime(startTime))) {
                binding.agreeAndContinueMb.visibility = View.GONE
                binding.liveTestButton.visibility = View.VISIBLE
                binding.liveTestButton.setOnClickListener(View.OnClickListener {
                    ToastUtils.showToast(requireContext(), "Test available on "+AppUtils.parseServerTime(endTime))

                })
                binding.selectLanguageCv.visibility = View.GONE
            } else
                binding.agreeAndContinueMb.visibility = View.VISIBLE
        }
        // More than one language shows the picker and keeps the list for the agree check; exactly
        // one is selected automatically and enables the button; none just enables the button.
        val optionalLang = viewModel.testRepository.getLanguages()

        if (optionalLang.isNotEmpty()) {
            if(optionalLang.size>1) {
                binding.selectLanguageCv.visibility = View.VISIBLE
                optionalLanguages=optionalLang
            } else {
                viewModel.selectedSectionTitle = optionalLang[0]
                binding.agreeAndContinueMb.isEnabled = true
                binding.agreeAndContinueMb.setBackgroundColor(resources.getColor(R.color.dodger_blue))
                binding.selectLanguageCv.visibility = View.GONE
            }
        } else {
            binding.agreeAndContinueMb.isEnabled = true
            binding.agreeAndContinueMb.setBackgroundColor(resources.getColor(R.color.dodger_blue))
        }
        // The two-column grid is built only when the repository has optional sections and none is
        // selected yet; it reuses the instructions adapter type with a fresh instance.
        if (viewModel.testRepository.isContainOptionalSections()){
            if(!viewModel.testRepository.isOptionalSectionSelected()){
                viewModel.testRepository.getOptionalSections()
                val optionalSections = viewModel.testRepository.getOptionalSections()
                binding.optionalSectionRecycler.visibility = View.VISIBLE
                binding.optionalSectionRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
                optionalSectionsAdapter = TestInstructionsAdapter(isFromTestAttempt)
                binding.optionalSectionRecycler.adapter = optionalSectionsAdapter
                // toList gives the adapter its own list snapshot rather than the repository's
                // collection.
                optionalSectionsAdapter?.submitList(optionalSections.toList())
            }
        }
    }

    /**
     * Must run before observeViewModel, setupClickListeners and updateBannerVisibility, which all
     * read these lateinit properties.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(TestSharedViewModel::class.java)
        testAttemptSharedViewModel = ViewModelProvider(requireActivity()).get(TestAttemptSharedViewModel::class.java)
    }


    /**
     * The no-network container is found by id on the current view; each lookup is skipped when the
     * view is gone, but getString and requireContext still require an attached fragment.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // Shows view
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            .fadeInIfNotNull()
        // Toast Error
        val errorMessage = getString(R.string.network_not_found)
        ToastUtils.showError(
            requireContext(),
            errorMessage
        )
    }

    /**
     * Unlike onNetworkError, this path toggles the included state layouts through the binding and
     * takes its toast text from NetworkUtils for the given throwable.
     */
    private fun onServerError(throwable: Throwable) {
        binding.shimmerLoading.root.visibility = View.GONE
        binding.emptyNetworkState.root.visibility = View.GONE
        binding.emptyErrorState.root.visibility = View.VISIBLE
        getView()?.findViewById<View>(UiR.id.empty_state_error_container)
            .fadeInIfNotNull()
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showError(
            requireContext(),
            errorMessage
        )
    }


    /**
     * The listener's pdfId!! relies on the null check above, since pdfId is assigned only in
     * readArguments; the click hands the context and a bundle holding just the PDF id to
     * TestModule, then closes this activity.
     */
    private fun setupPdfButton() {
        if(isFromPyp && isPdfAvailable && pdfId != null) {

            with(binding.toolbarInclude.viewPdfButton) {
                visibility = View.VISIBLE
                setOnClickListener {
                    val context = this@TestInstructionsFragment.context
                    val bundle = PDFViewerActivityBundle(
                        "",
                        Uri.EMPTY,
                        "",
                        false,
                        "",
                        "",
                        "",
                        "",
                        false,
                        pdfId!!
                    )
                    TestModule.initTestChannel(Pair(context, bundle))
                    requireActivity().finish()
                }
            }
        }
    }
    /**
     * The shimmer and the list are mutually exclusive; hideLoading reverses this and also clears
     * both error states.
     */
    private fun showLoading() {
        binding.shimmerLoading.root.visibility = View.VISIBLE
        binding.emptyNetworkState.root.visibility = View.GONE
        binding.emptyErrorState.root.visibility = View.GONE
        binding.instructionsRecycler.visibility = View.GONE
    }

    private fun hideLoading() {

        binding.shimmerLoading.root.visibility = View.GONE
        binding.emptyNetworkState.root.visibility = View.GONE
        binding.emptyErrorState.root.visibility = View.GONE
        binding.instructionsRecycler.visibility = View.VISIBLE
    }

    /**
     * Order matters: arguments before the adapter, view models before observers, listeners and
     * banner, since each step reads state set by the one before it.
     */
    private fun init() {
        readArguments()
        setupRecyclerView()
        initViewModel()
        observeViewModel()
        setupClickListeners()
        updateBannerVisibility()
    }

    /**
     * A missing test id keeps the empty default; missing booleans read as false.
     */
    private fun readArguments() {
        arguments?.let {
            it.getString(ARG_TEST_ID)?.let {
                testId = it
            }
            if (it.containsKey(ARG_PDF_ID)) {
                pdfId = it.getString(ARG_PDF_ID)
            }
            isPdfAvailable = it.getBoolean(ARG_IS_PDF_AVAILABLE, false)
            isFromPyp = it.getBoolean(ARG_IS_FROM_PYP)
            isFromTestAttempt = it.getBoolean(ARG_IS_FROM_TEST_ATTEMPT)
            isFromOldInterface = it.getBoolean(ARG_IS_FROM_OLD_INTERFACE)
            isSuper = it.getBoolean(ARG_IS_SUPER)
        }
    }


    private fun setupClickListeners() {

        // Opens the language bottom sheet with the offered list, the hide-navigation flag and, if
        // one is already chosen, the current language; the analytics event depends on
        // testAttemptDetails.isSuper, not on the isSuper argument.
        binding.selectLanguageCv.setDebouncedClickListener {
                val optionalLan = optionalLanguages
                var lan :String

                var bundle = Bundle()
                bundle.putStringArrayList("LanguageInfo",optionalLan)
                bundle.putBoolean("HideNavigation",viewModel.testRepository.shouldHideNavigation())
                if(viewModel.selectedSectionTitle.isNotEmpty()) {
                    lan = viewModel.selectedSectionTitle
                    bundle.putString("SelectedLanguage",lan)

                    if (testAttemptSharedViewModel.testAttemptDetails.isSuper) {
                        val dialogContentAttributes = DialogContentAttributes()
                        val goalId = AppPrefs.getSelectedGoalId()
                        dialogContentAttributes.title = goalId
                        dialogContentAttributes.footer = "LanguageChanged"
                        val currentScreenName = AnalyticsTracker.getCurrentScreenName()
                        dialogContentAttributes.body = currentScreenName
                        dialogContentAttributes.subtitle =
                            DependencyRepository.getGoalName(AppPrefs.getSelectedGoalId())
                        val addCourseEvent = AddCourseEvent(dialogContentAttributes)
                        AnalyticsTracker.trackEvent(addCourseEvent, binding.root.context)
                    }
                }
                bundle.putString("ScreenName","Instruction")
                val languageBottomSheetFragment = ChooseLanguageBottomSheetFragment.newInstance(bundle)
                languageBottomSheetFragment.show(childFragmentManager, "ChooseLanguageBottomSheetFragment")
        }

        // The start condition needs a language (or none offered) and as many answered optional
        // sections as the repository lists, for example 2 of 2; with one of two answered the else
        // branch runs.
        binding.agreeAndContinueMb.setDebouncedClickListener (3000) {
            // With several languages offered and none chosen, the test is not started
            if ((optionalLanguages.isEmpty() || viewModel.selectedSectionTitle.isNotEmpty()) &&
                viewModel.optionalSectionResponseBody.optionalSections.size == viewModel.testRepository.getOptionalSections().size) {

                // A built grid means the choice must be posted first, and handleTestResult then
                // marks the attempt; without a grid the attempt is logged and marked immediately.
                if (optionalSectionsAdapter != null) {
                    viewModel.postOptionalSectionResponse(
                        testId,
                        testAttemptSharedViewModel.testAttemptDetails.attemptsCompleted + 1
                    )
                } else {
                    logTestStarted()
                    viewModel.submittedLiveData.value = true
                    testAttemptSharedViewModel.getMarkedLiveData().value=true
                }
            } else {
                // Flagging every section lets the grid adapter highlight the unanswered ones on
                // redraw.
                if (optionalSectionsAdapter != null) {
                    for (i in viewModel.testRepository.getOptionalSections()) {
                        i.isAgreeAndContinueClicked = true
                    }
                    optionalSectionsAdapter?.notifyDataSetChanged()
                }
                // The card border turns red only for a missing language; otherwise it reverts to
                // the theme background, where theme 0 uses the dark-blue drawable.
                if(optionalLanguages.isNotEmpty() && viewModel.selectedSectionTitle.isEmpty()){
                    binding.selectLanguageCv.setBackgroundResource(R.drawable.bg_red_border)
                } else {
                    binding.selectLanguageCv.setBackgroundResource(if(AppPrefs.getTheme()==0) R.drawable.bg_dark_blue else R.drawable.bg_white_border)
                }

                // Language is reported before sections; if neither check fails here, the attempt
                // is marked without posting the section choice.
                if(optionalLanguages.isNotEmpty() && viewModel.selectedSectionTitle.isEmpty()){
                    ToastUtils.showWarningToast(requireContext(), getString(R.string.pls_choose_lang))
                    vibrateDevice()
                }
                else if (!viewModel.testRepository.isOptionalSectionSelected()) {
                    ToastUtils.showWarningToast(requireContext(), getString(R.string.pls_choose_section))
                    vibrateDevice()
                }
                else
                    testAttemptSharedViewModel.getMarkedLiveData().value = true
            }}

        // Closes the hosting activity rather than popping this fragment.
        binding.toolbarInclude.closeButton.setOnClickListener {
            requireActivity().finish()
        }
    }



    // Loads the test data
    private fun loadTestData() {

        // Requests the instructions for the next attempt number, for example attemptsCompleted 2
        // loads attempt 3; init must have run first so the Loading emission is observed.
        viewModel.loadTestInstructions(
            testId, testAttemptSharedViewModel.testAttemptDetails.attemptsCompleted + 1
        )
    }

    /**
     * Skipped when the isSuper argument is true; null detail fields are sent as empty strings.
     */
    fun logTestStarted() {
        if(!isSuper) {
            val testAttemptDetails = testAttemptSharedViewModel.testAttemptDetails
            val eventAttributes3 = EventDetailAttributes()
            eventAttributes3.actionText = testAttemptDetails.courseId ?: "" // Have to pass course id here.
            eventAttributes3.subtitle = testAttemptDetails.courseName ?: ""
            eventAttributes3.description = "TestInstructionsFragment"
            eventAttributes3.title = testAttemptDetails.targetName ?: ""
            eventAttributes3.hint = testAttemptDetails.targetGroupName ?: ""
            eventAttributes3.footer = testAttemptDetails.targetSuperGroupName ?: ""
            eventAttributes3.imageUrl = viewModel.testName.toString()
            eventAttributes3.iconUrl = testAttemptDetails.endTime ?: ""
            eventAttributes3.label = testAttemptDetails.lastAttemptedTestLang ?: ""
            eventAttributes3.secondaryText = testAttemptDetails.testName ?: ""
            eventAttributes3.primaryText = testAttemptDetails.testId ?: ""
            val pitchedProductEvent = PitchedProductEvent(eventAttributes3, "scholarship_test_started")
            AnalyticsTracker.trackEvent(pitchedProductEvent, context)
        }
    }


    /**
     * Vibrates for 500 ms, using VibrationEffect on API 26 and above and the older duration
     * overload below it.
     */
    fun vibrateDevice() {
        val v = requireContext()
            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v.vibrate(500)
        }
    }

    /**
     * Only shown while the activity is alive and not finishing; it cannot be cancelled and its
     * close icon is hidden, so the update-now area is its only exit.
     */
    fun showUpdateDialog(appUpdateInfo: AppUpdateInfo, updateFlowCode: Int) {
        val activity: Activity? = this.activity
        if (activity != null) {
            if (!activity.isDestroyed && !activity.isFinishing) {
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                if (dialog.window != null) dialog.window!!.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
                dialog.setContentView(TestR.layout.dialog_inapp_update_for_test)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                val updateSubtitle: TextView = dialog.findViewById(TestR.id.update_subtitle_tv)
                val closeIv: ImageView = dialog.findViewById(TestR.id.update_close_iv)
                val updateNow: ConstraintLayout =
                    dialog.findViewById(TestR.id.update_now_cl)

                closeIv.visibility = View.GONE

                updateSubtitle.text = appSettings.inAppUpdateText()

                // The dialog is hidden before the Play flow starts and dismissed afterwards so the
                // Play Store screen appears over the app.
                updateNow.setOnClickListener{
                    dialog.hide()

                    // show the Play Store dialog on top of the app
                    startAppUpdateFlow(appUpdateInfo, updateFlowCode)
                    dialog.dismiss()
                }

                // A failure to show the window is logged, leaving the user without the dialog
                // rather than crashing.
                try {
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs only while attached; the request code is picked from the update type, and send or state
     * failures are logged and swallowed.
     */
    private fun startAppUpdateFlow(appUpdateInfo: AppUpdateInfo, updateFlowCode: Int) {
        try {
            if (activity != null && isAdded) {
                if (updateFlowCode == AppUpdateType.IMMEDIATE)
                    appUpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateFlowCode,
                        requireActivity(),
                        immediateUpdateRequestCode
                    )
                else appUpdateManager!!.startUpdateFlowForResult(
                    appUpdateInfo,
                    updateFlowCode,
                    requireActivity(),
                    flexibleUpdateRequestCode
                )
            }
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            Log.e("FailedUpdate", "Faliled to request flow")
        } catch (e: java.lang.IllegalStateException) {
            e.printStackTrace()
            Log.e("FailedUpdate", "Faliled to request flow")
        }
    }

    /**
     * Relies on appUpdateManager having been created in onCreate; only a success listener is
     * attached, so a failed lookup shows nothing.
     */
    private fun requestAppUpdateInfo(appIncompatible: Boolean) {

        val appUpdateInfo = appUpdateManager!!.appUpdateInfo

        appUpdateInfo.addOnSuccessListener { info: AppUpdateInfo ->
            if (info.updateAvailability() == 2 && appIncompatible) {
                showUpdateDialog(info, AppUpdateType.IMMEDIATE)
            }
        }
    }

    companion object {
        /**
         * pdfId is stored only when non-null, which matches readArguments checking containsKey
         * before reading it.
         */
        fun newInstance(
            testId: String,
            isFromPyp: Boolean,
            pdfId: String?,
            isPdfAvailable: Boolean,
            isFromTestAttempt: Boolean,
            isSuper : Boolean,
            isFromOldInterface : Boolean
        ): TestInstructionsFragment {
            val fragment = TestInstructionsFragment()
            val args = Bundle()
            args.putString(ARG_TEST_ID, testId)
            args.putBoolean(ARG_IS_FROM_PYP, isFromPyp)
            args.putBoolean(ARG_IS_PDF_AVAILABLE, isPdfAvailable)
            args.putBoolean(ARG_IS_FROM_TEST_ATTEMPT, isFromTestAttempt)
            args.putBoolean(ARG_IS_SUPER, isSuper)
            args.putBoolean(ARG_IS_FROM_OLD_INTERFACE, isFromOldInterface)

            if (pdfId != null) {
                args.putString(ARG_PDF_ID, pdfId)
            }

            fragment.arguments = args
            return fragment
        }


        /**
         * Keys shared by newInstance and readArguments; changing one without the other silently
         * resets that value to its default.
         */
        private const val ARG_TEST_ID = "test_id"
        private const val ARG_IS_FROM_PYP = "is_from_pyp"
        private const val ARG_IS_FROM_TEST_ATTEMPT = "is_from_test_attempt"
        private const val ARG_IS_SUPER = "is_super"

        private const val ARG_PDF_ID = "pdf_id"
        private const val ARG_IS_PDF_AVAILABLE = "is_pdf_available"
        private const val ARG_IS_FROM_OLD_INTERFACE = "is_from_old_interface"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here, before any view exists, so it is ready when forceAndroidUpdateLiveData
        // first emits.
        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The super call's view is discarded; the data-binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater, TestR.layout.fragment_test_instructions, container, false)
        return binding.root
    }

    /**
     * De.greenrobot EventBus delivers to methods named onEventMainThread on the main thread, and
     * only while registered between onResume and onPause; the pair's second value becomes the
     * selected language and is also published to the shared language live data.
     */
    fun onEventMainThread(response: kotlin.Pair<String, String>) {
        viewModel.selectedSectionTitle = response.second
        binding.selectedLanguageText.text = viewModel.selectedSectionTitle
        binding.agreeAndContinueMb.isEnabled = true
        binding.agreeAndContinueMb.setBackgroundColor(resources.getColor(R.color.dodger_blue))
        binding.selectedLanguageText.setTypeface(binding.selectedLanguageText.getTypeface(), Typeface.BOLD)
        // Clears the red border left by a failed agree attempt, using the same theme rule as the
        // agree handler.
        binding.selectLanguageCv.setBackgroundResource(if(AppPrefs.getTheme()==0) R.drawable.bg_dark_blue else R.drawable.bg_white_border)
        testAttemptSharedViewModel.getLanguageLiveData().value = response.second
    }


    /**
     * Unregistering on pause means language events posted while paused are not delivered to this
     * fragment.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }


    override fun onResume() {
        super.onResume()
        // The isRegistered check keeps repeated resumes from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Observers are attached in init before loadTestData, so the first Loading emission is
     * handled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        loadTestData()
    }
}
