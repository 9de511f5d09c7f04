/*
 * Shows a test's questions for re-attempt in a ViewPager, with a numbered tab strip, a side drawer
 * and section and status filters, all driven by three activity-scoped ViewModels. init loads the
 * list through ReAttemptQuestionsSharedViewModel, and LiveData observers send each result into
 * setQuestionData. setQuestionData rebuilds the pager adapter, the page listener and the tab
 * binder every time the list changes: first load, language switch, filter or drawer reload.
 * questionData is the list on screen and originalQuestionData the unfiltered list that section
 * filters start from; getCurrentItemIndex indexes into questionData, so it must match the adapter.
 * Callbacks marked @JavascriptInterface come from page content, and several of them post their
 * view work to the main thread.
 */
package com.dornerio.tbapp.test.solutions.reattemptScreen

import app.analytics.events.QuestionSolutionVisitedEvent
import app.analytics.events.TestQuestionVisitedEvent
import app.analytics.events.TipsTricksViewedEvent
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.databinding3.TestQuestionsBinding
import com.skydoves.balloon.Balloon
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.LanguageUtils
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.base.utils.testContent.ZoomTestContentDialogFragment
import com.dornerio.tbapp.base_question.CalculatorView
import com.dornerio.tbapp.base_question.MessageUtils
import com.dornerio.tbapp.base_question.QuestionActions
import com.dornerio.tbapp.base_question.QuestionListener
import com.dornerio.tbapp.base_question.reportQuestion.fragment.ReportQuestionDialogFragment
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoDialog
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoExtras
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.TestPromotionBundle
import com.dornerio.tbapp.models.tests.questionReAttempt.QuestionReAttemptData
import com.dornerio.tbapp.models.tests.questionReAttempt.QuestionReAttemptQuestionItem
import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.chooseLanguage.ChooseLanguageBottomSheetFragment
import com.dornerio.tbapp.test.solutions.sectionFilter.SectionFilterBottomSheetFragment
import com.dornerio.tbapp.test.solutions.speedDetails.SpeedDetailsDialogFragment
import com.dornerio.tbapp.test.solutions.statusFilter.StatusFilterBottomSheetFragment
import com.dornerio.tbapp.test.solutions.utils.TestQuestionsTabsRecyclerView
import com.dornerio.video_module.commonVideo.CommonVideoActivity
import app.analytics.ExtendedEventData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.extensions.LifecycleExtensions
import app.defaults.TestModule
import app.goal.state.AppPrefs
import reattempt.viewmodel.ReAttemptQuestionsSharedViewModel
import retrofit2.HttpException
import app.saveditems.SavedQuestionsViewModel
import app.welnonex.TestSolutionSharedViewModel
import de.greenrobot.event.EventBus
import usernames.DecodeStringUtils
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom
import java.util.Date
import com.dornerio.tbapp.base_question.R as BaseQuestionR
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

class QuestionsReAttemptFragment : BaseFragment(), QuestionListener, QuestionActions {

    /**
     * Inflated in onCreateView; being lateinit, any use before the view exists throws.
     */
    lateinit var binding: TestQuestionsBinding
    /**
     * Assigned only when showSavedTooltip builds a tooltip; onGotItClicked, reachable only from
     * that tooltip's button, dismisses it.
     */
    lateinit var balloon: Balloon

    // Shared ViewModels
    lateinit var reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel

    /**
     * Scoped to the activity through ViewModelProvider(requireActivity()), so every fragment of
     * that activity asking for this type shares one instance and its filter LiveData.
     */
    lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel

    /**
     * Activity-scoped like the others; its questionSaved and questionUnsaved streams drive the
     * local bookmark flags.
     */
    lateinit var savedQuestionsSharedViewModel: SavedQuestionsViewModel

    /**
     * Flipped only by onDrawerToggleClicked; selectQuestionFromDrawer closes the drawer without
     * changing it.
     */
    private var drawerOpen = false

    /**
     * Section filter last applied, or found preselected in sectionsFilterList; applyFilter
     * compares against it to skip re-filtering with the same item.
     */
    private var selectedFilter: FilterItem? = null

    /**
     * Starts from the device locale, may be replaced by the "selected_lang" argument, and changes
     * in changeLanguage; it is sent with loads, saves, analytics and like or dislike feedback.
     */
    private var selectedLanguage: String = BaseUiModule.localeManager.getLanguageName()

    /**
     * List currently bound to the pager, possibly filtered; every per-page lookup indexes into it
     * with the pager position.
     */
    private var questionData: QuestionReAttemptData? = null
    /**
     * Full, unfiltered list; applyFilterItem always filters from this, so switching sections never
     * narrows an already filtered list.
     */
    private var originalQuestionData: QuestionReAttemptData? = null
    /**
     * Page index saved by changeLanguage and restored once the reloaded list is bound.
     */
    private var positionBeforeLanguageChange = 0

    /**
     * Becomes true once loaded data reports sections and is not set back to false here; it decides
     * whether a drawer jump also resets the section filter.
     */
    private var showSectionButton = false
    /**
     * Last section sheet shown, kept so onPause can dismiss it.
     */
    private var sectionFilterFragment: SectionFilterBottomSheetFragment? = null

    /**
     * -1 means no start question; updateInitialPosition stores the index of initialQuestionId, and
     * setupPager jumps there on every rebuild.
     */
    private var pendingPosition = -1
    private var currentPageIndex = 0
    /**
     * Created in init; the calculator callback uses it with !!, so it must exist before any page
     * content can call back.
     */
    private var calculator: CalculatorView? = null

    // Adapters
    private var pagerAdapter: ReAttemptPagerAdapter? = null
    /**
     * When true, the quiz close button finishes the activity instead of opening the test channel.
     */
    private var isFromPromotionActivity = false
    /**
     * Kept so setupPageChangeListener can detach the previous listener before adding a new one.
     */
    private var viewPagerListener: ViewPager.OnPageChangeListener? = null

    // Question count
    private var questionCount = -1
    /**
     * These argument-backed fields keep their empty or false defaults unless readArguments finds
     * the key; attemptNo defaults to 1.
     */
    private var testId: String = ""
    private var testName: String = ""
    private var initialQuestionId: String = ""
    private var lessonId: String = ""
    private var parentId: String = ""
    private var parentType: String = ""
    private var courseId: String = ""
    private var isQuiz: Boolean = false
    private var isLive: Boolean = false
    private var attemptNo: Int = 1
    /**
     * True whenever the chosen section is anything other than "All Sections"; only applyFilterItem
     * writes it.
     */
    private var filterApplied = false

