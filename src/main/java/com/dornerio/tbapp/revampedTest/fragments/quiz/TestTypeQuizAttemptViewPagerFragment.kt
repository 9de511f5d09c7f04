/*
 * Runs a timed quiz attempt as a swipeable pager of questions with numbered tabs, and handles
 * navigation, submission, language switching, the calculator and pause dialogs. On view creation
 * it gets the activity-scoped shared view model and its countdown view model, attaches all
 * observers and then requests the questions. When the questions LiveData reports success, the
 * question ids are stored and setupViews builds the toolbar, pager, tabs and timer in a fixed
 * order. Per-question and per-section state such as viewed flags, attempted lists and the current
 * language lives in the shared view model, and tab colours are derived from it again whenever it
 * changes. The countdown is saved and cancelled in onStop and restarted in onResume, and exitTest
 * picks the screen that follows the quiz: a lesson completion path, a course promotion or a plain
 * test promotion, each launched through TestModule.initTestChannel.
 */
package com.dornerio.tbapp.revampedTest.fragments.quiz

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.BannerTexts
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.fadeIn
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.base.utils.testContent.ZoomTestContentDialogFragment
import com.dornerio.tbapp.base_question.CalculatorView
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.lesson.ModuleAlreadyAttemptedParams
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.tests.DailyQuizSolutionActivityParams
import com.dornerio.tbapp.models.tests.NextactivityStartParams
import com.dornerio.tbapp.models.tests.OpenQuestionsLeftDialogFragmentParams
import com.dornerio.tbapp.models.tests.TestPromotionBundle
import com.dornerio.tbapp.models.tests.TestPromotionBundleWithNextActivityLayout
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.MaxAttemptableQuestionsExceededDialogFragment
import com.dornerio.tbapp.revampedTest.NoInternetAvailableDialogFragment
import com.dornerio.tbapp.revampedTest.fragments.generic.TestAttemptGenericQuestionFragment
import com.dornerio.tbapp.revampedTest.fragments.quiz.preferredLangDialog.PreferredLangDialogFragment
import com.dornerio.tbapp.revampedTest.pauseTest.PauseTestFragment
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.chooseLanguage.ChooseLanguageBottomSheetFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import databinding.QuizTabItemBinding
import databinding.TestTypeQuizViewPagerBinding
import app.analytics.events.GkPageViewEvent
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.extensions.mirror
import org.greenrobot.eventbus.EventBus
import app.goal.state.AppPrefs
import app.defaults.CountDownTimerViewModel
import app.defaults.TestModule
import app.ui.util.boostSwipeFling
import galralin.TestAttemptSharedViewModel

/**
 * Hosts the quiz pager; its state is usable only after onCreateView has set the binding and init
 * has set both view models.
 */
class TestTypeQuizAttemptViewPagerFragment : BaseFragment() {

    /**
     * Set in onCreateView; every view access in this class goes through it.
     */
    private lateinit var binding: TestTypeQuizViewPagerBinding
    /**
     * Activity-scoped, so question child fragments and dialogs in the same activity see the same
     * question details, sections and language.
     */
    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel
    /**
     * Obtained from the shared view model, so timer values survive this fragment being recreated
     * inside the same activity.
     */
    private lateinit var countDownTimerViewModel: CountDownTimerViewModel
    /**
     * The anonymous adapter created in setupViewPager; it reads questionIds on every call rather
     * than keeping a copy of the list.
     */
    private lateinit var adapter: FragmentStateAdapter
    /**
     * Pending auto-hide job started by toggleTimer; kept so a manual hide can cancel it.
     */
    private var timerJob: Job? = null

    /**
     * Ordered question ids: position i is pager page i, tab i (shown as i + 1) and the key for
     * every shared view model lookup. Replaced as a whole on each successful load.
     */
    private var questionIds: MutableList<String> = ArrayList()

    /**
     * Posts a "started" status only for lesson-launched attempts. The parent type is the stored
     * one for non-course lessons and the literal "class" otherwise, the same mapping
     * onTestCompleted uses for "complete".
     */
    private fun trackLessonStarted() {
        if (testAttemptSharedViewModel.testAttemptDetails.isFromLesson) {
            if (testAttemptSharedViewModel.testAttemptDetails.isLessonFromNonCourseEntity) {
                testAttemptSharedViewModel.postTestStatus(
                    testAttemptSharedViewModel.testAttemptDetails.lessonId,
                    testAttemptSharedViewModel.testAttemptDetails.parentId,
                    "started",
                    testAttemptSharedViewModel.testAttemptDetails.testId,
                    testAttemptSharedViewModel.testAttemptDetails.parentType
                )
            } else {
                testAttemptSharedViewModel.postTestStatus(
                    testAttemptSharedViewModel.testAttemptDetails.lessonId,
                    testAttemptSharedViewModel.testAttemptDetails.parentId,
                    "started",
                    testAttemptSharedViewModel.testAttemptDetails.testId,
                    "class"
                )
            }
        }
    }

