/*
 * Hosts a test or quiz attempt in one container view and picks each screen from the intent extras
 * and from state that the shared view model loads. Start-up copies the extras into
 * sharedViewModel.testAttemptDetails and attaches the observers. It then either shows the
 * instructions right away or asks the view model for state data tagged with a source string, and
 * the state observer uses that string to choose the next fragment or activity. The hosted
 * fragments report back only through the view model's live data, so retry, mark, submit and report
 * signals all come back here. Payment callbacks from BasePaymentActivity, plus EventBus events
 * received between onResume and onPause, drive the post-purchase screens and the purchase
 * analytics.
 */
package com.dornerio.tbapp.revampedTest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.analytics.GoalSelectionState
import app.analytics.PurchaseEventBuilder
import app.analytics.PurchasedSubscriptionAttributes
import events.PurchaseEvent
import events.PurchasedEvent
import app.analytics.events.PurchasedSubscriptionEvent
import app.analytics.events.PypPassAlertEvent
import app.analytics.events.SubscriptionEvent
import app.databinding3.ErrorTestAttemptBindingBase
import app.defaults.CountDownTimerViewModel
import app.defaults.TestModule
import app.goal.state.AppPrefs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.razorpay.PaymentData
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.EventTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.android.tbpass.tbPassBottomSheet.TBPassBottomSheet
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.base_question.reportQuestion.fragment.ReportQuestionDialogFragment
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.models.bundles.TalneVikBottomSheetBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetDismissBundle
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParamsForNewInterface
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.payment.PaymentStatusKey
import com.dornerio.tbapp.payment.PaymentStubA
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.revampedTest.fragments.quiz.QuizOverviewFragment
import com.dornerio.tbapp.revampedTest.fragments.quiz.TestTypeQuizAttemptViewPagerFragment
import com.dornerio.tbapp.revampedTest.fragments.test.TestTypeTestAttemptViewPagerFragment
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.asm.activity.ASMTestQuestionActivity
import com.dornerio.tbapp.test.testInstructions.instructions.TestInstructionsFragment
import com.dornerio.tbapp.test.testInstructions.garleLin.GarleLinFragment
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import galralin.TestAttemptSharedViewModel

class TestAttemptActivity : BasePaymentActivity() {
    /**
     * Set in onCreate before init runs; every fragment transaction targets
     * binding.testAttemptContainer.
     */
    private lateinit var binding: ErrorTestAttemptBindingBase
    /**
     * Shared with the hosted fragments, which read testAttemptDetails and post their signals
     * through its live data.
     */
    private lateinit var sharedViewModel: TestAttemptSharedViewModel
    private lateinit var secondaryViewModel: CountDownTimerViewModel
    private lateinit var quizAttemptFragment: TestTypeQuizAttemptViewPagerFragment
    private lateinit var quizOverviewFragment: QuizOverviewFragment
    private lateinit var instructionFragment: TestInstructionsFragment
    private lateinit var preInstructionFragment: GarleLinFragment
    /**
     * Reloaded from remote config on each successful state load; a value of -1 turns the free-user
     * pass pitch off.
     */
    private var activityCountThreshold: Long = 0
    /**
     * Keeps the free-user pitch to one post per activity instance, even though loadActivityCount
     * runs on every successful state load.
     */
    private var passPopupShown = false
    /**
     * onBackPressed checks isInitialized on this field and on quizAttemptFragment to decide where
     * back presses go.
     */
    private lateinit var testAttemptFragment: TestTypeTestAttemptViewPagerFragment

    private fun initViewModel() {
        // Scoping to the activity lets the hosted fragments obtain this same view model instance.
        sharedViewModel = ViewModelProvider(this@TestAttemptActivity).get(TestAttemptSharedViewModel::class.java)
        secondaryViewModel = ViewModelProvider(this).get(CountDownTimerViewModel::class.java)
    }

    /**
     * Order matters: the view models must exist before readIntentExtras writes into them, and the
     * observers are attached before initFragment may start the first state load.
     */
    private fun init() {
        setupReturnButton()
        initViewModel()
        readIntentExtras()
        observeViewModel()
        initFragment()
    }

