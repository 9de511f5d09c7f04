/*
 * Runs one test attempt. It asks the activity-scoped TestAttemptSharedViewModel for the ordered
 * question ids and, once that list arrives, builds a ViewPager2 of per-question fragments, section
 * tabs with optional sub-section tabs, a toolbar with a countdown timer, and the bottom action
 * buttons. Two view-model flags pick how tab switching, paging past a section's last page and
 * submission behave: whether sections are submitted one at a time, and whether time is shared
 * across sections. visibleQuestionIds is the slice of allQuestionIds the pager shows, and
 * currentQuestionIndex remembers the page last shown so its answer can be saved to the database
 * and synced when the user leaves it. One-shot flags such as isTabChanging, isSwitchingSection,
 * skipNextTabSwitch and shouldSaveAnswer are set before programmatic tab or page moves, so the tab
 * and page callbacks, which call into each other, skip work already done.
 */
package com.dornerio.tbapp.revampedTest.fragments.test

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.BannerTexts
import app.analytics.ErrorMessageState
import com.google.android.material.tabs.TabLayout
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.base.utils.testContent.ZoomTestContentDialogFragment
import com.dornerio.tbapp.base_question.CalculatorView
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.tests.TestPromotionBundle
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails
import com.dornerio.tbapp.models.tests.attempt.QuestionDetails
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.models.tests.instructions.TestOptionalSectionSummaryData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.MaxAttemptableQuestionsExceededDialogFragment
import com.dornerio.tbapp.revampedTest.NoInternetAvailableDialogFragment
import com.dornerio.tbapp.revampedTest.fragments.generic.TestAttemptGenericQuestionFragment
import com.dornerio.tbapp.revampedTest.fragments.test.instructionsFragment.TestInstructionDialogFragment
import com.dornerio.tbapp.revampedTest.pauseTest.PauseTestFragment
import com.dornerio.tbapp.revampedTest.submitAnnimation.TestSubmissionAnimationDialogFragment
import com.dornerio.tbapp.revampedTest.submitResumeTest.TestAttemptDetailsConfirmationFragment
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.chooseLanguage.ChooseLanguageBottomSheetFragment
import app.defaults.CountDownTimerViewModel
import app.defaults.TestModule
import app.databinding3.ActivityTestBinding
import app.databinding3.CardTextBinding
import app.analytics.events.GkPageViewEvent
import app.analytics.events.ScreenViewEvent
import events.TestScreenEvent
import app.extensions.mirror
import com.dornerio.tbapp.base.utils.MessageUtils
import org.greenrobot.eventbus.EventBus
import summary.OptionalSectionSummaryAdapter
import galralin.TestAttemptSharedViewModel
import app.ui.util.boostSwipeFling
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Needs a host FragmentActivity, because initViewModel takes TestAttemptSharedViewModel from
 * requireActivity(), so this fragment shares one view model instance with every other fragment and
 * dialog of that activity.
 */
class TestTypeTestAttemptViewPagerFragment : BaseFragment() {

    companion object {
        /**
         * Takes no arguments and sets none, because all test data is read from the activity-scoped
         * shared view model rather than from fragment arguments.
         */
        fun newInstance(): TestTypeTestAttemptViewPagerFragment {
            val fragment = TestTypeTestAttemptViewPagerFragment()
            return fragment
        }
    }

    lateinit var binding: ActivityTestBinding
    lateinit var sharedViewModel: TestAttemptSharedViewModel
    private lateinit var countDownViewModel: CountDownTimerViewModel
    /**
     * Total length, in seconds, of the timer range now running; it is the second argument to
     * startCountDown and setTimeRange and is reassigned by setupTimer, the resume-state observer
     * and onSectionalSubmitRefresh whenever the active section changes.
     */
    private var timerDuration: Long = 0
    /**
     * Set by the question-index observer just before selectQuestionPage, so that the page move
     * runs switchToSection once and then clears it; while it is true, the section and sub-section
     * tab listeners ignore selections, so programmatic tab selects do not start a second page
     * jump.
     */
    private var isTabChanging: Boolean = false
    /**
     * Public so other code can read or reset it; the refresh observer sets it before calling
     * navigateToAnalysis, so repeated refresh values launch analysis only once.
     */
    var isSectionChangePending: Boolean = false

    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var summaryAdapter: OptionalSectionSummaryAdapter

    /**
     * Set by onSectionalSubmitRefresh before the next section is loaded; the next switchToSection
     * in either sectional-submit branch only clears it, so the tab move to the new section neither
     * shows the previous-section toast nor opens another submit confirmation.
     */
    private var skipNextTabSwitch = false

    /**
     * Kept in a field so updateSubSectionTabs can detach the old section's listener before it
     * clears and rebuilds the sub-section tabs.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    private lateinit var pagerAdapter: FragmentStateAdapter
    /**
     * The optional section whose reset is on screen; showResetConfirmation sets it, and the back
     * and reset buttons read it.
     */
    var currentSection: GenericSectionDetails? = null
        private set
    /**
     * Coroutine started by toggleViewVisibility to hide the tooltip later; it is cancelled when
     * the tooltip is toggled off by hand.
     */
    private var animationJob: Job? = null

    /**
     * True from showResetConfirmation until the first reset press; resetMb uses it to tell the
     * first press (show the done panel) from the second (post the section choice).
     */
    private var isResetting = false
    /**
     * Set by the shared-time, non-sectional branch of switchToSection after it has done the tab
     * select and answer save itself; the next onPageSelected only clears it instead of doing that
     * work again.
     */
    private var isSwitchingSection = false

    /**
     * Full ordered id list from the questions LiveData; section firstQuestionIndex and
     * lastQuestionIndex values index into this list, not into visibleQuestionIds.
     */
    private var allQuestionIds: List<String> = ArrayList() // List of all question IDs
    /**
     * Backing data of the pager adapter (getItemCount and createFragment read it), so every pager
     * position and currentQuestionIndex indexes this list. It holds either all ids, when time is
     * shared without sectional submit, or a subList view of one section.
     */
    var visibleQuestionIds: List<String> = ArrayList() // List of questions for the current section

    /**
     * Pager position of the question last recorded as current; -1 means none yet, and every save
     * of the "left" answer checks for it.
     */
    private var currentQuestionIndex: Int = -1

    /**
     * Recomputed on every onPageScrolled; false while the pager sits on the last page of a
     * non-last section in a mode without shared time, and a later scroll callback seeing false
     * clicks saveNextMb.
     */
    private var isPageScrollEnabled: Boolean = true
    /**
     * onPageSelected sets it false after saving the page being left; selectQuestionPage reads it
     * after setCurrentItem and then resets it to true, so an answer already saved by the page
     * callback is not saved twice.
     */
    private var shouldSaveAnswer = true

    /**
     * Inflates activity_test through data binding and keeps the binding in the lateinit field;
     * every other method touches binding, so none may run before the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: ViewDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_test,
            container,
            false
        )
        binding = view as ActivityTestBinding
        return binding.root
    }

    /**
     * Restarts the countdown on each resume, starting one second before the view model's stored
     * endTime, with its current question. It pairs with onStop, which stores the remaining seconds
     * and cancels the countdown.
     */
    override fun onResume() {
        super.onResume()
        countDownViewModel.startTimer(
            countDownViewModel.endTime - 1L,
            countDownViewModel.currentQuestion,
            TimeUnit.SECONDS
        )
    }

    /**
     * Saves the remaining seconds as the timer range before cancelling, so the next onResume can
     * go on from there, then posts RefreshFragment(TEST_FRAGMENT) on the default EventBus for any
     * subscriber.
     */
    override fun onStop() {
        super.onStop()
        // remainingSeconds is null before the timer has emitted anything; in that case the stored
        // range is left as it was and only the cancel happens.
        val remainingTime = countDownViewModel.remainingSeconds.value
        if (remainingTime != null) {
            countDownViewModel.setTimeRange(
                remainingTime,
                timerDuration,
                TimeUnit.SECONDS
            )
        }
        countDownViewModel.cancelCountDown()

        EventBus.getDefault().post(RefreshFragment(ClassToReload.TEST_FRAGMENT))
    }

    /**
     * init must come first: it creates both view models and registers the observers, and the
     * question list requested by fetchTestData arrives only through the questions LiveData
     * observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        fetchTestData()
    }

    /**
     * Before questions are loaded (binding not yet set, or no ids), back simply finishes the
     * activity. After loading it opens the pause dialog for the current question's section when
     * online, or the no-internet dialog when offline. If the current question has no details,
     * nothing happens.
     */
    fun handleBackPress() {
        if (::binding.isInitialized && allQuestionIds.isNotEmpty()) {
            if (NetworkUtils.isConnected(requireContext())) {
                sharedViewModel.getQuestionDetails(
                    visibleQuestionIds[binding.testVp.currentItem]
                )?.let { questionDetails ->
                    PauseTestFragment.newInstance(questionDetails.sectionNumber, false)
                        .show(childFragmentManager, "PauseTestFragment")
                }
            } else {
                showNoInternetDialog(true)
            }
        } else {
            activity?.finish()
        }
    }