    /**
     * Binds tabs to pager pages. attach needs the pager adapter to be set already, so setupViews
     * calls setupViewPager before this.
     */
    private fun setupTabs() {
        TabLayoutMediator(
            binding.quizTabLayout,
            binding.quizVp
        ) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    /**
     * Inflates a custom tab view labelled with the 1-based question number, so position 0 shows
     * "1", and applies the colour style for that question.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val itemCustomBinding = QuizTabItemBinding.inflate(LayoutInflater.from(context))
        val view = itemCustomBinding.root
        itemCustomBinding.questionNumberT.text = (position + 1).toString()

        // getTabStyle may return null (no context or unknown question), and each half of the pair
        // is applied only if present, so an unstyled tab keeps the layout's defaults.
        getTabStyle(questionIds[position])?.let { itemStyle ->
            itemStyle.first?.let { itemCustomBinding.questionNumberT.background = it }
            itemStyle.second?.let { itemCustomBinding.questionNumberT.setTextColor(it) }
        }

        tab.setCustomView(view)
    }

    /**
     * Ties per-question bookkeeping to tab changes: entering a tab marks its question as seen, and
     * leaving a tab saves it.
     */
    private fun attachTabListener() {
        binding.quizTabLayout
            .addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Switches the shared language state to match the newly selected question
                        // before its details are touched.
                        testAttemptSharedViewModel.setCurrentLanguage(questionIds[tab.position])
                        // isAttempted here means the question has been opened; getTabStyle turns
                        // this into the "skip" drawable once the question is not in its section's
                        // attempted list.
                        testAttemptSharedViewModel.getQuestionDetails(questionIds[tab.position])?.isAttempted =
                            true
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        // Writes the response to the local database first, then syncs that same
                        // question, on every tab change away from it.
                        testAttemptSharedViewModel.updateQuestionResponseInDb(questionIds[tab.position])
                        testAttemptSharedViewModel.syncQuestion(questionIds[tab.position])
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) = Unit
                }
            )
    }

    /**
     * Starts or resumes the countdown. If time has run out while the quiz is still active, the
     * attempt is ended as auto-submitted and no timer is started.
     */
    private fun startCountdown() {
        if (testAttemptSharedViewModel.getRemainingTime() <= 0) {
            // With zero or negative time and an inactive quiz, the method goes on to start the
            // countdown with the non-positive remaining value.
            if (testAttemptSharedViewModel.isQuizActive()) {
                exitTest(true)
                return
            }
        }

        val totalTime = testAttemptSharedViewModel.getTotalDuration()
        val timeRemaining = testAttemptSharedViewModel.getRemainingTime()
        // The started flag is kept in the activity-scoped shared view model, so a recreated
        // fragment resumes the existing countdown instead of starting a new full one.
        if (!testAttemptSharedViewModel.isCountDownStarted()) {
            countDownTimerViewModel.startCountDown(
                timeRemaining.toLong(),
                totalTime.toLong(),
                TimeUnit.SECONDS
            )
            testAttemptSharedViewModel.setCountDownFlag(true)
        } else {
            // Calls the fragment's own onStop then onResume: this saves the remaining seconds,
            // cancels the countdown, posts the refresh event and then restarts the timer one
            // second before the stored start time.
            onStop()
            onResume()
        }

        binding.toolbar.timerLayout.visibility = View.VISIBLE
    }

    /**
     * Fills the toolbar: test name, back handling, pause visibility and, for tests with
     * optional-question sections, the attempted-count badge.
     */
    private fun setupToolbar() {
        binding.toolbar.testNameTv.text = testAttemptSharedViewModel.getTestNameOrDefault()
        binding.toolbar.backButton.setDebouncedClickListener { onBackPressed() }
        // INVISIBLE rather than GONE keeps the pause icon's space in the toolbar layout for live
        // tests.
        if (testAttemptSharedViewModel.isLiveTest()) {
            binding.toolbar.pauseIv.visibility = View.INVISIBLE
        }

        if (testAttemptSharedViewModel.testAttemptDetails.hasSectionWithOptionalQuestions) {
            // The badge always reads section 1; updateSectionCount reads the same section when it
            // refreshes the text.
            val sectionDetails = testAttemptSharedViewModel.getSectionDetails(1)
            val questionCount = binding.toolbar.taqCountCvToolbar

            questionCount.visibility = View.VISIBLE

            sectionDetails?.apply {
                // Shows attempted over allowed, for example 3 attempted of a maximum of 5 gives
                // "3/5". If section 1 has no details the badge is shown without this text.
                binding.toolbar.taqCountTvToolbar.text = "${attemptedList.size}/${maxAttemptableCount}"
            }
            // The listener gets the badge view, the possibly null section details and this
            // fragment.
            questionCount.setOnTouchListener(QuestionCountTouchListener(questionCount, sectionDetails, this))
        }
    }

    /**
     * Registers every observer against viewLifecycleOwner, so they stop when the view is destroyed
     * and are registered again on the next onViewCreated.
     */
    private fun observeViewModels() {
        testAttemptSharedViewModel.getQuestionsLiveData().observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }
        // Each value is a question id whose section state changed; its tab colour is refreshed,
        // and the count badge too when optional sections exist.
        testAttemptSharedViewModel.getSectionLiveData().mirror().observe(viewLifecycleOwner) {
            if (testAttemptSharedViewModel.testAttemptDetails.hasSectionWithOptionalQuestions) {
                updateSectionCount()
                updateTabColors(it)
            } else {
                updateTabColors(it)
            }
        }
        // Used as a one-shot trigger: after showing the dialog the value is reset to false,
        // because LiveData replays its last value to new observers and would otherwise show the
        // dialog again.
        testAttemptSharedViewModel.getShowLoaderLiveData().observe(viewLifecycleOwner) {
            if (it) {
                showMaxAttemptableDialog()
                testAttemptSharedViewModel.getShowLoaderLiveData().value = false
            }
        }

        countDownTimerViewModel.timerText.observe(viewLifecycleOwner) { time ->
            binding.toolbar.timerTv.text = time
        }

        countDownTimerViewModel.progressPercent.observe(viewLifecycleOwner) { time ->
            binding.toolbar.progressPb.progress = time
        }

        // Any language change, including the two-language toggle in setupLanguageToggle, reloads
        // the stored responses for the selected language.
        testAttemptSharedViewModel.getLanguageLiveData().mirror().observe(viewLifecycleOwner) {
            testAttemptSharedViewModel.loadSelectedLangResponse()
        }

        // On timer expiry the current question is synced with the "submit" action; offline, the
        // no-internet dialog opens with its timer-end flag set instead.
        countDownTimerViewModel.isFinished.observe(viewLifecycleOwner) {
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                // Guards the lookup of questionIds by the pager's current item, which would fail
                // when no ids are loaded.
                if (questionIds.isNotEmpty() && binding.quizVp.childCount != 0) {
                    testAttemptSharedViewModel.syncQuestionResponse(
                        questionIds[binding.quizVp.currentItem],
                        "submit",
                        true,
                        true
                    )
                }
            } else {
                showNoInternetDialog(false, true)
            }
        }

        // The emitted value tells whether the submit was automatic. Time taken is total minus
        // remaining seconds, for example 600 − 150 = 450; a null remaining value counts as 0, so
        // the whole duration is reported.
        testAttemptSharedViewModel.getSubmitLiveData().observe(viewLifecycleOwner) { isAuto ->
            val totalTime = testAttemptSharedViewModel.getTotalDuration()
            val timeRemaining = countDownTimerViewModel.remainingSeconds.value ?: 0L
            val timeTaken = totalTime.minus(timeRemaining.toInt())

            if (testAttemptSharedViewModel.testAttemptDetails.isQuiz) {
                // Analytics are sent only for quiz attempts and only while the fragment still has
                // a context.
                context?.let { testAttemptSharedViewModel.sendQuizSubmitAnalytics(it, timeTaken, isAuto) }
            }
        }

        // Any sync response ends the attempt by finishing the host activity.
        testAttemptSharedViewModel.getSyncResponseLiveData().observe(viewLifecycleOwner) {
            activity?.finish()
        }

        testAttemptSharedViewModel.getTimeTakenLiveData().observe(viewLifecycleOwner) {
            showPreferredLanguageDialog()
        }

        testAttemptSharedViewModel.getRefreshLiveData().observe(viewLifecycleOwner) {
            exitTest(false)
        }

        // Opens the zoom dialog on the current question's content, or on an empty string when that
        // question has no details.
        testAttemptSharedViewModel.getQuizNavLiveData().observe(viewLifecycleOwner) {
            val questionValue = testAttemptSharedViewModel
                .getQuestionDetails(
                    testAttemptSharedViewModel.getCurrentQuestionId()
                )?.questionValue ?: ""
            ZoomTestContentDialogFragment.newInstance(
                questionValue,
                false
            ).show(
                childFragmentManager,
                "ZoomTestContentDialogFragment"
            )
        }

        // Each emission syncs the current question with the "sync" action.
        testAttemptSharedViewModel.getTimerVisibilityLiveData().observe(viewLifecycleOwner) {
            testAttemptSharedViewModel.syncQuestionResponse(
                testAttemptSharedViewModel.getCurrentQuestionId(),
                "sync",
                true
            )
        }

        // The emitted boolean is passed as the dialog's calculator flag.
        testAttemptSharedViewModel.getCalculatorLiveData().observe(viewLifecycleOwner) {
            showNoInternetDialog(it)
        }
    }

    /**
     * Order matters: the pager needs its adapter before tabs attach, the selected page is restored
     * after tabs exist, and loading views are hidden only once pager and tabs are built.
     */
    private fun setupViews() {
        setupToolbar()
        setupViewPager()
        setupTabs()
        restoreSelectedPage()
        startCountdown()
        setupLanguageToggle()
        updateCalculatorIcon()
        setupClickListeners()
        attachTabListener()
        registerPageListener()
        hideLoading()
        trackQuizStart()
    }

    /**
     * Pages are created on demand from questionIds, each as a generic question fragment keyed by
     * id in "quiz" mode.
     */
    private fun setupViewPager() {
        adapter = object : FragmentStateAdapter(
            childFragmentManager,
            lifecycle
        ) {
            // Reads the field each time, so the count follows whichever list handleSuccess last
            // stored.
            override fun getItemCount(): Int {
                return questionIds.size
            }

            override fun createFragment(position: Int): Fragment {
                return TestAttemptGenericQuestionFragment.newInstance(
                    questionIds[position],
                    "quiz"
                )
            }
        }

        binding.quizVp.adapter = adapter
        binding.quizVp.let {
            it.boostSwipeFling()
        }
        // Keeps one page on each side of the visible one alive, so neighbouring question fragments
        // keep their state while swiping.
        binding.quizVp.offscreenPageLimit = 1
    }

    @SuppressLint("SetTextI18n")
    private fun registerPageListener() {
        // Keeps the bottom buttons and tab colours in step with the pager position.
        binding.quizVp.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // On the last page the next button reads "Submit"; with 10 questions, current
                    // item 9 gives 9 + 1 == 10. The next button's click handler compares its text
                    // to this exact string, so both must stay the same.
                    if (binding.quizVp.adapter?.let { binding.quizVp.currentItem + 1 == it.itemCount }
                        == true) {
                        binding.nextTv.text = "Submit"
                    } else {
                        binding.nextTv.text = "Next";
                    }

                    // Previous is hidden on the first page. hideLoading shows it unconditionally,
                    // and this callback then corrects it once the pager reports a scroll.
                    if (binding.quizVp.currentItem == 0) {
                        binding.previousTv.visibility = View.GONE
                    } else {
                        binding.previousTv.visibility = View.VISIBLE
                    }
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Recolours the tab of the page just selected, which the tab listener has
                    // marked as seen.
                    updateTabColors(questionIds[position])
                }
            }
        )
    }

    /**
     * Dispatches the questions request state; any other RequestResult subtype is ignored.
     */
    private fun handleResult(result: RequestResult<*>) {
        if (result is RequestResult.Loading<*>) {
            onLoading()
        } else if (result is RequestResult.Success<*>) {
            handleSuccess(result)
        } else if (result is RequestResult.Error<*>) {
            handleError(result)
        }
    }

    /**
     * The same error result shows the no-network state when offline and the server-error state
     * when online, based on connectivity at the moment it arrives.
     */
    private fun handleError(it: RequestResult.Error<*>) {
        val throwable = it.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    private fun handleSuccess(it: RequestResult.Success<*>) {
        // Unchecked cast: the success payload is taken to be the ordered list of question ids. The
        // adapter and tabs read this list immediately afterwards in setupViews.
        questionIds = it.data as MutableList<String>
        setupViews()
    }

    /**
     * Offers to change the preferred quiz language only when the "ask" preference is on and the
     * stored preference differs from the current language, with a null current language compared
     * as an empty string.
     */
    private fun showPreferredLanguageDialog() {
        if (AppPrefs.getAskToChangeThePreferredQuizLanguage() && AppPrefs.getPreferredQuizLang() != (testAttemptSharedViewModel.getLanguageLiveData().value ?: "")) {
            PreferredLangDialogFragment.newInstance().show(
                childFragmentManager,
                "PreferredLangDialogFragment"
            )
        }
    }

    /**
     * For a lesson, back with open sections launches the open-questions screen with the section
     * count as text, the test name and "Quiz". With no sections the activity simply finishes.
     */
    private fun showOpenQuestionsLeftDialog() {
        if (testAttemptSharedViewModel.getSectionCount() > 0) {
            val params = OpenQuestionsLeftDialogFragmentParams(
                testAttemptSharedViewModel.getSectionCount().toString(),
                testAttemptSharedViewModel.getTestNameOrDefault(),
                "Quiz"
            )
            TestModule.initTestChannel(
                Pair(requireContext(), params)
            )
        } else {
            activity?.finish()
        }
    }

    /**
     * Picks the exit route in priority order: lesson, then course, then plain test. The
     * auto-submit flag reaches onTestCompleted as its only argument, so an auto-submitted lesson
     * quiz takes the solution-screen branch there.
     */
    private fun exitTest(isAutoSubmitted: Boolean) {
        if (testAttemptSharedViewModel.testAttemptDetails.isFromLesson) {
            onTestCompleted(isAutoSubmitted)
        } else if (testAttemptSharedViewModel.testAttemptDetails.isFromCourse) {
            showTestPromotionWithNextActivity()
            activity?.finish()
        } else {
            showTestPromotion()
            activity?.finish()
        }
    }

    /**
     * Builds the course promotion bundle with the current time as submission time and hands it to
     * the test channel. exitTest finishes the activity right after.
     */
    private fun showTestPromotionWithNextActivity() {
        val test = TestPromotionBundleWithNextActivityLayout(
            testId = testAttemptSharedViewModel.testAttemptDetails.testId,
            reason = -1,
            isComingFromTestDetailsPage = true,
            submittedAt = Date(),
            entityType = "QUIZ",
            entityId = testAttemptSharedViewModel.testAttemptDetails.courseId,
            testName = testAttemptSharedViewModel.getTestNameOrDefault(),
            showHalfTestPromotion = false,
            showCourseDescription = false,
            yearBundle = "",
            completedTest = false,
            reuseTest = true,
            seriesId = testAttemptSharedViewModel.getTestIdValue(),
            knowledgeUnitId = testAttemptSharedViewModel.getParentIdValue(),
            fromCoursePurchase = testAttemptSharedViewModel.getCourseIdValue(),
            lessonId = testAttemptSharedViewModel.testAttemptDetails.lessonId,
            isLiveTest = testAttemptSharedViewModel.testAttemptDetails.isLiveTest
        )
        TestModule.initTestChannel(Pair(requireContext(), test))
    }

    /**
     * Live tests use the server quiz end time as the submission time; if that end time is null
     * nothing is launched, although exitTest still finishes the activity.
     */
    private fun showTestPromotion() {
        if (testAttemptSharedViewModel.isLiveTest()) {
            testAttemptSharedViewModel.getQuizEndTime()?.let { endTime ->
                val isAddTestButton = isOverThirtyMinutesAgo(AppUtils.parseServerTime(endTime))
                val testId = testAttemptSharedViewModel.testAttemptDetails.testId
                val submittedAt = AppUtils.parseServerTime(endTime)
                val entityType = "QUIZ"
                val entityId = testAttemptSharedViewModel.testAttemptDetails.courseId
                val testName = testAttemptSharedViewModel.getTestNameOrDefault()
                val isLiveTest = testAttemptSharedViewModel.isLiveTest()
                val test = TestPromotionBundle(
                    testId,
                    -1,
                    isAddTestButton,
                    submittedAt,
                    entityType,
                    entityId,
                    testName,
                    false,
                    false,
                    null,
                    isLiveTest,
                    true,
                    true
                )
                TestModule.initTestChannel(Pair(requireContext(), test))
            }
        } else {
            // The non-live route always sets the add-test flag, uses the current time as
            // submission time and passes no entity id.
            val testId = testAttemptSharedViewModel.testAttemptDetails.testId
            val submittedAt = Date()
            val entityType = "QUIZ"
            val testName = testAttemptSharedViewModel.getTestNameOrDefault()
            val isLiveTest = testAttemptSharedViewModel.isLiveTest()
            val test = TestPromotionBundle(
                testId,
                -1,
                true,
                submittedAt,
                entityType,
                null,
                testName,
                false,
                false,
                null,
                isLiveTest,
                false,
                true
            )
            TestModule.initTestChannel(Pair(requireContext(), test))
        }
    }

    /**
     * Sends a page-view event only for premium-course attempts. The caption joins fields with "~",
     * so course "c1", a demo attempt and test "t1" give "SELECT_COURSE_ENTITY~c1~quiz~demo~t1".
     */
    private fun trackSelectCourseEntity() {
        if (testAttemptSharedViewModel.testAttemptDetails.isFromPremiumCourse) {
            val demo = if (testAttemptSharedViewModel.testAttemptDetails.isDemo) "demo" else "notDemo"
            AnalyticsTracker.track(
                GkPageViewEvent(
                    BannerTexts().apply {
                        heading = "SelectCourseEntity"
                        caption = "SELECT_COURSE_ENTITY~${testAttemptSharedViewModel.testAttemptDetails.courseId}~quiz~${demo}~${testAttemptSharedViewModel.testAttemptDetails.testId}"
                    }
                ),
                context
            )
        }
    }

    /**
     * Recolours one existing tab in place instead of rebuilding tabs; ids not in questionIds give
     * index -1 and are skipped.
     */
    private fun updateTabColors(questionId: String) {
        val index = questionIds.indexOf(questionId)

        if (index < 0) return

        getTabStyle(questionId)?.apply {
            first?.let {
                // Looks up the number text view inside the custom view set by configureTab; tabs
                // without that view are skipped by the safe calls.
                binding.quizTabLayout.getTabAt(index)?.customView?.findViewById<TextView>(R.id.question_number_t)
                    ?.background = it
            }
            second?.let {
                binding.quizTabLayout.getTabAt(index)
                    ?.customView
                    ?.findViewById<TextView>(R.id.question_number_t)
                    ?.setTextColor(it)
            }
        }
    }

    /**
     * Resolves a question's tab look by priority: in its section's attempted list gives the blue
     * circle with white text; otherwise, opened gives the themed skip circle with white text;
     * otherwise, the themed unseen circle with the secondary text colour.
     */
    @Suppress("NestedBlockDepth")
    private fun getTabStyle(questionId: String): Pair<Drawable?, Int>? {
        // Without a context (fragment detached) there is no style; unknown question ids also end
        // in null at the bottom.
        val ctx = context ?: return null
        testAttemptSharedViewModel.getQuestionDetails(questionId)?.also { details ->
            val sectionDetails = testAttemptSharedViewModel.getSectionDetails(details.sectionNumber)

            // Section membership is checked first, so an answered question stays blue even though
            // it is also marked as opened.
            if (sectionDetails?.attemptedList?.contains(questionId) == true) {
                val drawable = ContextCompat.getDrawable(
                    ctx,
                    com.dornerio.tbapp.resource_module.R.drawable.circle_blue_test
                )
                val color = ContextCompat.getColor(ctx, com.dornerio.tbapp.resource_module.R.color.white)
                return Pair(drawable, color)
            }

            testAttemptSharedViewModel.getQuestionDetails(questionId)?.also { details ->
                if (details.isAttempted) {
                    val drawable = ContextCompat.getDrawable(
                        ctx,
                        ThemeUtils.getStyledResourceId(
                            ctx,
                            com.dornerio.tbapp.resource_module.R.attr.circle_skip_drawable
                        )
                    )
                    val color = ContextCompat.getColor(ctx, com.dornerio.tbapp.resource_module.R.color.white)
                    return Pair(drawable, color)
                } else {
                    val drawable = ContextCompat.getDrawable(
                        ctx,
                        ThemeUtils.getStyledResourceId(
                            ctx,
                            com.dornerio.tbapp.resource_module.R.attr.circle_unseen_drawable
                        )
                    )
                    // The unseen colour comes from the theme attribute rather than a fixed colour
                    // resource, unlike the two white cases.
                    val color = ThemeUtils.getThemeValue(
                        ctx,
                        com.dornerio.tbapp.resource_module.R.attr.color_textSecondary
                    )
                    return Pair(drawable, color)
                }
            }
        }

        return null
    }

    /**
     * Strictly greater than 30: a difference of 31 minutes gives true and exactly 30 gives false.
     * The sign depends on minutesBetween, which receives the current time first.
     */
    private fun isOverThirtyMinutesAgo(apiTimeDate: Date): Boolean {
        val currentTime = Date()
        val timeDifferenceMinutes = AppUtils.minutesBetween(currentTime, apiTimeDate)

        // Check if the difference is greater than 30 minutes
        return timeDifferenceMinutes > 30
    }

    /**
     * isTimerEnd defaults to false; only the timer-finished observer passes true.
     */
    private fun showNoInternetDialog(isCalColumn: Boolean, isTimerEnd: Boolean = false) {
        NoInternetAvailableDialogFragment.newInstance(
            testAttemptSharedViewModel.testAttemptDetails.testId,
            isTimerEnd,
            isCalColumn
        ).show(childFragmentManager, "NoInternetAvailableDialogFragment")
    }

    /**
     * The dialog is told which question was current when the limit was reached.
     */
    private fun showMaxAttemptableDialog() {
        MaxAttemptableQuestionsExceededDialogFragment
            .newInstance(testAttemptSharedViewModel.getCurrentQuestionId())
            .show(childFragmentManager, "MaxAttemptableQuestionsExceededDialog")
    }

    /**
     * Refreshes the "attempted/max" badge text for section 1, the same source and format
     * setupToolbar uses.
     */
    private fun updateSectionCount() {
        if (testAttemptSharedViewModel.testAttemptDetails.hasSectionWithOptionalQuestions) {
            val questionCount = binding.toolbar.taqCountCvToolbar
            testAttemptSharedViewModel.getSectionDetails(1)?.apply {
                val attemptedCount = attemptedList.size
                val tvCount = questionCount.findViewById<TextView>(R.id.taq_count_tv_toolbar)
                tvCount.text = "$attemptedCount/$maxAttemptableCount"
            }
        }
    }

    /**
     * Exact inverse of showLoading: state overlays hidden and quiz controls shown.
     */
    private fun hideLoading() {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.quizTabLayout.visibility = View.VISIBLE
        binding.quizVp.visibility = View.VISIBLE
        binding.nextTv.visibility = View.VISIBLE
        binding.previousTv.visibility = View.VISIBLE
    }

    /**
     * View models must exist before observers attach, and observers before loadQuestions runs in
     * onViewCreated. The "started" status is posted on every view creation, before questions load.
     */
    private fun init() {
        initViewModel()
        observeViewModels()
        initNetworkContainer()
        trackLessonStarted()
    }

    /**
     * Both retry buttons request the questions again; the result comes back through the same
     * questions observer.
     */
    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setDebouncedClickListener {
            retry()
        }
        binding.errorState.retry.setDebouncedClickListener {
            retry()
        }
    }

    /**
     * ViewModelProvider with the activity returns the same shared instance for every fragment of
     * this activity, and the countdown view model is derived from that instance.
     */
    private fun initViewModel() {
        testAttemptSharedViewModel =
            ViewModelProvider(requireActivity()).get(TestAttemptSharedViewModel::class.java)
        countDownTimerViewModel = testAttemptSharedViewModel.getCountDownTimerViewModel(
            requireActivity()
        )
    }

    /**
     * Shows only the no-network overlay and a toast; the quiz controls keep whatever visibility
     * showLoading left them in.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        binding.noNetworkState.noNetworkImage.fadeIn()
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * The toast text comes from NetworkUtils for the given throwable, so server errors show their
     * own message.
     */
    private fun onServerError(throwable: Throwable) {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        binding.errorState.errorImage.fadeIn()
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), errorMessage)
    }

    private fun retry() {
        loadQuestions()
    }

    /**
     * Posts "complete" with the same parent-type rule as trackLessonStarted, then always finishes
     * the activity on every branch. A true argument also broadcasts that the module was attempted
     * and opens the solution screen; otherwise, attempts started from the module list open the
     * next activity.
     */
    private fun onTestCompleted(isAttemptedFromModuleList: Boolean) {
        if (testAttemptSharedViewModel.testAttemptDetails.isLessonFromNonCourseEntity) {
            testAttemptSharedViewModel.postTestStatus(
                testAttemptSharedViewModel.testAttemptDetails.lessonId,
                testAttemptSharedViewModel.testAttemptDetails.parentId,
                "complete",
                testAttemptSharedViewModel.testAttemptDetails.testId,
                testAttemptSharedViewModel.testAttemptDetails.parentType
            )
        } else {
            testAttemptSharedViewModel.postTestStatus(
                testAttemptSharedViewModel.testAttemptDetails.lessonId,
                testAttemptSharedViewModel.testAttemptDetails.parentId, "complete",
                testAttemptSharedViewModel.testAttemptDetails.testId, "class"
            )
        }
        if (isAttemptedFromModuleList) {
            // The event is posted before the solution screen is launched and before the activity
            // finishes.
            EventBus.getDefault().post(
                ModuleAlreadyAttemptedParams(
                    testAttemptSharedViewModel.testAttemptDetails.testId
                )
            )
            TestModule.initTestChannel(
                Pair(
                    requireContext(),
                    DailyQuizSolutionActivityParams(
                        testAttemptSharedViewModel.testAttemptDetails.testId,
                        testAttemptSharedViewModel.testAttemptDetails.parentId,
                        testAttemptSharedViewModel.testAttemptDetails.parentType,
                        testAttemptSharedViewModel.testAttemptDetails.lessonId,
                        testAttemptSharedViewModel.testAttemptDetails.courseId,
                        testAttemptSharedViewModel.testAttemptDetails.isLessonFromNonCourseEntity
                    )
                )
            )
            activity?.finish()
        } else {
            if (testAttemptSharedViewModel.testAttemptDetails.isFromModuleListActivity) {

                // Only the course, course name, test id, "lesson" and lesson id are filled in; the
                // other string fields are empty and both flags are false.
                TestModule.initTestChannel(
                    Pair(
                        requireContext(),
                        NextactivityStartParams(
                            testAttemptSharedViewModel.testAttemptDetails.courseId,
                            testAttemptSharedViewModel.testAttemptDetails.courseName,
                            testAttemptSharedViewModel.testAttemptDetails.testId,
                            "",
                            "",
                            false,
                            "lesson",
                            "",
                            "",
                            "",
                            false,
                            "",
                            testAttemptSharedViewModel.testAttemptDetails.lessonId
                        )
                    )
                )
                activity?.finish()
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * Hides the quiz controls while loading so the pager is not used before questionIds is set.
     */
    private fun showLoading() {
        binding.loadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.quizTabLayout.visibility = View.GONE
        binding.quizVp.visibility = View.GONE
        binding.nextTv.visibility = View.GONE
        binding.previousTv.visibility = View.GONE
    }

    /**
     * Sends the quiz-start analytics on every successful load, then the premium course event.
     */
    private fun trackQuizStart() {
        testAttemptSharedViewModel.sendQuizStartAnalytics(requireContext())
        trackSelectCourseEntity()
    }

    /**
     * The calculator icon follows the shared view model's setting and is checked once per
     * setupViews.
     */
    private fun updateCalculatorIcon() {
        if (testAttemptSharedViewModel.isCalculatorEnabled()) {
            binding.toolbar.calculatorIcon.visibility = View.VISIBLE
        } else {
            binding.toolbar.calculatorIcon.visibility = View.GONE
        }
    }

    /**
     * The language control depends on the language count, read once at setup: more than two opens
     * a picker sheet, exactly two toggles directly, fewer hides the icon.
     */
    private fun setupLanguageToggle() {
        when {
            testAttemptSharedViewModel.getTestLanguages().size > 2 -> {
                binding.toolbar.changeLangIcon.visibility = View.VISIBLE
                binding.toolbar.changeLangIcon.setDebouncedClickListener {
                    val params = Bundle().apply {
                        // The cast fails at runtime unless the languages list is an ArrayList.
                        putStringArrayList(
                            "LanguageInfo",
                            testAttemptSharedViewModel.getTestLanguages() as ArrayList<String>
                        )
                        putString(
                            "SelectedLanguage",
                            testAttemptSharedViewModel.getTestTypeLabel()
                        )
                        putBoolean(
                            "HideNavigation",
                            false
                        )
                    }

                    ChooseLanguageBottomSheetFragment.Companion.newInstance(params)
                        .show(
                            childFragmentManager,
                            "ChooseLanguageBottomSheetFragment"
                        )
                }
            }

            testAttemptSharedViewModel.getTestLanguages().size == 2 -> {
                binding.toolbar.changeLangIcon.visibility = View.VISIBLE
                binding.toolbar.changeLangIcon.setDebouncedClickListener {
                    val size = testAttemptSharedViewModel.getTestLanguages().size
                    // Picks the first language different from the current one, for example ["en",
                    // "hi"] with current "en" gives "hi". A null current language is compared as
                    // "NullLang", so in practice the first entry is picked.
                    for (i in 0 until size) {
                        if (testAttemptSharedViewModel.getTestLanguages()[i] != (
                            testAttemptSharedViewModel.getLanguageLiveData().value
                                ?: "NullLang"
                            )
                        ) {
                            // Setting the language LiveData fires the observer in
                            // observeViewModels, which reloads responses for that language.
                            testAttemptSharedViewModel.getLanguageLiveData().value =
                                testAttemptSharedViewModel.getTestLanguages()[i]
                            // Cleared right after switching, so its observers see a null value for
                            // the new language.
                            testAttemptSharedViewModel.getLangLiveData().value = null
                            break
                        }
                    }
                }
            }

            else -> {
                binding.toolbar.changeLangIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Wires bottom navigation and toolbar actions; every listener is debounced against repeated
     * taps.
     */
    private fun setupClickListeners() {
        binding.previousTv.setDebouncedClickListener {
            // ViewPager2 clamps the target index, so on the first page this stays at 0.
            binding.quizVp.setCurrentItem(binding.quizVp.currentItem - 1)
        }

        binding.nextTv.setDebouncedClickListener {
            // Numerical answers are typed in, so they are saved with the current connectivity and
            // the keyboard is closed before any page change or submit.
            if (testAttemptSharedViewModel.getQuestionDetails(testAttemptSharedViewModel.getCurrentQuestionId())?.isNumerical == true) {
                testAttemptSharedViewModel.updateQuestionAnswer(
                    testAttemptSharedViewModel.getCurrentQuestionId(),
                    NetworkUtils.isNetworkAvailable(context)
                )
                activity?.apply {
                    KeyboardUtils.hideKeyboard(this)
                }
            }
            // Compares against the text set in onPageScrolled; on the last page this routes
            // through the submit button's own handler instead of duplicating its logic.
            if (binding.nextTv.text.equals("Submit")) {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    binding.toolbar.submitQuizBtn.performClick()
                } else {
                    showNoInternetDialog(false)
                }
            }
            // Runs even after a submit; on the last page the clamped index leaves the pager where
            // it is.
            binding.quizVp.setCurrentItem(binding.quizVp.currentItem + 1)
        }

        binding.toolbar.pauseIv.setDebouncedClickListener {
            PauseTestFragment
                .newInstance(1, false)
                .show(childFragmentManager, "ASMPauseTestConfirmationDialogFragment")
        }

        // Tapping the progress bar opens the pause dialog too, but not during live tests, matching
        // the hidden pause icon.
        binding.toolbar.progressPb.setDebouncedClickListener {
            if (!testAttemptSharedViewModel.isLiveTest()) {
                PauseTestFragment
                    .newInstance(1, false)
                    .show(childFragmentManager, "ASMPauseTestConfirmationDialogFragment")
            }
        }

        // The pause dialog with its second argument true serves as the submit confirmation;
        // offline, the no-internet dialog opens instead.
        binding.toolbar.submitQuizBtn.setDebouncedClickListener {
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                PauseTestFragment
                    .newInstance(1, true)
                    .show(childFragmentManager, "ASMPauseTestConfirmationDialogFragment")
            } else {
                showNoInternetDialog(false)
            }
        }

        binding.toolbar.calculatorIcon.setDebouncedClickListener {
            // A new CalculatorView wraps the same container on each tap and is initialised again;
            // it starts expanded when the shared view model asks for it.
            CalculatorView(binding.calculatorView, requireContext()).apply {
                initialize()
                if (testAttemptSharedViewModel.getShowCalculator()) {
                    isExpanded = true
                }
                binding.calculatorView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the container for 3 seconds (3000 ms) and hides it again; tapping while visible hides
     * it at once and cancels the pending hide, so a stale job cannot hide it later.
     */
    fun toggleTimer(timerContainer: View) {
        if (timerContainer.visibility == View.VISIBLE) {
            timerContainer.visibility = View.GONE
            timerJob?.cancel()
        } else {
            timerContainer.visibility = View.VISIBLE
            // Launched in lifecycleScope, so the delayed hide is cancelled when the fragment is
            // destroyed.
            timerJob = lifecycleScope.launch {
                // Hides the container again after a short while
                delay(TimeUnit.SECONDS.toMillis(3))
                timerContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Restores the page index kept in the shared view model, defaulting to the first question when
     * none is stored.
     */
    private fun restoreSelectedPage() {
        val index = testAttemptSharedViewModel.getIndexLiveData().value ?: 0

        // Posted so the jump runs after the current layout pass, once the pager has its adapter
        // and tabs are attached.
        binding.quizVp.post {
            restorePosition(index)
        }
    }

    /**
     * Jumps to the stored page and applies the same updates as tab selection to it: current
     * language, opened flag and tab colour.
     */
    private fun restorePosition(index: Int) {
        binding.quizVp.setCurrentItem(index, true)
        // Stops if the pager could not reach a valid index, for example with an empty list where
        // current item 0 is not less than size 0.
        if (binding.quizVp.currentItem >= questionIds.size) {
            return
        }
        testAttemptSharedViewModel.setCurrentLanguage(questionIds[binding.quizVp.currentItem])
        testAttemptSharedViewModel.getQuestionDetails(questionIds[binding.quizVp.currentItem])?.isAttempted =
            true
        updateTabColors(questionIds[binding.quizVp.currentItem])
    }

    /**
     * Only starts the request; loading, success and error arrive through the questions LiveData.
     */
    private fun loadQuestions() {
        testAttemptSharedViewModel.loadQuestionsData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToParent false, so the fragment manager adds the returned root to
        // the container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_test_type_quiz_view_pager_layout,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the load starts, so the Loading state reaches
        // handleResult and shows the loading overlay.
        init()
        loadQuestions()
    }

    /**
     * Called from the toolbar back button. Nothing loaded finishes the activity at once; a lesson
     * attempt checks for open questions; other attempts open the pause dialog for the current
     * question's section.
     */
    fun onBackPressed() {
        if (questionIds.size > 0) {
            if (testAttemptSharedViewModel.testAttemptDetails.isFromLesson) {
                showOpenQuestionsLeftDialog()
            } else {
                val sectionDetails =
                    testAttemptSharedViewModel.getQuestionDetails(questionIds[binding.quizVp.currentItem])
                // If the current question has no details, back does nothing.
                sectionDetails?.sectionNumber?.also {
                    PauseTestFragment.newInstance(it, false).show(childFragmentManager, "PauseTestFragment")
                }
            }
        } else {
            activity?.finish()
        }
    }

    /**
     * Restarts the timer from one second before the saved start time up to the saved end time, so
     * a stored start of 120 restarts at 119.
     */
    override fun onResume() {
        super.onResume()
        val startTime = countDownTimerViewModel.startTime - 1
        countDownTimerViewModel.startTimer(
            startTime,
            countDownTimerViewModel.endTime,
            TimeUnit.SECONDS
        )
    }

    override fun onStop() {
        super.onStop()
        // Saves the live remaining seconds together with the shared model's remaining time as the
        // new range before cancelling, and onResume resumes from that range. Nothing is saved when
        // no remaining value has been emitted.
        countDownTimerViewModel.remainingSeconds.value?.also {
            countDownTimerViewModel.setTimeRange(
                it,
                testAttemptSharedViewModel.getRemainingTime().toLong(),
                TimeUnit.SECONDS
            )
        }
        countDownTimerViewModel.cancelCountDown()
        // Posted on every stop, including the manual stop in startCountdown, so the quizzes screen
        // receives a reload request.
        EventBus.getDefault().post(RefreshFragment(ClassToReload.QUIZZES_FRAGMENT))
    }

    companion object {
        /**
         * Takes no arguments; the fragment gets all its data from the activity-scoped shared view
         * model.
         */
        fun newInstance(): TestTypeQuizAttemptViewPagerFragment {
            return TestTypeQuizAttemptViewPagerFragment()
        }
    }
}