    /**
     * A previous-paper test that is not accessible goes straight to the instructions without any
     * state load. Other tests request state with source "source_activity_screen", and the state
     * observer picks the screen. The quiz check is a separate if, so it runs whatever the test
     * branch did.
     */
    private fun initFragment() {
        if (sharedViewModel.testAttemptDetails.isTest) {
            if (sharedViewModel.testAttemptDetails.isFromPYP) {
                if (!sharedViewModel.testAttemptDetails.isPYPTestAccessible) {
                    instructionFragment =
                        TestInstructionsFragment.newInstance(
                            sharedViewModel.testAttemptDetails.testId,
                            sharedViewModel.testAttemptDetails.isFromPYP,
                            sharedViewModel.testAttemptDetails.pdfId,
                            sharedViewModel.testAttemptDetails.isPYPPDFAvailable,
                            true,
                            sharedViewModel.testAttemptDetails.isSuper,
                            false
                        )
                    supportFragmentManager
                        .beginTransaction()
                        .add(
                            binding.testAttemptContainer.id,
                            instructionFragment,
                            "TestInstructionsFragment"
                        ).commit()
                } else {
                    // The result reaches the state observer with this source, which leads to the
                    // instruction or pre-instruction screen, or straight into the attempt when
                    // isRefresh is true.
                    sharedViewModel.loadStateData(
                        "source_activity_screen",
                        true
                    )
                }
            } else {
                sharedViewModel.loadStateData(
                    "source_activity_screen",
                    true
                )
            }
        }

        // A quiz shows its overview first, and nothing is loaded from here.
        if (sharedViewModel.testAttemptDetails.isQuiz) {
            quizOverviewFragment = QuizOverviewFragment.newInstance()
            supportFragmentManager
                .beginTransaction()
                .add(binding.testAttemptContainer.id, quizOverviewFragment, "QuizOverviewFragment")
                .commit()
        }
    }

    /**
     * When is_quiz is set and the remote config check returns true, the extras are forwarded to
     * TestModule's channel inside a DailyQuizAttemptActivityParamsForNewInterface, and this
     * activity finishes without initialising. Otherwise init runs as usual. A missing extras
     * bundle counts as not a quiz.
     */
    private fun handleIntentAndInit() {
        val isQuiz: Boolean = intent?.extras?.getBoolean("is_quiz") ?: false
        if (isQuiz) {
            val newQuizInterface: Boolean = RemoteConfigManager.getInstance().shouldShowOldQuizInterface()
            if (newQuizInterface) {
                TestModule.initTestChannel(
                    Pair(
                        this@TestAttemptActivity,
                        DailyQuizAttemptActivityParamsForNewInterface().apply {
                            extras = intent?.extras
                        }
                    )
                )
                // Finishing inside onCreate makes Android go straight to onDestroy, so none of
                // init's setup exists for this instance.
                finish()
            } else {
                init()
            }
        } else {
            init()
        }
    }