    /**
     * Handles a section tab chosen by the user or by code; newIndex is 0-based. It first rebuilds
     * the sub-section tabs and closes any reset or optional-section panel by clicking that panel's
     * back or no button. Then it branches on the sectional-submit and time-shared flags. At the
     * end it selects the current question's sub-section tab and closes the drawer.
     */
    private fun switchToSection(newIndex: Int) {
        updateSubSectionTabs(newIndex)
        // performClick runs backMb's listener, which re-marks currentSection's attempted questions
        // and hides both reset panels, so leaving the section never keeps a half-finished reset
        // open.
        if (binding.resetConfirmationCl.visibility == View.VISIBLE) {
            binding.backMb.performClick()
        }
        if (binding.resetDoneCl.visibility == View.VISIBLE) {
            binding.backMb.performClick()
        }
        if (binding.optionalSectionConfirmationCl.visibility == View.VISIBLE) {
            binding.noMb.performClick()
        }
        when {
            // Sectional submit with shared time: the current section (from the current question's
            // sectionNumber minus 1, or 1 when details are missing) is the only one allowed. For
            // example, on section 2 (index 1), tapping index 2 opens the submit confirmation and
            // tapping index 0 shows a toast; in both cases tab 1 is selected again.
            sharedViewModel.isSectionalSubmitFlag() && sharedViewModel.isTimeShared() -> {
                if (skipNextTabSwitch) {
                    skipNextTabSwitch = false
                } else {
                    val currentLastQuestionIndex = sharedViewModel.getQuestionDetails(
                        visibleQuestionIds[binding.testVp.currentItem]
                    )?.sectionNumber?.minus(1) ?: 1

                    // A forward tap asks to submit the current section, a backward tap is refused
                    // with a toast, and a tap on the current section does neither.
                    if (newIndex > currentLastQuestionIndex) {
                        showSectionalSubmitConfirmation()
                    } else if (newIndex != currentLastQuestionIndex) {
                        ToastUtils.showToast(
                            requireContext(),
                            getString(R.string.cannot_switch_to_previous_section)
                        )
                    }
                    binding.sectionTabs.getTabAt(currentLastQuestionIndex)?.select()
                    updateSubSectionTabs(currentLastQuestionIndex)
                }
            }

            sharedViewModel.isSectionalSubmitFlag() && !sharedViewModel.isTimeShared() -> {
                if (skipNextTabSwitch) {
                    skipNextTabSwitch = false
                } else {
                    // Same rule as the branch above, except that a pager item outside
                    // visibleQuestionIds counts as index 1 rather than being looked up.
                    val currentLastQuestionIndex = if (binding.testVp.currentItem < visibleQuestionIds.size) {
                        sharedViewModel.getQuestionDetails(
                            visibleQuestionIds[binding.testVp.currentItem]
                        )?.sectionNumber?.minus(1) ?: 1
                    } else 1

                    if (newIndex > currentLastQuestionIndex) {
                        showSectionalSubmitConfirmation()
                    } else if (newIndex != currentLastQuestionIndex) {
                        ToastUtils.showToast(
                            requireContext(),
                            getString(R.string.cannot_switch_to_previous_section)
                        )
                    }
                    binding.sectionTabs.getTabAt(currentLastQuestionIndex)?.select()
                    updateSubSectionTabs(currentLastQuestionIndex)
                }
            }

            // Shared time without sectional submit: the pager holds every question, so moving to a
            // section means jumping to its last visited page, which the view model gives for the
            // 1-based section number. When isTabChanging is set, selectQuestionPage has already
            // moved the page, so that jump is skipped.
            !sharedViewModel.isSectionalSubmitFlag() && sharedViewModel.isTimeShared() -> {
                sharedViewModel.getLastVisitedQuestionIndex(
                    newIndex + 1
                )?.toInt()?.let {
                    if (!isTabChanging) {
                        selectQuestionPage(it)
                    }
                    // Set so that the next onPageSelected only clears the flag and does not repeat
                    // the tab select and the answer save done below.
                    isSwitchingSection = true

                    sharedViewModel.getQuestionDetails(
                        visibleQuestionIds[binding.testVp.currentItem]
                    )?.isAttempted = true
                    val sectionNumber = sharedViewModel.getQuestionDetails(
                        visibleQuestionIds[binding.testVp.currentItem]
                    )?.sectionNumber
                    sectionNumber?.let {
                        val tabLayoutIndex = sectionNumber - 1
                        binding.sectionTabs.getTabAt(tabLayoutIndex)?.select()
                        sharedViewModel.setCurrentLanguage(visibleQuestionIds[binding.testVp.currentItem])

                        // Only a move that came from the question-index observer saves the
                        // previous question's answer here. After that, currentQuestionIndex and
                        // the last-visited record are updated to the page now shown.
                        if (currentQuestionIndex != -1 && isTabChanging) {
                            sharedViewModel.updateQuestionResponseInDb(visibleQuestionIds[currentQuestionIndex])
                            sharedViewModel.syncQuestion(visibleQuestionIds[currentQuestionIndex])
                        }
                        currentQuestionIndex = binding.testVp.currentItem
                        sharedViewModel.saveLastVisitedQuestion(binding.testVp.currentItem, visibleQuestionIds[binding.testVp.currentItem])
                    }
                }
            }

            // Neither flag set: sections cannot be changed by tab. The tab snaps back to the
            // current question's section, and a toast appears when that differs from the tapped
            // index; for example, a tap on section 3 while on section 1 reselects tab 0 and shows
            // the toast.
            !sharedViewModel.isSectionalSubmitFlag() && !sharedViewModel.isTimeShared() -> {
                if (binding.testVp.currentItem < visibleQuestionIds.size) {
                    val sectionNumber = sharedViewModel.getQuestionDetails(
                        visibleQuestionIds[binding.testVp.currentItem]
                    )?.sectionNumber
                    sectionNumber?.let {
                        val tabLayoutIndex = sectionNumber - 1
                        binding.sectionTabs.getTabAt(tabLayoutIndex)?.select()
                        updateSubSectionTabs(tabLayoutIndex)
                    }
                }
                if (binding.sectionTabs.selectedTabPosition != newIndex) {
                    ToastUtils.showToast(
                        requireContext(),
                        getString(ResourceR.string.test_you_cannot_switch_seections)
                    )
                }
            }
        }
        // Runs in every branch. sSSNo is 1-based, and a missing question or sSSNo selects the
        // first sub-section tab.
        selectSubSectionTab(sharedViewModel.getQuestionDetails(sharedViewModel.getCurrentQuestionId()))
        binding.drawerLayout.closeDrawer(GravityCompat.END)
    }

    private fun retry() {
        fetchTestData()
    }

    /**
     * Only the "sectionalSubmit" source is handled; any other value is ignored. In each handled
     * mode it sets skipNextTabSwitch and rebuilds the pager on the following section through
     * setupViewPager(true). In the two modes without shared time, it first restarts the countdown
     * with that section's full duration.
     */
    private fun onSectionalSubmitRefresh(source: String) {
        if (source == "sectionalSubmit") {
            if (sharedViewModel.isSectionalSubmitFlag() && sharedViewModel.isTimeShared()) {
                skipNextTabSwitch = true
                setupViewPager(true)
            } else if (sharedViewModel.isSectionalSubmitFlag() && !sharedViewModel.isTimeShared()) {
                skipNextTabSwitch = true
                // selectedTabPosition is the 0-based current tab: adding 1 gives the current
                // 1-based section number, and adding 2 gives the next one. For example, tab 1
                // (section 2) loads section 3's details.
                val sectionDetails = sharedViewModel.getSectionDetails(binding.sectionTabs.selectedTabPosition + 2)
                sectionDetails?.let {
                    val newDuration = it.duration
                    countDownViewModel.cancelCountDown()
                    timerDuration = newDuration.toLong()
                    // The remaining time and the range are both the new section's full duration,
                    // so the progress bar starts empty.
                    countDownViewModel.startCountDown(timerDuration,
                        timerDuration,
                        TimeUnit.SECONDS
                    )
                }
                setupViewPager(true)
            } else if (!sharedViewModel.isSectionalSubmitFlag() && !sharedViewModel.isTimeShared()) {
                skipNextTabSwitch = true
                val sectionDetails = sharedViewModel.getSectionDetails(binding.sectionTabs.selectedTabPosition + 2)
                sectionDetails?.let {
                    val newDuration = it.duration
                    countDownViewModel.cancelCountDown()
                    timerDuration = newDuration.toLong()
                    countDownViewModel.startCountDown(timerDuration,
                        timerDuration,
                        TimeUnit.SECONDS
                    )
                }
                setupViewPager(true)
            }
        }
    }

    /**
     * Sends the current question's response with an action string chosen by mode; the
     * countdown-finished observer calls it. currTabIndex is the 1-based section number, and isLast
     * compares it with the number of sections; for example, with 3 sections on tab index 1,
     * currTabIndex is 2, so isLast is false.
     */
    fun submitSection() {
        val currTabIndex = binding.sectionTabs.selectedTabPosition + 1
        val isLast = currTabIndex == sharedViewModel.testAttemptDetails.sectionDetailsHashMap.size

        when {
            sharedViewModel.isSectionalSubmitFlag() && sharedViewModel.isTimeShared() -> {
                sharedViewModel.syncQuestionResponse(
                    sharedViewModel.getCurrentQuestionId(),
                    "submit",
                    submitTest = false
                )
            }
            // Without shared time, a non-last section sends "sectionalSubmit" and the last one
            // sends "submit". With shared time, "submit" is always sent.
            sharedViewModel.isSectionalSubmitFlag() && !sharedViewModel.isTimeShared() -> {
                sharedViewModel.syncQuestionResponse(
                    sharedViewModel.getCurrentQuestionId(),
                    if (isLast) "submit" else "sectionalSubmit",
                    submitTest = false
                )
            }
            !sharedViewModel.isSectionalSubmitFlag() && sharedViewModel.isTimeShared() -> {
                sharedViewModel.syncQuestionResponse(
                    sharedViewModel.getCurrentQuestionId(),
                    "submit",
                    submitTest = false
                )
                // Only the shared-time, non-sectional mode opens the submission animation dialog
                // from here.
                TestSubmissionAnimationDialogFragment.create().show(childFragmentManager, "TestSubmissionAnimationDialogFragment")
            }
            !sharedViewModel.isSectionalSubmitFlag() && !sharedViewModel.isTimeShared() -> {
                sharedViewModel.syncQuestionResponse(
                    sharedViewModel.getCurrentQuestionId(),
                    if (isLast) "submit" else "sectionalSubmit",
                    submitTest = false
                )
            }
        }
    }

    /**
     * Passes the sectional_submit flag and the 1-based current section number to the confirmation
     * dialog; when offline, the no-internet dialog is shown instead.
     */
    private fun showSectionalSubmitConfirmation() {
        val bundle = Bundle()
        bundle.putBoolean("sectional_submit", true)
        bundle.putInt("current_section_number", binding.sectionTabs.selectedTabPosition + 1)
        if (NetworkUtils.isConnected(requireContext())) {
            TestAttemptDetailsConfirmationFragment.newInstance(bundle).show(childFragmentManager, "TestAttemptDetailsConfirmationFragment")
        } else {
            showNoInternetDialog(true)
        }
    }

