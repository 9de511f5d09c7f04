/*
 * Routes navigation requests from feature modules to screens, bottom sheets, test launches and
 * background work. The launchTask methods start coroutines on the main dispatcher. The collectors
 * in this object each loop over one module's channel, choose a target for every item by payload
 * type and sometimes destination, and either call one of the open or show helpers here or forward
 * the pair to BaseCourseModule's channel. The pass sheet helpers keep the sheet they last built in
 * a private field and show it only on a live activity whose fragment state isn't saved yet. Every
 * test entry point ends in RevampedTestLauncher.startTest and differs only in the bundle flags it
 * sets.
 */
package app.channel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.symeto.SymeToSingleton
import app.goal.state.AppPrefs
import app.mapping.QuizTestDecorator
import app.reqcallback.ReqCallBackStateCache as RequestCallbackRepository
import app.shared.DeepLinkUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.recommendedCombinedPass.RecommendedCombinedPassBottomSheet
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.android.tbpass.tbPassBottomSheet.TBPassBottomSheet
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.PostModuleNotesWorker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.WorkScheduler
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassActivity
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassBottomSheet
import com.dornerio.tbapp.base_pass.talnevik.TalneVikBottomSheet
import com.dornerio.tbapp.base_pass.retryPassNTalneVikBottomSheet.PassNTalneVikPaymentRetryBottomSheet
import com.dornerio.tbapp.mivivo.testSeries.fragments.PreventStartTestDialogFragment
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoBottomSheetDialogFragment
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoBottomSheetExtras
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoExtras
import com.dornerio.tbapp.models.bundles.CombinedPassBottomSheetBundle
import com.dornerio.tbapp.models.bundles.TalneVikBottomSheetBundle
import com.dornerio.tbapp.models.bundles.RecommendedCombinedPassBottomSheetBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParamsForNewInterface
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.passes.combinedPass.CombinedPassBundle
import com.dornerio.tbapp.models.passes.models.PassPaymentRetryDataBundle
import com.dornerio.tbapp.models.tb_super.goalpage.MentoringFeedbackData
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.dornerio.tbapp.models.tests.TestPromotionBundle
import com.dornerio.tbapp.models.tests.TestPromotionBundleWithNextActivityLayout
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.network.worker.NetworkChangeWorker
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import galralin.RevampedTestBundle
import app.defaults.TestModule
import app.ralnera.RalneRaModule
import channel.initPrefsModuleChannel
import channel.initPreparationAssessmentModuleChannel
import channel.initQnaModuleChannel
import channel.initReferralModuleChannel
import channel.initSavedModuleChannel
import com.dornerio.tbapp.android.ui.activities.pdfViewer.PDFViewerActivity
import com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp.PreviousYearPaperPDFActivity
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.models.bundles.CABundle
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle
import zaldazo.ZaldaZo
import app.analytics.events.CaNewsReadEvent
import app.course.ui.BaseCourseModule
import app.holder.AppHolder
import app.norreren.NorrerenModule
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.search.SearchModule
import kotlinx.coroutines.channels.Channel
import scholarship.testdetail.ScholarshipChannel
import kotlinx.coroutines.Dispatchers

/**
 * The only mutable state here is the sheet fields; the rest is routing that reads its inputs and
 * launches something.
 */
object AppNavigator {
    /**
     * Kotlin objects are reached from Java through INSTANCE; this static field also lets Java
     * callers write AppNavigator.instance.
     */
    @JvmField val instance = this
    internal val moduleTag = "LoginModuleApp"
    
    /**
     * Each sheet field holds the sheet most recently built by its show method. It is replaced on
     * every call, whether or not that sheet was actually shown. dismissTalneVikSheet reads
     * talneVikSheet to find what to close.
     */
    private var combinedPassSheet : CombinedPassBottomSheet? = null
    private var talneVikSheet: TalneVikBottomSheet? = null
    private var paymentRetrySheet: PassNTalneVikPaymentRetryBottomSheet? = null
    private var recommendedPassSheet: RecommendedCombinedPassBottomSheet? = null
    internal var tbPassSheet: TBPassBottomSheet? = null