    /**
     * Copies each extra into testAttemptDetails. Bundle.getString returns null for a missing key,
     * so those string fields keep their current value. Bundle.getBoolean returns false for a
     * missing key, so whenever extras exist every boolean field listed here is written, with false
     * when its key is absent. When the intent has no extras at all, nothing changes.
     */
    private fun readIntentExtras() {
        intent?.extras?.getString("test_id")?.let { sharedViewModel.testAttemptDetails.testId = it }
        intent?.extras?.getBoolean("is_test")?.let { sharedViewModel.testAttemptDetails.isTest = it }
        intent?.extras?.getBoolean("is_quiz")?.let { sharedViewModel.testAttemptDetails.isQuiz = it }
        intent?.extras?.getString("lesson_id")
            ?.let { sharedViewModel.testAttemptDetails.lessonId = it }
        intent?.extras?.getString("parent_id")
            ?.let { sharedViewModel.testAttemptDetails.parentId = it }
        intent?.extras?.getString("parent_type")
            ?.let { sharedViewModel.testAttemptDetails.parentType = it }
        intent?.extras?.getBoolean("is_from_pyp")
            ?.let { sharedViewModel.testAttemptDetails.isFromPYP = it }
        intent?.extras?.getBoolean("is_pdf_available")
            ?.let { sharedViewModel.testAttemptDetails.isPYPPDFAvailable = it }
        intent?.extras?.getString("pdf_id")?.let { sharedViewModel.testAttemptDetails.pdfId = it }
        intent?.extras?.getBoolean("is_pyp_test_acessible")
            ?.let { sharedViewModel.testAttemptDetails.isPYPTestAccessible = it }
        intent?.extras?.getBoolean("is_from_lesson")
            ?.let { sharedViewModel.testAttemptDetails.isFromLesson = it }
        intent?.extras?.getBoolean("is_from_module_list_activity")
            ?.let { sharedViewModel.testAttemptDetails.isFromModuleListActivity = it }
        intent?.extras?.getBoolean("is_demo")
            ?.let { sharedViewModel.testAttemptDetails.isDemo = it }
        intent?.extras?.getBoolean("is_from_premium_course")
            ?.let { sharedViewModel.testAttemptDetails.isFromPremiumCourse = it }
        intent?.extras?.getBoolean("is_from_masterclass")
            ?.let { sharedViewModel.testAttemptDetails.isFromMasterClass = it }
        intent?.extras?.getString("targetId")
            ?.let { sharedViewModel.testAttemptDetails.targetId = it }
        intent?.extras?.getString("examName")
            ?.let { sharedViewModel.testAttemptDetails.targetName = it }
        intent?.extras?.getString("course_id")
            ?.let { sharedViewModel.testAttemptDetails.courseId = it }
        intent?.extras?.getString("exam_name")
            ?.let { sharedViewModel.testAttemptDetails.examName = it }
        intent?.extras?.getBoolean("FROM_EXAM_SCREEN")
            ?.let { sharedViewModel.testAttemptDetails.isFromExamScreen = it }
        intent?.extras?.getString("chapter_title")
            ?.let { sharedViewModel.testAttemptDetails.chapterTitle = it }
        intent?.extras?.getString("label")?.let { sharedViewModel.testAttemptDetails.label = it }
        intent?.extras?.getBoolean("is_free")?.let { sharedViewModel.testAttemptDetails.isFree = it }
        intent?.extras?.getString("tempCourseId")
            ?.let { sharedViewModel.testAttemptDetails.tempCourseId = it }
        intent?.extras?.getString("from")
            ?.let { sharedViewModel.testAttemptDetails.from = it }

        intent?.extras?.getString("category")
            ?.let { sharedViewModel.testAttemptDetails.category = it }
        intent?.extras?.getString("course_name")
            ?.let { sharedViewModel.testAttemptDetails.courseName = it }
        intent?.extras?.getString("course_id")
            ?.let { sharedViewModel.testAttemptDetails.courseId = it }
        intent?.extras?.getString("test_name")
            ?.let { sharedViewModel.testAttemptDetails.testName = it }
        intent?.extras?.getString("target_group_name")
            ?.let { sharedViewModel.testAttemptDetails.targetGroupName = it }
        intent?.extras?.getString("super_group_name")
            ?.let { sharedViewModel.testAttemptDetails.targetSuperGroupName = it }
        intent?.extras?.getString("end_time")
            ?.let { sharedViewModel.testAttemptDetails.endTime = it }
        intent?.extras?.getString("start_time")
            ?.let { sharedViewModel.testAttemptDetails.startTime = it }

        intent?.extras?.getBoolean("is_scholarship")
            ?.let { sharedViewModel.testAttemptDetails.isScholarshipTest = it }
        intent?.extras?.getBoolean("is_super")
            ?.let { sharedViewModel.testAttemptDetails.isSuper = it }
        intent?.extras?.getString("goal_id")
            ?.let { sharedViewModel.testAttemptDetails.goalId = it }
        intent?.extras?.getString("goal_title")
            ?.let { sharedViewModel.testAttemptDetails.goalTitle = it }
        intent?.extras?.getString("groupTagID")
            ?.let {
                sharedViewModel.testAttemptDetails.groupTagID = it
            }
        intent?.extras?.getString("groupTagName")
            ?.let {
                sharedViewModel.testAttemptDetails.groupTag = it
            }
        intent?.extras?.getBoolean("isReAttemptTest")
            ?.let {
                sharedViewModel.testAttemptDetails.isReAttemptTest = it
            }
    }

    /**
     * Example: a threshold of 5 with a studentActivityCount of 6 posts the pitch once. A count of
     * exactly 5 does not, because the comparison is strict, and a threshold of -1 never posts.
     */
    private fun loadActivityCount() {
        activityCountThreshold =
            RemoteConfigManager.getInstance().activityCountForPassPopup()

        if (sharedViewModel.testAttemptDetails.studentActivityCount > activityCountThreshold &&
            !passPopupShown &&
            activityCountThreshold != (-1).toLong()
        ) {
            trackFreeUserPitch()
            passPopupShown = true
        }
    }

    /**
     * The pitch goes out as an EventBus post whose last argument carries the threshold as text.
     * Nothing is posted when the view model reports ASM as enabled.
     */
    private fun trackFreeUserPitch() {
        if (!sharedViewModel.isAsmEnabled()) {
            EventBus.getDefault().post(
                ShowTestPassesStartEvent(
                    "freeUserTestInstructionPassPitch",
                    "",
                    false,
                    "",
                    "",
                    "",
                    sharedViewModel.testAttemptDetails.goalId,
                    "",
                    "ActivityPerformed",
                    "0",
                    "TestInstructionScreen",
                    activityCountThreshold.toString()
                )
            )
        }
    }