    /**
     * Live tests build a TestPromotionBundle from the parsed end time, the test name and the
     * scholarship pair, hand it with the context to TestModule.initTestChannel, and finish the
     * activity. Other tests open TestAnalysis2Activity for the next attempt number (for example, 2
     * completed gives 3) and finish.
     */
    private fun navigateToAnalysis() {
        if (sharedViewModel.isLiveTest()) {

            val testEndDate: Date = AppUtils.parseServerTime(sharedViewModel.getTestEndTime())

            val testPromotionBundle = TestPromotionBundle(
                sharedViewModel.testAttemptDetails.testId,
                -1,
                false,
                testEndDate,
                "TEST",
                "",
                sharedViewModel.getTestNameOrDefault(),
                true,
                sharedViewModel.getScholarshipInfo().first,
                sharedViewModel.getScholarshipInfo().second,
                shouldHideCommonBottomNavigation = sharedViewModel.isLiveTest(),
            )

            val context = requireContext()
            TestModule.initTestChannel(Pair(context, testPromotionBundle))
            activity?.finish()
        } else {
            TestAnalysis2Activity.launch(
                requireContext(),
                sharedViewModel.testAttemptDetails.testId,
                sharedViewModel.testAttemptDetails.courseId,
                sharedViewModel.testAttemptDetails.attemptsCompleted + 1,
                sharedViewModel.testAttemptDetails.isReAttemptTest,
                true,
                sharedViewModel.testAttemptDetails.pdfId
            )
            activity?.finish()
        }
    }

    /**
     * Opens the instructions dialog only when there is instruction text, and closes the drawer
     * with it; it is reached from the calculator LiveData observer.
     */
    private fun showInstructions() {
        if (sharedViewModel.getTestInstructions().isNotEmpty()) {
            TestInstructionDialogFragment.newInstance().show(childFragmentManager, "TestInstructionDialogFragment")
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }
    }

    /**
     * Logs a page view whose caption joins its parts with "~", in the form
     * SELECT_COURSE_ENTITY~courseId~test~demo-or-notdemo~testId. onTestSetupComplete calls it only
     * for premium-course tests.
     */
    private fun trackCourseEntity() {
        val isDemo = if (sharedViewModel.testAttemptDetails.isDemo) "demo" else "notdemo"
        AnalyticsTracker.logEvent(GkPageViewEvent(
            BannerTexts().apply {
                heading = "SelectCourseEntity"
                caption = "SELECT_COURSE_ENTITY~" + sharedViewModel.testAttemptDetails.courseId + "~test~" +
                        isDemo + "~" + sharedViewModel.testAttemptDetails.testId
            }
        ), context)
    }

    /**
     * Re-applies the saved attempted state of each given section: markOption is called for every
     * attempted id, and each id is posted to the section LiveData, whose observer in
     * observeLiveData (through mirror()) refreshes the attempted-count badge. A null list does
     * nothing.
     */
    private fun markAttemptedQuestions(sections: List<GenericSectionDetails>?) {
        sections?.forEach { sectionDetails ->
            val attemptedList: MutableList<String> = mutableListOf()
            // Iterates over a copy of attemptedList, so the loop is not disturbed if markOption
            // changes the section's own list while the loop runs.
            attemptedList.addAll(sectionDetails.attemptedList)
            for (id in attemptedList) {
                // The current connection state is passed to markOption for each id.
                sharedViewModel.markOption("", id, sectionDetails.sectionNumber, NetworkUtils.isConnected(context), true)
                sharedViewModel.getSectionLiveData().value = id
            }
        }
    }

    private fun trackScreenView() {
        AnalyticsTracker.logEvent(TestScreenEvent(createScreenEvent()), context)
    }

    /**
     * Tab indexes are 0-based and sSSNo is 1-based. Null details or a null sSSNo give index 0, and
     * an index outside the tab count makes getTabAt return null, so nothing is selected.
     */
    private fun selectSubSectionTab(questionDetails: QuestionDetails?) {
        val subIndex = (questionDetails?.sSSNo ?: 1) - 1
        binding.subSectionTabs.getTabAt(subIndex)?.select()
    }

    /**
     * Hides the pager and leaves only yes and no visible. Yes posts the choice to the view model,
     * and a success result reaches toggleOptionalSection through the optional-section response
     * observer. No restores the normal buttons.
     */
    private fun showOptionalSectionConfirmation(s: GenericSectionDetails) {
        binding.apply {
            optionalSectionConfirmationCl.visibility = View.VISIBLE
            resetConfirmationCl.visibility = View.GONE
            resetDoneCl.visibility = View.GONE
            testVp.visibility = View.INVISIBLE
            yesMb.visibility = View.VISIBLE
            noMb.visibility = View.VISIBLE
            markNextMb.visibility = View.GONE
            clear.visibility = View.GONE
            saveNextMb.visibility = View.GONE
            resetMb.visibility = View.GONE
            backMb.visibility = View.GONE
        }

        // Both listeners are replaced on every call, so they always capture the section passed
        // this time.
        binding.yesMb.setDebouncedClickListener {
            sharedViewModel.postOptionalSectionResponse(s, true)
        }
        binding.noMb.setDebouncedClickListener {
            hideOptionalSectionConfirmation()
        }
    }