    /**
     * A null bundle does nothing. The sheet is shown only when the context is a
     * BasePaymentActivity that isn't finishing and whose FragmentManager hasn't saved state,
     * because FragmentManager rejects transactions after state is saved. Any other context leaves
     * the sheet built but unshown.
     */
    internal fun showCombinedPassSheet(context: Context, bundle: CombinedPassBottomSheetBundle?){
        if(bundle != null) {
            combinedPassSheet = bundle.let {
                CombinedPassBottomSheet.create(it.previousPageName, it.defaultProductType)
            }
            // Any exception while showing is logged and recorded as a non-fatal in Crashlytics
            // instead of reaching the caller.
            try {
                WeakReference(context).get()?.let {
                    when (it) {
                        is BasePaymentActivity -> {
                            if (!it.isFinishing) {
                                val ft: FragmentManager = it.supportFragmentManager
                                if (!ft.isStateSaved)
                                    combinedPassSheet?.show(ft, "tag")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("app was crashing - ","But Prevented")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    internal fun showWeldeZo(bundle: OptInConfirmationFragmentBundle, context: Context){

    }

    /**
     * Null data does nothing. Purchase state is the inverse of the mock flag: a test with isTest
     * true launches with isMock true and isPurchased false, while any other launches as purchased.
     * isReattempt is always set.
     */
    internal fun reattemptTest(
        context: Context,
        test: DataForReattemptingTest?
    ) {
        test?.let {
            RevampedTestLauncher.startTest(
                context = context,
                RevampedTestBundle(
                    id = it.testId,
                    isMock = it.isTest,
                    isPurchased = !it.isTest,
                    preventStartReattemptPopUp = it.preventStartReattemptPopUp,
                    pdfId = it.pdfID,
                    isReattempt = true
                )
            )
        }
    }

    /**
     * Search results always launch as purchased and free under the "All Search" type, and null
     * goal id or title become empty strings.
     */
    internal fun openTestFromSearch(
        context: Context,
        test: TestSeriesSectionTest
    ) {
        val testId = test.id
        val isSuper = test.isSuper
        val goalId = test.goalId ?: ""
        val goalTitle = test.goalTitle ?: ""
        // Stays empty unless both the course and its id are non-null.
        var courseId = ""
        test.course?.let { crs ->
            crs.id?.let {
                courseId = it
            }
        }

        RevampedTestLauncher.startTest(
            context = context,
            RevampedTestBundle(
                id = testId,
                isPurchased = true,
                superTest = isSuper,
                goalId = goalId,
                goalTitle = goalTitle,
                courseId = courseId,
                type = "All Search",
                preventStartTestPopupData = test.preventStartTestPopupData,
                isFree = true
            )
        )
    }

    /**
     * Same launch as openTestFromSearch but typed "All Quizzes" and without a course id; the
     * test's own id is what goes in as the bundle id.
     */
    internal fun openQuizFromList(
        context: Context,
        test: TestSeriesSectionTest
    ) {
        val pdfId = test.id
        val isSuper = test.isSuper
        val goalId = test.goalId ?: ""
        val goalTitle = test.goalTitle ?: ""

        RevampedTestLauncher.startTest(
            context = context,
            RevampedTestBundle(
                id = pdfId,
                isPurchased = true,
                superTest = isSuper,
                goalId = goalId,
                goalTitle = goalTitle,
                type = "All Quizzes",
                preventStartTestPopupData = test.preventStartTestPopupData,
                isFree = true
            )
        )
    }

    /**
     * Two gates decide the result: booking state for goals tracked in the visibility map, then a
     * per-goal shown count. Example: a tracked goal with a booked request and a count of 2 gives
     * true, and the same goal at count 3 gives false.
     */
    internal fun shouldShowSuperRequestPopup(goalId: String): Boolean {
        // Goal visibility check
        if (RequestCallbackRepository.getGoalVisibilityMap()?.containsKey(goalId) == true) {
            // Inside a tracked goal, a missing UI state returns false through the elvis and an
            // unbooked request returns false. A goal absent from the map, or a null map, skips
            // straight to the count check.
            RequestCallbackRepository.getUiState(goalId)?.let {
                if (!it.requestBooked) return false
            } ?: return false
        }

        // Popup shown count check: show only while the count is less than 3
        val superRequestCallbackPopupShownDataList =
            AppPrefs.getSuperRequestCallbackPopupShownData()
        // With no stored record for this goal the popup has never been counted, so it is allowed.
        if (!superRequestCallbackPopupShownDataList.isNullOrEmpty() &&
            superRequestCallbackPopupShownDataList.any { it.goalId == goalId }
        ) {
            // The any check above guarantees that find returns a match, which is what keeps the !!
            // from throwing.
            val popupShownData =
                superRequestCallbackPopupShownDataList.find { it.goalId == goalId }!!

            if (popupShownData.popupShownCount >= 3) {
                return false
            }
        }

        return true
    }

    /**
     * An empty selectedTab opens the dashboard with the goal id, title and origin as extras. Any
     * non-empty tab opens GalraVelActivity on that tab, with null goal fields turned into empty
     * strings.
     */
    internal fun openZaltetia(context: Context, params: ZaltetiaFragmentParams) {
        if (params.selectedTab.isEmpty())
            context.let {
                // These keys are what the dashboard receives through startWithExtras; renaming one
                // here changes what it gets.
                val extras = Bundle().apply {
                    putString("goal_id", params.goalId)
                    putString("goal_title", params.goalTitle)
                    putString("instance_from", params.from)
                }
                DashboardActivity.startWithExtras(
                    it,
                    extras
                )
            }
        else
            GalraVelActivity.launch(
                context = context,
                goalId = params.goalId.orEmpty(),
                goalTitle = params.goalTitle.orEmpty(),
                selectedTab = params.selectedTab
            )
    }

    internal fun showPreventStartTestDialog(
        context: Context,
        preventStartTestPopupData: PreventStartTestPopupData?,
    ) {
        // The fragment is always built, but it is shown only when the context is a BaseActivity;
        // other contexts get nothing.
        val preventStartTestDialogFragment = PreventStartTestDialogFragment.newInstance(preventStartTestPopupData)
        val activity = context as? BaseActivity
        activity?.let {
            preventStartTestDialogFragment.show(
                it.supportFragmentManager, "PreventStartTestDialogFragment"
            )
        }
    }

    /**
     * Deferred and app deep links stay inside the app through buildBranchIntent; any other string
     * becomes a VIEW intent for an external handler.
     */
    private fun buildOpenUrlIntent(url: String, context: Context): Intent =
        if (DeepLinkUtils.isDeferredDeepLink(url) || DeepLinkUtils.isAppDeepLink(url)) {
            buildBranchIntent(url, context)
        } else { // Regular URL
            val actualUrl = if (url.startsWith("https://") || url.startsWith("http://")) url
            else "https://$url"
            Intent(Intent.ACTION_VIEW, Uri.parse(actualUrl))
        }

    /**
     * A plain app deep link becomes a VIEW intent limited to this app's package, so only this app
     * resolves it. A deferred link goes to RouterActivity in the "branch" extra, with a flag
     * asking for a new session.
     */
    internal fun buildBranchIntent(url: String, context: Context): Intent =
        if (!DeepLinkUtils.isDeferredDeepLink(url)) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setPackage(context.applicationContext.packageName)
        } else {
            Intent(context, RouterActivity::class.java).putExtra("branch", url)
                .putExtra("branch_force_new_session", true)
                .setPackage(context.applicationContext.packageName)
        }

    /**
     * Closes the sheet last built by showTalneVikSheet if it is attached or visible, and leaves a
     * sheet that was never shown alone. A failed dismiss is only logged, and the field keeps its
     * reference afterwards.
     */
    internal fun dismissTalneVikSheet() {
        talneVikSheet?.let {
            try {
                if (it.isAdded || it.isVisible)
                    it.dismiss()
            } catch (exception: Exception) {
                Log.e("TalneVikBottomSheet", "TalneVikBottomSheetUnableToDismiss")
            }
        }
    }

    private fun launchDailyQuizAttempt(
        context: Context,
        dailyQuizAttemptActivityParamsForNewInterface: DailyQuizAttemptActivityParamsForNewInterface
    ) {

    }

    /**
     * CLEAR_TASK together with NEW_TASK finishes every activity in the task and starts the
     * dashboard as its only activity.
     */
    internal fun openDashboard(context: Context) {
        context.startActivity(Intent(context, DashboardActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    /**
     * Null data does nothing. The sheet opens with a preset rating of 5 and carries the feedback's
     * document id, collection, type and session id. It is shown on any BaseActivity that isn't
     * finishing and hasn't saved state, and failures are recorded in Crashlytics.
     */
    internal fun showMentoringFeedback(
        data: MentoringFeedbackData?,
        context: Context?
    ) {
        val bottomSheet = data?.let { feedbackData ->
            BrisaZoBottomSheetDialogFragment.create(
                BrisaZoBottomSheetExtras().apply {
                    rating = 5
                    brisaZoExtras = BrisaZoExtras(
                        feedbackId = feedbackData.docId,
                        feedbackCollection = feedbackData.collection,
                        feedbackEventType = feedbackData.type,
                        sessionId = feedbackData.sessionId
                    )
                }
            )
        }
        if (bottomSheet != null) {
            try {
                WeakReference(context).get()?.let {
                    if (it is BaseActivity && !it.isFinishing && it.supportFragmentManager != null && !it.supportFragmentManager.isStateSaved) {
                        bottomSheet.show(it.supportFragmentManager, "BrisaZoBottomSheetDialogFragment")
                    }
                }
            } catch (e: Exception) {
                Log.e("app was crashing - ", "But Prevented")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Queues PostModuleNotesWorker to run once, no sooner than 30 seconds from now and only while
     * a network is connected, under the POST_MODULE_NOTES name and tag.
     */
    private fun scheduleNotesWorker(context: Context) {
        val workName = WorkScheduler.WorkType.POST_MODULE_NOTES;

        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(PostModuleNotesWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(30, TimeUnit.SECONDS)
            .addTag(workName.tag).build()
        WorkScheduler.schedule(
            workRequest,
            context.applicationContext,
            workName.name,
            false,
            null,
            100L
        )
    }

    internal fun showTbPassSheet(context: Context, bundle: TBPassBottomSheetBundle){
        // Without an active pass, the product type comes from remote config's pass page UI type.
        // With one it is fixed to "combined-pass", and the display rules of showCombinedPassSheet
        // apply either way.
        val defaultProduct = if (!AppPrefs.hasActivePass()) RemoteConfigManager.getInstance().passPageUiType()
        else "combined-pass"
        showCombinedPassSheet(context, CombinedPassBottomSheetBundle(bundle.module, defaultProduct))
    }

    /**
     * Only the "symeTo" router ends that session. Any other value, including null, does
     * nothing.
     */
    internal fun handleSymeTo(context: Context, router: String?) {
        if (router == "symeTo") {
            SymeToSingleton.endSession(context)
        }
    }

    /**
     * A null UI type falls back to "pass_pro_ui_pro_only", and a null origin or referrer becomes
     * an empty string. The same BasePaymentActivity, finishing and saved-state checks as
     * showCombinedPassSheet decide whether it shows, and the stored sheet is what
     * dismissTalneVikSheet later closes.
     */
    internal fun showTalneVikSheet(context: Context, bundle: TalneVikBottomSheetBundle){
        val from = bundle.from
        val supFromName = bundle.referrer
        talneVikSheet = com.dornerio.tbapp.base_pass.talnevik.TalneVikBottomSheet.newInstance(
            talneVikUIType = bundle.uiType ?: "pass_pro_ui_pro_only",
            previousPageName = from.orEmpty(),
            referrer = supFromName.orEmpty()
        )
        try {
            WeakReference(context).get()?.let {
                when (it) {
                    is BasePaymentActivity -> {
                        if (!it.isFinishing) {
                            val ft: FragmentManager = it.supportFragmentManager
                            if (!ft.isStateSaved) {
                                this.talneVikSheet?.show(ft, "tag")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("app was crashing - ","But Prevented")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Same display rules as the other pass sheets, under the tag
     * "RecommendedCombinedPassBottomSheet"; a failure here is only logged, not sent to
     * Crashlytics.
     */
    internal fun showRecommendedPassSheet(context: Context, bundle: RecommendedCombinedPassBottomSheetBundle){
        val supFromName = bundle.referrer
        val uiType = bundle.uiType
        val origin = bundle.from
        recommendedPassSheet = RecommendedCombinedPassBottomSheet.newInstance(
            selectedSubscriptionType = uiType,
            referrer = supFromName,
            previousScreen = origin
        )
        try {
            WeakReference(context).get()?.let {
                when (it) {
                    is BasePaymentActivity -> {
                        if (!it.isFinishing) {
                            val ft: FragmentManager = it.supportFragmentManager
                            if (!ft.isStateSaved)
                                recommendedPassSheet?.show(ft, "RecommendedCombinedPassBottomSheet")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("app was crashing - ","But Prevented")
        }
    }

    /**
     * Null data does nothing. Unlike the pass sheets, this one accepts any BaseActivity as host,
     * not only a BasePaymentActivity.
     */
    internal fun showPaymentRetrySheet(
        context: Context,
        passPaymentRetryDataBundle: PassPaymentRetryDataBundle?
    ) {
        if(passPaymentRetryDataBundle != null) {
            paymentRetrySheet = PassNTalneVikPaymentRetryBottomSheet.newInstance(passPaymentRetryDataBundle)
            try {
                WeakReference(context).get()?.let {
                    when (it) {
                        is BaseActivity -> {
                            if (!it.isFinishing) {
                                val ft: FragmentManager = it.supportFragmentManager
                                if (!ft.isStateSaved)
                                    paymentRetrySheet?.show(ft, "TbPaymentRetryForPassNTalneVik")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("app was crashing - ","But Prevented")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * A null pair does nothing. The pair is read as (test id, mock flag); as in reattemptTest a
     * mock launches as not purchased, and the launch is always marked as a reattempt.
     */
    internal fun openTestFromPair(
        context: Context,
        pair: Pair<String, Boolean>?
    ) {
        if (pair  == null ) return
        val testId = pair.first
        val isMock = pair.second
        RevampedTestLauncher.startTest(
            context = context,
            RevampedTestBundle(
                id = testId,
                isMock = isMock,
                isPurchased = !isMock,
                isReattempt = true
            )
        )
    }

    /**
     * A missing testSeries does nothing; on both paths below the bundle's label is passed as
     * backTo.
     */
    internal fun openTestQuestions(
        context: Context,
        testQuestionsActivityBundle: TestQuestionsActivityBundle
    ) {
        val test : TestSeriesSectionTest = testQuestionsActivityBundle.testSeries ?: return
        val referrerName = testQuestionsActivityBundle.label
        // Quiz path, always launched as purchased. A quiz whose screen is also "QUIZ" keeps its
        // own free flag under the "QUIZ" type; any other screen gives "Live Tests" with isFree
        // left true.
        if (test.type != null && test.type == "QUIZ") {
            val type: String
            var isFree = true
            if (test.screen == "QUIZ") {
                // live state is read here but not used
                test.isLive
                isFree = test.isFree
                type = "QUIZ"
            } else {
                type = "Live Tests"
            }
            // Only "EXAM_SCREEN_QUIZ" survives as the origin; any other value, null included,
            // becomes empty.
            val from = when (test.from) {
                "EXAM_SCREEN_QUIZ" -> "EXAM_SCREEN_QUIZ"
                else -> ""
            }
            RevampedTestLauncher.startTest(
                context = context,
                RevampedTestBundle(
                    id = test.id,
                    isPurchased = true,
                    superTest = test.isSuper,
                    goalId = test.goalId ?: "",
                    goalTitle = test.goalTitle ?: "",
                    courseId = test.course.id,
                    from = from,
                    type = type,
                    preventStartTestPopupData = test.preventStartTestPopupData,
                    backTo = referrerName,
                    isFree = isFree
                )
            )
        } else {
            // Non-quiz path: the id and section are read first, then QuizTestDecorator.prepareTest
            // runs before the live flag and origin are read to pick the type.
            val id = test.id
            val testSection = test.testSection ?: ""
            QuizTestDecorator.prepareTest(test)
            // A live test is typed "Live Test Banner" whatever its origin; otherwise only "Main
            // Exam Screen Test" is kept and anything else gives an empty type.
            val from = if (test.isLive) "Live Test Banner" else if (test.from == "Main Exam Screen Test") "Main Exam Screen Test" else ""
            RevampedTestLauncher.startTest(
                context = context,
                RevampedTestBundle(
                    id = id,
                    testSection = testSection,
                    goalId = test.goalId ?: "",
                    goalTitle = test.goalTitle ?: "",
                    type = from,
                    superTest = test.isSuper,
                    preventStartTestPopupData = test.preventStartTestPopupData,
                    backTo = referrerName
                )
            )
        }
    }
  fun getTbPassSheet(): TBPassBottomSheet? = tbPassSheet

  /**
   * Each launchTask call builds a fresh main-dispatcher scope and discards the returned Job, so
   * nothing here can cancel the coroutine. Calling the same method twice starts a second collector
   * on the same channel.
   */
  fun launchTaskOne() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskOneBlock())
  }

  fun launchTaskTwo() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskTwoBlock())
  }

  fun launchTaskThree() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskThreeBlock())
  }

  fun launchTaskFour() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskFourBlock())
  }

  fun launchTaskFive() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskFiveBlock())
  }

  fun launchTaskSix() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskSixBlock())
  }

  fun launchTaskSeven() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskSevenBlock())
  }

  fun launchTaskEight() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskEightBlock())
  }

  fun launchTaskNine() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskNineBlock())
  }

  fun launchTaskTen() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskTenBlock())
  }

  fun launchTaskEleven() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskElevenBlock())
  }

  fun launchTaskTwelve() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskTwelveBlock())
  }

  fun launchTaskThirteen() {
    // The completion handler runs once the login coroutine ends, whether it finished, failed or
    // was cancelled.
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskThirteenBlock()).invokeOnCompletion(launchTaskThirteenCompletion)
  }

  fun launchTaskFourteen() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskFourteenBlock())
  }

  fun launchTaskFifteen() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskFifteenBlock())
  }

  fun launchTaskSixteen() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskSixteenBlock())
  }