    /**
     * Start of the current timing window; trackTimeSpent measures from it and resets it, and
     * showing a solution also resets it.
     */
    private var startTime = System.currentTimeMillis()

    /**
     * Inflates fragment_questions_reattempt through data binding; all later view access goes
     * through binding or the returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_questions_reattempt, container, false)
        return binding.root
    }

    /**
     * init runs here rather than in onCreate because the observers need viewLifecycleOwner and
     * initNetworkContainer looks up views in view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Dismisses the section sheet so it is not left open while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        sectionFilterFragment?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so onEventMainThread receives events only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Order matters: arguments must be read before loadQuestions uses testId and the language, and
     * the ViewModels must exist before the load and the observers. Observers added after the load
     * still get the latest LiveData value when they attach, so a result that is already posted is
     * not lost.
     */
    private fun init() {
        readArguments()
        initSharedViewModels()
        loadQuestions()
        initTabBinderAndHeader()
        initViewModelObservers()
        updateQuizHeader()
        setupClickListeners()
        initCalculator()
        initNetworkContainer()
    }

    private fun initTabBinderAndHeader() {
        // Title comes from the TEST_NAME argument and stays empty if it was not passed.
        binding.header.title.text = testName
        binding.header.back.setOnClickListener { onBackClicked() }
    }

    private fun initSharedViewModels() {
        // All three come from the activity's ViewModelStore, so their state outlives this
        // fragment's view and is shared with other fragments of the same activity.
        reAttemptQuestionsSharedViewModel = ViewModelProvider(requireActivity())[ReAttemptQuestionsSharedViewModel::class.java]
        testSolutionSharedViewModel = ViewModelProvider(requireActivity())[TestSolutionSharedViewModel::class.java]
        savedQuestionsSharedViewModel = ViewModelProvider(requireActivity())[SavedQuestionsViewModel::class.java]
    }

    private fun readArguments() {
        // Without arguments every field keeps its default, so the load runs with an empty testId.
        val bundle = arguments ?: return

        if (bundle.containsKey(TEST_NAME)) {
            // Each string is read with !!, so a key that is present but holds null throws a
            // NullPointerException here.
            testName = bundle.getString(TEST_NAME)!!
        }
        if (bundle.containsKey(TEST_ID)) {
            testId = bundle.getString(TEST_ID)!!
        }
        if (bundle.containsKey("ques_id")) {
            initialQuestionId = bundle.getString("ques_id")!!
        }
        if (bundle.containsKey("selected_lang")) {
            selectedLanguage = bundle.getString("selected_lang")!!
        }
        if (bundle.containsKey("parent_type")) {
            parentType = bundle.getString("parent_type")!!
        }
        if (bundle.containsKey("parent_id")) {
            parentId = bundle.getString("parent_id")!!
        }
        if (bundle.containsKey("lesson_id")) {
            lessonId = bundle.getString("lesson_id")!!
        }
        if (bundle.containsKey(COURSE_ID)) {
            courseId = bundle.getString(COURSE_ID)!!
        }
        if (bundle.containsKey(IS_QUIZ)) {
            isQuiz = bundle.getBoolean(IS_QUIZ)
        }
        if (bundle.containsKey(KEY_IS_FROM_PROMOTION_ACTIVITY)) {
            isFromPromotionActivity = bundle.getBoolean(KEY_IS_FROM_PROMOTION_ACTIVITY)
        }
        if (bundle.containsKey(KEY_IS_LIVE)) {
            isLive = bundle.getBoolean(KEY_IS_LIVE)
        }
        if (bundle.containsKey(ATTEMPT_NO)) {
            attemptNo = bundle.getInt(ATTEMPT_NO)
        }
    }

    private fun initCalculator() {
        // Wraps the included calculator layout; calculatorClicked shows it later.
        calculator = CalculatorView(binding.calculatorInclude, requireContext())
    }

    private fun loadQuestions() {
        // Result arrives through allQuestionsListResult and is handled by handleDataResult; retry
        // reuses this method, so a retry reloads the full list in the current language.
        reAttemptQuestionsSharedViewModel.getAllTestQuestions(
            testId,
            "",
            getFieldsJson(),
            selectedLanguage,
            parentId,
            parentType,
            lessonId,
            attemptNo
        )
    }

    private fun setupClickListeners() {
        // Navigation buttons
        binding.navigationInclude.next.setOnClickListener { onNextClicked() }

        binding.navigationInclude.previous.setOnClickListener { onPreviousClicked() }

        // Toggle button for the question drawer
        binding.header.drawerToggle.setOnClickListener { onDrawerToggleClicked() }

        binding.header.close.setOnClickListener { onCloseClicked() }

        // Tapping anywhere on the header container opens the status filter sheet.
        binding.headerContainer.setOnClickListener { onStatusFilterClicked() }

        setupStatusToggle()
    }

    private fun setupStatusToggle() {
        // Checked means the solution is hidden; hideSolutionClicked and viewSolutionClicked set
        // this state from page content, so their changes also pass through this listener.
        binding.navigationInclude.solutionToggle.setOnCheckedChangeListener { _, isHidden ->
            if (isHidden) {
                trackSolutionHidden()
            } else {
                trackSolutionViewed()
            }
        }
    }

    private fun updateQuizHeader() {
        // Quizzes swap the drawer toggle for a close button, so the question drawer cannot be
        // opened from the header in quiz mode.
        if (isQuiz) {
            binding.header.drawerToggle.visibility = View.GONE
            binding.header.close.visibility = View.VISIBLE
        } else {
            binding.header.drawerToggle.visibility = View.VISIBLE
            binding.header.close.visibility = View.GONE
        }
    }

    private fun getFileLineNo(): String {
        // Stack index 3 is taken to be the caller of this method, which is recorded in the error
        // event.
        val className = Thread.currentThread().stackTrace[3].className
        return "${className.substring(className.lastIndexOf('.') + 1)}.${Thread.currentThread().stackTrace[3].methodName}():" +
            Thread.currentThread().stackTrace[3].lineNumber
    }

    private fun hideLoading() {
        // Clears the spinner and both empty states, then shows the content views; setupPager calls
        // this too, so every rebind ends with content visible.
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
        binding.bottomNav.visibility = View.VISIBLE
        binding.tabs.visibility = View.VISIBLE
        binding.headerContainer.visibility = View.VISIBLE
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
        binding.bottomNav.visibility = View.GONE
        binding.tabs.visibility = View.GONE
        // The header is made INVISIBLE rather than GONE, so it keeps its space and the layout does
        // not jump when loading ends.
        binding.headerContainer.visibility = View.INVISIBLE
    }