    /**
     * Maps a tapped sub-section tab (0-based, so position + 1 is the sub-section number) to the
     * page index the view model stores for that sub-section's last visited question. Selections
     * are ignored while isTabChanging, so programmatic selects do not start a jump.
     */
    private fun createSubSectionTabListener(section: GenericSectionDetails) {
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null && !isTabChanging) {
                    val globalQuestionIndex =
                        sharedViewModel.getSubsectionLastVisitedIndex(section, tab.position + 1)
                    globalQuestionIndex?.let {
                        selectQuestionPage(globalQuestionIndex.toInt())
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
    }

    /**
     * The isTabChanging parameter hides the field of the same name and is only forwarded to the
     * dialog. isTimeUp defaults to false, and the countdown-finished path passes false, true.
     */
    fun showNoInternetDialog(
        isTabChanging: Boolean,
        isTimeUp: Boolean = false,
    ) {
        NoInternetAvailableDialogFragment.newInstance(
            sharedViewModel.testAttemptDetails.testId,
            isTimeUp,
            isTabChanging
        ).show(childFragmentManager, "NoInternetAvailableDialogFragment")
    }

    /**
     * Central programmatic page move: an index outside visibleQuestionIds returns at once. It
     * selects the target's section tab, moves the pager, saves the page being left when needed,
     * and records the new index and last-visited question. A move started by the index observer
     * also runs switchToSection once.
     */
    fun selectQuestionPage(index: Int, smoothScroll: Boolean = false) {
        if (visibleQuestionIds.size <= index || index < 0) return
        val questionDetails = sharedViewModel.getQuestionDetails(visibleQuestionIds[index])
        val currentSectionNumber = questionDetails?.sectionNumber ?: 0
        if (questionDetails != null) {
            val tabLayoutIndex = currentSectionNumber - 1
            binding.sectionTabs.getTabAt(tabLayoutIndex)?.select()
            sharedViewModel.setCurrentLanguage(visibleQuestionIds[binding.testVp.currentItem])
        }
        binding.testVp.setCurrentItem(index, smoothScroll)
        // The left page is saved only when time is not tracked per question, a previous index
        // exists and is in range, and onPageSelected has not already saved it during this move
        // (shouldSaveAnswer still true).
        if (!sharedViewModel.isTimeTracked() && currentQuestionIndex != -1 && shouldSaveAnswer && visibleQuestionIds.size > currentQuestionIndex) {
            sharedViewModel.updateQuestionResponseInDb(visibleQuestionIds[currentQuestionIndex])
            sharedViewModel.syncQuestion(visibleQuestionIds[currentQuestionIndex])
        }
        shouldSaveAnswer = true
        // Recorded after the save, so the save above still refers to the page being left.
        currentQuestionIndex = index
        sharedViewModel.saveLastVisitedQuestion(binding.testVp.currentItem, visibleQuestionIds[index])
        // isTabChanging is still true during this switchToSection call, so its shared-time branch
        // skips a second selectQuestionPage and does the save itself; clearing the flag afterwards
        // lets later tab taps act normally.
        if (isTabChanging) {
            switchToSection(currentSectionNumber - 1)
            isTabChanging = false
        }
        // Missing details give section number 0 here, and the sub-section tab is only synced when
        // that section shows a sub-section list.
        val sectionDetails = sharedViewModel.getSectionDetails(currentSectionNumber)
        if (sectionDetails?.showSubSectionList == true) {
            selectSubSectionTab(questionDetails)
        }
    }

    /**
     * The dialog is built for the current question id.
     */
    private fun showMaxAttemptExceededDialog() {
        MaxAttemptableQuestionsExceededDialogFragment.newInstance(
            sharedViewModel.getCurrentQuestionId()
        ).show(childFragmentManager, "MaxAttemptableQuestionsExceededDialog")
    }

    /**
     * Fills the warning text with the chosen sibling section's name (empty when there is none) and
     * stores the section and the first-step flag. It swaps the pager for the confirmation panel
     * with only back and reset shown, and asks for the sibling summary, which arrives through the
     * state LiveData and is drawn by showOptionalSectionSummary.
     */
    fun showResetConfirmation(s: GenericSectionDetails) {
        binding.apply {
            resetMessageTv.text = "Upon resetting, all the responses provided by you to all the questions in this section will be DELETED.\n" +
                    "Are you sure, do you want to proceed further and reset ${sharedViewModel.getChosenSiblingSection(s)?.name ?: ""} section ?"
            currentSection = s
            isResetting = true
            resetConfirmationCl.visibility = View.VISIBLE
            resetDoneCl.visibility = View.GONE
            optionalSectionConfirmationCl.visibility = View.GONE
            testVp.visibility = View.INVISIBLE
            backMb.visibility = View.VISIBLE
            resetMb.visibility = View.VISIBLE
            markNextMb.visibility = View.GONE
            clear.visibility = View.GONE
            yesMb.visibility = View.GONE
            noMb.visibility = View.GONE
            saveNextMb.visibility = View.GONE
            sharedViewModel.loadSiblingOptionalSummary(s)
        }
    }

    /**
     * Wraps the fixed screen name in an ErrorMessageState, which trackScreenView sends as the
     * payload of TestScreenEvent.
     */
    private fun createScreenEvent(): ErrorMessageState {
        val j3 = ErrorMessageState()
        j3.message = "revamped_test_screen"
        return j3
    }

    /**
     * Places the tooltip at the on-screen position of the section's tab and keeps it inside the
     * screen width: for example, with a 1080 px screen, a tab at x 900 and a 300 px tooltip, 900 +
     * 300 exceeds 1080, so x becomes 780. If the tab is not found, the location stays at 0, 0.
     */
    private fun showOptionalSectionTooltip(sectionDetails: GenericSectionDetails) {
        try {
            val currentTabLocation = IntArray(2)
            binding.sectionTabs.getTabAt(sectionDetails.sectionNumber - 1)?.customView?.getLocationOnScreen(currentTabLocation)
            binding.languageInfoTooltipTv.text = getString(R.string.click_checkboc_optional_section)

            val screenWidth = activity?.windowManager?.defaultDisplay?.width
            screenWidth?.let {
                // Making it INVISIBLE first makes toggleViewVisibility take its show branch, which
                // also starts the delayed hide.
                binding.languageInfoTooltipLl.visibility = View.INVISIBLE
                if (currentTabLocation[0] + binding.languageInfoTooltipTv.width > screenWidth) {
                    binding.languageInfoTooltipLl.x = (screenWidth - binding.languageInfoTooltipTv.width).toFloat()
                } else {
                    binding.languageInfoTooltipLl.x = currentTabLocation[0].toFloat()
                }
            }
            binding.languageInfoTooltipLl.y = currentTabLocation[1].toFloat()
            toggleViewVisibility(binding.languageInfoTooltipLl)
        } catch (e: Exception) {

        }
    }

    /**
     * With a single section that has optional questions, the section tabs are hidden, so the
     * "attempted/max" badge (for example 12/20) lives in the toolbar. Otherwise the badge on the
     * question's own section tab is updated.
     */
    private fun updateAttemptedCount(questionId: String) {
        if (sharedViewModel.testAttemptDetails.hasSectionWithOptionalQuestions &&
            sharedViewModel.testAttemptDetails.sectionDetailsHashMap.size == 1) {
            val customView = binding.toolbar.taqCountCvToolbar
            val sectionDetails = sharedViewModel.getSectionDetails(1)
            sectionDetails?.let { sectionDetails ->
                val attemptedCount = sectionDetails.attemptedList.size
                val tv = customView.findViewById<TextView>(R.id.taq_count_tv_toolbar)
                tv.text = "${attemptedCount}/${sectionDetails.maxAttemptableCount}"
            }
            return
        }
        // The tab is found from the question's 1-based sectionNumber; if the question, the tab or
        // the section details are missing, nothing changes.
        val sectionDetailIndex = sharedViewModel.getQuestionDetails(questionId)?.sectionNumber
        sectionDetailIndex?.let {
            val customView = binding.sectionTabs.getTabAt(it - 1)?.customView
            customView?.let { view ->
                val sectionDetail = sharedViewModel.getSectionDetails(it)
                sectionDetail?.let { sectionDetails ->
                    val attemptedCount = sectionDetails.attemptedList.size
                    val tv = view.findViewById<TextView>(R.id.taq_count_tv)
                    tv.text = "${attemptedCount}/${sectionDetails.maxAttemptableCount}"
                }
            }
        }
    }

    /**
     * Restores the normal question layout: pager visible, mark, clear and save buttons shown, and
     * every confirmation button hidden.
     */
    private fun hideOptionalSectionConfirmation() {
        binding.apply {
            optionalSectionConfirmationCl.visibility = View.GONE
            testVp.visibility = View.VISIBLE
            yesMb.visibility = View.GONE
            noMb.visibility = View.GONE
            resetMb.visibility = View.GONE
            backMb.visibility = View.GONE
            markNextMb.visibility = View.VISIBLE
            clear.visibility = View.VISIBLE
            saveNextMb.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the first-step reset flag as well as the panels, so a later reset starts again at the
     * confirmation step.
     */
    private fun hideResetConfirmation() {
        isResetting = false
        binding.apply {
            resetConfirmationCl.visibility = View.GONE
            resetDoneCl.visibility = View.GONE
            testVp.visibility = View.VISIBLE
            backMb.visibility = View.GONE
            resetMb.visibility = View.GONE
            yesMb.visibility = View.GONE
            noMb.visibility = View.GONE
            markNextMb.visibility = View.VISIBLE
            clear.visibility = View.VISIBLE
            saveNextMb.visibility = View.VISIBLE
        }
    }

    /**
     * Runs once the screen is built: it sends the test-start analytics and the screen view, and
     * logs the course entity only for premium-course tests.
     */
    private fun onTestSetupComplete() {
        sharedViewModel.sendTestStartAnalytics(requireContext())
        AnalyticsTracker.logScreenView(ScreenViewEvent("", "TestInterface", false), context)

        if (sharedViewModel.testAttemptDetails.isFromPremiumCourse) {
            trackCourseEntity()
        }
    }

    /**
     * The toolbar icon follows the view model's calculator flag every time setup runs.
     */
    private fun setupCalculatorIcon() {
        if (sharedViewModel.isCalculatorEnabled()) {
            binding.toolbar.calculatorIcon.visibility = View.VISIBLE
        } else {
            binding.toolbar.calculatorIcon.visibility = View.GONE
        }
    }

    /**
     * With more than two languages, the icon opens a bottom sheet listing them with the current
     * label. With exactly two, it switches directly. With fewer than two, the icon is hidden. Both
     * clickable forms check connectivity first and show the no-internet dialog when offline.
     */
    private fun setupLanguageIcon() {
        when {
            sharedViewModel.getTestLanguages().size > 2 -> {
                binding.toolbar.changeLangIcon.visibility = View.VISIBLE
                binding.toolbar.changeLangIcon.setDebouncedClickListener {
                    val isConnected = NetworkUtils.isConnected(requireContext())
                    if (isConnected) {
                        val metaDataBundle = Bundle()
                        metaDataBundle.apply {
                            putStringArrayList("LanguageInfo", sharedViewModel.getTestLanguages() as ArrayList<String>)
                            putString("SelectedLanguage", sharedViewModel.getTestTypeLabel())
                            putBoolean("HideNavigation", false)
                        }

                        ChooseLanguageBottomSheetFragment.newInstance(metaDataBundle).show(childFragmentManager, "ChooseLanguageBottomSheetFragment")
                    } else {
                        showNoInternetDialog(true)
                    }
                }
            }
            sharedViewModel.getTestLanguages().size == 2 -> {
                binding.toolbar.changeLangIcon.visibility = View.VISIBLE
                binding.toolbar.changeLangIcon.setDebouncedClickListener {
                    val isConnected = NetworkUtils.isConnected(requireContext())
                    if (isConnected) {
                        for (lang in sharedViewModel.getTestLanguages().indices) {
                            // Picks the first language that differs from the current LiveData
                            // value. For example, [English, Hindi] with English set gives Hindi; a
                            // null value becomes "NullLang", matches neither, and gives the first
                            // language.
                            val selectedLangValue = sharedViewModel.getLanguageLiveData().value as String? ?: "NullLang"
                            if (sharedViewModel.getTestLanguages()[lang] != selectedLangValue) {
                                sharedViewModel.getLanguageLiveData().value = sharedViewModel.getTestLanguages()[lang]
                                sharedViewModel.getRefreshLiveData().value = null
                                break
                            }
                        }
                    } else {
                        showNoInternetDialog(true)
                    }
                }
            }
            else -> {
                binding.toolbar.changeLangIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Wires the toolbar and bottom buttons once per screen build. The saveNextMb listener set here
     * is replaced with an action object by onPageSelected on every selected page, so it only
     * serves until the first page change after setup.
     */
    private fun setupClickListeners() {
        binding.toolbar.calculatorIcon.setDebouncedClickListener {
            // A new CalculatorView wraps the same container on every tap, and advanced mode is
            // turned on only when the view model asks for it.
            val calculatorView = CalculatorView(binding.calculatorView, requireContext())
            calculatorView.show()
            if (sharedViewModel.getShowCalculator()) {
                calculatorView.enableAdvanced(true)
            }
            binding.calculatorView.visibility = View.VISIBLE
        }
        // Sets the quiz-nav LiveData to true before opening the drawer.
        binding.toolbar.sideNavigationIv.setDebouncedClickListener {
            sharedViewModel.getQuizNavLiveData().value = true
            binding.drawerLayout.openDrawer(GravityCompat.END)
        }
        // Both branches post the current question id to the optional-section LiveData; only when
        // the question is not already marked does the pager also move on, so on a marked question
        // the user stays on the same page.
        binding.markNextMb.setDebouncedClickListener {
            if (sharedViewModel.getMarkedLiveData().value == true) {
                (sharedViewModel.getOptionalSectionLiveData() as MutableLiveData<String>).value =
                    visibleQuestionIds[binding.testVp.currentItem]
            } else {
                (sharedViewModel.getOptionalSectionLiveData() as MutableLiveData<String>).value =
                    visibleQuestionIds[binding.testVp.currentItem]
                // ViewPager2 clamps the target to its last item, so on the last page this does not
                // move.
                binding.testVp.setCurrentItem(binding.testVp.currentItem + 1)
            }
        }
        // For numerical questions, the typed answer is stored (with the connection state) and the
        // keyboard is closed before the pager moves to the next item.
        binding.saveNextMb.setDebouncedClickListener {
            val questionDetails = sharedViewModel.getQuestionDetails(sharedViewModel.getCurrentQuestionId())
            if (questionDetails?.isNumerical == true) {
                sharedViewModel.updateQuestionAnswer(sharedViewModel.getCurrentQuestionId(),
                    NetworkUtils.isConnected(context))
                activity?.let {
                    hideKeyboard(it)
                }
            }
            binding.testVp.setCurrentItem(binding.testVp.currentItem + 1)
        }
        // Posts the current question id to the selected-option LiveData.
        binding.clear.setDebouncedClickListener {
            (sharedViewModel.getSelectedOptionLiveData() as MutableLiveData<String>).value =
                visibleQuestionIds[binding.testVp.currentItem]
        }
        // Runs only while the fragment is attached. When online, it opens the pause dialog for the
        // current question's section, and returns early when that question has no details.
        binding.toolbar.pauseIv.setDebouncedClickListener {
            if (isAdded && context != null) {
                if (NetworkUtils.isConnected(requireContext())) {
                    val sectionId =
                        sharedViewModel.getQuestionDetails(
                            visibleQuestionIds[binding.testVp.currentItem]
                        )?.sectionNumber ?: return@setDebouncedClickListener

                    PauseTestFragment.newInstance(sectionId, false)
                        .show(this.childFragmentManager, "PauseTestFragment")
                } else {
                    showNoInternetDialog(true)
                }
            }
        }

        // For non-live tests the timer's progress bar acts as a second pause button, with the same
        // online check and section lookup as the pause icon.
        binding.toolbar.progressPb.setDebouncedClickListener {
            if (!sharedViewModel.isLiveTest()) {
                if (!NetworkUtils.isConnected(requireContext())) {
                    showNoInternetDialog(true)
                    return@setDebouncedClickListener
                }
                val sectionId =
                    sharedViewModel.getQuestionDetails(visibleQuestionIds[binding.testVp.currentItem])?.sectionNumber
                        ?: return@setDebouncedClickListener
                PauseTestFragment.newInstance(sectionId, false)
                    .show(childFragmentManager, "PauseTestFragment")
            }
        }
        // Re-applies currentSection's attempted questions before the reset panels are hidden.
        binding.backMb.setDebouncedClickListener {
            currentSection?.let { markAttemptedQuestions(listOf(it)) }
            hideResetConfirmation()
        }
        // Two-step reset: the first press (isResetting true) swaps the confirmation panel for the
        // done panel and clears the flag, and the second press posts the choice for
        // currentSection, whose success reaches toggleOptionalSection.
        binding.resetMb.setDebouncedClickListener {
            if (isResetting) {
                binding.resetDoneCl.visibility = View.VISIBLE
                binding.resetConfirmationCl.visibility = View.GONE
                isResetting = false
            } else {
                currentSection?.let { sharedViewModel.postOptionalSectionResponse(it, true) }
            }
        }
    }

    /**
     * Positions the screen on the question the view model says to start at. The first element of
     * the position pair is the 0-based tab, and with the second it gives the pager index. It
     * selects and colours that tab, moves the pager, sets the language, builds the sub-section
     * tabs and then runs selectQuestionPage, so currentQuestionIndex and the last-visited record
     * are set.
     */
    private fun selectStartingQuestion() {
        val currentTabPostion = sharedViewModel.getCurrentQuestionPosition().first
        val totalQuestions = sharedViewModel.getCurrentQuestionPosition().second
        val startPoint = sharedViewModel.getQuestionIndex(currentTabPostion, totalQuestions)
        binding.sectionTabs?.let {
            binding.sectionTabs.getTabAt(currentTabPostion)?.select()
            if (context != null) {
                // The theme's selected-tab colour is used when a context exists; otherwise a fixed
                // colour string is parsed.
                val color_tab_selected = ThemeUtils.getThemeValue(context, ResourceR.attr.color_textTabSelected)
                val customViewLayoutTab = binding.sectionTabs.getTabAt(currentTabPostion)?.customView
                customViewLayoutTab?.findViewById<TextView>(R.id.section_title_tv)?.setTextColor(color_tab_selected)
            } else {
                val customViewLayoutTab = binding.sectionTabs.getTabAt(currentTabPostion)?.customView
                customViewLayoutTab?.findViewById<TextView>(R.id.section_title_tv)?.setTextColor(
                    Color.parseColor("#1E2022"))
            }
        }
        // The pager is moved before setCurrentLanguage, which reads the id at the new current
        // item.
        binding.testVp.setCurrentItem(startPoint)
        if (visibleQuestionIds.size > binding.testVp.currentItem) {
            sharedViewModel.setCurrentLanguage(visibleQuestionIds[binding.testVp.currentItem])
        }
        updateSubSectionTabs(binding.sectionTabs.selectedTabPosition)
        // Called after the direct move as well, because selectQuestionPage is what records
        // currentQuestionIndex and the last-visited question.
        selectQuestionPage(startPoint)
    }

    /**
     * The result does not come back from this call; it arrives through the questions LiveData
     * observed in observeLiveData.
     */
    private fun fetchTestData() {
        sharedViewModel.loadQuestionsData()
    }

    /**
     * Shows the drawer icon and posts true to the quiz-nav LiveData now and again each time the
     * drawer finishes opening; the other drawer events are ignored.
     */
    private fun setupSideNavigation() {
        binding.toolbar.sideNavigationIv.visibility = View.VISIBLE
        sharedViewModel.getQuizNavLiveData().postValue(true)
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {}
            override fun onDrawerOpened(drawerView: View) {
                sharedViewModel.getQuizNavLiveData().postValue(true)
            }
            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
        })
    }

    /**
     * The icon always follows isChosen, so callers only need to update the section model and then
     * call this.
     */
    private fun updateOptionalCheckBox(
        checkBox: ImageView,
        sectionModel: GenericSectionDetails
    ) {
        val selectedDrawable = R.drawable.ic_checkbox_selected
        val unSelectedDrawable = R.drawable.ic_checkbox_unselected

        if (sectionModel.isChosen) {
            checkBox.setImageResource(selectedDrawable)
        } else {
            checkBox.setImageResource(unSelectedDrawable)
        }
    }

    /**
     * Shows the tab's checkbox in its current state; taps go to SectionClickAction, which gets
     * this section and this fragment.
     */
    private fun setupOptionalSectionCheckBox(tabView: CardTextBinding,
                                             sectionDetails: GenericSectionDetails) {
        tabView.optionalSectionCheckBox.visibility = View.VISIBLE
        updateOptionalCheckBox(tabView.optionalSectionCheckBox, sectionDetails)
        tabView.optionalSectionCheckBox.setDebouncedClickListener(
            action = SectionClickAction(
                sectionDetails,
                this@TestTypeTestAttemptViewPagerFragment
            )
        )
    }

    /**
     * Registered last in setupTestScreen, so the page moves made during setup do not reach these
     * callbacks.
     */
    private fun setupPageChangeCallback() {
        binding.testVp.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Positions past the list end return early, which also covers scroll callbacks
                    // while the adapter is being swapped.
                    if (position >= visibleQuestionIds.size) return
                    val isSectionalSubmit = sharedViewModel.isSectionalSubmitFlag()
                    val isTimeShared = sharedViewModel.isTimeShared()

                    val isLastSection = if (position < visibleQuestionIds.size) {
                        val sectionDetails = sharedViewModel.getQuestionDetails(
                            visibleQuestionIds[position]
                        )?.sectionNumber
                        sectionDetails == sharedViewModel.testAttemptDetails.sectionDetailsHashMap.size
                    } else {
                        true
                    }
                    // The mode test reduces to "time not shared". When the pager is on the last
                    // page of a non-last section and the previous callback already disabled
                    // scrolling, a further scroll clicks saveNextMb, whose listener on that page
                    // is SwitchBlockedMessage. For example, with 10 pages in section 1, swiping on
                    // position 9 triggers it.
                    if (!isPageScrollEnabled &&
                        ((binding.testVp.adapter?.itemCount == position + 1) &&
                                ((isSectionalSubmit && !isTimeShared) || (!isSectionalSubmit && !isTimeShared))) &&
                        (!isLastSection)
                    ) {
                        binding.saveNextMb.performClick()
                    }
                    try {
                        // Scrolling counts as disabled exactly on that last page of a non-last
                        // section without shared time; every other position enables it again.
                        isPageScrollEnabled = !((binding.testVp.adapter?.itemCount == position + 1) &&
                                ((isSectionalSubmit && !isTimeShared) || (!isSectionalSubmit && !isTimeShared)) &&
                                !isLastSection)
                    } catch (e: Exception) {
                        Log.e("ScrollError", "Error: $e")
                    }
                }

                // For each in-range page: it pushes the review mark and subject-language state,
                // records the page as last visited, and sets saveNextMb's label and action. It
                // marks the question attempted and, unless a section switch already did it,
                // selects the tab and saves the page being left.
                override fun onPageSelected(position: Int) {
                    if (position in visibleQuestionIds.indices) {

                        var questionId = ""
                        val questionDetails = sharedViewModel.getQuestionDetails(
                            visibleQuestionIds[position]
                        )
                        sharedViewModel.getMarkedLiveData().value = questionDetails?.isMarkedForReview
                        if (questionDetails?.subjectLang == true) {
                            sharedViewModel.enableSubjectLanguage()
                        } else {
                            sharedViewModel.disableSubjectLanguage()
                        }
                        // A null question id gives an empty id, which the unattempted-list check
                        // below then skips.
                        try {
                            questionId = questionDetails?.questionId!!
                        } catch (e: Exception) {
                            questionId = ""
                        }
                        questionDetails?.let { question ->
                            val sectionDetailIndex = question.sectionNumber
                            sharedViewModel.saveLastVisitedQuestion(position, visibleQuestionIds[position])
                            val sectionDet = sharedViewModel.getSectionDetails(sectionDetailIndex)
                            // A visited id that is in neither list of its section is added to
                            // unattemptedList, so each id sits in at most one of the two lists
                            // after the first visit.
                            if (questionId != "" && sectionDet != null && sectionDet.unattemptedList.contains(questionId) == false &&
                                sectionDet.attemptedList.contains(questionId) == false)
                            {
                                sectionDet.unattemptedList.add(questionId)
                            }

                            val isSectionalSubmit = sharedViewModel.isSectionalSubmitFlag()
                            val isTimeShared = sharedViewModel.isTimeShared()

                            val questionSectionNumber = if (position < visibleQuestionIds.size) {
                                val sectionDetails = sharedViewModel.getQuestionDetails(
                                    visibleQuestionIds[position]
                                )?.sectionNumber
                                sectionDetails == sharedViewModel.testAttemptDetails.sectionDetailsHashMap.size
                            } else {
                                true
                            }

                            // questionSectionNumber is true when the page's section is the last
                            // one. The last page of the last section gets "Save & Submit" with
                            // ConfirmSubmitAction.
                            if (binding.testVp.adapter?.itemCount == position + 1 && questionSectionNumber) {
                                binding.saveNextMb.text = "Save & Submit"
                                binding.saveNextMb.setDebouncedClickListener(
                                    action = ConfirmSubmitAction(
                                        this@TestTypeTestAttemptViewPagerFragment
                                    )
                                )
                            } else if (binding.testVp.adapter?.itemCount == position + 1 &&
                                ((isSectionalSubmit && !isTimeShared) || (!isSectionalSubmit && !isTimeShared))) {
                                // Without shared time, the last page of a non-last section keeps
                                // the "Save & Next" label, but its action is SwitchBlockedMessage,
                                // which gets the sectional flag.
                                binding.saveNextMb.text = "Save & Next"
                                binding.saveNextMb.setDebouncedClickListener(
                                    action = SwitchBlockedMessage(
                                        isSectionalSubmit,
                                        this@TestTypeTestAttemptViewPagerFragment
                                    )
                                )
                            } else if (binding.testVp.adapter?.itemCount!! >= position) {
                                // The condition holds for every in-range position, so this branch
                                // is the fallback, which includes the last page of a non-last
                                // section in the shared-time, sectional mode.
                                binding.saveNextMb.text = "Save & Next"
                                binding.saveNextMb.setDebouncedClickListener(
                                    action = AdvanceSectionAction(
                                        this@TestTypeTestAttemptViewPagerFragment,
                                        position,
                                        questionId,
                                        questionDetails
                                    )
                                )
                            }

                            // Every selected question is flagged isAttempted on its details,
                            // whether or not an answer is given.
                            sharedViewModel.getQuestionDetails(
                                visibleQuestionIds[position]
                            )?.isAttempted = true

                            // When switchToSection has already done the tab select and the save
                            // for this move, only the flag is cleared.
                            if (!isSwitchingSection) {
                                val sectionNumber = sharedViewModel.getQuestionDetails(
                                    visibleQuestionIds[position]
                                )?.sectionNumber

                                sectionNumber?.let {
                                    val tabIndex = sectionNumber - 1
                                    binding.sectionTabs.getTabAt(tabIndex)?.select()
                                    sharedViewModel.setCurrentLanguage(
                                        visibleQuestionIds[binding.testVp.currentItem]
                                    )
                                    // The answer for the page being left is saved when time is
                                    // not tracked per question; a page selected again is not left.
                                    if (!sharedViewModel.isTimeTracked() && currentQuestionIndex != -1 &&
                                        (currentQuestionIndex < visibleQuestionIds.size) &&
                                        currentQuestionIndex != position
                                    ) {
                                        sharedViewModel.updateQuestionResponseInDb(visibleQuestionIds[currentQuestionIndex])
                                        sharedViewModel.syncQuestion(visibleQuestionIds[currentQuestionIndex])
                                    }
                                    currentQuestionIndex = position

                                    // Tells selectQuestionPage, which may have started this move,
                                    // that the left page is already saved.
                                    shouldSaveAnswer = false
                                    sharedViewModel.saveLastVisitedQuestion(binding.testVp.currentItem, visibleQuestionIds[position])
                                }
                            } else {
                                isSwitchingSection = false
                            }
                            // Uses the section details looked up above and syncs the sub-section
                            // tab only for sections that show a sub-section list.
                            if (sectionDet?.showSubSectionList == true) {
                                selectSubSectionTab(questionDetails)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Hides the loading, no-network and error overlays together.
     */
    private fun hideLoading() {
        binding.apply {
            loadingState.root.visibility = View.GONE
            noNetworkState.root.visibility = View.GONE
            errorState.root.visibility = View.GONE
        }
    }

    /**
     * position is a 0-based section tab, so the section is position + 1. For sections with
     * sub-sections, the tabs are rebuilt one per subsection title; other sections just hide the
     * strip.
     */
    private fun updateSubSectionTabs(position: Int) {
        val sectionDetails = sharedViewModel.getSectionDetails(position + 1)
        val shouldShowSubsections = sectionDetails?.showSubSectionList ?: false

        if (shouldShowSubsections) {
            // The old listener is removed before the tabs are cleared and refilled, because
            // TabLayout selects the first tab added to an empty layout; without this, that
            // automatic select would jump the pager to the new section's first sub-section.
            tabSelectedListener?.let { binding.subSectionTabs.removeOnTabSelectedListener(it) }
            tabSelectedListener = null
            binding.subSectionTabs.removeAllTabs()
            binding.subSectionTabs.visibility = View.VISIBLE

            // The listener is added only after all tabs exist, so the automatic first-tab
            // selection does not reach it.
            sectionDetails?.subsections?.forEachIndexed { _, subsection ->
                val tab = binding.subSectionTabs.newTab()
                    .setText(subsection.title)
                binding.subSectionTabs.addTab(tab)
            }

            sectionDetails?.let {
                createSubSectionTabListener(it)
            }
            binding.subSectionTabs.addOnTabSelectedListener(tabSelectedListener!!)
        } else {
            binding.subSectionTabs.visibility = View.GONE
        }
    }

    /**
     * Order matters: observers need both view models, so initViewModel runs before
     * observeLiveData.
     */
    private fun init() {
        trackScreenView()
        initViewModel()
        observeLiveData()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setDebouncedClickListener { retry() }
        binding.errorState.retry.setDebouncedClickListener { retry() }
    }

    /**
     * The shared view model is scoped to the activity, so the question fragments and dialogs of
     * the same activity get the same instance; the countdown view model is taken from it, bound to
     * the activity.
     */
    private fun initViewModel() {
        sharedViewModel = ViewModelProvider(requireActivity()).get(TestAttemptSharedViewModel::class.java)
        countDownViewModel = sharedViewModel.getCountDownTimerViewModel(requireActivity())
    }

    /**
     * Writes "attempted/max" (for example 3/5) on the tab and makes the badge touchable through
     * SectionTooltipTouchListener.
     */
    private fun showAttemptedCount(tabView: CardTextBinding,
                                   sectionDetails: GenericSectionDetails) {
        tabView.taqCountTv.text = "${sectionDetails.attemptedList.size}/${sectionDetails.maxAttemptableCount}"
        tabView.taqCountCv.apply {
            setOnTouchListener(SectionTooltipTouchListener(this@apply,
                this@TestTypeTestAttemptViewPagerFragment, sectionDetails))
            visibility = View.VISIBLE
        }
    }

    /**
     * With fewer than two sections, the tab strip is hidden and only the starting question is
     * chosen. Otherwise one custom tab is made for each section number from 1 to n, and a missing
     * section leaves no tab.
     */
    private fun setupSectionTabs() {
        if (sharedViewModel.getSectionDetailsMap().size < 2) {
            binding.sectionTabs.visibility = View.GONE
            selectStartingQuestion()
        } else {
            // These tabs are added before setupSectionTabListener registers its listener, so the
            // automatic selection of the first tab does not call switchToSection.
            for (i in 1..sharedViewModel.getSectionDetailsMap().size) {
                val section = sharedViewModel.getSectionDetails(i)

                section?.let { sectionValue ->
                    val tabView: CardTextBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.item_tab_with_taq, null, false)
                    val linearLayout = tabView.root
                    val colorTabUnselected = ThemeUtils.getThemeValue(context, ResourceR.attr.color_textTabUnselected)

                    tabView.sectionTitleTv.text = sectionValue.name
                    tabView.sectionTitleTv.setTextColor(colorTabUnselected)

                    if (sectionValue.hasOptionalQuestions) {
                        showAttemptedCount(tabView, sectionValue)
                    } else {
                        tabView.taqCountCv.visibility = View.GONE
                    }
                    if (sharedViewModel.testAttemptDetails.chooseOptionalSecInTest && sectionValue.isOptionalSection
                    ) {
                        setupOptionalSectionCheckBox(tabView, sectionValue)
                    }

                    // Each tab's title starts in the unselected colour, and selectStartingQuestion
                    // later colours the starting tab as selected.
                    val tab = binding.sectionTabs.newTab().setCustomView(linearLayout)
                    binding.sectionTabs.addTab(tab)
                }
            }
            binding.sectionTabs.visibility = View.VISIBLE
            selectStartingQuestion()
        }
    }

    /**
     * Recolours tab titles on selection changes and routes real user selections to
     * switchToSection. While isTabChanging is set, selection does nothing, because
     * selectQuestionPage is already doing the work.
     */
    private fun setupSectionTabListener() {

        binding.sectionTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                if (!isTabChanging) {
                    var color_tab_selected = Color.parseColor("#1E2022")
                    val customView = tab.customView

                    if (context != null) {
                        color_tab_selected = ThemeUtils.getThemeValue(context, ResourceR.attr.color_textTabSelected)
                    }

                    customView?.findViewById<TextView>(R.id.section_title_tv)?.setTextColor(color_tab_selected)
                    switchToSection(tab.position)
                }
            }

            // Restores the unselected colour, using the fixed colour string only when there is no
            // context.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                sharedViewModel.getLastVisitedQuestionIndex(tab.position + 1)

                var color_tab_unselected = Color.parseColor("#1E2022")
                val customView = tab.customView
                if (context != null) {
                    color_tab_unselected = ThemeUtils.getThemeValue(context, ResourceR.attr.color_textTabUnselected)
                }

                customView?.findViewById<TextView>(R.id.section_title_tv)?.setTextColor(color_tab_unselected)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Needs the pager to be filled, since it reads the question at the current item. Its section
     * gives the duration (0 when unknown), and the view model gives the remaining seconds.
     */
    private fun setupTimer() {
        val question = sharedViewModel.getQuestionDetails(visibleQuestionIds[binding.testVp.currentItem])
        val sectionIndex = question?.sectionNumber ?: 0
        val totalTime = sharedViewModel.getVisibleSectionDuration(sectionIndex) ?: 0
        val remainingTime = sharedViewModel.getRemainingTime()

        // On a refresh, the timer text and progress are filled in and the resume confirmation
        // dialog opens instead of a countdown. For example, total 3600 and remaining 900 give 2700
        // seconds taken and progress 2700 * 100 / 3600 = 75.
        if (sharedViewModel.isRefresh()) {
            binding.toolbar.timerTv.text = sharedViewModel.getSectionName(remainingTime)
            val timeTaken = totalTime - remainingTime
            binding.toolbar.progressPb.progress = timeTaken * 100 / totalTime
            val bundle = Bundle()
            bundle.putBoolean("resuming_test", true)
            TestAttemptDetailsConfirmationFragment.newInstance(bundle).show(childFragmentManager, "TestAttemptDetailsConfirmationFragment")
        } else {
            timerDuration = totalTime.toLong()
            // The first setup starts the countdown and sets the view model flag. Later setups
            // reuse onStop and onResume to store the remaining seconds and restart from the stored
            // end time; that onStop also posts the RefreshFragment event.
            if (!sharedViewModel.isCountDownStarted()) {
                countDownViewModel.startCountDown(
                    remainingTime.toLong(),
                    timerDuration,
                    TimeUnit.SECONDS
                )
                sharedViewModel.setCountDownFlag(true)
            } else {
                onStop()
                onResume()
            }
        }
        binding.toolbar.timerLayout.visibility = View.VISIBLE
    }

    /**
     * Fills in the name and the back handler. Live tests hide the pause icon with INVISIBLE, so it
     * still takes its space.
     */
    private fun setupToolbar() {
        binding.toolbar.testNameTv.text = sharedViewModel.getTestNameOrDefault()
        binding.toolbar.infoIv.visibility = View.GONE
        binding.toolbar.submitQuizBtn.visibility = View.GONE
        binding.toolbar.backButton.setDebouncedClickListener { handleBackPress() }
        if (sharedViewModel.isLiveTest()) {
            binding.toolbar.pauseIv.visibility = View.INVISIBLE
        }
        // A single section with optional questions has no section tabs, so its attempted badge and
        // tooltip touch listener go on the toolbar, and the early return keeps that badge visible.
        if (sharedViewModel.testAttemptDetails.hasSectionWithOptionalQuestions &&
            sharedViewModel.testAttemptDetails.sectionDetailsHashMap.size == 1) {
            val sectionDetails = sharedViewModel.getSectionDetails(1)
            val customView = binding.toolbar.taqCountCvToolbar
            customView.visibility = View.VISIBLE

            sectionDetails?.let { sectionDetails ->
                binding.toolbar.taqCountTvToolbar.text = "${sectionDetails.attemptedList.size}/${sectionDetails.maxAttemptableCount}"
            }
            customView.setOnTouchListener(
                SectionTooltipNullableTouchListener(customView,
                    sectionDetails, this@TestTypeTestAttemptViewPagerFragment)
            )
            return
        }
        binding.toolbar.taqCountCvToolbar.visibility = View.GONE
    }

    /**
     * Registers every LiveData observer against viewLifecycleOwner, so they stop with the
     * fragment's view.
     */
    private fun observeLiveData() {
        // Loading, success and error for the question list go through handleRequestResult.
        sharedViewModel.getQuestionsLiveData().observe(viewLifecycleOwner) { result ->
            handleRequestResult(result)
        }

        countDownViewModel.timerText.observe(viewLifecycleOwner) {
            binding.toolbar.timerTv.text = it
        }

        countDownViewModel.progressPercent.observe(viewLifecycleOwner) {
            binding.toolbar.progressPb.progress = it
        }

        // Each language change shows a toast with the new value and reloads the responses for that
        // language.
        sharedViewModel.getLanguageLiveData().mirror().observe(viewLifecycleOwner) {
            ToastUtils.showToast(
                requireContext(),
                "Language changed to $it."
            )
            sharedViewModel.loadSelectedLangResponse()
        }

        // When the countdown finishes, the section is submitted if online; otherwise the
        // no-internet dialog opens with isTimeUp true.
        countDownViewModel.isFinished.observe(viewLifecycleOwner) {
            if (NetworkUtils.isConnected(requireContext())) {
                submitSection()
            } else {
                showNoInternetDialog(false, true)
            }
        }

        // Marked questions get a red outline and the "Marked" label. Unmarked ones copy their
        // outline and text colours from the clear button, so both outlined buttons match.
        sharedViewModel.getMarkedLiveData().observe(viewLifecycleOwner) {
            it?.let {
                if (it) {
                    binding.markNextMb.strokeColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.red_40_old))
                    binding.markNextMb.text = "Marked"
                    binding.markNextMb.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.red_40_old)))
                } else {
                    binding.markNextMb.strokeColor = binding.clear.strokeColor
                    binding.markNextMb.text = "Mark & Next"
                    binding.markNextMb.setTextColor(binding.clear.textColors)
                }
            }
        }

        // Any sync response value closes the activity.
        sharedViewModel.getSyncResponseLiveData().observe(viewLifecycleOwner) {
            activity?.finish()
        }

        // A question index from the side navigation sets isTabChanging, so selectQuestionPage also
        // runs switchToSection; the drawer is closed first.
        sharedViewModel.getIndexLiveData().observe(viewLifecycleOwner) {
            isTabChanging = true
            binding.drawerLayout.closeDrawer(GravityCompat.END)
            selectQuestionPage(it)
        }

        // Only successful StateData is handled.
        sharedViewModel.getStateDataLiveData().observe(viewLifecycleOwner) {
            if (it is RequestResult.Success && it.data is StateData) {
                val stateData = (it.data as StateData)
                val source = stateData.source
                val remainingTime = stateData.remT
                val isActive = stateData.isActive

                // Returning from the resume dialog with time left on an active test restarts the
                // countdown for the current question's section, after checking that the pager item
                // is in range.
                if (source == "source_resume_dialog_screen" && remainingTime > 0 && isActive) {
                    val questionSize = visibleQuestionIds.size
                    if (binding.testVp.currentItem >= 0 && binding.testVp.currentItem < questionSize) {
                        val question = sharedViewModel.getQuestionDetails(visibleQuestionIds[binding.testVp.currentItem])
                        val sectionIndex = question?.sectionNumber ?: 0
                        val totalTime = sharedViewModel.getVisibleSectionDuration(sectionIndex) ?: 0
                        timerDuration = totalTime.toLong()
                        countDownViewModel.startCountDown(
                            sharedViewModel.getRemainingTime().toLong(),
                            timerDuration,
                            TimeUnit.SECONDS
                        )
                    }
                } else if (!isActive) {
                    // A test that is no longer active goes straight to analysis.
                    navigateToAnalysis()
                }
            }
        }
        // isSectionChangePending makes navigateToAnalysis run only for the first refresh value
        // while the fragment lives.
        sharedViewModel.getRefreshLiveData().mirror().observe(viewLifecycleOwner) {
            if (!isSectionChangePending) {
                isSectionChangePending = true
                navigateToAnalysis()
            }
        }
        // Every value of the calculator LiveData opens the instructions through showInstructions.
        sharedViewModel.getCalculatorLiveData().observe(viewLifecycleOwner) {
            showInstructions()
        }
        // Each value opens the zoom dialog with the current question's HTML, or an empty string
        // when the question is missing.
        sharedViewModel.getShowLoaderLiveData().observe(viewLifecycleOwner) {
            val htmlContent = sharedViewModel.getQuestionDetails(
                sharedViewModel.getCurrentQuestionId()
            )?.questionValue ?: ""
            ZoomTestContentDialogFragment.newInstance(htmlContent, false)
                .show(childFragmentManager, "ZoomTestContentDialogFragment")
        }
        // A non-negative index zooms that option's value. The cast expects the first questionData
        // entry of the current question to be GenericOptionNonNumericalData, and a null option
        // value opens nothing.
        sharedViewModel.getOptionalIndexLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                if (it >= 0) {
                    val htmlContent =
                        (sharedViewModel.getQuestionDetails(sharedViewModel.getCurrentQuestionId())?.questionData?.get(0) as GenericOptionNonNumericalData).options[it].value
                    htmlContent?.let { html ->
                        ZoomTestContentDialogFragment.newInstance(html, false)
                            .show(childFragmentManager, "ZoomTestContentDialogFragment")
                    }
                }
            }
        }

        // The value is a source string; only "sectionalSubmit" leads onSectionalSubmitRefresh to
        // load the next section.
        sharedViewModel.getSelectedLangLiveData().observe(viewLifecycleOwner) {
            onSectionalSubmitRefresh(it)
        }

        sharedViewModel.getIndexLiveData().observe(viewLifecycleOwner) {
            switchToSection(it)
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }

        // Time taken is the total duration minus the remaining seconds (0 when unknown). For
        // example, 3600 total with 600 left gives 3000. The auto flag and this value go to the
        // quiz or test submit analytics.
        sharedViewModel.getSubmitLiveData().observe(viewLifecycleOwner) { auto ->
            val totalDuration = sharedViewModel.getTotalDuration()
            val remainingTime = countDownViewModel.remainingSeconds.value ?: 0L
            val timeTaken = totalDuration - remainingTime.toInt()
            if (sharedViewModel.testAttemptDetails.isQuiz) {
                context?.let {
                    sharedViewModel.sendQuizSubmitAnalytics(it, timeTaken, auto)
                }
            } else {
                context?.let {
                    sharedViewModel.sendTestSubmitAnalytics(it, timeTaken, auto)
                }
            }
        }
        // The posted boolean is passed on as the dialog's isTabChanging argument.
        sharedViewModel.getNoInternetLiveData().observe(viewLifecycleOwner) {
            showNoInternetDialog(it)
        }

        // Hides the language icon while auto-submit is on and shows it again when the value is
        // false.
        sharedViewModel.getAutoSubmitLiveData().observe(viewLifecycleOwner) {
            if (it) {
                binding.toolbar.changeLangIcon.visibility = View.GONE
            } else {
                binding.toolbar.changeLangIcon.visibility = View.VISIBLE
            }
        }

        // Attempted badges are only refreshed for tests that have a section with optional
        // questions.
        sharedViewModel.getSectionLiveData().mirror().observe(viewLifecycleOwner) {
            if (sharedViewModel.testAttemptDetails.hasSectionWithOptionalQuestions) {
                updateAttemptedCount(it)
            }
        }

        // A true value opens the max-attempt dialog and then sets the LiveData back to false.
        sharedViewModel.getShowLoaderLiveData().mirror().observe(viewLifecycleOwner) { isExceeded ->
            if (isExceeded) {
                showMaxAttemptExceededDialog()
                sharedViewModel.getShowLoaderLiveData().value = false
            }
        }

        // A successful optional-section choice updates the checkboxes and panels, a failure shows
        // a toast, and loading is ignored.
        sharedViewModel.getOptionalSectionResponseLiveData().observe(viewLifecycleOwner) {
            when (it) {
                is RequestResult.Success -> {
                    toggleOptionalSection(it.data as GenericSectionDetails)
                }

                is RequestResult.Error -> {
                    ToastUtils.showToast(
                        getContext(),
                        getString(R.string.unable_to_choose_optional_sec)
                    )
                }

                is RequestResult.Loading -> {

                }
            }
        }

        // Null section details are skipped.
        sharedViewModel.getOptionalSectionDetailsLiveData().observe(viewLifecycleOwner) {
            it?.let {
                onSectionDetailsLoaded(it)
            }
        }

        // Only a success whose data is TestOptionalSectionSummaryData fills the summary list;
        // other results are ignored.
        sharedViewModel.getStateLiveData().observe(viewLifecycleOwner) {
            when (it) {
                is RequestResult.Success -> {
                    val data = it.data as? TestOptionalSectionSummaryData
                    data?.let {
                        showOptionalSectionSummary(it)
                    }
                }
                is RequestResult.Loading -> {

                }
                is RequestResult.Error -> {

                }
            }
        }
    }