    /**
     * Opens PostEnrollmentInfoActivity from the base context with empty and default arguments.
     */
    private fun showPurchaseSuccess(
        razorpayObject: RazorpayObject,
        s: String,
    ):Unit {
        val tid = razorpayObject.transId
        getString(com.dornerio.tbapp.resource_module.R.string.congrats_purchase_successfull_for_x).replace("{productName}", s)
        getString(com.dornerio.tbapp.resource_module.R.string.go_to_tests)
        PostEnrollmentInfoActivity.start(
            baseContext,
            "",
            "",
            "",
            0,
            "",
            false
        )
    }

    /**
     * Acts only when the context is a TestAttemptActivity. It finishes that instance and then
     * starts the given intent from it, so a fresh instance repeats start-up with the same extras.
     * Any other context is ignored.
     */
    private fun restartWithIntent(context: Context, intent: Intent) {

        when (context) {
            is Activity -> {
                if (context is TestAttemptActivity) {
                    context.finish()
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * ASM tests leave this activity. ASMTestQuestionActivity receives the test id, the selected
     * language (or "" when none is set), the next attempt number and the re-attempt flag, and then
     * this activity finishes. For example, attemptsCompleted 2 becomes attempt 3. Other tests get
     * the attempt pager in the container instead.
     */
    private fun navigateToAttempt() {
        if (sharedViewModel.isAsm()) {
            ASMTestQuestionActivity.launch(
                baseContext, sharedViewModel.testAttemptDetails.testId,
                sharedViewModel.getLanguageLiveData().value ?: "", sharedViewModel.testAttemptDetails.attemptsCompleted + 1,
                 sharedViewModel.testAttemptDetails.isReAttemptTest
            )
            finish()
        } else {
            testAttemptFragment = TestTypeTestAttemptViewPagerFragment.newInstance()
            // replace removes whatever fragment the container holds, such as the instructions, so
            // only the pager remains.
            supportFragmentManager
                .beginTransaction()
                .replace(binding.testAttemptContainer.id, testAttemptFragment)
                .commit()
        }
    }

    /**
     * Tells the payment channel to dismiss the pass bottom sheet, then opens ObdaRiaActivity for
     * the goal when a goal id is present. The onPaymentSuccess(false) call starts nothing.
     */
    private fun afterCompletePayment() {
        PaymentModule.postPaymentChannelData(kotlin.Pair(this, TBPassBottomSheetDismissBundle(true)))
        onPaymentSuccess(false)

        sharedViewModel.testAttemptDetails.goalId?.let {
            ObdaRiaActivity.launch(this,it,"",false)
        }
    }

    private fun setupReturnButton() {
        binding.returnButton.setDebouncedClickListener {
            finish()
        }
    }

    private fun observeViewModel() {
        // A true value retries the state load with the pre-instruction source, which the state
        // observer handles the same way as the start-up load.
        sharedViewModel.getLoadingLiveData().observe(this) { shouldRetry ->
            if (shouldRetry) {
                sharedViewModel.loadStateData("source_test_preinstruction_fragment", true)
            }
        }

        sharedViewModel.getMarkedLiveData().observe(this) {
            // The attempt's pages post their question's review mark here as well; those don't start
            // the attempt again.
            if (supportFragmentManager.findFragmentById(binding.testAttemptContainer.id) is TestTypeTestAttemptViewPagerFragment) return@observe
            // Outside the attempt pager, a mark reloads state with
            // "source_test_instruction_fragment", and the state observer then calls
            // navigateToAttempt.
            sharedViewModel.loadStateData("source_test_instruction_fragment", false)

            sharedViewModel.setTestCompleted(true)
        }

        // 0 is ignored, and a negative value triggers a final sync of the current question with
        // submitTest set. Positive values do nothing here.
        sharedViewModel.getTestSubmitLiveData().observe(this) { integer ->
            if (integer == 0) {
                return@observe
            }
            if (integer < 0) {
                sharedViewModel.syncQuestionResponse(
                    sharedViewModel.getCurrentQuestionId(),
                    "submit",
                    submitTest = true
                )
            }
        }

        // Success is checked in order: pass pitch, then pro pitch, then routing on StateData. The
        // two pitches show the error layout behind their bottom sheet. Error also shows the error
        // layout, and Loading changes nothing.
        sharedViewModel.getStateDataLiveData().observe(this) { result ->
            when (result) {
                is RequestResult.Loading -> {
                }
                is RequestResult.Success -> {
                    // Runs on every success; passPopupShown keeps the pitch from being posted
                    // again.
                    loadActivityCount()
                    if (sharedViewModel.testAttemptDetails.showPassPitch) {
                        binding.errorLayout.visibility = View.VISIBLE
                        showPassBottomSheet()
                    } else if (sharedViewModel.testAttemptDetails.showProPitch) {
                        binding.errorLayout.visibility = View.VISIBLE
                        showTalneVikBottomSheet(this)
                    } else if (result.data is StateData) {
                        // A deep-link open with earlier attempts that is not a re-attempt goes to
                        // the analysis screen, and this activity finishes. Example: from
                        // "deeplink", attemptsCompleted 1 and isReAttemptTest false send the user
                        // to TestAnalysis2Activity.
                        if (!sharedViewModel.testAttemptDetails.isReAttemptTest && sharedViewModel.testAttemptDetails.from == "deeplink" && sharedViewModel.testAttemptDetails.attemptsCompleted > 0) {
                            TestAnalysis2Activity.start(
                                this,
                                sharedViewModel.testAttemptDetails.testId
                            )
                            finish()
                            return@observe
                        }
                        val data = result.data as StateData
                        val source = data.source
                        val timeRemaining = data.remT

                        // Both start-up sources land here. Without a refresh, an active test or
                        // chosen sections lead to the instructions, and anything else leads to the
                        // pre-instruction GarleLinFragment. On a refresh, the last attempt's
                        // language is restored and the attempt opens directly.
                        if (source == "source_activity_screen" || source == "source_test_preinstruction_fragment") {
                            sharedViewModel.setScholarshipFlag(
                                sharedViewModel.isRefresh())
                            if (!sharedViewModel.isRefresh()) {
                                if (data.isActive || sharedViewModel.testAttemptDetails.hasChosenSections) {
                                    instructionFragment =
                                        TestInstructionsFragment.newInstance(
                                            sharedViewModel.testAttemptDetails.testId,
                                            sharedViewModel.testAttemptDetails.isFromPYP,
                                            sharedViewModel.testAttemptDetails.pdfId,
                                            sharedViewModel.testAttemptDetails.isPYPPDFAvailable,
                                            true,
                                            sharedViewModel.testAttemptDetails.isSuper,
                                            false
                                        )
                                    supportFragmentManager
                                        .beginTransaction()
                                        .add(
                                            binding.testAttemptContainer.id,
                                            instructionFragment,
                                            "TestInstructionsFragment"
                                        )
                                        .commit()
                                } else {
                                    preInstructionFragment = GarleLinFragment.newInstance(
                                        sharedViewModel.testAttemptDetails.testId,
                                        sharedViewModel.testAttemptDetails.testName ?: ""
                                    )
                                    supportFragmentManager
                                        .beginTransaction()
                                        .add(
                                            binding.testAttemptContainer.id,
                                            preInstructionFragment,
                                            "TestGarleLinFragment"
                                        )
                                        .commit()
                                }
                            } else {
                                // Set before navigateToAttempt, because the ASM launch reads this
                                // language value.
                                sharedViewModel.getLanguageLiveData().value =
                                    sharedViewModel.getLastAttemptedTestLang()
                                navigateToAttempt()
                                sharedViewModel.setTestCompleted(true)
                            }
                        }
                        // Reached through the reload that the marked-live-data observer triggers.
                        if (source == "source_test_instruction_fragment") {
                            navigateToAttempt()
                        }

                        // This source is never sent from this class; it swaps the container's
                        // fragment for the quiz pager.
                        if (source == "source_quiz_overview_fragment") {
                            quizAttemptFragment = TestTypeQuizAttemptViewPagerFragment.newInstance()
                            supportFragmentManager
                                .beginTransaction()
                                .replace(binding.testAttemptContainer.id, quizAttemptFragment)
                                .commit()
                        }
                    }
                }
                is RequestResult.Error -> binding.errorLayout.visibility = View.VISIBLE
            }
        }

        // Each question id posted here opens the report dialog for that question.
        sharedViewModel.getSelectedOptionLiveData().observe(this) { questionId ->
            showReportQuestionDialog(questionId)
        }
    }

    /**
     * A null activity does nothing. Otherwise the module receives a START_PASS_PRO_BOTTOM_SHEET
     * request that names this screen.
     */
    private fun showTalneVikBottomSheet(activity: FragmentActivity?) {
        if (activity != null) {
            val bottomSheetBundle = TalneVikBottomSheetBundle(fromScreen = "TestAttemptActivity")
            BaseTestSeriesModule.sendEvent(
                Triple(
                    activity,
                    bottomSheetBundle,
                    BaseTestSeriesModule.ActivityStartType.START_PASS_PRO_BOTTOM_SHEET
                )
            )
        }
    }

    /**
     * Packs the fixed pass configuration and the PYP flag under the sheet's own keys, shows the
     * sheet, and then logs the view event.
     */
    private fun showPassBottomSheet() {
        val bundle = Bundle()
        val passBundle = TBPassBottomSheetBundle(
            "testQuestionActivity",
            "Agree and Continue",
            false,
            "testPass",
            "",
            "",
        )
        bundle.putParcelable(TBPassBottomSheet.KEY_BUNDLE, passBundle)
        bundle.putBoolean(TBPassBottomSheet.KEY_FROM_PYP, sharedViewModel.testAttemptDetails.isFromPYP)
        TBPassBottomSheet.newInstance(bundle)
            .show(supportFragmentManager, TBPassBottomSheet.TAG)
        trackTestViewed()
    }

    /**
     * The test name and target name are copied only when non-empty; otherwise the event keeps its
     * own defaults for those fields.
     */
    private fun trackTestViewed() {
        val goalSelectionEvent = GoalSelectionState()
        goalSelectionEvent.productName = sharedViewModel.testAttemptDetails.testId
        if (!sharedViewModel.testAttemptDetails.testName.isNullOrEmpty()) {
            goalSelectionEvent.productId = sharedViewModel.testAttemptDetails.testName!!
        }

        if (!sharedViewModel.testAttemptDetails.targetName.isNullOrEmpty()) {
            goalSelectionEvent.screen = sharedViewModel.testAttemptDetails.targetName
        }

        goalSelectionEvent.goalId = sharedViewModel.getTestTypeLabel()
        goalSelectionEvent.goalName = EventTracker.getCurrentScreenName()
        AnalyticsTracker.trackEvent(PypPassAlertEvent(goalSelectionEvent), this)
    }

    /**
     * Course origin wins over live, so a premium-course test that is also live reports
     * "course-test". Other examples: a live quiz gives "live-quiz" and an ordinary test gives
     * "test".
     */
    private fun showReportQuestionDialog(questionId: String) {
        val testData = sharedViewModel.testAttemptDetails
        val testType = when {
            testData.isFromPremiumCourse || testData.isFromMasterClass -> {
                if (testData.isQuiz) "course-quiz" else "course-test"
            }
            sharedViewModel.isLiveTest() -> {
                if (testData.isQuiz) "live-quiz" else "live-test"
            }
            else -> {
                if (testData.isQuiz) "quiz" else "test"
            }
        }

        ReportQuestionDialogFragment
            .createInstance(questionId, sharedViewModel.testAttemptDetails.testId,testType, sharedViewModel.getTestTypeLabel(), 2)
            .show(supportFragmentManager, "ReportQuestionDialogFragment")
    }

    /**
     * Synchronized on the activity so the check and update of lastTransactionId cannot interleave
     * between calls on this instance. Only a TBPass supplies expiry, validity and category
     * details; a TestSeries supplies just its id, and any other type leaves prodId empty.
     */
    @Synchronized
    fun trackPurchase(razorpayObject: RazorpayObject, any: Any) {
        var prodId = ""
        var expiryDate: Date? = null
        var validity: Long = 0
        var stopEvents = false
        var productType = ""
        var productCategory = ""

        if (any is TBPass) {
            prodId = any._id
            expiryDate = any.expiryDate
            validity = any.validity
            stopEvents = any.stopEvents
            productType = "GlobalPass"
            productCategory = "GlobalPass"

        } else if (any is TestSeries) {
            prodId = any.details.id
        }
        // A transaction id equal to the stored one, ignoring case, counts as a repeat: no
        // analytics fire, and a non-fatal exception is recorded instead. For example, a stored
        // "ABC" and an incoming "abc" count as a repeat. A new id is stored before any event is
        // sent.
        if (!razorpayObject.transId.equals(AppPrefs.lastTransactionId, ignoreCase = true)) {
            AppPrefs.lastTransactionId = (razorpayObject.transId)
            // The amount is divided by 100, so 49900 is sent as 499.
            AnalyticsTracker.trackEvent(
                PurchaseEvent(
                    AnalyticsTracker.AnalyticsEventName.EVENT_PURCHASED, razorpayObject.transId,
                    razorpayObject.description,
                    prodId,
                    null,
                    null,
                    razorpayObject.amount / 100,
                    1,
                    false,
                    expiryDate,
                    validity,
                    stopEvents,
                    productType,
                    productCategory,
                    "",
                    "",
                    razorpayObject.isOnOffer
                ), this
            )
            // This event and the two that follow read razorpayObject.tbPass, not the any argument.
            val sendPurchasedEvent = PurchasedEventAttributes()
            sendPurchasedEvent.transID = razorpayObject.transId
            sendPurchasedEvent.productName = razorpayObject.tbPass.title
            sendPurchasedEvent.productID = razorpayObject.tbPass._id
            sendPurchasedEvent.finalAmount = (razorpayObject.amount / 100).toDouble()
            sendPurchasedEvent.ecard = "false"
            sendPurchasedEvent.coupon = razorpayObject.tbPass.couponCode
            sendPurchasedEvent.currency = razorpayObject.currency
            sendPurchasedEvent.screen = AnalyticsTracker.getCurrentScreenName().replace("{courseName}", razorpayObject.tbPass.title)
            sendPurchasedEvent.productCategory = razorpayObject.tbPass.type
            sendPurchasedEvent.productType = razorpayObject.tbPass.type


            AnalyticsTracker.trackEvent(PurchasedEvent(sendPurchasedEvent), this)

            // Both follow-up events fire only for a transaction id not seen before.
            triggerPurchaseEvent(razorpayObject)
            triggerPurchaseSubscriptionEvent(razorpayObject)
        } else {
            FirebaseCrashlytics.getInstance().recordException(
                java.lang.Exception(
                    "PurchaseEvent fired multiple times : tid = " + razorpayObject.transId + ", userId = " + AppPrefs.userId
                )
            )
        }
    }

    /**
     * Builds a subscription event with the pass as the only product and the fixed "GlobalPass"
     * keyword and category.
     */
    private fun triggerPurchaseEvent(razorpayObject: RazorpayObject) {
        val tbPassObject = razorpayObject.tbPass
        val products = ArrayList<Any>()
        products.add(tbPassObject)

        val pe = PurchaseEventBuilder().apply {
            eventName(tbPassObject._id)
            keyword("GlobalPass")
            marketPrice(tbPassObject.oldCost)
            couponCode(tbPassObject.couponCode)
            tBPassType(tbPassObject.type)
            duration(tbPassObject.durationInDays)
            products(products)
            examName(tbPassObject.title)
            currency(razorpayObject.currency)
            sellingPrice(tbPassObject.cost)
            productType("product")
            categoryName("GlobalPass")
        }
            AnalyticsTracker.trackEvent(SubscriptionEvent(pe), this)
    }

    /**
     * The screen name's {courseName} placeholder is filled with the pass title, as in
     * trackPurchase.
     */
    private fun triggerPurchaseSubscriptionEvent(razorpayObject: RazorpayObject) {
        val tbPassObject = razorpayObject.tbPass

        val pse = PurchasedSubscriptionAttributes().apply {
            orderID(razorpayObject.transId)
            couponCode(tbPassObject.couponCode)
            currency(razorpayObject.currency)
            revenue(razorpayObject.amount / 100)
            productId(tbPassObject._id)
            examName(tbPassObject.titles)

            val ScreenDynamic: String = AnalyticsTracker.getCurrentScreenName()
            val ScreenUpdaed: String = ScreenDynamic.replace("{courseName}",tbPassObject.title)
            screen(ScreenUpdaed)

            quantity(1)
            passDuration(tbPassObject.durationInDays)
            marketPrice(tbPassObject.oldCost)
        }
        AnalyticsTracker.trackEvent(PurchasedSubscriptionEvent(pse), this)
    }

    /**
     * The quiz pager gets back presses first, then the test pager. Default back handling runs only
     * when neither pager was created.
     */
    override fun onBackPressed() {
        if (this::quizAttemptFragment.isInitialized) {
            quizAttemptFragment.onBackPressed()
        } else if (this::testAttemptFragment.isInitialized) {
            testAttemptFragment.handleBackPress()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before handleIntentAndInit, since setupReturnButton and every fragment
        // transaction use binding.
        binding = DataBindingUtil.setContentView(this, com.dornerio.tbapp.test.R.layout.activity_test_attempt_layout)
       /** Keeps the screen on while a quiz or test is being taken. */
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
      handleIntentAndInit()
    }

    /**
     * Reacts only to the PaymentStatusKey.EVENT_NAME key: it opens the post-enrolment screen and
     * relaunches this activity with its own intent.
     */
    @Subscribe
    fun onEvent(basePaymentEvent: PaymentStatusKey) {
        if (basePaymentEvent.key == PaymentStatusKey.EVENT_NAME) {
            onPaymentSuccess()
            restartWithIntent(this, intent)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so EventBus delivers events only while the
        // activity is in the foreground.
        EventBus.getDefault().unregister(this)
    }

    override fun onPaymentError(code: Int, message: String?, paymentData: PaymentData?) {
        super.onPaymentError(code, message, paymentData)
    }

    /**
     * With the default true it opens PostEnrollmentInfoActivity. With false it does nothing, which
     * is how afterCompletePayment and the sticky handler call it.
     */
    fun onPaymentSuccess(finalBackRequired: Boolean = true) {
        if (finalBackRequired){
            PostEnrollmentInfoActivity.start(
                this,
                "",
                "", "", 0, "", false
            )
        }
    }

    /**
     * Shows the post-enrolment screen, then tracks the purchase when the base class has set
     * paymentResponse.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData?) {
        super.onPaymentSuccess(razorpayPaymentId, paymentData)
        onPaymentSuccess()
        if (paymentResponse != null) {
            paymentResponse?.let { trackPurchase(razorpayObject, it) }
        }
    }

    /**
     * Resumes only when the test has not expired and the view model reports the quiz as completed.
     */
    override fun onRestart() {
        super.onRestart()
        if (!sharedViewModel.isTestExpired()) {
            if (sharedViewModel.isQuizCompleted()) {
                sharedViewModel.resumeTest()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The guard is needed because onResume runs each time the activity returns, and EventBus
        // throws when a subscriber registers twice. Registering also delivers any pending sticky
        // PaymentStubA.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

     /**
      * A test series takes precedence for the displayed name. A pass also sets isOnOffer from its
      * offer metadata, or false when there is none. Tracking then uses the pass when present,
      * otherwise the test series. Any exception in this block is logged and swallowed.
      */
     override fun onCompletePaymentResponse(paymentResponse: Any?) {
        super.onCompletePaymentResponse(paymentResponse)
        try {
               razorpayObject = razorpayObject
                val razorpayResponse = razorpayObject.courseResponse
                val tbPassResponse = razorpayObject.tbPass
                val valneTroResponse = razorpayObject.valneTro
                val testSeriesResponse = razorpayObject.testSeries
                if ((testSeriesResponse != null || tbPassResponse != null)) {
                    var courseName = ""

                    if (testSeriesResponse != null) {
                        courseName = testSeriesResponse.details.name
                    } else if (tbPassResponse != null) {
                        courseName = tbPassResponse.title
                        razorpayObject.isOnOffer = tbPassResponse.testPassOffersMetadata
                            ?.isOfferAvailable ?: false
                    }

                    showPurchaseSuccess(razorpayObject,courseName)
                    if (tbPassResponse != null) {
                        trackPurchase(
                                razorpayObject,
                                tbPassResponse
                            )
                    } else {
                        trackPurchase(
                                razorpayObject,
                                testSeriesResponse!!,
                            )
                    }
                }
        } catch (e: java.lang.Exception) {
               Log.e("TestSeriesSections", "onPaymentSuccessError")
        }
    }
    /**
     * Fills the {courseName} placeholder in the screen name with the model's title before
     * launching the payment contract.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val contract = openAllPaymentIntentContract
        purchaseModel.screen = AnalyticsTracker.getCurrentScreenName().replace("{courseName}", purchaseModel.title)
        contract.launch(purchaseModel)
    }
    /**
     * Calls the base onUiChangeShowTransactionSuccess, then runs afterCompletePayment only for a
     * Boolean true.
     */
    override fun onUiChangeShowGoalTransactionSuccess(response: Any?) {
        super.onUiChangeShowTransactionSuccess(response)
        if (response is Boolean && response) {
            afterCompletePayment()
        }
    }

    /**
     * Sticky, so a PaymentStubA posted while unregistered arrives at the next onResume. Removing
     * it stops it from being delivered again on later registrations.
     */
    @Subscribe(sticky = true)
    fun onEvent(baseSuperPaymentEvent: PaymentStubA) {
        onPaymentSuccess(false)
        EventBus.getDefault().removeStickyEvent(baseSuperPaymentEvent)
    }

    companion object
}
