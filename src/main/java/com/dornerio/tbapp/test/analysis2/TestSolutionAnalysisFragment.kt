/*
 * Shows the results screen for one test, after fetching its state through a view model shared at
 * activity scope. The fragment reads its launch arguments, then observes the state result and
 * sends loading and error results to overlay views. A successful state leads to one of three
 * outcomes: a start or resume button, a hand-off to the test flow, or a tabbed pager. The pager
 * holds analysis, solutions and, for regular tests, leaderboard pages, and each page gets a bundle
 * built from this fragment's arguments. Toolbar buttons control the end drawer, switch the test
 * language and close the activity.
 */
package com.dornerio.tbapp.test.analysis2

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import app.module.fragments.FragmentListAdapter
import app.analytics3.TestAnalysisPageVisitedAttributes
import bindings.FragmentTestAnalysisSolutionsBinding
import galralin.RevampedTestBundle
import app.analytics.events4.TestAnalysisPageVisitedEvent
import app.extensions.mirror
import ui.toast.ToastHelper
import app.defaults.TestModule
import app.welnonex.TestSolutionSharedViewModel

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.onclick
import com.dornerio.tbapp.models.tests.TestPromotionBundle
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher.RevampedTestNavigator
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.chooseLanguage.ChooseLanguageBottomSheetFragment
import com.dornerio.tbapp.test.leaderboard.TestLeaderBoardFragment
import com.dornerio.tbapp.test.solutions.WelnoNexFragment
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.base_question.R as BaseQuestionR
import retrofit2.HttpException
import de.greenrobot.event.EventBus

import java.util.Date