    private fun initNetworkContainer() {
        // Both the no-network and the server-error panels use the same retry, which repeats the
        // full initial load.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(BaseQuestionR.id.retry)?.setOnClickListener {
                retry()
            }

        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(BaseQuestionR.id.retry)?.setOnClickListener {
                retry()
            }
    }

    private fun initViewModelObservers() {
        // Observe questions data
        reAttemptQuestionsSharedViewModel.allQuestionsListResult.observe(viewLifecycleOwner) { result ->
            handleDataResult(result)
        }
        // Observe saved state tooltip
        LifecycleExtensions.wrap(reAttemptQuestionsSharedViewModel.savedTooltipEvent).observe(viewLifecycleOwner) {
            // Buttons are refreshed before the tooltip is shown; the event's boolean decides in
            // showSavedTooltip whether a tooltip appears at all.
            updateNavigationButtons()
            showSavedTooltip(it)
        }
        // Observe speed details dialog
        reAttemptQuestionsSharedViewModel.onSolutionSpeedGuageClick.observe(viewLifecycleOwner) { speedDetailsDialogParams ->
            SpeedDetailsDialogFragment.newInstance(speedDetailsDialogParams).show(
                requireActivity().supportFragmentManager,
                "questions_left_dialog"
            )
        }
        // Observe filter selection
        testSolutionSharedViewModel.getFilterItemLiveData().observe(viewLifecycleOwner) { filterItem ->
            applyFilter(filterItem)
        }

        // Observe filtered question data
        reAttemptQuestionsSharedViewModel.filteredQuestionData.observe(viewLifecycleOwner) { questionReAttemptData ->
            if (questionReAttemptData != null) {
                // filterChanged true sends the pager back to page 0 of the filtered list.
                setQuestionData(questionReAttemptData, filterChanged = true)
            }
        }

        // Observe saved questions bookmark
        savedQuestionsSharedViewModel.questionSaved.observe(viewLifecycleOwner) { questionId ->
            if (questionId != null) {
                // bookmarkQuestion changes flags only if this id is the question on the current
                // page.
                bookmarkQuestion(questionId)
            }
        }

        // Observe saved questions unbookmark
        savedQuestionsSharedViewModel.questionUnsaved.observe(viewLifecycleOwner) { questionId ->
            unbookmarkQuestion(questionId)
        }

        // Observe question selection by ID
        reAttemptQuestionsSharedViewModel.selectedQuestionUId.observe(viewLifecycleOwner) { questionId ->
            if (questionId != null) {
                // Jumps to the question if it is in the shown list; otherwise filters are cleared
                // first.
                selectOrFetchQuestion(questionId)
            }
        }

        // Observe section filtered data
        reAttemptQuestionsSharedViewModel.qpDrawerQuestionData.observe(viewLifecycleOwner) { questionData ->
            onReloadQuestionData(questionData)
        }

        // Observe isFilterApplied
        reAttemptQuestionsSharedViewModel.filterAppliedState.observe(viewLifecycleOwner) { isFilterApplied ->
            updateFilterIcon(isFilterApplied)
        }

        // Observe selected option
        reAttemptQuestionsSharedViewModel.selectedOption.observe(viewLifecycleOwner) { selectedOption ->
            reAttemptQuestionsSharedViewModel.onOptionSelected(selectedOption.toInt(), getCurrentItemIndex())
        }

        // Observe language change result
        reAttemptQuestionsSharedViewModel.reAttemptQuestionsListResult.observe(viewLifecycleOwner) { result ->
            handleQuestionsResult(result)
        }

        // Analytics events
        LifecycleExtensions.wrap(reAttemptQuestionsSharedViewModel.likeEvent).observe(viewLifecycleOwner) { data ->
            val e = QuestionSolutionVisitedEvent(data)
            AnalyticsTracker.logEvent(e, context)
        }

        LifecycleExtensions.wrap(reAttemptQuestionsSharedViewModel.dislikeEvent).observe(viewLifecycleOwner) { data ->
            val e = TestQuestionVisitedEvent(data)
            AnalyticsTracker.logEvent(e, context)
        }

        // Show the feedback prompt for quizzes
        reAttemptQuestionsSharedViewModel.isDialogVisible.observe(viewLifecycleOwner) {
            // Any emission triggers this, whatever its value; showFeedbackIfQuiz limits the prompt
            // to quizzes.
            showFeedbackIfQuiz()
        }
    }

    private fun handleDataResult(result: RequestResult<*>?) {
        // A null result or any other subtype is ignored, so the view stays as it was.
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                // The ViewModel is told the fetch succeeded before the data is bound to the pager.
                notifyQuestionsFetched()
                handleQuestionDataSuccess(result)
            }
            is RequestResult.Error -> {
                hideLoading()
                // Connectivity checked at the moment of failure picks the panel: with a network
                // the error counts as a server error and is also reported to analytics, without
                // one the no-network panel is shown.
                if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(result.throwable)
                else onNetworkError(result.throwable)
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun handleQuestionsResult(result: RequestResult<*>?) {
        // Handles reloads after a language change; unlike the first load, every error here is
        // shown as a network error.
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                hideLoading()
                val questionResponse = result.data as QuestionReAttemptData
                // Filters start from the reloaded list only when it holds every question; under a
                // filter the reload holds only the filtered ones.
                if (questionResponse.questionsList.size == originalQuestionData?.questionsList?.size) {
                    originalQuestionData = questionResponse
                }
                setupSectionFilter(questionResponse)
                setQuestionData(questionResponse, filterChanged = false)
                // Runs after setQuestionData, so it overrides the jump to pendingPosition made in
                // setupPager: a reader on page 7 who switches language stays on page 7 even if the
                // screen opened on page 2.
                binding.viewPager.currentItem = positionBeforeLanguageChange
            }
            is RequestResult.Error -> {
                onNetworkError(result.throwable)
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun handleQuestionDataSuccess(result: RequestResult.Success<*>) {
        // The first successful load sets both the shown and the original list to the same object;
        // only this path wires the language button.
        val questionReAttemptData = result.data as QuestionReAttemptData
        questionData = questionReAttemptData
        originalQuestionData = questionReAttemptData
        setupSectionFilter(questionReAttemptData)
        setupLanguageButton(questionReAttemptData)
        setQuestionData(questionReAttemptData, filterChanged = false)
        // Navigator items are requested only after the pager has been built from the new list.
        reAttemptQuestionsSharedViewModel.loadNavigatorItems()
    }

    private fun notifyQuestionsFetched() {
        reAttemptQuestionsSharedViewModel.onQuestionsFetched()
    }

    private fun onReloadQuestionData(questionReAttemptData: QuestionReAttemptData) {
        // Also sets the shown list, but with filterChanged true, so the pager returns to page 0.
        questionData = questionReAttemptData
        setupSectionFilter(questionReAttemptData)
        setQuestionData(questionReAttemptData, filterChanged = true)
    }

    private fun setQuestionData(questionReAttemptData: QuestionReAttemptData, filterChanged: Boolean) {
        // Each call rebuilds the whole pager state from the given list, in this order: start
        // position, adapter, page listener, tab binder, then filter reset and empty state.
        questionData = questionReAttemptData
        updateInitialPosition(questionReAttemptData)
        setupPager(questionReAttemptData)
        // The previous listener is removed before a new one is added on each data set, so
        // onPageSelected handlers do not accumulate.
        setupPageChangeListener()
        setupTabLayout(questionReAttemptData)
        if (filterChanged) {
            // Applied after setupPager's jump to pendingPosition, so a filter change always lands
            // on the first question of the new list.
            binding.viewPager.currentItem = 0
        }
        if (questionReAttemptData.questionsList.isEmpty()) {
            // An empty list, for example a filter with no matches, shows a panel whose button
            // reopens the status filter.
            binding.noQuestionContainer.visibility = View.VISIBLE
            binding.noQuestionInclude.changeFilter.setOnClickListener {
                onStatusFilterOpen()
            }
        } else {
            binding.noQuestionContainer.visibility = View.GONE
        }
    }

    private fun updateInitialPosition(questionReAttemptData: QuestionReAttemptData) {
        // The scan runs to the end without breaking, so the last match wins; if the id is absent,
        // pendingPosition and currentPageIndex keep their earlier values. For ids [a, b, c] and
        // initial id c, both become 2.
        if (!initialQuestionId.isNullOrEmpty()) {
            for (i in questionReAttemptData.questionsList.indices) {
                if (questionReAttemptData.questionsList[i].questionId == initialQuestionId) {
                    pendingPosition = i
                    currentPageIndex = i
                }
            }
        }
    }

    private fun setupPager(questionReAttemptData: QuestionReAttemptData) {
        hideLoading()
        // Setup ViewPager
        val totalQuestionCount = questionReAttemptData.questionsList.size
        // Stored so isLastQuestion can tell when the last page is showing; it is -1 until the
        // first list is bound.
        questionCount = totalQuestionCount
        // A new adapter is built on every rebind with the list and its size; this fragment is
        // passed twice, once for each of its callback interfaces.
        pagerAdapter = ReAttemptPagerAdapter(childFragmentManager, totalQuestionCount, this, this, questionReAttemptData)
        binding.viewPager.adapter = pagerAdapter
        binding.tabs.setViewPager(binding.viewPager)

        // Handle initial question ID if provided
        if (pendingPosition != -1) {
            // During a rebuild the listener from the previous setQuestionData is still attached
            // here, and on the first load none is; updateNavigationButtons is therefore called
            // directly so the buttons match the new position.
            binding.viewPager.currentItem = pendingPosition
            updateNavigationButtons()
        }
    }

    private fun setupTabLayout(questionReAttemptData: QuestionReAttemptData) {
        // A new binder is given the current list, so tab views are drawn from the same data as the
        // pager pages.
        binding.tabs.setCustomLayout(TabBinder(questionReAttemptData, this))
    }

    /**
     * Draws each tab as a status-coloured circle holding the question number, with a divider
     * before the first question of a new section.
     */
    private class TabBinder(
        private val questionReAttemptData: QuestionReAttemptData,
        private val fragment: QuestionsReAttemptFragment
    ) : TestQuestionsTabsRecyclerView.CustomLayout {

        override fun getLayoutId(): Int {
            return R.layout.tabs_custom_test_solution
        }

        /**
         * For sections [A, A, B] only position 2 shows the divider, because position 0 has no
         * predecessor to compare with. Returning true tells the tab strip the view was bound.
         */
        override fun bindView(view: View?, position: Int): Boolean {
            val textTabsTest = view?.findViewById<View>(R.id.textTabsTest) as TextView
            val textTabsTestDivider = view?.findViewById<View>(R.id.textTabsTestDivider) as TextView
            val currentTabData = questionReAttemptData.questionsList[position]
            // Handle section dividers
            if (position > 0 && fragment.isNewSectionForItems(currentTabData, questionReAttemptData.questionsList[position - 1])) {
                textTabsTestDivider.visibility = View.VISIBLE
            } else {
                textTabsTestDivider.visibility = View.GONE
            }

            val previousTabData = if (position == 0) null else questionReAttemptData.questionsList[position - 1]

            fragment.bindTabView(currentTabData, textTabsTest, previousTabData)
            return true
        }
    }

    private fun setupPageChangeListener() {
        // Without removing the old listener, every rebind would add another one and each page
        // change would be tracked several times.
        viewPagerListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
        viewPagerListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Time for the page being left is not reported while the question paper filter is
                // loading; the remote config flag can turn off both events.
                if (reAttemptQuestionsSharedViewModel.isQuestionPaperFilterLoading.value != true) {
                    if (RemoteConfigManager.getInstance().shouldFireTestAnalysisEvents()) {
                        trackTimeSpent(currentPageIndex)
                    }
                }
                // Updated between the two events: time spent is reported for the old page, and the
                // question change for the new one.
                currentPageIndex = position
                if (RemoteConfigManager.getInstance().shouldFireTestAnalysisEvents()) {
                    trackQuestionChanged(position)
                }
                updateNavigationButtons()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

        binding.viewPager.addOnPageChangeListener(viewPagerListener!!)
    }

    /**
     * Update navigation button visibility based on position
     */
    private fun updateNavigationButtons() {
        // With 10 questions, page 0 hides previous and page 9 hides next; while questionCount is
        // still -1, next is never hidden.
        binding.navigationInclude.previous.visibility = if (isFirstQuestion()) View.INVISIBLE else View.VISIBLE
        binding.navigationInclude.next.visibility = if (isLastQuestion()) View.INVISIBLE else View.VISIBLE
    }

    private fun isFirstQuestion(): Boolean = getCurrentItemIndex() == 0

    private fun isLastQuestion(): Boolean = questionCount != -1 && getCurrentItemIndex() == questionCount - 1

    private fun getCurrentItemIndex(): Int = binding.viewPager.currentItem

    /**
     * Select a question by its ID and scroll to it
     */
    private fun selectQuestionById(questionId: String?) {
        // With no data this does nothing; an id not in the list leaves the page unchanged.
        val data = questionData ?: return

        for (i in data.questionsList.indices) {
            if (data.questionsList[i].questionId == questionId) {
                binding.viewPager.currentItem = i
            }
        }
    }

    private fun updateFilterIcon(isFilterApplied: Boolean) {
        if (isFilterApplied) {
            // The icon is resolved from a theme attribute, so it follows the active theme's
            // drawable for each state.
            binding.filterIcon.setImageDrawable(requireContext().getDrawable(ThemeUtils.getResourceIdFromAttr(requireContext(), ResourceR.attr.filter_applied)))
        } else {
            binding.filterIcon.setImageDrawable(requireContext().getDrawable(ThemeUtils.getResourceIdFromAttr(requireContext(), ResourceR.attr.filter_not_applied)))
        }
    }

    private fun setupSectionFilter(field: QuestionReAttemptData) {
        // Each entry of sectionsFilterList is a map whose first key is a section name and whose
        // first value says whether it is selected. The FilterItem id is the 1-based index: for
        // [{All: false}, {Maths: true}] selectedFilter becomes FilterItem("2", "Maths").
        if (field.shouldShowSectionButton) {
            showSectionButton = field.shouldShowSectionButton
            val filters = field.sectionsFilterList
            val filtersList: ArrayList<String> = ArrayList()
            var index = 0
            for (map in filters) {
                index++
                filtersList.add(map.keys.elementAt(0))
                if (map.values.elementAt(0)) {
                    selectedFilter = FilterItem(index.toString(), map.keys.elementAt(0))
                    binding.header.filterLabel.visibility = View.VISIBLE
                    binding.header.filterLabel.text = map.keys.elementAt(0)
                    binding.header.filterLabel.visibility = View.VISIBLE
                    binding.header.filterDropdown.visibility = View.VISIBLE
                }
            }
            // The click listener is replaced on every call and captures the names collected in
            // this pass.
            binding.header.filterLabel.setOnClickListener {
                onSectionFilterClicked(filtersList)
            }
        }
    }

    private fun setupLanguageButton(field: QuestionReAttemptData) {
        val languageInfo = field.languages
        binding.header.languageButton.setOnClickListener {
            onLanguageClicked(languageInfo)
        }
    }

    //
    // ==================== FILTER ====================
    //

    private fun applyFilter(filterItem: FilterItem) {
        // Compared with !=, that is by equals, so selecting the section that is already chosen
        // does not filter again.
        if (selectedFilter != filterItem) {
            selectedFilter = filterItem
            binding.header.filterLabel.text = filterItem.filterName
            applyFilterItem(filterItem)
        }
    }

    private fun applyFilterItem(filterItem: FilterItem) {
        // "All Sections" is the one name that counts as no filter.
        filterApplied = filterItem.filterName != "All Sections"
        // Always filters from the full list; the result comes back through filteredQuestionData
        // and is bound with a reset to page 0.
        reAttemptQuestionsSharedViewModel.filterQuestions(filterItem.filterName, originalQuestionData)
    }

    /**
     * Select a question from the drawer by ID or fetch if not found
     */
    private fun selectOrFetchQuestion(questionId: String?) {
        // With no data loaded, drawer selections are ignored.
        val data = questionData ?: return
        var isQuestionFound = false

        for (i in data.questionsList.indices) {
            if (data.questionsList[i].questionId == questionId) {
                selectQuestionFromDrawer(questionId)
                isQuestionFound = true
                break
            }
        }

        if (!isQuestionFound) {
            fetchAnalysisPageDataForQuestion(questionId)
        }
    }

    /**
     * Reset the filters and select the question
     */
    private fun fetchAnalysisPageDataForQuestion(questionId: String?) {
        // Clears the question paper filters and, when sections exist, resets the section to "All
        // Sections" through applyFilter; the user is told the filters were reset, then the
        // question is selected.
        reAttemptQuestionsSharedViewModel.clearQuestionPaperFilters()
        if (showSectionButton) applyFilter(FilterItem("All Sections", "All Sections"))
        MessageUtils.showMessage(requireContext(), requireContext().getString(ResourceR.string.test_filters_reset))
        selectQuestionFromDrawer(questionId)
    }

    /**
     * Select a question by ID from the drawer
     */
    private fun selectQuestionFromDrawer(questionId: String?) {
        selectQuestionById(questionId)
        // The drawer closes even when the id matched no page.
        binding.drawerLayout.closeDrawer(GravityCompat.END)
    }

    //
    // ==================== BOOKMARK HANDLING ====================
    //

    /**
     * Handle bookmarking a question
     */
    private fun bookmarkQuestion(questionId: String?) {
        // The index is checked against the list size before use, so a stale page position leaves
        // the flags unchanged.
        val data = questionData ?: return
        if (!data.questionsList.isNullOrEmpty() && data.questionsList.size > getCurrentItemIndex()) {
            val questionData = data.questionsList[getCurrentItemIndex()]

            if (questionData.questionId == questionId) {
                // Flags are set on every copy the item holds, so pages built from this data later
                // show the saved state; the toast appears only for a matching id.
                questionData.savedQuestionAllLangContent?.answer?.isBookMarked = true
                questionData.savedQuestionAllLangContent?.question?.isBookMarked = true
                ToastUtils.showToast(requireContext(), requireContext().getString(ResourceR.string.test_ques_saved))
                questionData.question.isBookMarked = true
                questionData.response.isBookMarked = true
            }
        }
    }

    /**
     * Handle unbookmarking a question
     */
    private fun unbookmarkQuestion(questionId: String?) {
        // Mirrors bookmarkQuestion and clears the same four flags when the current page holds this
        // id.
        val data = questionData ?: return
        val questionData = data.questionsList[getCurrentItemIndex()]

        if (questionData.questionId == questionId) {
            ToastUtils.showToast(requireContext(), requireContext().getString(ResourceR.string.test_saved_ques_removed))
            questionData.savedQuestionAllLangContent?.answer?.isBookMarked = false
            questionData.savedQuestionAllLangContent?.question?.isBookMarked = false
            questionData.question.isBookMarked = false
            questionData.response.isBookMarked = false
        }
    }

    //
    // ==================== QUESTION ACTIONS ====================
    //

    /**
     * Bookmark/unbookmark current question
     */
    private fun bookmarkOrUnbookmark(i: Int, add: Boolean) {
        val data = questionData ?: return
        val questionData = data.questionsList[getCurrentItemIndex()]

        // An EventBus event carrying the question's id and section is posted before the ViewModel
        // save or unsave is requested.
        SavedQuestionBookmarkUnbookmarkEvent(
            add,
            questionData.questionId,
            questionData.sectionName
        ).let { EventBus.getDefault().post(it) }

        if (add) {
            // Skipped status is sent with the save, together with the current language and the
            // "Test" source label.
            val isSkipped: Boolean = questionData.attemptStatus == Questions.QuestionState.SKIPPED
            savedQuestionsSharedViewModel.saveQuestion(
                questionData.questionId,
                isSkipped,
                selectedLanguage,
                "Test",
                testName,
                testId
            )
        } else {
            savedQuestionsSharedViewModel.unsaveQuestion(questionData.questionId)
        }
    }

    /**
     * Track time spent on a question
     */
    private fun trackTimeSpent(position: Int) {
        val currentTime = System.currentTimeMillis()
        // Whole seconds, truncated by integer division: 12,500 ms becomes 12.
        val timeSpent = (currentTime - startTime) / 1000
        // Reset before the data check, so a new window starts even when nothing is reported.
        startTime = currentTime

        val data = questionData ?: return
        reAttemptQuestionsSharedViewModel.postLikeEvent(data, position, selectedLanguage, timeSpent)
    }

    /**
     * Track question changed
     */
    private fun trackQuestionChanged(position: Int) {
        val data = questionData
        // Called with the page just selected; the question list must already be loaded here.
        reAttemptQuestionsSharedViewModel.postDislikeEvent(data!!, position, selectedLanguage)
    }

    /**
     * Notify that the solution is shown
     */
    private fun trackSolutionViewed() {
        // Showing a solution restarts the timing window, so time on that page is counted from this
        // moment.
        startTime = System.currentTimeMillis()
        reAttemptQuestionsSharedViewModel.onSolutionToggled(false, getCurrentItemIndex())
    }

    /**
     * Notify that the solution is hidden
     */
    private fun trackSolutionHidden() {
        // Tells the ViewModel which page's solution was hidden.
        reAttemptQuestionsSharedViewModel.onSolutionToggled(true, getCurrentItemIndex())
    }

    private fun sendQuestionInfo() {
        val data = questionData ?: return
        val currentData = data.questionsList[getCurrentItemIndex()]
        // Runs on the UI thread from showDetailedTimeIndicatorDialog; question, response and
        // number come from the current page.
        reAttemptQuestionsSharedViewModel.postSpeedDialogParams(currentData.question, currentData.response, currentData.questionNum)
    }

    //
    // ==================== LANGUAGE HANDLING ====================
    //

    /**
     * Change language and reload data
     */
    private fun changeLanguage(lang: String) {
        selectedLanguage = lang
        // Saved before the reload so handleQuestionsResult can return to this page.
        positionBeforeLanguageChange = getCurrentItemIndex()
        // The current list is passed along with the same field set as the first load; the result
        // comes back through reAttemptQuestionsListResult.
        reAttemptQuestionsSharedViewModel.getChangedLanguageList(
            lang,
            testId,
            getFieldsJson(),
            questionData,
            parentId,
            parentType,
            lessonId,
            attemptNo
        )
    }

    //
    // ==================== UI ACTIONS ====================
    //

    private fun showSavedTooltip(booleanAll: Boolean) {
        val savedTooltipCount = AppPrefs.getSavedTooltipCount()
        // The count is only read here; the tooltip shows while it is 0, 1 or 2, for a true event
        // only.
        if (booleanAll && savedTooltipCount < 3) {
            val balloonBuilder = Balloon.Builder(requireContext())
            balloonBuilder.setLayout(R.layout.tooltip_quiz_saved_tooltip)
            balloonBuilder.setArrowSize(6)
            val blue60 = R.color.blue60
            balloonBuilder.setArrowColorResource(blue60)
            // 0.9 puts the arrow near the far end of the balloon.
            balloonBuilder.setArrowPosition(0.9f)
            balloonBuilder.setTextIsHtml(true)
            balloonBuilder.setBalloonAnimation(BalloonAnimation.FADE)
            balloonBuilder.setLifecycleOwner(balloonBuilder.lifecycleOwner)
            balloonBuilder.setBackgroundColorResource(blue60)
            balloon = balloonBuilder.build()
            binding.headerContainer?.let {
                // Shown below the header container, 130 units down.
                it.showAlignBottom(balloon, 0, 130)
            }

            balloon.getContentView()
                .findViewById<CardView>(R.id.gotItBtn2)
                .setOnClickListener {
                    onGotItClicked(it)
                }
        }
    }

    private fun onGotItClicked(view: View) {
        balloon.dismiss()
    }

    /**
     * Handle back button clicked
     */
    private fun onBackClicked() {
        activity?.onBackPressed()
    }

    /**
     * Handle next button clicked
     */
    private fun onNextClicked() {
        // ViewPager clamps the index to its page range, so tapping next on the last page changes
        // nothing.
        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
    }

    /**
     * Handle previous button clicked
     */
    private fun onPreviousClicked() {
        binding.viewPager.currentItem = binding.viewPager.currentItem - 1
    }

    /**
     * Handle drawer toggle clicked
     */
    private fun onDrawerToggleClicked() {
        // Opens or closes the drawer on the end edge according to the tracked flag.
        if (drawerOpen) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
            drawerOpen = false
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.END)
            drawerOpen = true
        }
    }

    /**
     * Handle close clicked
     */
    private fun onCloseClicked() {
        // When opened from the promotion screen the activity is finished; otherwise a quiz
        // promotion bundle for this test and course, with isFromReattempt false, is passed to
        // TestModule.initTestChannel.
        if (isFromPromotionActivity) requireActivity().finish()
        else {
            val testPromotionBundle = TestPromotionBundle(
                testId,
                -1,
                true,
                Date(),
                "QUIZ",
                courseId,
                testName,
                false,
                false,
                isFromReattempt = false
            )
            TestModule.initTestChannel(Pair(requireContext(), testPromotionBundle))
        }
    }

    @JavascriptInterface
    override fun onImageClicked(position: Int) {
        // JavaScript interface calls arrive on a WebView background thread; launching on
        // Dispatchers.Main moves the view and fragment access to the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            val currentPosition = getCurrentItemIndex()
            val currentData = questionData!!.questionsList[currentPosition]
            var base64Image = ""

            // A zero or positive position picks that option's entry at index 1: position 2 shows
            // optionsArray[2][1]. A negative value shows the question HTML, preceded by the
            // formatted comprehension if there is one.
            if (position >= 0) {
                // Option content
                val optionsArray = Questions.stringToArray(currentData.question.optionsColumn)
                base64Image = optionsArray[position][1]
            } else {
                // Question content
                val comprehension = currentData.question.comprehension
                if (comprehension != null) {
                    base64Image += AppUtils.formatComprehension(comprehension)
                }
                base64Image += currentData.question.htmlValue
            }

            ZoomTestContentDialogFragment.newInstance(base64Image, false)
                .show(childFragmentManager, "ZoomTestContentDialogFragment")
        }
    }

    /**
     * Report question
     */
    @JavascriptInterface
    override fun reportQuestion(i: Int) {
        // Hops to the main thread like onImageClicked, and does nothing before the data has
        // loaded.
        CoroutineScope(Dispatchers.Main).launch {
            if (questionData != null) {
                val questionIdFromCurrQuestData = questionData!!.questionsList[getCurrentItemIndex()].questionId
                // The report source follows quiz mode and course: a test with a course gives
                // "course-test-solution", a quiz with a course "course-quiz-solution", a quiz
                // without one "quiz-solution", and everything else "test-solution".
                val source = when {
                    !isQuiz && courseId != "" -> "course-test-solution"
                    isQuiz && courseId != "" -> "course-quiz-solution"
                    isQuiz -> {
                        if (courseId.isBlank()) "quiz-solution" else "test-solution"
                    }

                    else -> "test-solution"
                }
                ReportQuestionDialogFragment.createInstance(
                    questionIdFromCurrQuestData,
                    testId,
                    source,
                    LanguageUtils.getLanguageName(selectedLanguage),
                    1
                ).show(childFragmentManager, "ReportQuestionDialogFragment")
            }
        }
    }

    private fun getFieldsJson(): String {
        // The same field selection is sent for the first load and for language reloads, so both
        // return data of the same shape.
        return "{\"hasPersonalitySection\":1,\"isLive\":1,\"isFree\":1,\"specificExams\":1,\"containsSections\":1,\"isAsm\": 1,\"languages\":1,\"courseid\":1,\"title\":1,\"pdfUrl\":1,\"showCalculator\":1,\"subjectFilters\":1,\"filters\":1,\"sections\":{\"isPersonality\":1,\"title\":1,\"tscore\":1,\"responses\":{\"quesNum\":1,\"question\":1,\"answer\":1}}}"
    }

    /**
     * Section filter clicked
     */
    private fun onSectionFilterClicked(filtersList: ArrayList<String>) {
        // The reference is kept so onPause can dismiss the sheet.
        sectionFilterFragment = SectionFilterBottomSheetFragment.newInstance(filtersList)
        sectionFilterFragment?.show(childFragmentManager, "SectionFilterDialogFragment")
    }

    /**
     * Language button clicked
     */
    private fun onLanguageClicked(languageInfo: ArrayList<String>?) {
        // Zero or one language shows a toast. With two, the one that is not selected is chosen:
        // for [A, B] with A selected, changeLanguage(B). With three or more, a picker sheet opens
        // on the activity's fragment manager.
        when {
            languageInfo == null || languageInfo.isEmpty() -> {
                ToastUtils.showToast(requireContext(), requireContext().getString(ResourceR.string.test_error_no_other_lang_avail))
            }
            languageInfo.size == 1 -> {
                ToastUtils.showToast(requireContext(), requireContext().getString(ResourceR.string.test_error_no_other_lang_avail))
            }
            languageInfo.size == 2 -> {
                if (languageInfo[0] == selectedLanguage) {
                    changeLanguage(languageInfo[1])
                } else {
                    changeLanguage(languageInfo[0])
                }
            }
            else -> {
                val bundle = Bundle()
                bundle.putStringArrayList("LanguageInfo", languageInfo)
                bundle.putString("ScreenName", "AnalysisActivity")
                // The current language is passed only when it is non-empty.
                if (selectedLanguage.isNotEmpty()) {
                    bundle.putString("SelectedLanguage", selectedLanguage)
                }

                ChooseLanguageBottomSheetFragment.newInstance(bundle).show(
                    requireActivity().supportFragmentManager,
                    "ChooseLanguage"
                )
            }
        }
    }

    /**
     * Status filter clicked
     */
    private fun onStatusFilterClicked() {
        // Opened from a header tap; onStatusFilterOpen opens the same sheet from the empty-list
        // panel.
        StatusFilterBottomSheetFragment.newInstance().show(childFragmentManager, "StatusFilterBottomSheetFragment")
    }

    private fun onStatusFilterOpen() {
        StatusFilterBottomSheetFragment.newInstance().show(childFragmentManager, "StatusFilterBottomSheetFragment")
    }

    /**
     * Repeats the full first load with the current arguments and language.
     */
    private fun retry() = loadQuestions()

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // Shows only the no-network panel, hides the spinner and the server-error panel, and
        // slides the panel in.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.slideUp(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        MessageUtils.showMessage(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        // Same panel handling as onNetworkError with the error panel, and the failure is also
        // reported to analytics.
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.slideUp(view?.findViewById<View>(UiR.id.empty_state_error_container))
        MessageUtils.showMessage(requireContext(), NetworkUtils.getErrorMessage(requireContext(), throwable))
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        // getFileLineNo reads a fixed stack depth, so the recorded location depends on this call
        // being made from this method.
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        // Only HTTP failures get an error code, -1 when none can be read, and an API path, "" when
        // none is found; other failures keep the attribute defaults.
        if (throwable is HttpException) {
            val errorCode = RetrofitErrorUtils.getErrorCode(throwable)
            errorStateEventAttributes.errorCode = errorCode ?: -1
            errorStateEventAttributes.api = RetrofitErrorUtils.getApiPath(throwable) ?: ""
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }

    @JavascriptInterface
    override fun showDetailedTimeIndicatorDialog() {
        // Returns early when the fragment is detached, because runOnUiThread needs the activity.
        if (activity == null) return
        requireActivity().runOnUiThread {
            sendQuestionInfo()
        }
    }

    @JavascriptInterface
    override fun calculatorClicked() {
        if (activity == null) return
        requireActivity().runOnUiThread {
            // !! on calculator relies on initCalculator having run in init.
            calculator!!.setVisible(true)
            calculator!!.show()
        }
    }

    @JavascriptInterface
    override fun hideSolutionClicked() {
        if (activity == null) return
        requireActivity().runOnUiThread {
            // Checked means hidden, so this goes through the toggle listener and reports the
            // solution as hidden.
            binding.navigationInclude.solutionToggle.setChecked(true)
        }
    }

    @JavascriptInterface
    override fun viewSolutionClicked() {
        if (activity == null) return
        requireActivity().runOnUiThread {
            // Unchecking reports the solution as viewed and restarts the timing window.
            binding.navigationInclude.solutionToggle.setChecked(false)
        }
    }

    private fun showFeedback() {
        // The formatted name replaces the {student} placeholder in the rating prompt.
        val name = DecodeStringUtils.formatStudentName(getDecodedUserName())
        // Live units are labelled "melvaVik", all others "quizzes".
        val isLiveUnit: String = if (isLive) "melvaVik" else "quizzes"
        val description = getString(R.string.rate_quiz_quality)

        val extras = BrisaZoExtras(
            testId,
            "tests",
            isLiveUnit,
            "",
            testName,
            description.replace("{student}", name),
            "Solution & Analysis - Analysis",
            lessonId != "",
            ""
        )

        val context = context
        // Shown only while the fragment still has a context.
        if (context != null) {
            BrisaZoDialog.show(
                context,
                childFragmentManager,
                extras
            )
        }
    }

    private fun getDecodedUserName(): String = AppPrefs.getDecryptedName()

    /**
     * Called from the isDialogVisible observer; outside quiz mode it does nothing.
     */
    fun showFeedbackIfQuiz() {
        if (isQuiz) {
            showFeedback()
        }
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread. It matches by
     * class, so any kotlin.Pair posted while the fragment is started arrives here, and its second
     * value becomes the new language.
     */
    fun onEventMainThread(focusOnView: kotlin.Pair<String, String>) {
        changeLanguage(focusOnView.second)
    }

    @JavascriptInterface
    override fun onAnswered(i: Int, id: String, strings: Array<String>) { }

    @JavascriptInterface
    override fun onTipsVideoClicked(videoId: String?, paidQuiz: String?, slug: String?, quizId: String?, type: String?, header: String?) {
        // paidQuiz, quizId, type and header are all forced non-null, so a null from page content
        // throws here.
        val videoPlayerBundle = VideoPlayerBundle(paidQuiz!!, quizId!!, type!!, header!!)
        val context = context
        val intent = Intent(context, CommonVideoActivity::class.java)
        intent.putExtra("video_player_bundle", videoPlayerBundle)
        intent.putExtra("video_id", videoId)
        intent.putExtra("video_start_time", System.currentTimeMillis())
        // The video screen is started with request code 123 and the start time in its extras.
        startActivityForResult(intent, 123)
        val data = ExtendedEventData()
        // Only the video id, as examName, and the test id, as topic, carry data in the logged
        // event; the other fields are blank.
        data.examName = videoId
        data.planName = ""
        data.userName = ""
        data.chapter = ""
        data.topic = testId
        data.subject = ""
        data.section = ""
        data.productName = ""
        data.productId = ""
        data.screen = ""
        data.category = ""
        data.language = ""
        data.target = ""
        data.targetId = ""
        data.type = ""
        data.source = ""
        AnalyticsTracker.logEvent(TipsTricksViewedEvent(data), context)
    }

    @JavascriptInterface
    override fun onLikeSolution(mongoId: String?) {
        if (mongoId != null) {
            // "1" marks a like and "-1" a dislike; a null id sends nothing.
            reAttemptQuestionsSharedViewModel.submitLikeDislikeFeedback(mongoId, "1", selectedLanguage)
        }
    }

    @JavascriptInterface
    override fun onDislikeSolution(mongoId: String?) {
        if (mongoId != null) {
            reAttemptQuestionsSharedViewModel.submitLikeDislikeFeedback(mongoId, "-1", selectedLanguage)
        }
    }

    @JavascriptInterface
    override fun onInactiveLikeDislikeSolution(mongoId: String) { }

    @JavascriptInterface
    override fun shouldMarkOption(i: Int): Boolean {
        TODO("Not yet implemented")
    }

    @JavascriptInterface
    override fun reattemptCorrect() { }

    @JavascriptInterface
    override fun reattemptPartialCorrect() { }

    @JavascriptInterface
    override fun reattemptIncorrect() { }

    @JavascriptInterface
    override fun turnReattemptOn() { }

    @JavascriptInterface
    override fun turnReattemptOff() { }

    @JavascriptInterface
    override fun stopParentScroll() {
        // Asks the ViewPager's ancestors not to intercept the current touch gesture.
        binding.viewPager.requestDisallowInterceptTouchEvent(true)
    }

    @JavascriptInterface
    override fun showDialogPopup(i: Int) { }

    @JavascriptInterface
    override fun setBookmark(int: Int, add: Boolean) {
        // The index from page content is not used; the current pager position picks the question.
        bookmarkOrUnbookmark(int, add)
    }

    @JavascriptInterface
    override fun testingClick(int: Int, data: String) { }

    private fun bindTabView(currentTabData: QuestionReAttemptQuestionItem, view: TextView, previousTabData: QuestionReAttemptQuestionItem?) {
        // Correct, wrong, partial and personality questions each get their own circle; any other
        // status, such as skipped, gets the light skip circle.
        val attemptStatus = currentTabData.attemptStatus
        isNewSectionForItems(currentTabData, previousTabData)

        val drawable = when (attemptStatus) {
            Questions.QuestionState.PERSONALITY_QUESTION -> ContextCompat.getDrawable(requireContext(), ResourceR.drawable.circle_personality_question_drawable)
            Questions.QuestionState.CORRECT -> ContextCompat.getDrawable(requireContext(), ResourceR.drawable.circle_correct_drawable)
            Questions.QuestionState.WRONG -> ContextCompat.getDrawable(requireContext(), ResourceR.drawable.circle_wrong_drawable)
            Questions.QuestionState.PARTIAL -> ContextCompat.getDrawable(requireContext(), ResourceR.drawable.circle_partial_drawable)
            else -> ContextCompat.getDrawable(requireContext(), ResourceR.drawable.circle_test_skip_drawable_light)
        }

        view.background = drawable
        view.setTextColor(Color.WHITE)
        // The tab shows questionNum as given in the data, not the position.
        view.text = currentTabData.questionNum
    }

    private fun isNewSectionForItems(currentTabData: QuestionReAttemptQuestionItem, previousTabData: QuestionReAttemptQuestionItem?): Boolean {
        // The first item has no predecessor, so it never counts as starting a new section.
        return if (previousTabData != null) {
            previousTabData.sectionName != currentTabData.sectionName
        } else {
            false
        }
    }

    /**
     * Argument keys read by readArguments; the question id, language, parent, lesson and
     * course-type keys are written there as plain literals.
     */
    companion object {

        private const val IS_QUIZ = "is_quiz"
        private const val TEST_NAME = "key_test_name"
        private const val TEST_ID = "key_test_id"
        private const val COURSE_ID = "course_id"
        private const val KEY_IS_LIVE = "is_live"
        private const val ATTEMPT_NO = "attempt_no"
        private const val KEY_IS_FROM_PROMOTION_ACTIVITY = "is_from_promotion_activity"

        /**
         * The caller's bundle becomes the arguments as is; readArguments reads it once the view is
         * created.
         */
        fun newInstance(bundle: Bundle): QuestionsReAttemptFragment {
            return QuestionsReAttemptFragment().apply {
                arguments = bundle
            }
        }
    }
}