    /**
     * Shows the no-network state with its image faded in and a network message; the retry button
     * on it calls fetchTestData again.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.noNetworkState.stateIv)
        MessageUtils.showMessage(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Shows the error state and the message NetworkUtils builds from the throwable.
     */
    private fun onServerError(e: Throwable) {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationUtils2.fadeInIfNotNull(binding.errorState.stateIv)
        MessageUtils.showMessage(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), e)
        )
    }

    /**
     * Only the loading overlay is shown; the no-network and error overlays are hidden.
     */
    private fun showLoading() {
        binding.loadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    /**
     * Dispatches on the three RequestResult kinds of the question-list request.
     */
    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onRequestLoading()
            is RequestResult.Success -> onQuestionsSuccess(result)
            is RequestResult.Error -> onRequestError(result)
        }
    }

    /**
     * Connectivity at the time the error is handled decides between the server-error and
     * no-network states.
     */
    private fun onRequestError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onRequestLoading() {
        showLoading()
    }

    /**
     * Expects the success data to be the list of question id strings. Every success rebuilds the
     * whole screen from it.
     */
    private fun onQuestionsSuccess(success: RequestResult.Success<*>) {
        allQuestionIds = success.data as MutableList<String>
        setupTestScreen()
    }

    /**
     * Order matters: the pager must exist before the section tabs, because selectStartingQuestion
     * moves it; the timer reads the current page, so it comes after both. The tab listener and the
     * page callback come last, so the selections made during setup do not trigger them.
     */
    private fun setupTestScreen() {
        setupToolbar()
        setupViewPager(false)
        setupSectionTabs()
        setupSideNavigation()
        setupTimer()
        setupLanguageIcon()
        setupCalculatorIcon()
        setupClickListeners()
        setupSectionTabListener()
        setupPageChangeCallback()
        hideLoading()
        onTestSetupComplete()
    }

    /**
     * Sets visibleQuestionIds and attaches a new adapter over it. With a refresh, the current
     * answer is saved first and the following section is sliced. On first setup, the slice is the
     * whole list in shared-time, non-sectional mode, or else the starting section.
     */
    private fun setupViewPager(shouldRefreshSubSection: Boolean) {
        if (shouldRefreshSubSection) {
            if (currentQuestionIndex != -1 && currentQuestionIndex < visibleQuestionIds.size) {
                sharedViewModel.updateQuestionResponseInDb(visibleQuestionIds[currentQuestionIndex])
                sharedViewModel.syncQuestion(visibleQuestionIds[currentQuestionIndex])
            }
            // The same +2 mapping as in onSectionalSubmitRefresh: the 0-based current tab plus 2
            // is the next section's 1-based number.
            val sectionDetails = sharedViewModel.getSectionDetails(binding.sectionTabs.selectedTabPosition + 2)
            try {
                // subList's end is exclusive, hence the + 1. For example, firstQuestionIndex 10
                // and lastQuestionIndex 19 give subList(10, 20), which is 10 ids. If the slice
                // throws, it is logged and visibleQuestionIds stays as it was.
                visibleQuestionIds = allQuestionIds.subList(
                    sectionDetails?.firstQuestionIndex ?: 0,
                    (sectionDetails?.lastQuestionIndex ?: 0) + 1
                )
                // Sub-section last-visited indexes are rebased to positions inside the slice by
                // subtracting the section's first index (14 becomes 4 when the section starts at
                // 10), and a null becomes 0.
                sectionDetails?.subsections?.forEach {
                    it.lastVisitedQuestionIndex = it.lastVisitedQuestionIndex?.minus(
                        sectionDetails.firstQuestionIndex
                    ) ?: 0
                }
            } catch (e: Exception) {
                Log.e("ScrollError", "Error: Viewpager$e")
            }
        } else {
            binding.testVp.boostSwipeFling()
            if (sharedViewModel.isTimeShared() && !sharedViewModel.isSectionalSubmitFlag()) {
                visibleQuestionIds = allQuestionIds
            } else {
                // The 0-based starting tab from the view model plus 1 is the 1-based section to
                // show.
                val sectionDetails = sharedViewModel.getSectionDetails(sharedViewModel.getCurrentQuestionPosition().first + 1)
                visibleQuestionIds = allQuestionIds.subList(
                    sectionDetails?.firstQuestionIndex ?: 0,
                    (sectionDetails?.lastQuestionIndex ?: 0) + 1
                )
                sectionDetails?.subsections?.forEach {
                    it.lastVisitedQuestionIndex = it.lastVisitedQuestionIndex?.minus(
                        sectionDetails.firstQuestionIndex
                    ) ?: 0
                }
            }
        }

        // getItemCount and createFragment read visibleQuestionIds when the pager asks, so the list
        // must be set before this adapter is attached.
        pagerAdapter = object : FragmentStateAdapter(
            childFragmentManager, lifecycle
        ) {
            override fun getItemCount(): Int = visibleQuestionIds.size

            override fun createFragment(position: Int): Fragment {
                return TestAttemptGenericQuestionFragment.newInstance(visibleQuestionIds[position])
            }
        }

        binding.testVp.adapter = pagerAdapter
        // Keeps one page on each side of the current one created.
        binding.testVp.offscreenPageLimit = 1
        sharedViewModel.getQuizNavLiveData().value = true
    }

    /**
     * The adapter and layout manager are created on the first summary only; later summaries just
     * submit a new list.
     */
    private fun showOptionalSectionSummary(data: TestOptionalSectionSummaryData) {
        if (!this::summaryAdapter.isInitialized) {
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            summaryAdapter = OptionalSectionSummaryAdapter(
                sharedViewModel,
                countDownViewModel
            )
            binding.summaryRv.layoutManager = linearLayoutManager
            binding.summaryRv.adapter = summaryAdapter
        }
        summaryAdapter.submitList(data.list)
    }

    /**
     * Re-applies the section's attempted questions and then shows the tooltip by its tab.
     */
    private fun onSectionDetailsLoaded(sectionDetails: GenericSectionDetails) {
        markAttemptedQuestions(listOf(sectionDetails))
        showOptionalSectionTooltip(sectionDetails)
    }

    /**
     * Applies a confirmed optional-section choice. The section's checkbox follows its state, every
     * sibling is set not chosen and redrawn, attempted questions are re-marked for the siblings
     * (and for the section itself when it ended up not chosen), and both panels are closed.
     */
    private fun toggleOptionalSection(selectedSection: GenericSectionDetails) {
        val selectedCheckBox: ImageView? = binding.sectionTabs.getTabAt(selectedSection.sectionNumber - 1)?.customView
            ?.findViewById(R.id.optionalSection_checkBox)
        selectedCheckBox?.let {
            updateOptionalCheckBox(selectedCheckBox, selectedSection)
        }

        // Sibling sections are reset through the list the view model returns; a null list skips
        // the sibling and re-mark steps.
        val siblingList: MutableList<GenericSectionDetails>? = sharedViewModel.getSiblingSectionsExcluding(selectedSection)
        siblingList?.forEach { sibling ->
            sibling.isChosen = false
            val checkBox: ImageView? = binding.sectionTabs.getTabAt(sibling.sectionNumber - 1)?.customView
                ?.findViewById(R.id.optionalSection_checkBox)
            checkBox?.let {
                updateOptionalCheckBox(checkBox, sibling)
            }
        }

        // Adding the section itself only when it is not chosen makes its attempted questions part
        // of the re-mark below.
        if (!selectedSection.isChosen) {
            siblingList?.add(selectedSection)
        }
        markAttemptedQuestions(siblingList)
        hideResetConfirmation()
        hideOptionalSectionConfirmation()
    }

    /**
     * The focused view comes from the fragment's own activity, and the input method manager from
     * the activity argument; with no focused view, nothing happens.
     */
    fun hideKeyboard(activity: FragmentActivity) {
        val view = this.activity?.currentFocus
        if (view != null) {
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * A visible view is hidden and its pending hide job cancelled, unless forceShow is set.
     * Otherwise the view is shown and a new hide job starts.
     */
    fun toggleViewVisibility(view: View, forceShow: Boolean = false) {
        if (view.visibility == View.VISIBLE && !forceShow) {
            view.visibility = View.INVISIBLE
            animationJob?.cancel()
        } else {
            view.visibility = View.VISIBLE
            // lifecycleScope belongs to the fragment, so the launched hideViewAfterDelay coroutine
            // is cancelled when the fragment is destroyed.
            animationJob = lifecycleScope.launch {
                hideViewAfterDelay(view)
            }
        }
    }

}
