/*
 * Displays a test's solutions in a vertical list, with a horizontal row of question types and a
 * horizontal row of attempt chips. The data comes from an activity-scoped
 * TestSolutionSharedViewModel, which fetchTestQuestions drives with the current subject filter,
 * filter, language and parent or lesson ids. Results come back through LiveData observers, and
 * these switch between the progress, no-network, error and content views. Other observers handle
 * filter choices, section scrolling, reattempt launches and refresh requests, each by changing the
 * fragment's filter or language fields and fetching again. EventBus events carrying a language or
 * a bookmark change feed the same shared view model.
 */
package com.dornerio.tbapp.test.solutions

import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle
import com.dornerio.tbapp.models.tests.solutions.WelnoNexResponse
import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import com.dornerio.tbapp.test.solutions.sectionFilter.SectionFilterBottomSheetFragment
import com.dornerio.tbapp.base_question.MessageUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.analytics.AnalyticsTracker
import databinding.FragmentTestSolutionBinding
import app.extensions.LifecycleExtensions
import app.defaults.TestModule
import app.welnonex.TestSolutionSharedViewModel
import welnonex.WelnoNexViewModel
import welnonex.WelnoNexViewModelFactory
import welnonex.QuestionTypeAdapter
import welnonex.WelnoNexAdapter
import welnonex.QuestionTypeItemDecorator
import welnonex.SpacingItemDecoration
import analysis.ui.AttemptChipAdapter
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.test.R as TestR
import com.dornerio.tbapp.ui.R.id as UiIdResources
import com.dornerio.tbapp.base_question.R as BaseQuestionR
import de.greenrobot.event.EventBus
import retrofit2.HttpException

/**
 * Instances are built through newInstance, so the bundle that readArguments reads is in place
 * before the view exists.
 */
class WelnoNexFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so every method that touches it must run after that point.
     */
    lateinit var binding: FragmentTestSolutionBinding
    /**
     * Precondition: the arguments must contain key_test_id, otherwise the first fetch that reads
     * this lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var testId: String
    private var isFromNonCourseLesson = false
    private var isReattempt = false
    private lateinit var smoothScrollLayoutManager: SmoothScrollLayoutManager
    private lateinit var adapter: WelnoNexAdapter
    private lateinit var _adapter: AttemptChipAdapter
    private lateinit var questionTypeAdapter: QuestionTypeAdapter
    private lateinit var itemDecorator: SpacingItemDecoration
    private lateinit var horizontalLinearLayoutManager: LinearLayoutManager
    private lateinit var testQuestionsTypeItemDecorator: QuestionTypeItemDecorator
    private lateinit var viewModel: WelnoNexViewModel
    private lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel
    /**
     * Null means no filter. A question-type choice sets it together with selectedSubjectFilter,
     * and the all-questions event clears both.
     */
    private var selectedFilter: String? = null
    /**
     * Filled from each successful WelnoNexResponse. While it is null or empty, reattempt launches
     * pass an empty title.
     */
    private var testName: String? = null
    private var hasSectionFilter = false
    private var sectionFilterFragment: SectionFilterBottomSheetFragment? = null
    /**
     * Starts from the locale manager, then is overwritten by the language LiveData and by both
     * language events. Most fetches pass it, but the reload-solutions observer passes an empty
     * string instead.
     */
    private var language: String = BaseUiModule.localeManager.getLanguage()
    private var lessonId: String = ""
    private var parentId: String = ""
    private var parentType: String = ""
    private var pdfId: String = ""
    private var courseId: String = ""
    /**
     * Keeps 1 when the bundle has no attempt_no key.
     */
    private var attemptNo: Int = 1
    /**
     * An empty string means no subject filter. It pairs with selectedFilter, and each refetch
     * passes the two together.
     */
    private var selectedSubjectFilter = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, TestR.layout.fragment_test_solution, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in onStart. Because unregistering happens only here, events keep
        // arriving while the fragment is stopped but not yet destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this on the main thread for bookmark events and forwards the new bookmark
     * flag and question id to the shared view model.
     */
    fun onEventMainThread(savedQuestionBookmarkUnbookmarkEvent: SavedQuestionBookmarkUnbookmarkEvent) {
        val status = savedQuestionBookmarkUnbookmarkEvent.isBookmark
        val questionId = savedQuestionBookmarkUnbookmarkEvent.questionId
        testSolutionSharedViewModel.updateQuestionStatus(status, questionId)
    }

    override fun onPause() {
        super.onPause()
        // The sheet reference comes from showSectionFilterSheet and is still null if no sheet was
        // ever shown, so the safe call skips it.
        sectionFilterFragment?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        testSolutionSharedViewModel.onScreenResumed()
    }

    /**
     * EventBus dispatches on the parameter type, so only kotlin.Pair events arrive here, not the
     * android.util.Pair used for the PDF launch. The new language is in second, and first is
     * ignored. The list and the stored solutions are cleared before the refetch, which keeps the
     * current filters.
     */
    fun onEventMainThread(event: kotlin.Pair<String, String>) {
        language = event.second
        adapter.submitList(null)
        testSolutionSharedViewModel.clearSolutions()
        testSolutionSharedViewModel.setSelectedLanguage(language)
        testSolutionSharedViewModel.fetchTestQuestions(testId, selectedSubjectFilter, selectedFilter, getFieldsTemplate(), language, true, parentId, parentType, lessonId, isFromNonCourseLesson)
    }

    /**
     * Handles plain String events in the same way as the Pair handler, except that the shared view
     * model's solutions are not cleared before the refetch.
     */
    fun onEventMainThread(lang: String) {
        this.language = lang
        adapter.submitList(null)
        testSolutionSharedViewModel.setSelectedLanguage(this.language)
        testSolutionSharedViewModel.fetchTestQuestions(testId, selectedSubjectFilter, selectedFilter, getFieldsTemplate(), this.language, true, parentId, parentType, lessonId, isFromNonCourseLesson)
    }

    // Projection of the fields requested with the solutions
    private fun getFieldsTemplate(): String {
        // A value of 1 includes a field. The sections entry nests its own projection, and inside
        // it responses nests answer and question projections.
        return "{\"attemptedOn\":1,\"hasSectionalRank\":1,\"noOverallAnalysis\":1,\"target\":1,\"couldHaveAttempted\":1, \"hasPersonalitySection\":1,\"optionalQuesPresent\":1,\"maxAttemptableCount\":1,\"isLive\":1,\"isFree\":1,\"specificExams\":1,\"tscore\":1,\"isAsm\":1, \"pdfUrl\": 1, \"sectionTimeSharedFlag\":1,\"containsPartialMarkingQues\":1,\"savedTestLang\":1,\"languages\":1,\"editorNote\":1,\"totalTimeSpent\":1,\"totalTimeAllotted\":1,\"totalAttemptedQues\":1,\"totalQuestions\":1,\"analysis\":1,\"containsSections\":1,\"title\":1, \"filters\" :1,\"subjectFilters\":1 , \"sections\" : {\"couldHaveAttempted\": 1, \"hasOptionalQuestions\": 1, \"maxAttemptableCount\": 1,\"isPersonality\":1,\"ssNo\":1,\"SSNo\":1, \"tscore\": 1, \"maxTScore\": 1, \"cutoff\": 1, \"totalQuesCount\":1,\"totalAttemptedCount\":1,\"totalMarks\":1 ,\"accuracy\":1 ,\"correct\":1 ,\"score\":1 ,\"timeSpent\":1 ,\"totalTimeAllotted\":1 ,\"title\":1 , \"responses\" :{\"quesNum\":1, \"answer\" : {\"isOvertime\":1,\"range\":1 , \"correctOption\":1 , \"multiCorrectOptions\":1 , \"negMarks\":1 , \"posMarks\":1 , \"sol\":{\"tips\":1} , \"partialM\":1 , \"stats\":{\"totalStudents\":1 ,\"averageTime\":1,\"bestTime\":1, \"attempts\":{\"correct\":1}} , \"marksObtained\":1 , \"studentResStatus\":1 , \"studentResponse\":{\"time\":1}} , \"question\" : {\"isPersonality\":1,\"QSNo\":1,\"_id\":1,\"lang\":1,\"ques\":{\"value\":1}}}}}"
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after every stop, and the EventBus default instance throws if the
        // same subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup waits until the view exists because the observers use viewLifecycleOwner and the
        // retry wiring looks up child views.
        init()
    }


    /**
     * readArguments runs first because the fetch needs testId and the ids. initViewModel must come
     * before the observers and the recycler setup, since both read testSolutionSharedViewModel,
     * and setupRecyclerViews builds the adapters that the result handling submits to.
     */
    private fun init() {
        readArguments()
        initNetworkContainer()
        initViewModel()
        initViewModelObservers()
        setupRecyclerViews()
        fetchSolutions()
        updatePdfButtonVisibility()
        initClickListeners()
        initNetworkContainer()
    }

    private fun initClickListeners() {
        // This only asks the shared view model for section names. The sheet opens later from the
        // section-names observer.
        binding.sectionFilterButton.setOnClickListener { reloadSolutions() }
        binding.viewPdfButton.setOnClickListener {
            // The PDF viewer is reached through TestModule with an android.util.Pair of the
            // context and a bundle. Apart from empty defaults, only pdfId and the solutions flag
            // are set.
            TestModule.initTestChannel(
                Pair(
                    context, PDFViewerActivityBundle(
                        "", Uri.EMPTY, "", false, "", "",
                        pdfId = pdfId,
                        isSolutions = true
                    )
                )
            )
        }
    }

    private fun readArguments() {
        // Each key is read only when present, so missing keys keep the field defaults. A string
        // key that is present with a null value throws at the !! assertion.
        arguments?.apply {
            if (containsKey("key_test_id")) {
                testId = getString("key_test_id")!!
            }
            if (containsKey("is_from_non_course_lesson")) {
                isFromNonCourseLesson = getBoolean("is_from_non_course_lesson")
            }
            if (containsKey("parent_type")) {
                parentType = getString("parent_type")!!
            }
            if (containsKey("parent_id")) {
                parentId = getString("parent_id")!!
            }
            if (containsKey("lesson_id")) {
                lessonId = getString("lesson_id")!!
            }
            if (containsKey("pdf_Id")) {
                pdfId = getString("pdf_Id")!!
            }
            if (containsKey("course_id")) {
                courseId = getString("course_id")!!
            }
            if (containsKey("attempt_no")) {
                attemptNo = getInt("attempt_no")
            }
            if (containsKey("is_reattemept_test")) {
                isReattempt = getBoolean("is_reattemept_test")
            }
        }
    }

    private fun resetSharedState() {
        // Called on each successful WelnoNexResponse before any lists are submitted.
        testSolutionSharedViewModel.onSolutionsLoaded()
    }

    private fun reloadSolutions() {
        // Requests section names only and does not fetch questions.
        testSolutionSharedViewModel.fetchSectionNames()
    }

    private fun updatePdfButtonVisibility() {
        binding.viewPdfButton.let {
            // Visibility is only ever set to VISIBLE. With an empty pdfId the button keeps
            // whatever visibility the layout gives it.
            if (pdfId.isNotEmpty()) it.visibility = View.VISIBLE
        }
    }

    private fun retry() {
        // Repeats the fetch with the current filters and language.
        fetchSolutions()
    }

    private fun initNetworkContainer() {
        // Both empty-state containers use the same retry id, so each lookup is scoped to its own
        // container. If the view is null, nothing is wired.
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.apply {
            findViewById<TextView>(BaseQuestionR.id.retry)?.apply {
                setOnClickListener { retry() }
            }
        }

        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.apply {
            findViewById<TextView>(BaseQuestionR.id.retry)?.apply {
                setOnClickListener { retry() }
            }
        }
    }

    private fun setupRecyclerViews() {
        // Kept as a field. The section-index observer checks for this type before it
        // smooth-scrolls.
        smoothScrollLayoutManager =
            SmoothScrollLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = WelnoNexAdapter(testSolutionSharedViewModel)
        binding.solutionsRecyclerView.adapter = adapter
        binding.solutionsRecyclerView.layoutManager = smoothScrollLayoutManager
        (binding.solutionsRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        itemDecorator = SpacingItemDecoration(requireContext())
        binding.solutionsRecyclerView.addItemDecoration(itemDecorator)
        horizontalLinearLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        // Throws through the !! assertion if the fragment has no context at this point.
        questionTypeAdapter =
            context?.let { QuestionTypeAdapter(it, testSolutionSharedViewModel) }!!
        testQuestionsTypeItemDecorator = QuestionTypeItemDecorator(requireContext())

        binding.questionTypesRecyclerView.adapter = questionTypeAdapter
        binding.questionTypesRecyclerView.layoutManager = horizontalLinearLayoutManager
        binding.questionTypesRecyclerView.addItemDecoration(testQuestionsTypeItemDecorator)

        // The chip adapter is created only once per fragment instance. A later call keeps the
        // adapter that already exists and hands it to the new view's list.
        if (!::_adapter.isInitialized) {
            _adapter = AttemptChipAdapter(testSolutionSharedViewModel)
        }
        // A LayoutManager can belong to only one RecyclerView, so each new view gets a fresh
        // horizontal manager even when the chip adapter is reused.
        val smoothScroll = SmoothScrollLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.attemptsRecyclerView.apply {
            adapter = _adapter
            layoutManager = smoothScroll
        }
    }

    private fun fetchSolutions() {
        // Fetches with the current subject filter, filter and language. Every fetch here passes
        // true for the sixth argument except the reload-solutions observer, which passes false.
        testSolutionSharedViewModel.fetchTestQuestions(testId, selectedSubjectFilter, selectedFilter, getFieldsTemplate(), language, true, parentId, parentType, lessonId, isFromNonCourseLesson)
    }

    companion object {
        /**
         * Setting the arguments before attachment lets readArguments find them in onViewCreated.
         */
        fun newInstance(bundle: Bundle): WelnoNexFragment {
            return WelnoNexFragment().apply {
                arguments = bundle
            }
        }
    }

    private fun initViewModel() {
        // Both view models are scoped to the activity, so any fragment of that activity that asks
        // the provider gets the same instances.
        val viewModelFactory = WelnoNexViewModelFactory(resources)
        viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(WelnoNexViewModel::class.java)
        testSolutionSharedViewModel = ViewModelProvider(requireActivity()).get(TestSolutionSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // This LiveData and getTestQuestionsResultLiveData both feed onResultReceived.
        testSolutionSharedViewModel.getTestQuestionsLiveData().observe(viewLifecycleOwner, ::onResultReceived)
        LifecycleExtensions.toSingleEvent(testSolutionSharedViewModel.getSectionNamesLiveData()).observe(viewLifecycleOwner, {
            showSectionFilterSheet(it)
        })
        LifecycleExtensions.toSingleEvent(testSolutionSharedViewModel.getFilterItemLiveData()).observe(viewLifecycleOwner, ::onFilterItemSelected)
        LifecycleExtensions.toSingleEvent(testSolutionSharedViewModel.getSectionIndexLiveData()).observe(viewLifecycleOwner, {
            // The type is checked before the cast, and the emitted value is the adapter position
            // to scroll to.
            if (binding.solutionsRecyclerView.layoutManager is SmoothScrollLayoutManager) {
                (binding.solutionsRecyclerView.layoutManager as SmoothScrollLayoutManager).smoothScrollToPosition(binding.solutionsRecyclerView, null, it)
            }
        })

        LifecycleExtensions.toSingleEvent(testSolutionSharedViewModel.getQuestionTypes()).observe(viewLifecycleOwner, {
            submitQuestionTypes(it)
        })

        LifecycleExtensions.toSingleEvent(testSolutionSharedViewModel.getQuestionTypeLiveData()).observe(viewLifecycleOwner, {

            // Both fields take the same name, so later retries, language changes and refreshes
            // keep this filter.
            selectedSubjectFilter = it.filterName
            selectedFilter = it.filterName

            testSolutionSharedViewModel.fetchTestQuestions(
                testId,
                it.filterName,
                it.filterName,
                getFieldsTemplate(),
                language,
                true,
                parentId,
                parentType,
                lessonId,
                isFromNonCourseLesson
            )


        })
        LifecycleExtensions.toSingleEvent(testSolutionSharedViewModel.getAllQuestionsSelectedLiveData()).observe(viewLifecycleOwner, {
            // The fields match the arguments below, so later retries also fetch without filters.
            selectedSubjectFilter = ""
            selectedFilter = null


            testSolutionSharedViewModel.fetchTestQuestions(
                testId,
                "",
                null,
                getFieldsTemplate(),
                language,
                true,
                parentId,
                parentType,
                lessonId,
                isFromNonCourseLesson
            )

        })

        LifecycleExtensions.toSingleEvent(testSolutionSharedViewModel.getReattemptFilter()).observe(viewLifecycleOwner, {
            navigateToReattempt(it)
        })

        testSolutionSharedViewModel.getTestQuestionsResultLiveData().observe(viewLifecycleOwner, ::onResultReceived)

        testSolutionSharedViewModel.getReattemptQuestionsFilter().observe(viewLifecycleOwner, ::onFilterStringSelected)
        // Only a true value triggers a fetch, and false is ignored.
        testSolutionSharedViewModel.getRefreshSolutions().observe(viewLifecycleOwner, {
            if (it) {
                fetchSolutions()
            }
        })
        testSolutionSharedViewModel.getLanguageLiveData().observe(viewLifecycleOwner, {
            // Keeps later fetches and reattempt launches on the language the shared view model
            // reports.
            language = it
        })


        viewModel.getHideSectionFilterPanel().observe(viewLifecycleOwner, {
            it.getContentIfNotHandled()?.let {
                // The panel is hidden only when the unhandled content is true.
                if (it) {
                    hideSectionFilterPanel()
                }
            }
        })

        // Success is not handled by onRequestResult, so this state only shows loading or an error.
        testSolutionSharedViewModel.getTestStateResultLiveData().observe(viewLifecycleOwner, ::onRequestResult)

        testSolutionSharedViewModel.getReloadSolutions().observe(viewLifecycleOwner,{
            if(it){
                // The fetch sends an empty subject, a null filter, an empty language and false,
                // but it leaves the stored filter fields unchanged, so later refetches still use
                // the old ones.
                testSolutionSharedViewModel.fetchTestQuestions(
                    testId,
                    "",
                    null,
                    getFieldsTemplate(),
                    "",
                    false,
                    parentId,
                    parentType,
                    lessonId,
                    isFromNonCourseLesson
                )
            }


        })


    }

    /**
     * A null or empty string is ignored, and any other value takes the normal reattempt route.
     */
    private fun onFilterStringSelected(string: String?) {
        string?.let {
            if (string.isNotEmpty()) {
                navigateToReattempt(string)
            }
        }
    }

    /**
     * Null values and result types other than these three are ignored.
     */
    private fun onResultReceived(result: RequestResult<*>?) {
        if (result is RequestResult.Loading) {
            showLoading()
        } else if (result is RequestResult.Success<*>) {
            handleSuccessResponse(result)
        } else if (result is RequestResult.Error<*>) {
            handleRequestError(result)
        }
    }

    private fun onRequestResult(result: RequestResult<*>?) {
        if (result != null) {
            if (result is RequestResult.Loading) {
                showLoading()
            } else if (result is RequestResult.Error<*>) {
                handleRequestError(result)
            }
        }
    }


    /**
     * For example, with testName "Mock 1" outside a lesson, this calls launchTest with "Mock 1",
     * the filter name, the language and courseId. The lesson route passes the parent and lesson
     * ids instead of courseId, and a missing name becomes "".
     */
    private fun navigateToReattempt(it: String?) {
        if (!it.isNullOrEmpty()) {
            val filterName: String = it
            if (testName.isNullOrEmpty().not()) {
                if (isFromNonCourseLesson) {
                    QuestionsReattemptActivity.launchFromLesson(this.requireContext(), testId, testName!!, filterName, language, parentId, parentType, lessonId)
                } else {
                    QuestionsReattemptActivity.launchTest(this.requireContext(), testId, testName!!, filterName, language, courseId = courseId)
                }
            } else {
                if (isFromNonCourseLesson) {
                    QuestionsReattemptActivity.launchFromLesson(this.requireContext(), testId, "", filterName, language, parentId, parentType, lessonId)
                } else {
                    QuestionsReattemptActivity.launchTest(this.requireContext(), testId, "", filterName, language, courseId = courseId)
                }
            }
        }
    }

    /**
     * Loading is hidden even when the data is not a WelnoNexResponse. In that case nothing
     * else changes.
     */
    private fun handleSuccessResponse(result: RequestResult<*>) {
        hideLoading()
        val data: Any? = (result as RequestResult.Success<*>).data
        if (data is WelnoNexResponse) {
            resetSharedState()
            val solutionsResponse: WelnoNexResponse = data as WelnoNexResponse
            // An empty attempts list hides the chip row. Otherwise the row is shown and filled.
            if(solutionsResponse.attemptsChipsDataList.isNotEmpty()){
                binding.attemptsContainer.visibility = View.VISIBLE
                _adapter.submitList(solutionsResponse.attemptsChipsDataList)
            }else{
                binding.attemptsContainer.visibility = View.GONE
            }
            // This only ever shows the button. A later response with the flag false leaves it
            // visible.
            if (solutionsResponse.shouldShowSectionFilter) {
                binding.sectionFilterButton.visibility = View.VISIBLE
            }
            testName = solutionsResponse.testName
            adapter.submitList(solutionsResponse.questionsList)
            // Forces every visible row to rebind, on top of whatever submitList itself triggers.
            adapter.notifyDataSetChanged()
            questionTypeAdapter.submitList(solutionsResponse.filtersList)
            questionTypeAdapter.notifyDataSetChanged()
        }
    }

    private fun showSectionFilterSheet(strings: List<String>?) {
        // A null or empty list opens nothing. Otherwise the names are copied into an ArrayList and
        // a new sheet replaces the stored reference.
        if (strings != null && strings.isNotEmpty()) {
            val stringArrayList = ArrayList<String>()
            for (s in strings) {
                stringArrayList.add(s)
            }
            sectionFilterFragment =
                SectionFilterBottomSheetFragment.newInstance(stringArrayList)
            sectionFilterFragment?.show(childFragmentManager, "SectionFilterDialogFragment")
        }
    }


    private fun hideSectionFilterPanel() {
        // The animation is attached to the root, and the root is then set to GONE.
        val animation = AnimationUtils.loadAnimation(binding.sectionFilterContainer.root.context, ResourceR.anim.slide_out_to_bottom)
        binding.sectionFilterContainer.root.animation = animation
        binding.sectionFilterContainer.root.visibility = View.GONE

        // The button comes back only when hasSectionFilter is true.
        if (hasSectionFilter) {
            binding.sectionFilterButton.visibility = View.VISIBLE
        }
    }

    private fun submitQuestionTypes(it: List<Any>?) {
        it?.let {
            // An empty list is ignored, so the previously shown types stay.
            if (it.isNotEmpty()) {
                questionTypeAdapter.submitList(it)
            }
        }
    }

    private fun onFilterItemSelected(it: FilterItem?) {
        it?.let{
            // A null item is ignored. Otherwise the section is selected by its filter name.
            testSolutionSharedViewModel.selectSection(it.filterName)
        }
    }

    private fun handleRequestError(result: RequestResult.Error<*>) {
        // The connectivity check picks the path: when online, the server-error path also posts an
        // analytics event, and when offline only the network message is shown.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            hideLoading()
            onServerError(result.throwable)
        } else {
            hideLoading()
            onNetworkError(result.throwable)
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        // Shows the no-network container, hides the error container and the progress bar, fades
        // the container in and shows the message.
        throwable.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeIn(view?.findViewById(UiIdResources.empty_state_no_network_container))
        MessageUtils.showMessage(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        // Mirrors onNetworkError with the error container, but the message comes from NetworkUtils
        // for the throwable, and an analytics event follows.
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeIn(view?.findViewById(UiIdResources.empty_state_error_container))

        val message: String = NetworkUtils.getErrorMessage(requireContext(), throwable)
        MessageUtils.showMessage(requireContext(), message)
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.setScreen(AnalyticsTracker.getCurrentScreenName())
        eventAttributes.setErrorMsg(NetworkUtils.getErrorMessage(context, throwable))
        // fileLineNo is read inside this method, and the frame it reports depends on that call
        // depth.
        eventAttributes.setFileLineNo(fileLineNo)
        eventAttributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            // For non-HTTP errors the code and api are never set. For HTTP errors a null code
            // becomes -1 and a null api becomes "".
            eventAttributes.setErrorCode(RetrofitErrorUtils.getErrorCode(throwable) ?: -1)
            eventAttributes.setApi(RetrofitErrorUtils.getErrorApi(throwable) ?: "")
        }
        postErrorEvent(eventAttributes, throwable)
    }

    /**
     * Reads frame index 3 of the current thread's stack, so the reported class, method and line
     * depend on call depth. Moving this read into a helper, or reading it from another caller,
     * shifts which frame is reported.
     */
    private val fileLineNo: String
        get() {
            val fullClassName = Thread.currentThread().stackTrace[3].className
            val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
            return (className + "." + Thread.currentThread().stackTrace[3].methodName
                    + "():" + Thread.currentThread().stackTrace[3].lineNumber)
        }

    private fun hideLoading() {
        // Hides the progress bar and both empty states, and shows the list.
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        binding.solutionsRecyclerView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        // Shows the progress bar, hides both empty states, and hides the list until a result
        // arrives.
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        binding.solutionsRecyclerView.visibility = View.GONE
    }
}