class TestSolutionAnalysisFragment : BaseFragment() {
    /**
     * Always gets three titles from setupTabTitles, and configureTab reads them by tab position.
     * The pager itself may hold only two pages.
     */
    private val tabTitles = mutableListOf<String>()
    /**
     * Rebuilt by addTabFragments on each successful load, and passed as the same list instance to
     * the adapter.
     */
    private val tabFragments = mutableListOf<Fragment>()
    /**
     * Flipped only by the drawer button, which reads it to decide whether to open or close the end
     * drawer.
     */
    private var isDrawerOpen = false
    private lateinit var viewPagerAdapter: FragmentListAdapter
    lateinit var binding: FragmentTestAnalysisSolutionsBinding
    /**
     * Empty means a regular test. A non-empty value puts the proficiency analysis page first,
     * drops the leaderboard page and turns on page-view analytics. It is set from the arguments or
     * from the proficiency type live data.
     */
    var proficiencyTestType = ""
    private var isReattempt = false
    private var isFromTestAttempt = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout supplies the toolbar, drawerLayout, viewPager, tabLayout, startTestLayout and
        // startTestBtn used below. Since binding is lateinit, any access before this assignment
        // throws.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_test_analysis_solutions,
            container,
            false
        )
        return binding.root
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Positions follow the order of tabFragments: 0 is analysis, 1 is solutions and any
            // higher position is the leaderboard. Each branch sends its screen event only when
            // proficiencyTestType is non-empty.
            when (position) {
                0 -> if (hasProficiencyType()) {
                    trackScreen("Test Analysis Page")
                }

                1 -> if (hasProficiencyType()) {
                    trackScreen("Test Solutions Page")
                }

                else -> {
                    if (hasProficiencyType()) {
                        trackScreen("Test Leaderboard")
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        // Cleared so that setupScreen on the next view registers the observers again, this time
        // against the new viewLifecycleOwner.
        viewModelObserved = false
        binding.viewPager
            .unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    /**
     * Order matters. Arguments must be read before loadTestData uses testId, and the view model
     * must exist before any observer. observeStatus is registered before fetchTestState, so the
     * loading and result values reach handleResult.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initNetworkContainer()
        observeStatus()
        loadTestData()
    }

    lateinit var welnoNexSharedViewModel: TestSolutionSharedViewModel
    private var isFromDeeplink = false


    private fun addTabFragments() {
        // Cleared first because this runs on every successful result, including reloads, and the
        // list would otherwise grow with each load.
        tabFragments.clear()

        // These keys are the ones readArguments reads, so the child pages see this fragment's own
        // arguments. The spelling "is_reattemept_test" must stay as it is for the keys to match.
        val analysisArgs = Bundle().apply {
            putString("key_test_id", testId)
            putString("pdf_Id", pdfId)
            putBoolean("should_show_feedback", shouldShowFeedback)
            putString("instance_from", instanceFrom)
            putString("section_name", sectionName)
            putString("section_id", sectionId)
            putString("course_name", courseName)
            putString("course_id", courseId)
            putBoolean("is_demo_module", isDemoModule)
            putBoolean("is_from_deeplink", isFromDeeplink)
            putBoolean("started_from_live_course", startedFromIxbeVex)
            putBoolean("is_from_non_course_lesson", isFromNonCourseLesson)

            putString(
                "lesson_id",
                lessonId
            )
            putString(
                "parent_id",
                parentId
            )
            putString(
                "parent_type",
                parentType
            )
            putInt("attempt_no", attemptNo)
            putBoolean("is_reattemept_test", isReattempt)
            putBoolean("is_from_test_attempt",isFromTestAttempt)
        }

        // An empty type gives the regular analysis page. Any other value gives the proficiency
        // page, with the type passed on under "is_proficiency_test".
        if (proficiencyTestType.isEmpty())
            tabFragments.add(TestAnalysis2Fragment.newInstance(analysisArgs))
        else {
            analysisArgs.putString("is_proficiency_test", proficiencyTestType)
            tabFragments.add(TestProficiencyAnalysisFragment.newInstance(analysisArgs))
        }

        // The solutions page gets a smaller set of keys than the analysis page: no section, course
        // name, feedback or launch-source flags.
        val solutionsArgs = Bundle().apply {
            putString("key_test_id", testId)
            putBoolean(
                "is_from_non_course_lesson",
                isFromNonCourseLesson
            )
            putString(
                "lesson_id",
                lessonId
            )
            putString(
                "parent_id",
                parentId
            )
            putString(
                "parent_type",
                parentType
            )
            putString("course_id", courseId)
            putString("pdf_Id", pdfId)
            putInt("attempt_no", attemptNo)
            putBoolean("is_reattemept_test", isReattempt)
            putBoolean("is_from_test_attempt",isFromTestAttempt)
        }


        tabFragments.add(
            WelnoNexFragment.newInstance(
                solutionsArgs
            )
        )
        // The leaderboard is added only for regular tests. A proficiency test therefore gets two
        // pages and a regular test gets three.
        if(proficiencyTestType.isEmpty()){
            val leaderboardArgs = Bundle().apply {
                putString("key_test_id", testId)
                putInt("attempt_no", attemptNo)
                putBoolean("is_reattemept_test", isReattempt)
                putBoolean("is_from_test_attempt",isFromTestAttempt)
                putString("pdf_Id", pdfId)
            }
            tabFragments.add(TestLeaderBoardFragment.newInstance(leaderboardArgs))

        }

        initAdapter()
    }

    private fun initViewModel() {
        val activity = requireActivity()
        // Scoped to the activity, so any fragment that asks the same activity for this class gets
        // the same instance and its state.
        welnoNexSharedViewModel = ViewModelProvider(activity)[TestSolutionSharedViewModel::class.java]
    }

    private fun observeViewModel() {

        // Blank identifiers are ignored by updateTitle, so the title only changes when a real
        // value arrives.
        welnoNexSharedViewModel.getTestIdentifierLiveData().observe(viewLifecycleOwner){ testId ->
            updateTitle(testId)
        }
        welnoNexSharedViewModel.getTestIdLiveData().observe(viewLifecycleOwner) { id ->
            selectedLanguage = id
        }
        // Whatever list arrives here, null or of any size, is handled by the size cases in
        // handleLanguages.
        welnoNexSharedViewModel.getSelectedSectionsLiveData().observe(
            viewLifecycleOwner
        ) { data -> handleLanguages(data) }
        welnoNexSharedViewModel.getLanguageLiveData().observe(viewLifecycleOwner) { lang ->
            selectedLanguage = lang
        }
        welnoNexSharedViewModel.getSuperPopupShownLiveData().mirror().observe(viewLifecycleOwner) { shown ->
            if (shown) {
                // Reloading pushes a new result through testStateResultLiveData, which reaches
                // handleTestState and setupScreen again; that clears and rebuilds the tab
                // fragments, and these observers stay as they are.
                loadTestData()
                // Resetting to false means a later observer of this live data does not receive
                // true again, so it does not reload a second time.
                welnoNexSharedViewModel.getSuperPopupShownLiveData().value = false
            }
        }
    }

    private fun updateTitle(testId: String?) {
        // The elvis operator never takes effect here, because the check has already excluded null.
        // The stored title is also used as the test name in trackScreen.
        if(testId.isNullOrEmpty().not()) {
            title = testId ?: ""
            binding.toolbar.titleTv.text = title
        }
    }

    private fun initClickListeners() {
        // Nav drawer items are requested from the view model before the drawer opens. Closing the
        // drawer makes no request.
        binding.toolbar.drawerButton.setOnClickListener {
            if (isDrawerOpen) {
                binding.drawerLayout.closeDrawer(
                    GravityCompat.END
                )
                isDrawerOpen = false
            } else {
                welnoNexSharedViewModel.loadNavDrawerItems()
                binding.drawerLayout.openDrawer(
                    GravityCompat.END
                )
                isDrawerOpen = true
            }
        }
        binding.toolbar.languageButton.setOnClickListener {
            // The languages come back through getSelectedSectionsLiveData, which observeViewModel
            // sends to handleLanguages.
            welnoNexSharedViewModel.loadAnalysisSections()
        }

        binding.toolbar.backButton.setOnClickListener {
            // Ends the whole host activity, not only this fragment.
            requireActivity().finish()
        }
    }

    /**
     * This runs from init and again on retry, so retry listeners are set again and all loading
     * and error overlays are hidden before the next load.
     */
    private fun initNetworkContainer() {
        // Both overlays are looked up by id in the root view, and a missing view is skipped
        // through the safe calls.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.run {
            findViewById<TextView>(BaseQuestionR.id.retry)?.setOnClickListener {
                retry()
            }
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.run {
            findViewById<TextView>(BaseQuestionR.id.retry)?.setOnClickListener {
                retry()
            }
        }

        hideLoading()
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // Exactly one overlay ends up visible: the no-network container is shown, and the error
        // container and progress bar are hidden.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.animateView(view?.findViewById(UiR.id.empty_state_no_network_container))
        ToastHelper().showToast(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        // Same as onNetworkError with the two containers swapped. The toast text comes from the
        // throwable, and the failure is then reported.
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.animateView(view?.findViewById(UiR.id.empty_state_error_container))

        ToastHelper().showToast(
            requireContext(),
            NetworkUtils.getErrorMessage(
                requireContext(),
                throwable
            )
        )

        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        // Every server error fills in the screen, message, calling location and constant
        // attributes. The error code and API are filled in only for HTTP failures.
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        eventAttributes.errorMsg =
            NetworkUtils.getErrorMessage(context, throwable)
        eventAttributes.fileLineNo = getFileLineNo()
        eventAttributes.setConstantAttributes(requireContext())

        if (throwable is HttpException) {
            // Falls back to -1 when no code can be read, and the API falls back to "".
            val errorCode =
                RetrofitErrorUtils.getErrorCode(throwable) ?: -1
            eventAttributes.errorCode = errorCode
            val api =
                RetrofitErrorUtils.getErrorApi(throwable) ?: ""
            eventAttributes.api = api
        }

        postErrorEvent(eventAttributes, throwable)
    }

    // Frame 3 is the caller of this method: [0] and [1] the runtime's, [2] getFileLineNo
    private fun getFileLineNo(): String {
        // Index 3 is fixed by call depth; calling this through another helper would report the
        // wrong frame.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // Removes the package prefix. For "com.x.Foo" lastIndexOf returns 5, so the substring from
        // 6 gives "Foo". With no dot, -1 plus 1 is 0 and the whole name is kept. Called from
        // postServerError, the result looks like "Foo.postServerError():123".
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" +
            Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * Retry resets the network container and loads again; the status observer from init stays.
     */
    private fun retry() {
        // Overlays are reset first, and then the fetch runs. Its Loading result turns the progress
        // bar back on through showLoading.
        initNetworkContainer()
        loadTestData()
    }

    /**
     * The progress bar replaces either error overlay, so only one of the three views shows.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideLoading() {
        // Used before each error handler, which then shows exactly one overlay itself.
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Defaults that stay in place when the matching argument key is absent.
     */
    private var testId = ""
    private var title = ""
    private var shouldShowFeedback = false
    private var sectionId = ""
    private var startedFromIxbeVex = false
    private var sectionName = ""
    private var courseId = ""
    private var courseName = ""
    private var isDemoModule = false
    private var instanceFrom: String = ""
    private var isFromNonCourseLesson = false
    private var parentId = ""
    private var parentType = ""
    private var lessonId = ""
    private var pdfId = ""
    private var attemptNo = 1


    private fun readArguments() {
        // Each field is overwritten only when its key is present. For string keys read with !!, a
        // key that is present but holds null throws. "pdf_Id" and "is_proficiency_test" fall back
        // to an empty string instead.
        if (arguments != null) {
            if (requireArguments().containsKey("key_test_id")) {
                testId = requireArguments().getString("key_test_id")!!
            }
            if (requireArguments().containsKey("should_show_feedback")) {
                shouldShowFeedback =
                    requireArguments().getBoolean("should_show_feedback", false)
            }
            if (requireArguments().containsKey("section_id")) {
                sectionId = requireArguments().getString("section_id")!!
            }
            if (requireArguments().containsKey("section_name")) {
                sectionName = requireArguments().getString("section_name")!!
            }
            if (requireArguments().containsKey("course_id")) {
                courseId = requireArguments().getString("course_id")!!
            }
            if (requireArguments().containsKey("course_name")) {
                courseName = requireArguments().getString("course_name")!!
            }
            if (requireArguments().containsKey("instance_from")) {
                instanceFrom = requireArguments().getString("instance_from")!!
            }
            if (requireArguments().containsKey("is_from_deeplink")) {
                isFromDeeplink =
                    requireArguments().getBoolean("is_from_deeplink", false)
            }
            if (requireArguments().containsKey("started_from_live_course")) {
                startedFromIxbeVex =
                    requireArguments().getBoolean("started_from_live_course", false)
            }
            if (requireArguments().containsKey("is_demo_module")) {
                isDemoModule = requireArguments().getBoolean("is_demo_module", false)
            }
            if (requireArguments().containsKey("is_from_non_course_lesson")) {
                isFromNonCourseLesson =
                    requireArguments().getBoolean("is_from_non_course_lesson")
            }
            if (requireArguments().containsKey("parent_type")) {
                parentType = requireArguments().getString("parent_type")!!
            }
            if (requireArguments().containsKey("parent_id")) {
                parentId = requireArguments().getString("parent_id")!!
            }
            if (requireArguments().containsKey("lesson_id")) {
                lessonId = requireArguments().getString("lesson_id")!!
            }
            if (requireArguments().containsKey("pdf_Id")) {
                pdfId = requireArguments().getString("pdf_Id", "")
            }
            if (requireArguments().containsKey("attempt_no")) {
                attemptNo = requireArguments().getInt("attempt_no", 1)
            } else {
                // Reset to 1 whenever the key is absent, even if an earlier read had set another
                // value.
                attemptNo = 1
            }
            if (requireArguments().containsKey("is_reattemept_test")) {
                isReattempt = requireArguments().getBoolean("is_reattemept_test", false)
            }
            if (requireArguments().containsKey("is_from_test_attempt")) {
                isFromTestAttempt = requireArguments().getBoolean("is_from_test_attempt", false)
            }
            if (requireArguments().containsKey("is_proficiency_test")) {
                proficiencyTestType =
                    requireArguments().getString("is_proficiency_test") ?: ""
            }
        }
    }

    private fun loadTestData() {
        // The result is not returned. It arrives through getTestStateResultLiveData, which
        // observeStatus watches.
        welnoNexSharedViewModel.fetchTestState(testId)
    }

    private fun setupTabTitles() {
        // Cleared before adding, so repeated setupScreen calls keep exactly three titles whatever
        // the proficiency type.
        tabTitles.clear()
        tabTitles.add(requireContext().getString(ResourceR.string.analysis))
        tabTitles.add(
            requireContext().getString(
                ResourceR.string.solutions
            )
        )
        tabTitles.add(
            requireContext().getString(
                ResourceR.string.leaderboard
            )
        )
    }

    private fun initAdapter() {
        // A new adapter over tabFragments is built and set each time setupScreen runs, replacing
        // the previous one.
        viewPagerAdapter = FragmentListAdapter(
            fragmentActivity = requireActivity(),
            fragments = tabFragments
        )
        binding.viewPager.setAdapter(viewPagerAdapter)

        // The mediator creates one tab per adapter page and names each tab through configureTab.
        TabLayoutMediator(
            binding
                .tabLayout,
            binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->

            configureTab(
                tab,
                position
            )
        }.attach()

        // With at most three pages, a limit of two on each side keeps every page alive whichever
        // tab is selected.
        binding.viewPager.setOffscreenPageLimit(2)
        // The callback is removed in onDestroyView and before each registration here, so
        // setupScreen running again does not add it twice.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The position is below the page count, which is at most three, so it always falls within
        // the three titles.
        tab.text = tabTitles[position]
    }

    private var viewModelObserved = false

    /**
     * Runs for each successful result that reaches the pager branch. Titles, pages and click
     * listeners are rebuilt every time, while observers are added only once per view.
     */
    private fun setupScreen() {
        noop()
        setupTabTitles()
        addTabFragments()
        initClickListeners()
        if (!viewModelObserved) {
            viewModelObserved = true
            observeViewModel()
        }
    }

    private fun observeStatus() {
        // Only non-null results go on to handleResult, which handles the Success, Loading and
        // Error cases.
        welnoNexSharedViewModel.getTestStateResultLiveData().mirror().observe(viewLifecycleOwner) { result ->
            if (result != null) {
                handleResult(result)
            }
        }
        // Whatever value is stored here when setupScreen next runs decides the pages built by
        // addTabFragments.
        welnoNexSharedViewModel.getProficiencyTypeLiveData().mirror().observe(viewLifecycleOwner) {
            if(it != null)
            proficiencyTestType = it
        }
    }

    /**
     * Starts from the app's current locale language. It is later replaced by values from the view
     * model or by the user's choice in handleLanguages.
     */
    private var selectedLanguage: String = BaseUiModule.localeManager.getLanguage()

    private fun handleLanguages(languages: ArrayList<String>?) {
        // Both a missing list and a single language leave nothing to switch to, so both show the
        // same error toast.
        if (languages == null || languages.isEmpty()) {
            ToastUtils.showError(
                requireContext(),
                requireContext().getString(
                    ResourceR.string.test_error_no_other_lang_avail
                )
            )
        } else if (languages.size == 1) {
            ToastUtils.showError(
                requireContext(),
                requireContext().getString(
                    ResourceR.string.test_error_no_other_lang_avail
                )
            )
        } else if (languages.size == 2) {
            // Two languages toggle. For example, ["en","hi"] with "en" selected switches to "hi"
            // and posts it on the default EventBus. If the selection matches neither, it stays
            // unchanged but is still saved to the view model and shown in the toast.
            if (languages[0] == selectedLanguage) {
                selectedLanguage = languages[1]
                EventBus.getDefault().post(selectedLanguage)
            } else if (languages[1] == selectedLanguage) {
                selectedLanguage = languages[0]
                EventBus.getDefault().post(selectedLanguage)
            }
            welnoNexSharedViewModel.setSelectedLanguage(selectedLanguage)
            ToastUtils.showMessage(
                requireContext(),
                "Language changed to $selectedLanguage"
            )
        } else {
            // Three or more languages open a bottom sheet with the full list, plus the current
            // selection when it is non-empty.
            val bundle = Bundle()
            bundle.putStringArrayList("LanguageInfo", languages)
            bundle.putString("ScreenName", "AnalysisActivity")
            if (!selectedLanguage.isEmpty()) bundle.putString(
                "SelectedLanguage",
                selectedLanguage
            )
            val languageModal =
                ChooseLanguageBottomSheetFragment.newInstance(bundle)
            languageModal.show(
                requireActivity().supportFragmentManager,
                "ChooseLanguage"
            )
        }
    }

    private fun handleTestState(data: TestState?) {
        // Stored before the null check, so the shared view model also holds null when no state
        // arrived.
        welnoNexSharedViewModel.setTestState(data)
        if (data == null) return
        // For example, isActive true with remT 120 shows the start button and stops here. isActive
        // false with hasChosenSections false and remT 0 falls through to the checks below. A null
        // remT counts as 0.
        if (data.data?.isActive == true || (data.data?.isActive == false && data.data?.hasChosenSections == false)) {
            if ((data.data?.remT?:0) > 0) {
                showStartTestButton(data)
                return
            }
        }

        // Only an explicit false sends the test to the test channel; null falls to the else branch
        // and builds the tabs.
        if (data.data?.isAnalysisGenerated == false) {

            // The test is passed to TestModule with this bundle, and the activity closes right
            // after.
            val testPromotionBundle = TestPromotionBundle(
                testId = testId,
                promotionType = -1,
                preListEnabled = false,
                startBy = Date(),
                subType = "TEST",
            )

            TestModule.initTestChannel(Pair(requireContext(), testPromotionBundle))
            activity?.finish()
        } else {
            // A null attemptsCompleted gives section index 1.
            welnoNexSharedViewModel.setSectionIndex(data.data?.attemptsCompleted?:1)
            if (data.data?.isReattemptable == true) {
                welnoNexSharedViewModel.fetchReattemptResumeState(testId)
            }
            // Reverses what showStartTestButton sets: the drawer layout holding the pager becomes
            // visible and the start layout is hidden.
            binding.drawerLayout.visibility = View.VISIBLE
            binding.startTestLayout.visibility = View.GONE
            setupScreen()
        }
    }

    private fun showStartTestButton(state : TestState){
        binding.drawerLayout.visibility = View.GONE
        binding.startTestLayout.visibility = View.VISIBLE
        // Only an explicit false for isRefresh gives the start label. True or null gives the
        // resume label.
        binding.startTestBtn.text = getString(if(state.data?.isRefresh == false) R.string.start_test else R.string.resume_test)
        binding.startTestBtn.onclick {
            // Tapping starts the test with this entry point and then closes the host activity.
            val revampedTestBundle = RevampedTestBundle(
                testId = testId,
                _entryPoint = "Analysis-UnattemptedTest"
            )
        RevampedTestNavigator.startTest(context, revampedTestBundle)
            activity?.finish()
        }
    }

    private fun trackScreen(screenName: String) {
        // Course and lesson stay empty. The test name is the title, which stays empty until
        // updateTitle receives an identifier.
        val analyticsAttribute = TestAnalysisPageVisitedAttributes(
            coursrId =  "",
            lessonId =  "",
            pageName = screenName,
            testId =  testId,
            testName = title
    )
        val analyticsEvent = TestAnalysisPageVisitedEvent(analyticsAttribute)

        AnalyticsTracker.trackEvent(analyticsEvent, context)
    }
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> {
                // A payload that is not a TestState becomes null here. handleTestState stores that
                // null and then returns.
                handleTestState(result.data as? TestState)
            }
            is RequestResult.Loading<*> -> {
                showLoading()
            }
            is RequestResult.Error<*> -> {
                handleError(result)
            }
        }
    }

    private fun handleError(result: RequestResult.Error<*>) {
        // Whether the network is available at the moment of the error picks the overlay. With a
        // network, the failure is treated as a server error and reported to analytics. Without
        // one, only the no-network overlay and toast appear.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            hideLoading()
            onServerError(
                throwable = result.throwable
            )
        } else {
            hideLoading()
            onNetworkError(
                throwable = result.throwable
            )
        }
    }

    private fun noop() {}

    /**
     * Checked only by the page change callback to decide whether to send screen events.
     */
    private fun hasProficiencyType() = !proficiencyTestType.isEmpty()

    companion object Factory {
        fun newInstance(bundle: Bundle): TestSolutionAnalysisFragment {
            return TestSolutionAnalysisFragment().apply {
                // The bundle becomes the arguments that readArguments reads once the view is
                // created.
                arguments = bundle
            }
        }
    }
}
