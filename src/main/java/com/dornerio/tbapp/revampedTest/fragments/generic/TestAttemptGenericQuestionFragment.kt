/*
 * Shows one test or quiz question, picked by the id in the fragment arguments, and reads all of
 * its state from the activity-scoped TestAttemptSharedViewModel, while a fragment-scoped
 * CountDownTimerViewModel counts the time spent on it. onViewCreated runs init (remote config,
 * views, keyboard, arguments, view models, observers, click listeners) and then
 * bindQuestionDetails, which fills in the header and renders the question into a web view through
 * GalraLin. Most shared LiveData streams carry a question id, and this fragment acts only when
 * that id equals its own. Bookmark and mark-for-review toggles flip flags on the shared
 * QuestionDetails, update the icons and section lists, and call syncQuestionResponse. Elapsed time
 * is written back to the shared model on each timer tick and on pause, and the timer restarts on
 * resume.
 */
package com.dornerio.tbapp.revampedTest.fragments.generic

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.setSafeClickListener
import com.dornerio.tbapp.base_question.ObservableWebView
import com.dornerio.tbapp.models.common.DoubtOneToOneEnableModel
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNumericalData
import com.dornerio.tbapp.models.tests.attempt.QuestionDetails
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import app.defaults.CountDownTimerViewModel
import binding.LandingPageService
import app.extensions.mirror
import app.saveditems.SavedQuestionsViewModel
import galralin.GalraLin
import galralin.TestAttemptSharedViewModel
import listeners.QuestionInteractionListener

/**
 * A pager-style page for a single question; several instances can observe the same shared LiveData
 * at once, which is why most handlers filter by questionId.
 */
class TestAttemptGenericQuestionFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LandingPageService
    /**
     * Read from RemoteConfigManager in init; while it is null the report icon keeps its layout
     * default.
     */
    private var doubtModel: DoubtOneToOneEnableModel? = null

    /**
     * Keeps its initial value until readArguments runs; every shared-model lookup and every event
     * filter in this class is keyed on it.
     */
    private var questionId = ""

    private var where = ""

    private var openMode = 0

    private var timerFlag = 0

    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel
    private lateinit var countDownTimerViewModel: CountDownTimerViewModel
    private lateinit var savedQuestionsSharedViewModel: SavedQuestionsViewModel

    /**
     * Set in prepareQuestionOptions to the index of the last option-type element in the question
     * data.
     */
    private var lastOptionIndex = 0
    /**
     * Makes sure the CountDownTimerViewModel is fetched and seeded with the stored elapsed time
     * only once per fragment instance, so a recreated view keeps the running count.
     */
    private var countdownInitialized = false

    companion object {
        /**
         * question_id and where are always put into the bundle, even when where is null, while
         * open and t are added only when non-null. For example, newInstance("q1") stores no "open"
         * key, so readArguments later gets getInt's default of 0.
         */
        fun newInstance(questionId: String, wh: String? = null, o: Int? = null, t: Int? = null): TestAttemptGenericQuestionFragment {
            val fragment = TestAttemptGenericQuestionFragment()
            val args = Bundle()
            args.putString("question_id", questionId)
            args.putString("where", wh)
            o?.let { args.putInt("open", o) }
            t?.let { args.putInt("t", t) }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Paints the question-number circle blue when the section's attemptedList holds this id, and
     * otherwise with the theme's skip drawable. Nothing happens when the question is not found,
     * and exceptions are recorded to Crashlytics instead of being thrown.
     */
    private fun updatePaletteColor() {
        try {
            val question = testAttemptSharedViewModel.getQuestionDetails(questionId)
            question?.let {
                val sectionDetails = testAttemptSharedViewModel.getSectionDetails(question.sectionNumber)
                if (sectionDetails?.attemptedList?.contains(questionId) == true) {
                    binding.questionNumberTv
                        .background = ContextCompat.getDrawable(requireContext(), R.drawable.circle_blue_test)
                } else {
                    binding.questionNumberTv
                        .background = ContextCompat.getDrawable(
                        requireContext(),
                        ThemeUtils.getStyledResourceId(requireContext(), R.attr.circle_skip_drawable)
                    )
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Re-sends the stored responses through markOption and then re-renders. An MAMCQ question with
     * responses sends only its first response once. Any other question sends each response in
     * order, so markedResponses [A, B] gives two markOption calls. A missing section number falls
     * back to 1.
     */
    private fun submitAnswer() {
        var question = testAttemptSharedViewModel.getQuestionDetails(questionId)
        // The non-empty check here is what guards the !! and the [0] index in the call below.
        if (question?.isMAMCQ == true &&
            testAttemptSharedViewModel.getQuestionDetails(questionId)?.markedResponses.isNullOrEmpty() == false
        ) {
            testAttemptSharedViewModel.markOption(
                testAttemptSharedViewModel.getQuestionDetails(questionId)?.markedResponses!![0], questionId,
                testAttemptSharedViewModel.getQuestionDetails(questionId)?.sectionNumber ?: 1,
                NetworkUtils.isNetworkAvailable(requireContext()),
                true
            )
            prepareQuestionOptions()
        } else {
            question = testAttemptSharedViewModel.getQuestionDetails(questionId)
            // When markedResponses is null, nothing is marked, but the options are still
            // re-rendered below.
            question?.markedResponses?.let { responses ->
                for (option in responses) {
                    testAttemptSharedViewModel.markOption(
                        option, questionId,
                        testAttemptSharedViewModel.getQuestionDetails(questionId)?.sectionNumber ?: 1,
                        NetworkUtils.isNetworkAvailable(requireContext()),
                        true
                    )
                }
            }

            prepareQuestionOptions()
        }
    }

    /**
     * Collects the question options and renders the first entry in the web view
     */
    private fun prepareQuestionOptions() {
        val question = testAttemptSharedViewModel.getQuestionDetails(questionId)
        val list = question?.questionData
        if (list != null) {
            // An empty list gets a blank non-numerical element so that something is rendered. The
            // element is added to the list returned by the question details, so that list is no
            // longer empty on later calls.
            if (list.isEmpty()) {
                // A blank option will be displayed
                list.add(GenericOptionNonNumericalData())
            }

            // Only the two option types count. For [numerical, other, non-numerical] the result is
            // 2. If no element matches, the previous value stays.
            list.forEachIndexed { index, element ->
                if (element is GenericOptionNonNumericalData || element is GenericOptionNumericalData) {
                    lastOptionIndex = index
                }
            }

            // Only the first element is rendered. If it is neither option type, the web view is
            // left unchanged.
            if (list.isNotEmpty() && (list[0] is GenericOptionNumericalData || list[0] is GenericOptionNonNumericalData)) {
                renderQuestion(list[0], testAttemptSharedViewModel)
            }
        }
    }

    /**
     * The order matters here: readArguments must run before initViewModel because the elapsed-time
     * lookups use questionId, and observeViewModels needs both view models assigned.
     */
    private fun init() {
        doubtModel = RemoteConfigManager.getInstance().doubtOneToOneEnable()
        initViews()
        hideKeyboard()
        readArguments()
        initViewModel()
        observeViewModels()
        setupClickListeners()
    }

    private fun initViewModel() {
        testAttemptSharedViewModel =
            ViewModelProvider(requireActivity())[TestAttemptSharedViewModel::class.java]
        if (!countdownInitialized) {
            countDownTimerViewModel = ViewModelProvider(this)[CountDownTimerViewModel::class.java]
            // Seeds the timer with the time already spent on this question, so the count resumes
            // instead of starting at zero.
            countDownTimerViewModel.currentQuestion = testAttemptSharedViewModel.getElapsedTime(questionId)
            countdownInitialized = true
        }
        // Until the first tick, the timer text comes from getSectionName, which is given the
        // stored elapsed time converted to Int.
        binding.timerTv.text = testAttemptSharedViewModel.getSectionName(testAttemptSharedViewModel.getElapsedTime(questionId).toInt())
        savedQuestionsSharedViewModel =
            ViewModelProvider(requireActivity())[SavedQuestionsViewModel::class.java]
    }

    /**
     * If changing the report option to doubt is enabled then
     * we will update the image of Report to Doubt
     * */
    private fun initViews() {
        if (doubtModel?.changeReportToDoubt == true) {
            context?.let {
                binding.reportIv.setImageDrawable(
                    ContextCompat.getDrawable(it, R.drawable.ic_doubt_test)
                )
            }
        }
    }

    /**
     * Renders html version of question
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun renderQuestion(questionData: Any, listener: QuestionInteractionListener) {
        // Caching is turned off on optionsWebview whichever web view ends up showing the question.
        binding.optionsWebview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // On API 25 and higher, optionsWebview renders the question. Below that,
        // optionsQuestionsWebview is used. The settings below are applied to optionsWebview only.
        var question = binding.optionsQuestionsWebview
        // Build.VERSION_CODES.N is API 24, so only API 25 and higher take this branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            question = binding.optionsWebview
        }
        question.visibility = View.VISIBLE
        // mark ends up as the prompt of an option that matches a marked option, and the last match
        // wins. With markedOption [B, C] and prompts A, B, C, mark is "C". With no match it stays
        // "".
        if (questionData is GenericOptionNonNumericalData) {
            val item = questionData
            var mark = ""
            for (option in item.markedOption) {
                for (myOption in item.options) {
                    if (option == myOption.prompt) {
                        mark = myOption.prompt ?: ""
                    }
                }
            }
            GalraLin.loadQuestion(
                questionText = item.question,
                optionsList = item.options,
                selectedOption = mark,
                webView = question,
                questionInterfaceClickListener = listener,
                lsIndex = item.sectionNumber,
                questionId = item.questionId,
                isMultiChoice = item.isMAMCQ,
                mamcqMarkedOptions = item.markedOption
            )
        } else if (questionData is GenericOptionNumericalData) {
            val item = questionData
            // Numerical questions pass the user's typed answer so that the web view can prefill
            // it.
            GalraLin.loadValueQuestion(
                questionValue = item.question,
                webView = question,
                questionInterfaceClickListener = listener,
                lsIndex = item.sectionNumber,
                questionId = item.questionId,
                userInput = item.userAnswer
            )
        }

        binding.optionsWebview.settings.allowContentAccess = true
        binding.optionsWebview.settings
            .mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.optionsWebview
            .setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * The keys match newInstance. getInt returns 0 for a missing key, so openMode and timerFlag
     * become 0 when open or t was not passed.
     */
    private fun readArguments() {
        arguments?.getString("question_id")?.let { questionId = it }
        arguments?.getString("where")?.let { where = it }
        arguments?.getInt("open")?.let { openMode = it }
        arguments?.getInt("t")?.let { timerFlag = it }
    }

    private fun setupClickListeners() {
        // A report click only publishes this question's id on the shared selected-option LiveData
        // and does nothing locally.
        binding.reportIv.setSafeClickListener {
            testAttemptSharedViewModel.getSelectedOptionLiveData().value = questionId
        }

        binding.bookmarkIv.setSafeClickListener {
            toggleBookmark()
        }

        binding.markedForReviewIv.setSafeClickListener {
            toggleMarkForReview()
        }
    }

    /**
     * Stops the parent layout from intercepting touch events
     */
    private fun stopParentScroll() {
        // The flag is set on parentContainer and passed up its ancestors, so none of them
        // intercepts touches while the inner content scrolls.
        binding.parentContainer.requestDisallowInterceptTouchEvent(true)
    }

    private fun hideKeyboard() {
        // The keyboard is hidden only when some view in the activity currently has focus.
        val v: View? = requireActivity().currentFocus

        if (v != null) {
            val imm = requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager

            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    private fun bindQuestionDetails() {
        // The review icon is made visible for tests, and this method never hides it.
        if (testAttemptSharedViewModel.testAttemptDetails.isTest) {
            binding.markedForReviewIv.visibility = View.VISIBLE
        }
        val question = testAttemptSharedViewModel.getQuestionDetails(questionId)
        question?.let {
            // Marks are shown as floats, so posMarks 4 displays " + 4.0 ". The text and the
            // visibility are each set only when the value is non-null.
            question.posMarks?.let {
                binding.positiveMarksTv
                    .text = " + " + question.posMarks?.toFloat() + " "
            }
            question.posMarks?.let {
                binding.positiveMarksTv
                    .visibility = View.VISIBLE
            }

            question.negMarks?.let {
                binding.negativeMarksTv
                    .text = " - " + question.negMarks?.toFloat() + " "
            }
            question.negMarks?.let {
                binding.negativeMarksTv
                    .visibility = View.VISIBLE
            }
            binding.questionNumberTv.text = question.questionNumber.toString()
            // Quizzes hide the question number, and everything else shows it.
            if (testAttemptSharedViewModel.testAttemptDetails.isQuiz) {
                binding.questionNumberTv.visibility = View.GONE
            } else {
                binding.questionNumberTv.visibility = View.VISIBLE
            }

            if (question.isBookmarked) {
                binding.bookmarkIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_basic_bookmarked))
            } else {
                binding.bookmarkIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_bookmark_bold))
            }

            if (question.isMarkedForReview) {
                binding.markedForReviewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_test_question_marked_for_review))
            } else {
                binding.markedForReviewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_submit_marked_for_review))
            }

            // Comprehension questions get a jump button that switches between scrolling to the
            // bottom and scrolling back to the top.
            if (question.isComp) {
                /** Show the Jump Button for comprehensive question */
                var atBottom = false
                binding.jumpButton.visibility = View.VISIBLE
                val jtq = resources.getString(R.string.jump_to_question)
                val jtc = resources.getString(R.string.jump_to_comprehension)
                binding.jumpButton.setOnClickListener {
                    /** Handle the jump with the at Bottom Flag */
                    if (atBottom) {
                        // The branch mirrors renderQuestion: on API 25 and higher the content
                        // scrolls inside questionScrollView, and below that the web view pages
                        // itself.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                            binding.questionScrollView.smoothScrollTo(0, 0)
                        } else {
                            binding.optionsQuestionsWebview.pageUp(true)
                        }
                    } else {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                            binding.questionScrollView.fullScroll(View.FOCUS_DOWN)
                        } else {
                            binding.optionsQuestionsWebview.pageDown(true)
                        }
                    }
                }

                /** Code for Changing the state of atBottom Flag */
                try {
                    // The check is strictly greater than N here, matching renderQuestion. On
                    // API 24 itself the web-view callback path runs.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        binding.questionScrollView.setOnScrollChangeListener {
                            _, _, _, _, _ ->
                            if (!binding.questionScrollView
                                    .canScrollVertically(1)
                            ) {
                                // bottom Reached
                                if (!atBottom) {
                                    atBottom = true
                                    binding.jumpTextTv
                                        .text = jtc
                                    binding.jumpArrowIv
                                        .setImageResource(R.drawable.ic_up_arrow_svg)
                                    return@setOnScrollChangeListener
                                }
                            }

                            // Reaching the top resets the flag and restores the jump-to-question
                            // label with a down arrow.
                            if (!binding.questionScrollView
                                    .canScrollVertically(-1)
                            ) {
                                // top Reached
                                atBottom = false
                                binding.jumpTextTv
                                    .text = jtq
                                binding.jumpArrowIv
                                    .setImageResource(R.drawable.ic_analysis_down_arrow)
                            }
                        }
                    } else {
                        // Same bottom and top logic as the scroll-view listener, driven by
                        // ObservableWebView's scroll callback.
                        binding.optionsQuestionsWebview.setOnScrollChangedCallback(object : ObservableWebView.OnScrollChangedCallback {
                            override fun onScrollChanged(currentHorizontalScroll: Int, currentVerticalScroll: Int, oldHorizontalScroll: Int, oldVerticalScroll: Int) {
                                if (!binding.optionsQuestionsWebview.canScrollVertically(1)) {
                                    // bottom Reached
                                    if (!atBottom) {
                                        atBottom = true
                                        binding.jumpTextTv.text = jtc
                                        binding.jumpArrowIv.setImageResource(R.drawable.ic_up_arrow_svg)
                                        return
                                    }
                                }

                                if (!binding.optionsQuestionsWebview.canScrollVertically(-1)) {
                                    // top Reached
                                    atBottom = false
                                    binding.jumpTextTv.text = jtq
                                    binding.jumpArrowIv.setImageResource(R.drawable.ic_analysis_down_arrow)
                                }
                            }
                        })
                    }
                } catch (_: Exception) {
                }
            }
        }

        // Quizzes hide the marks and number row, and tests show it. The timer views are shown in
        // both cases.
        if (testAttemptSharedViewModel.testAttemptDetails.isQuiz) {
            binding.testInfoLayout.visibility = View.GONE
        } else {
            binding.testInfoLayout.visibility = View.VISIBLE
        }
        binding
            .timerIv.visibility = View.VISIBLE
        binding
            .timerTv.visibility = View.VISIBLE
        // Options are rendered and the palette painted only after the header has been bound.
        prepareQuestionOptions()
        updatePaletteColor()
    }

    private fun observeViewModels() {
        // questionTimerText may be null, in which case no observer is added. Each tick persists a
        // non-zero elapsed time to the shared model, keyed by this question.
        countDownTimerViewModel.questionTimerText?.observe(viewLifecycleOwner) {
            binding.timerTv.text = it
            if (countDownTimerViewModel.currentQuestion != 0L) {
                testAttemptSharedViewModel.setElapsedTime(questionId, countDownTimerViewModel.currentQuestion)
            }
        }

        // The value is a question id, and only the matching fragment repaints its number circle.
        testAttemptSharedViewModel.getSectionLiveData().mirror().observe(viewLifecycleOwner) {
            if (questionId == it) {
                updatePaletteColor()
            }
        }

        // Any Success result re-renders this fragment's options, with no question-id check.
        testAttemptSharedViewModel.getTimeTakenLiveData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Success -> {
                    prepareQuestionOptions()
                }
                else -> {}
            }
        }

        // Only for the resume-dialog source, only in the fragment whose id equals the current
        // question id, and only while remaining time is positive does the question timer restart
        // from the stored elapsed time.
        testAttemptSharedViewModel.getStateDataLiveData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Success -> {
                    val stateData = result.data
                    if (stateData is StateData) {
                        val source = stateData.source
                        val remT = stateData.remT
                        if (source == "source_resume_dialog_screen") {
                            if (testAttemptSharedViewModel.getCurrentQuestionId() == questionId) {
                                // only start timer for active fragment
                                if (remT > 0) {
                                    countDownTimerViewModel.startQuestionTimer(testAttemptSharedViewModel.getElapsedTime(questionId), testAttemptSharedViewModel.getRemainingTime())
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }

        // This stream carries a question id. The matching fragment toggles mark-for-review and
        // then resets the shared value to null, so the same id is not handled twice.
        testAttemptSharedViewModel.getTestLangLiveData().mirror().observe(viewLifecycleOwner) {
            if (questionId == it.orEmpty()) {
                toggleMarkForReview()
                testAttemptSharedViewModel.getTestLangLiveData().value = null
            }
        }

        // The matching fragment re-submits its stored responses and then clears the value to null,
        // the same one-shot pattern as above.
        testAttemptSharedViewModel.getTestIdLiveData().observe(viewLifecycleOwner) {
            if (questionId == it.orEmpty()) {
                submitAnswer()
                testAttemptSharedViewModel.getTestIdLiveData().value = null
            }
        }

        // A matching id re-renders the options and refreshes the palette color.
        testAttemptSharedViewModel.getTimerTextLiveData().observe(viewLifecycleOwner) {
            if (questionId == it.orEmpty()) {
                prepareQuestionOptions()
                updatePaletteColor()
            }
        }

        // Only true blocks parent interception, and false or null are ignored.
        testAttemptSharedViewModel.getStopScrollLiveData().observe(viewLifecycleOwner) {
            when (it) {
                true -> stopParentScroll()
                else -> {}
            }
        }

        // Null answers are skipped. Unlike the handlers above, this one does not compare anything
        // against questionId before forwarding the answer with the network state.
        testAttemptSharedViewModel.getNumericalLiveData().mirror().observe(viewLifecycleOwner) { ans ->
            if (ans == null) return@observe
            testAttemptSharedViewModel.updateQuestionAnswer(
                ans,
                NetworkUtils.isNetworkAvailable(context)
            )
        }

        // The pair holds the error message first and the target question id second, and only the
        // matching fragment shows the toast.
        testAttemptSharedViewModel.getLanguageSelectionLiveData().observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (it.second == questionId) {
                ToastUtils.showErrorToast(context, it.first)
            }
        }
    }

    /**
     * Flips the shared review flag, mirrors the new state into the first-load LiveData and the
     * icon, adds or removes the id in the section's markedForReviewList, and syncs with submitTest
     * = false. A toast appears only when marking.
     */
    private fun toggleMarkForReview() {
        val questionDetails = testAttemptSharedViewModel.getQuestionDetails(questionId)

        questionDetails?.let {
            questionDetails.isMarkedForReview = !questionDetails.isMarkedForReview
            if (questionDetails.isMarkedForReview) {
                testAttemptSharedViewModel.getFirstLoadLiveData().value = true
                binding.markedForReviewIv
                    .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_test_question_marked_for_review))
                val sectionDetails = testAttemptSharedViewModel.getSectionDetails(
                    questionDetails.sectionNumber
                )
                sectionDetails?.markedForReviewList
                    ?.add(questionId)
                testAttemptSharedViewModel.syncQuestionResponse(
                    questionId,
                    "sync", submitTest = false
                )
                ToastUtils.showToast(requireContext(), "Marked For Review")
            } else {
                testAttemptSharedViewModel.getFirstLoadLiveData().value = false
                val sectionDetails = testAttemptSharedViewModel.getSectionDetails(
                    questionDetails.sectionNumber
                )
                sectionDetails?.markedForReviewList
                    ?.remove(questionId)
                testAttemptSharedViewModel.syncQuestionResponse(
                    questionId,
                    "sync", submitTest = false
                )
                binding.markedForReviewIv
                    .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_submit_marked_for_review))
            }
        }
    }

    /**
     * Bookmarking question
     */
    private fun toggleBookmark() {
        // Flips the shared bookmark flag, swaps the icon, saves or unsaves through
        // SavedQuestionsViewModel, and then syncs the response in both cases.
        val question = testAttemptSharedViewModel.getQuestionDetails(questionId)

        question?.let {
            question.isBookmarked = !question.isBookmarked
            if (question.isBookmarked) {
                binding.bookmarkIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_basic_bookmarked))
                saveBookmarkedQuestion(question)
            } else {
                binding.bookmarkIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_bookmark_bold))
                removeSavedQuestion(questionId)
            }
            testAttemptSharedViewModel.syncQuestionResponse(
                questionId,
                "sync"
            )
        }
    }

    private fun saveBookmarkedQuestion(questionDetails: QuestionDetails) {
        // The source label is "Quiz" for quizzes and "Test" for everything else.
        val savedQuestionFrom = if (testAttemptSharedViewModel.testAttemptDetails.isQuiz) {
            "Quiz"
        } else {
            "Test"
        }
        savedQuestionsSharedViewModel.postSaveQuestion(
            questionDetails.questionId,
            questionDetails.isAttempted,
            questionDetails.questionLang,
            savedQuestionFrom,
            testAttemptSharedViewModel.getTestNameOrDefault(),
            testAttemptSharedViewModel.testAttemptDetails.testId
        )
    }

    private fun removeSavedQuestion(questionId: String) {
        // postValue hands the id to questionUnsaved, and observers receive it on the main thread
        // afterwards.
        savedQuestionsSharedViewModel.questionUnsaved.postValue(questionId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout comes from the test module's R, not from the resource_module R imported
        // above.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.test.R.layout.fragment_test_attempt_generic_question,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must come first, because bindQuestionDetails reads the shared view model and
        // binding that init sets up.
        init()
        bindQuestionDetails()
    }
    override fun onPause() {
        super.onPause()
        // Saves the latest non-zero elapsed time before cancelling the timer job, so the paused
        // page stops counting without losing its time.
        if (countDownTimerViewModel.currentQuestion != 0L) {
            testAttemptSharedViewModel.setElapsedTime(questionId, countDownTimerViewModel.currentQuestion)
        }
        countDownTimerViewModel.cancelTimerJob()
    }
    override fun onResume() {
        super.onResume()
        // When the test has expired while the quiz is active, only static text is shown. Otherwise
        // the timer restarts from the stored elapsed time, bounded by the remaining time.
        if (testAttemptSharedViewModel.isTestExpired() && testAttemptSharedViewModel.isQuizActive()) {
            binding.timerTv.text = testAttemptSharedViewModel.getSectionName(testAttemptSharedViewModel.getElapsedTime(questionId).toInt())
        } else {
            countDownTimerViewModel.startQuestionTimer(testAttemptSharedViewModel.getElapsedTime(questionId), testAttemptSharedViewModel.getRemainingTime())
        }
        testAttemptSharedViewModel.setCurrentLanguage(questionId)
        // Publishes this question's review flag as the first-load value, which is null when the
        // question is not found.
        testAttemptSharedViewModel.getFirstLoadLiveData().value = testAttemptSharedViewModel.getQuestionDetails(questionId)?.isMarkedForReview
    }
}