  fun launchTaskSeventeen() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskSeventeenBlock())
  }

  fun launchTaskEighteen() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskEighteenBlock())
  }

  fun launchTaskNineteen() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskNineteenBlock())
  }

  fun launchTaskTwenty() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskTwentyBlock())
  }

  fun launchTaskTwentyOne() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskTwentyOneBlock())
  }

  /**
   * Schedules the network change worker first, then the notes worker.
   */
  fun scheduleBackgroundWork(context: Context) {
    scheduleNetworkChangeWork(context)
    scheduleNotesWorker(context)
  }

  /**
   * Runs NetworkChangeWorker once after a 1 ms delay while a network is connected, under the
   * NETWORK_CHANGE name and tag, passing ExistingWorkPolicy.REPLACE to the scheduler.
   */
  fun scheduleNetworkChangeWork(context: Context) {
    val workName = WorkScheduler.WorkType.NETWORK_CHANGE;

    val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    val workRequest = OneTimeWorkRequest.Builder(NetworkChangeWorker::class.java)
        .setConstraints(constraints)
        .setInitialDelay(1, TimeUnit.MILLISECONDS)
        .addTag(workName.tag).build()
    WorkScheduler.schedule(
        workRequest,
        context.applicationContext,
        workName.name,
        true,
        ExistingWorkPolicy.REPLACE,
        100L
    )
  }

  fun launchTaskTwentyTwo() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskTwentyTwoBlock())
  }

  fun launchTaskTwentyThree() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskTwentyThreeBlock())
  }

  fun launchTaskTwentyFour() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskTwentyFourBlock())
  }

  fun launchTaskTwentyFive() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskTwentyFiveBlock())
  }

  fun launchTaskTwentySix() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskTwentySixBlock())
  }

  fun launchTaskTwentySeven() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskTwentySevenBlock())
  }

  fun launchTaskTwentyEight() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskTwentyEightBlock())
  }

  fun launchTaskTwentyNine() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskTwentyNineBlock())
  }

  fun launchTaskThirty() {
    CoroutineScope(Dispatchers.Main).launch(block = launchTaskThirtyBlock())
  }

  // Each task collects one module channel for the life of the process.
  private fun launchTaskOneBlock(): suspend CoroutineScope.() -> Unit = { ModuleChannelLaunchCoroutine() }
  private fun launchTaskTwoBlock(): suspend CoroutineScope.() -> Unit = { legacyModuleChannelLambda() }
  private fun launchTaskThreeBlock(): suspend CoroutineScope.() -> Unit = { initNotificationModuleChannelCoroutine() }
  private fun launchTaskFourBlock(): suspend CoroutineScope.() -> Unit = { initOnboardingModuleChannelCoroutine() }
  private fun launchTaskFiveBlock(): suspend CoroutineScope.() -> Unit = { UtilsChannelHandler.handle() }
  private fun launchTaskSixBlock(): suspend CoroutineScope.() -> Unit = { BaseTestSeriesChannelHandler.handle() }
  private fun launchTaskSevenBlock(): suspend CoroutineScope.() -> Unit = { initBaseObreDexChannelCoroutine() }
  private fun launchTaskEightBlock(): suspend CoroutineScope.() -> Unit = { initMasterclassModuleChannelCoroutine() }
  private fun launchTaskNineBlock(): suspend CoroutineScope.() -> Unit = { initPaymentModuleChannelCoroutine() }
  private fun launchTaskTenBlock(): suspend CoroutineScope.() -> Unit = { superModuleChannelCoroutine() }
  private fun launchTaskElevenBlock(): suspend CoroutineScope.() -> Unit = { initPrefsModuleChannel() }
  private fun launchTaskTwelveBlock(): suspend CoroutineScope.() -> Unit = { initPreparationAssessmentModuleChannel() }
  private fun launchTaskThirteenBlock(): suspend CoroutineScope.() -> Unit = { initLoginModuleCoroutine() }
  private fun launchTaskFourteenBlock(): suspend CoroutineScope.() -> Unit = { initQnaModuleChannel() }
  private fun launchTaskFifteenBlock(): suspend CoroutineScope.() -> Unit = { initReferralModuleChannel() }
  private fun launchTaskSixteenBlock(): suspend CoroutineScope.() -> Unit = { initSavedModuleChannel() }
  private fun launchTaskSeventeenBlock(): suspend CoroutineScope.() -> Unit = { collectTestChannel() }
  private fun launchTaskEighteenBlock(): suspend CoroutineScope.() -> Unit = { collectCaChannel() }
  private fun launchTaskNineteenBlock(): suspend CoroutineScope.() -> Unit = { collectRalneRaChannel() }

  private fun launchTaskTwentyBlock(): suspend CoroutineScope.() -> Unit = { collectSearchChannel() }
  private fun launchTaskTwentyOneBlock(): suspend CoroutineScope.() -> Unit = { initStudyModuleChannelCoroutine() }
  private fun launchTaskTwentyTwoBlock(): suspend CoroutineScope.() -> Unit = { collectSelectChannel() }
  private fun launchTaskTwentyThreeBlock(): suspend CoroutineScope.() -> Unit = { collectNorrerenChannel() }
  private fun launchTaskTwentyFourBlock(): suspend CoroutineScope.() -> Unit = { initSolmeRenModuleChannelCoroutine() }
  /**
   * Scholarship items go to the course channel unchanged, without any type check here.
   */
  private fun launchTaskTwentyFiveBlock(): suspend CoroutineScope.() -> Unit = { forwardToCourseChannel(ScholarshipChannel.scholarshipChannel) }
  /**
   * Every item on AppHolder's event channel is consumed here. Only LegacyModule navigation events
   * are passed on, as the same triple; any other event is received and dropped.
   */
  private fun launchTaskTwentySixBlock(): suspend CoroutineScope.() -> Unit = {
    for ((context, data, event) in AppHolder.eventChannel) {
      if (event is LegacyModule.NavigationEvent) LegacyModule.sendEvent(Triple(context, data, event))
    }
  }
  // Every module channel in the tree is collected by one of the tasks above (a channel must have
  // a single collector, or its events are split between them), so these four start nothing.
  private fun launchTaskTwentySevenBlock(): suspend CoroutineScope.() -> Unit = {}
  private fun launchTaskTwentyEightBlock(): suspend CoroutineScope.() -> Unit = {}
  private fun launchTaskTwentyNineBlock(): suspend CoroutineScope.() -> Unit = {}
  private fun launchTaskThirtyBlock(): suspend CoroutineScope.() -> Unit = {}

  /**
   * Attached only by launchTaskThirteen.
   */
  private val launchTaskThirteenCompletion: CompletionHandler = LoginModuleInitHandler

  /**
   * Test screens hand (context, payload) pairs to TestModule; payload types with no branch here
   * are ignored.
   */
  private suspend fun collectTestChannel() {
    // Items whose first element isn't a Context are skipped.
    for (event in TestModule.testChannel) {
      val context = event.first as? Context ?: continue
      // The payload's runtime type picks the screen. A PDF bundle without a pdf id opens in the
      // generic viewer by path, name and uri, with null goal fields passed as empty strings.
      when (val data = event.second) {
        // A paper named by its id (a test's View PDF) opens on the paper's own PDF page.
        is PDFViewerActivityBundle -> if (data.pdfId != null) PreviousYearPaperPDFActivity.launchFromAnalysis(context, data.pdfId, data.isSolutions)
        else PDFViewerActivity.startActivity(
          context, data.absolutePath, data.pdfName, data.uri, data.openingFromSelectPage,
          data.courseId, data.courseName, false, data.goalId.orEmpty(), data.goalTitle.orEmpty(), data.isFromSuperPage
        )
        is TestQuestionsActivityBundle -> openTestQuestions(context, data)
        is DailyQuizAttemptActivityParamsForNewInterface -> launchDailyQuizAttempt(context, data)
        is TestPromotionBundle -> TestPromotionActivity.launch(context, data.toStartParams())
        is TestPromotionBundleWithNextActivityLayout -> TestPromotionActivity.launch(context, data.toStartParams())
      }
    }
  }

  /** Opens the current affairs screen for the (context, CABundle) pairs ZaldaZo sends. */
  private suspend fun collectCaChannel() {
    // Pairs that aren't (Context, CABundle) are dropped; the bundle's date reaches the screen
    // under the "date_string" key.
    for ((context, data) in ZaldaZo.caChannel) {
      if (context is Context && data is CABundle) CAActivity.start(context, Bundle().apply { putString("date_string", data.date) })
    }
  }

  /**
   * Opens Zaltetia only when the context, the params type and the START_ZALTETIA_FRAGMENT
   * destination all match; any other item is dropped.
   */
  private suspend fun collectRalneRaChannel() {
    for ((context, data, destination) in RalneRaModule.channel) {
      if (context is Context && data is ZaltetiaFragmentParams &&
        destination == RalneRaModule.RalneRaDestination.START_ZALTETIA_FRAGMENT
      ) openZaltetia(context, data)
    }
  }

  /**
   * Opens a search result: tests open the way search results do (purchased and free), goal
   * pitches open their goal; every other result goes to the course navigation channel, which
   * opens a screen for each payload type.
   */
  private suspend fun collectSearchChannel() {
    // Items without a Context are dropped rather than forwarded.
    for ((context, data, destination) in SearchModule.searchChannel) {
      if (context !is Context) continue
      when {
        // A test with any other destination fails this branch and, not being Zaltetia params,
        // falls through to the course channel.
        data is TestSeriesSectionTest && (destination == SearchModule.Destination.START_TEST_QUESTION_ACTIVITY ||
          destination == SearchModule.Destination.START_TEST_ATTEMPT_ACTIVITY) -> openTestFromSearch(context, data)
        data is ZaltetiaFragmentParams -> openZaltetia(context, data)
        else -> BaseCourseModule.initBaseCourseModuleChannel(Pair(context, data))
      }
    }
  }

  /**
   * The select pages' channel: news opens current affairs, a combined pass bundle the combined pass
   * page (on its page UI, with its coupon), an exam of the papers pages its papers year by year, the
   * rest goes to the course channel.
   */
  private suspend fun collectSelectChannel() {
    // Unlike the search collector, a pair whose first element isn't a Context still reaches the
    // course channel through the final else.
    for ((context, data) in BaseUiModule.selectChannelFlow) {
      // News events open current affairs with the event itself. For a combined pass, an empty page
      // UI falls back to "combined-talnevik", and the previous page name is the screen the tracker
      // reports when the item arrives.
      if (context is Context && data is CaNewsReadEvent) CAActivity.start(context, data)
      else if (context is Context && data is CombinedPassBundle) CombinedPassActivity.launch(
        context,
        previousPageName = AnalyticsTracker.getCurrentScreenName(),
        defaultProductType = data.passPageUI.ifEmpty { "combined-talnevik" },
        talneVikCouponCode = data.coupon
      )
      else if (context is Context && data is Target)
        // The paper list opens with the exam's id, its title only when properties are present, and
        // its super flag.
        IndividualYearWisePaperActivity.start(context, data.id, data.properties?.title, data.isSuper)
      else BaseCourseModule.initBaseCourseModuleChannel(Pair(context, data))
    }
  }

  /** Opens the deep links the book pages send. */
  private suspend fun collectNorrerenChannel() {
    for ((context, deeplink) in NorrerenModule.getPairFlow()) {
      if (context is Context && deeplink is String) context.startActivity(buildOpenUrlIntent(deeplink, context))
    }
  }

  /** Hands each (context, payload) pair of [channel] to the course navigation channel. */
  private suspend fun forwardToCourseChannel(channel: Channel<Pair<Any, Any>>) {
    // Pairs are forwarded unchanged, in the order they arrive.
    for (event in channel) BaseCourseModule.initBaseCourseModuleChannel(event)
  }
}
