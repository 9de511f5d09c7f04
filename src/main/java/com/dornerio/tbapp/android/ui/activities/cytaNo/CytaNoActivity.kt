/*
 * Hosts one practice session and switches its screen between a practice, an analysis and a
 * reattempt fragment. The companion launchers pack a CytaNoNewBundle and optional flags into
 * intent extras, and onCreate reads them back in a fixed order: toolbar, view model, observers,
 * drawer, then the responses request. LiveData events from the ItemClickListener view model and
 * the ReattemptViewModel choose which fragment FragmentNavigator shows or hides. The same events
 * set three menu-visibility flags, which take effect when invalidateOptionsMenu rebuilds the menu.
 * EventBus is registered in onStart and unregistered in onDestroy, and a payment-completed event
 * relaunches the activity.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import bindings.CoursePracticeActivityBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.EntityIssueReportedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeReattemptedEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.analysis.CytaNoAnalysisFragment
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.drawer.CytaNoDrawerFragment
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.drawer.PracticeRevampDrawerFragment
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice.CytaNoFragment
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.reattempt.ReattemptPracticeFragment
import com.dornerio.tbapp.android.ui.activities.cytaNo.languageChange.CytaNoLanguageBottomSheet
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base_question.CalculatorView
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.course.lesson.ModuleAlreadyAttemptedParams
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import app.share.CommonUtils
import app.analytics.events.IssueReportedEvent
import app.analytics.events.ScreenViewEvent
import events.StudyTabPracticeReattemptedEvent
import app.extensions.FragmentNavigator
import intentutils.isValuePresent
import app.question.html.ItemClickListener
import practice.PracticeViewModelProvider
import app.goal.state.AppPrefs
import app.reportquestion.QuestionOptionListener
import de.greenrobot.event.EventBus
import viewmodel.ReattemptViewModel
import viewmodel.factory.TypedViewModelFactory
import com.dornerio.tbapp.doubt.R as DoubtR
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

/**
 * As a QuestionOptionListener, the activity receives report-option changes in onOptionChanged and
 * forwards them to trackIssueReported.
 */
class CytaNoActivity : BasePaymentActivity(), QuestionOptionListener {

    /**
     * Each launcher stores the practice bundle under CytaNoFragment.factory.practiceTag, which
     * readIntentExtras requires. Without it the activity shows a toast and finishes. The literal
     * keys "should_show" and "is_from_sub_module_list" must match the ones readIntentExtras reads.
     */
    companion object LaunchHelper {
        private const val INSTANCE_FROM_GALVEVAN_KEY = "instance_from_galvevan"
        private const val REATTEMPT_MODE_KEY = "reattempt_mode"
        private const val STUDY_TAB_CATEGORY_KEY = "galveVanCategory"

        /**
         * Public getters expose the private key constants. startPracticeReattempt writes with
         * these getters and readIntentExtras reads the constants, so both sides name the same
         * extras.
         */
        val instanceKey get() = INSTANCE_FROM_GALVEVAN_KEY
        val reattemptKey get() = REATTEMPT_MODE_KEY

        private const val DEFAULT_PAGE = 1

        /** Opens the practice of [cytaNoNewBundle], as [startPractice] does. */
        fun start(context: Context, cytaNoNewBundle: CytaNoNewBundle) = startPractice(context, cytaNoNewBundle)

        /**
         * Only the practice bundle is passed, so every flag read in readIntentExtras keeps its
         * default of false and no lesson bundle is set.
         */
        fun startPractice(context: Context, cytaNoNewBundle: CytaNoNewBundle) {
            Intent(context, CytaNoActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelable(
                        CytaNoFragment.factory.practiceTag,
                        cytaNoNewBundle
                    )
                }
                putExtras(bundle)
                context.startActivity(this)
            }
        }

        /**
         * Adds should_show and the lesson bundle. should_show set to true keeps the practice
         * fragment on screen even when the practice is already attempted, and a lesson bundle
         * makes finishOrReturn close the activity instead of showing analysis.
         */
        fun startPracticeWithLesson(
            context: Context,
            cytaNoNewBundle: CytaNoNewBundle,
            shouldShow: Boolean,
            lessonBundle: LessonBundle?
        ) {
            Intent(context, CytaNoActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelable(
                        CytaNoFragment.factory.practiceTag,
                        cytaNoNewBundle
                    )
                    // Read in readIntentExtras into shouldShow, which handleResponses checks
                    // before choosing the analysis fragment.
                    putBoolean("should_show", shouldShow)
                    putParcelable(CytaNoFragment.factory.argumentKey, lessonBundle)
                }
                putExtras(bundle)
                context.startActivity(this)
            }
        }

        /**
         * isInstanceFromGalveVan selects the revamp drawer and the reattempt handling.
         * isReattemptMode is later passed to ReattemptPracticeFragment as isFromViewSolutions.
         */
        fun startPracticeReattempt(
            context: Context,
            cytaNoNewBundle: CytaNoNewBundle,
            isInstanceFromGalveVan: Boolean,
            isReattemptMode: Boolean
        ) {
            Intent(context, CytaNoActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelable(
                        CytaNoFragment.factory.practiceTag,
                        cytaNoNewBundle
                    )
                    putBoolean(instanceKey, isInstanceFromGalveVan)
                    putBoolean(reattemptKey, isReattemptMode)
                }
                putExtras(bundle)
                context.startActivity(this)
            }
        }

        /**
         * Same extras as startPracticeWithLesson plus is_from_sub_module_list. With that flag,
         * finishOrReturn reopens LessonsExploreActivity for the lesson after finishing.
         */
        fun startPracticeFromSubModule(
            context: Context,
            cytaNoNewBundle: CytaNoNewBundle,
            shouldShow: Boolean,
            lessonBundle: LessonBundle?
        ) {
            Intent(context, CytaNoActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelable(
                        CytaNoFragment.factory.practiceTag,
                        cytaNoNewBundle
                    )
                    putBoolean("should_show", shouldShow)
                    putParcelable(CytaNoFragment.factory.argumentKey, lessonBundle)
                    putBoolean("is_from_sub_module_list", true)
                }
                putExtras(bundle)
                context.startActivity(this)
            }
        }
    }

    private lateinit var binding: CoursePracticeActivityBinding
    lateinit var progressBar: ProgressBar
    /**
     * The three fragment references stay null until their add method runs, and the show/hide
     * helpers do nothing while they are null.
     */
    private var practiceFragment: CytaNoFragment? = null
    private var reattemptFragment: ReattemptPracticeFragment? = null
    private var analysisFragment: CytaNoAnalysisFragment? = null
    private var calculatorHelper: CalculatorView? = null
    /**
     * Set in handleSuccess. The menu-flag methods and the tracking calls read it, so before the
     * first successful response they see null.
     */
    private var practiceResponses: CytaNoResponses? = null

    private var practiceBundle: CytaNoNewBundle? = null
    private var lessonBundle: LessonBundle? = null
    private var viewModel: ItemClickListener? = null
    /**
     * Created on first access, in initViewModelObservers. The factory lambda builds a
     * ReattemptViewModel with a new CytaNoRepo, and ViewModelProvider returns the same instance
     * while this activity's ViewModelStore lives.
     */
    val courseViewModel: ReattemptViewModel by lazy {
        ViewModelProvider(
            this,
            TypedViewModelFactory(ReattemptViewModel::class) { ReattemptViewModel(CytaNoRepo()) }
        )[ReattemptViewModel::class.java]
    }

    /**
     * Both drawer fragments are created eagerly, but readIntentExtras adds only one of them.
     * onQuestionSelected and onQuestionUpdated pick the same one by isInstanceFromGalveVan.
     */
    private val revampDrawerFragment = PracticeRevampDrawerFragment()
    private val drawerFragment = CytaNoDrawerFragment()

    /**
     * Assigned in readIntentExtras. handleResponses and trackIssueReported read it, and a read
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var moduleId: String
    private var chapterId: String? = null
    private var classId: String? = null
    private var sectionId: String? = null
    private var sectionName: String? = null
    private var courseName: String? = null
    private var category: String = ""
    private var goalId: String? = null
    private var goalTitle: String? = null

    private var isInstanceFromGalveVan = false
    private var shouldShow = false
    private var isSuper = false
    private var isReattemptMode = false
    private var isFromSubModuleList = false

    private var isCalculatorClosed = false
    /**
     * Set to true when a reattempt question opens the practice fragment. onBackPressed then
     * returns to the reattempt fragment instead of leaving.
     */
    private var reattemptShown = false

    /**
     * Replaced in loadPracticeData by the code mapped from the preferred practice language, and
     * sent with the responses request.
     */
    private var languageCode: String = "en"
    private var langMenuItem: MenuItem? = null

    /**
     * onCreateOptionsMenu reads these flags. applyMenuFlags, hideMenuIcons and resetMenuFlags
     * change them and then call invalidateOptionsMenu so the menu is rebuilt with the new values.
     */
    private var isVisibleDrawerMenuIcon = false
    private var isVisibleLangMenuIcon = false
    private var isVisibleCalcMenuIcon = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, because lockDrawer and the drawer helpers go through
        // binding.drawerLayout.
        binding =
            DataBindingUtil.setContentView(this, R.layout.course_practice_activity)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen records another screen view.
        AnalyticsTracker.trackScreenView(ScreenViewEvent("Practice Module"), this)
    }

    /**
     * readIntentExtras runs first because it may finish the activity. initViewModel must come
     * before the observers and loadPracticeData, whose null-safe calls on viewModel would
     * otherwise do nothing. viewModel.initialize runs last, after every observer is attached.
     */
    private fun init() {
        readIntentExtras()
        if (isFinishing) return
        initToolbar()
        initViewModel()
        initViewModelObservers()
        lockDrawer()
        loadPracticeData()
        initCalculator()

        // The feedback request is sent only when the launch extras mark the instance as coming
        // from GalveVan.
        if (isInstanceFromGalveVan) requestFeedbackParams()

        // The != true checks treat a missing bundle or a null flag as false. Progress is posted
        // only when neither the masterclass flag nor the tech-generated flag is true.
        if (practiceBundle?.isFromMasterclass != true && practiceBundle?.isTechGenerated != true) {
            trackPracticeStart()
        }
        viewModel?.initialize()
    }

    private fun readIntentExtras() {
        // Read practice bundle
        if (intent.isValuePresent(CytaNoFragment.factory.practiceTag)) {
            practiceBundle = intent?.let {
                val key = CytaNoFragment.factory.practiceTag
                // From API 33 the class-typed getParcelableExtra is used. Older versions fall back
                // to the untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.getParcelableExtra(key, CytaNoNewBundle::class.java)
                else
                    it.getParcelableExtra<CytaNoNewBundle>(key)
            }

            // Both !! operators throw if the extra was not a CytaNoNewBundle or the bundle has no
            // moduleId.
            moduleId = practiceBundle!!.moduleId!!

            if (sectionId != null && sectionName != null && courseName != null && classId != null) {
                classId = practiceBundle!!.classId!!
                sectionId = practiceBundle!!.sectionId!!
                sectionName = practiceBundle!!.sectionName!!
                courseName = practiceBundle!!.courseName!!
                category = practiceBundle!!.category!!
                chapterId = practiceBundle!!.chapterId!!
            }

            // A missing extra reads as false, which falls to the classic drawer.
            if (intent.extras?.getBoolean(INSTANCE_FROM_GALVEVAN_KEY) == true) {
                isInstanceFromGalveVan = true
                addRevampDrawer()
            } else {
                addDrawerFragment()
            }

            // goalId and goalTitle are copied when the bundle carries both, so the CytaNoBundle
            // built in loadPracticeData receives them.
            if (practiceBundle!!.goalId != null && practiceBundle!!.goalTitle != null) {
                goalId = practiceBundle!!.goalId!!
                goalTitle = practiceBundle!!.goalTitle!!
            }

            isSuper = practiceBundle!!.isSuper
            // Absent extras give false. The value is later passed to the reattempt fragment as
            // isFromViewSolutions.
            isReattemptMode = intent.extras?.getBoolean(REATTEMPT_MODE_KEY) == true
        } else {
            CommonUtils.showToast(this, "Invalid Course Practice Id passed")
            // finish() does not return, so init() checks isFinishing after this call and stops
            // before loadPracticeData dereferences practiceBundle.
            finish()
        }
        // Read lesson bundle
        if (intent.isValuePresent(CytaNoFragment.factory.argumentKey)) {
            lessonBundle = intent?.let {
                val key = CytaNoFragment.factory.argumentKey
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.getParcelableExtra(key, LessonBundle::class.java)
                else
                    it.getParcelableExtra<LessonBundle>(key)
            }
        }
        // Read if to open analysis
        if (intent.isValuePresent("should_show")) {
            // The key is known to be present here. getBoolean itself returns false if the stored
            // value is not a boolean.
            shouldShow = intent?.extras?.getBoolean("should_show")!!
        }
        if (intent.isValuePresent("is_from_sub_module_list")) {
            isFromSubModuleList = intent?.extras?.getBoolean("is_from_sub_module_list", false) ?: false
        }
    }

    private fun initCalculator() {
        // The view is looked up in the activity layout, so this call needs setContentView to have
        // run.
        calculatorHelper = CalculatorView(findViewById(R.id.calculator_include), baseContext)
    }

    /**
     * Events
     */
    fun onEventMainThread(event: EventSuccess) {
        // Paid and free completion are handled the same way. The reattempt fragment is told first,
        // then the activity restarts so init fetches the responses again.
        if (event.type == EventSuccess.TYPE.PAYMENT_COMPLETED ||
            event.type == EventSuccess.TYPE.PAYMENT_COMPLETED_FREE
        ) {
            reattemptFragment?.onPaymentCompleted()
            relaunchActivity()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, but unregister happens only in
        // onDestroy. The check stops a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Initialize Toolbar & view model
     */
    private fun initToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        ToolbarUtils.setUpToolbar(toolbar, "", "")
            .setOnClickListener { onBackPressed() }
        // Must be assigned before handleResponses sets its max.
        progressBar = findViewById(R.id.progressPb)

        setSupportActionBar(toolbar)
    }

    private fun initViewModel() {
        viewModel = PracticeViewModelProvider.getViewModel(this)
    }

    private fun initViewModelObservers() {
        viewModel?.apply {
            // Every observer is bound to this activity's lifecycle, so events are delivered only
            // while the activity is at least started.
            closeDrawerEvent().observe(this@CytaNoActivity) { closeEndDrawer() }

            // Null values are ignored. A real question is opened in the practice fragment and the
            // drawer is closed.
            drawerQuestionClickedEvent().observe(this@CytaNoActivity) {
                it?.let { practiceQuestion ->
                    practiceFragment?.onQuestionSelected(practiceQuestion)
                    closeEndDrawer()
                }
            }

            // The flag set first makes a later back press return to the reattempt screen.
            // applyMenuFlags runs even for a null value, restoring the practice menu icons.
            reattemptQuestionClickedEvent().observe(this@CytaNoActivity) {
                it?.let { practiceQuestion ->
                    setBackPressedFlag(true)
                    practiceFragment?.onQuestionSelected(practiceQuestion)
                    reattemptFragment?.let { FragmentNavigator.hideFragment(this@CytaNoActivity, it) }
                    practiceFragment?.let { FragmentNavigator.showFragment(this@CytaNoActivity, it) }
                }
                applyMenuFlags()
            }

            showQuestionEvent().observe(this@CytaNoActivity) { practiceQuestion ->
                showPracticeQuestion(practiceQuestion)
            }

            exitPracticeEvent().observe(this@CytaNoActivity) { finishOrReturn() }

            questionAnsweredEvent().observe(this@CytaNoActivity) { onQuestionSelected(it) }

            questionUpdatedEvent().observe(this@CytaNoActivity) { onQuestionUpdated(it) }

            practiceResponsesResult().observe(this@CytaNoActivity) { handleResult(it) }

            // Shows the reattempt fragment, adding it if needed, and hides the drawer icon. The
            // language icon follows the responses.
            openReattemptEvent().observe(this@CytaNoActivity) {
                addReattemptFromIntent()
                hideMenuIcons()
            }

            syncBundleEvent().observe(this@CytaNoActivity) { syncBundleToViewModel() }

            reattemptResult().observe(this@CytaNoActivity) { refreshAfterReattempt() }

            closeDrawerFlag().observe(this@CytaNoActivity) { closeEndDrawer() }
        }

        // After reattempt
        courseViewModel.apply {
            // The ReattemptViewModel can trigger the same sync and refresh handlers as the main
            // view model.
            bundleSyncEvent().observe(this@CytaNoActivity) { syncBundleToViewModel() }
            reattemptDoneResult().observe(this@CytaNoActivity) { refreshAfterReattempt() }
        }
    }

    /**
     * Both drawer methods replace into the same container with the same tag, so only one drawer
     * fragment lives there. commitAllowingStateLoss still commits after state is saved, but that
     * change may be lost on restore.
     */
    private fun addRevampDrawer() {
        supportFragmentManager.beginTransaction().run {
            replace(R.id.course_practice_drawer_fragment_fl, revampDrawerFragment, "PRACTICE_REVAMP")
            commitAllowingStateLoss()
        }
    }

    private fun addDrawerFragment() {
        supportFragmentManager.beginTransaction().run {
            replace(
                R.id.course_practice_drawer_fragment_fl,
                drawerFragment,
                "PRACTICE_REVAMP"
            )
            commitAllowingStateLoss()
        }
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED blocks swipe gestures only. The drawer still opens in code through
     * the drawer menu item.
     */
    private fun lockDrawer() = binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

    /**
     * Builds the request bundle from the launch bundle. classId and moduleId are force-unwrapped,
     * the tech-generated flag is passed as isFromGalveVan, and goalId and goalTitle are null
     * unless readIntentExtras copied them.
     */
    private fun loadPracticeData() {
        val bundle = CytaNoBundle(
            classId = practiceBundle!!.classId!!,
            moduleId = practiceBundle!!.moduleId!!,
            isFromMasterclass = practiceBundle!!.isFromMasterclass,
            parentId = practiceBundle!!.parentId,
            parentType = practiceBundle!!.parentType,
            isFromGalveVan = practiceBundle!!.isTechGenerated,
            goalId = goalId,
            goalTitle = goalTitle,
            isSuper = isSuper
        )
        languageCode =
            LanguageMapCodeUtil.getLangCodeFromLanguage(AppPrefs.getPreferredPracticeLanguage()).toString()
        // Rebuilds the menu after languageCode changes.
        invalidateOptionsMenu()
        practiceBundle?.let {
            // The lesson id is empty when no lesson bundle was passed. The result arrives through
            // practiceResponsesResult and handleResult.
            viewModel?.fetchCytaNoResponses(bundle, getLessonIdOrEmpty(), languageCode)
        }
    }

    /**
     * Sends a feedback request with fixed type and collection strings for this module. Nothing is
     * sent when the bundle has no moduleId.
     */
    private fun requestFeedbackParams() {
        val moduleId = practiceBundle?.moduleId
        val params = FeedbackRequestParams()
        if (moduleId != null) {
            params.docId = moduleId
            params.type = "galveVan"
            params.collection = "practice_entity"
            params.innerType = "practice"
            viewModel?.submitFeedback(params)
        }
    }

    /**
     * Observers callbacks
     */

    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> displayLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun displayLoading() = showLoading()

    /**
     * Only a CytaNoResponses payload is stored and acted on. Any other success payload just hides
     * the loader.
     */
    private fun handleSuccess(result: RequestResult.Success<Any>) {
        hideLoading()
        when (val data = result.data) {
            is CytaNoResponses -> {
                practiceResponses = data
                handleResponses(data)
            }
        }
    }

    // On error the loader is hidden and the error state is shown.
    private fun handleError(result: RequestResult.Error<Any>) {
        findViewById<View>(UiR.id.progress_bar_container).isVisible = false
        findViewById<View>(UiR.id.empty_state_error_container)?.isVisible = true
    }

    /**
     * internal business logic
     */

    private fun handleResponses(responses: CytaNoResponses) {
        val isAttempted = responses.practiceAttempted
        val isAttemptedPrevious = responses.isPracticeAttemptedInLesson
        // The progress bar's maximum is the question count, so a practice with 10 questions gives
        // a max of 10.
        progressBar.max = responses.questionsResponse.cytaNoQuestions.size

        // ModuleAlreadyAttemptedParams is posted only when the practice was opened inside a
        // lesson.
        if (isAttemptedPrevious && lessonBundle != null) {
            EventBus.getDefault().post(ModuleAlreadyAttemptedParams(moduleId))
        }
        // The practice fragment is added or shown before the branches below, so practiceFragment
        // is set whichever branch then hides it.
        if (practiceFragment != null)
            showPracticeFragment()
        else
            addPracticeFragment()

        applyMenuFlags()

        if (isInstanceFromGalveVan || practiceBundle?.isTechGenerated == true) {
            if (isAttemptedPrevious) {
                if (reattemptFragment != null) showReattemptFragment() else addReattemptFragment(
                    isReattemptMode
                )
                hidePracticeFragment()
                hideMenuIcons()
            } else {
                if (practiceFragment != null) showPracticeFragment() else addPracticeFragment()
                hideReattemptFragment()
                applyMenuFlags()
            }
        } else if (isAttempted && !shouldShow) {
            if (analysisFragment != null) showAnalysisFragment() else addAnalysisFragment()
            hidePracticeFragment()
            resetMenuFlags()
        } else {
            if (practiceFragment != null) showPracticeFragment() else addPracticeFragment()
            hideAnalysisFragment()
            applyMenuFlags()
        }
    }

    /**
     * An existing CytaNoFragment in DoubtR.id.frameLayout is reused. Only a newly created instance
     * reaches also and is added to fragment_container_fl under resultKey, with the launch extras
     * as its arguments.
     */
    private fun addPracticeFragment() {
        practiceFragment = supportFragmentManager.findFragmentById(DoubtR.id.frameLayout)
                as CytaNoFragment? ?: CytaNoFragment.factory.newInstance(
            intent.extras
        ).also {
            FragmentNavigator.addFragment(
                this,
                R.id.fragment_container_fl,
                it,
                CytaNoFragment.factory.resultKey
            )
        }
    }

    private fun addAnalysisFragment() {
        analysisFragment = supportFragmentManager.findFragmentById(DoubtR.id.frameLayout)
                as CytaNoAnalysisFragment? ?: CytaNoAnalysisFragment.newInstance(
            intent.extras
        ).also {
            FragmentNavigator.addFragment(
                this,
                R.id.fragment_container_fl,
                it,
                CytaNoAnalysisFragment.tag
            )
        }
    }

    /**
     * isReattemptMode is the value every caller here passes as isFromViewSolutions. The
     * reuse-or-create pattern is the same as in addPracticeFragment.
     */
    private fun addReattemptFragment(isFromViewSolutions: Boolean) {
        reattemptFragment = supportFragmentManager.findFragmentById(DoubtR.id.frameLayout)
                as ReattemptPracticeFragment? ?: ReattemptPracticeFragment.newInstance(
            intent.extras,
            isFromViewSolutions
        ).also {
            FragmentNavigator.addFragment(
                this,
                R.id.fragment_container_fl,
                it,
                ReattemptPracticeFragment.tag
            )
        }
    }

    private fun hidePracticeFragment() {
        practiceFragment?.let { FragmentNavigator.hideFragment(this, it) }
    }

    private fun hideAnalysisFragment() {
        analysisFragment?.let { FragmentNavigator.hideFragment(this, it) }
    }

    private fun showAnalysisFragment() {
        analysisFragment?.let { FragmentNavigator.showFragment(this, it) }
    }

    private fun hideReattemptFragment() {
        reattemptFragment?.let { FragmentNavigator.hideFragment(this, it) }
    }

    private fun showPracticeFragment() {
        practiceFragment?.let { FragmentNavigator.showFragment(this, it) }
    }

    private fun showReattemptFragment() {
        reattemptFragment?.let { FragmentNavigator.showFragment(this, it) }
    }

    private fun addReattemptFromIntent() {
        if (reattemptFragment != null) showReattemptFragment() else addReattemptFragment(isReattemptMode)
    }

    /**
     * If the practice fragment does not exist yet, it is only added and the given question is not
     * forwarded to it.
     */
    private fun showPracticeQuestion(practiceQuestion: CytaNoQuestion) {
        applyMenuFlags()
        if (practiceFragment != null) {
            showPracticeFragment()
            hideAnalysisFragment()
            practiceFragment?.onQuestionSelected(practiceQuestion)
        } else {
            addPracticeFragment()
        }
    }

    /**
     * The isAdded check keeps answers from reaching a practice fragment that is not attached. The
     * classic drawer receives onQuestionUpdated and the revamp drawer receives onQuestionAnswered.
     */
    private fun onQuestionSelected(practiceQuestion: CytaNoQuestion) {
        practiceFragment?.run {
            if (this.isAdded) {
                onQuestionAnswered(practiceQuestion)
            }
        }

        if (!isInstanceFromGalveVan) {
            drawerFragment.onQuestionUpdated(practiceQuestion)
        } else {
            revampDrawerFragment.onQuestionAnswered(practiceQuestion)
        }
    }

    /**
     * The fragment part differs from onQuestionSelected: handleQuestion is called instead of
     * onQuestionAnswered. The drawer dispatch is identical.
     */
    private fun onQuestionUpdated(practiceQuestion: CytaNoQuestion) {
        practiceFragment?.run {
            if (this.isAdded) {
                handleQuestion(practiceQuestion)
            }
        }

        if (!isInstanceFromGalveVan) {
            drawerFragment.onQuestionUpdated(practiceQuestion)
        } else {
            revampDrawerFragment.onQuestionAnswered(practiceQuestion)
        }
    }

    private fun syncBundleToViewModel() {
        // Does nothing while the practice bundle is null.
        practiceBundle?.let { viewModel?.syncCall(it) }
    }

    /**
     * The reattempt is tracked before the restart, while practiceResponses still holds the title
     * used by the event.
     */
    private fun refreshAfterReattempt() {
        trackReattempted()
        restartActivity()
    }

    /**
     * Example: with a lesson bundle and isFromSubModuleList true, the activity finishes and then
     * opens LessonsExploreActivity. Without a lesson bundle and not from GalveVan, the icons are
     * cleared and analysis is shown. From GalveVan, the reattempt fragment is shown if the view
     * model's responses mark the practice as attempted in the lesson. Otherwise a GalveVan summary
     * is fetched.
     */
    private fun finishOrReturn() {
        if (lessonBundle != null) {
            if (isFromSubModuleList) {
                finish()
                // finish only schedules the close, so this launch from the same context still
                // proceeds.
                LessonsExploreActivity.launchCourse(this, lessonBundle!!.courseId, lessonBundle!!.lessonId)
            } else {
                finish()
            }
        } else {
            if (!isInstanceFromGalveVan) {
                resetMenuFlags()
                if (analysisFragment != null) showAnalysisFragment() else addAnalysisFragment()
            } else {
                val responses = viewModel?.practiceResponses
                // False when there is no view model or no responses yet.
                val isAttempted =
                    if (viewModel != null && responses != null) responses.isPracticeAttemptedInLesson else false
                if (isAttempted) {
                    if (reattemptFragment != null) showReattemptFragment() else addReattemptFragment(
                        isReattemptMode
                    )
                    // Cleared so that a later back press leaves the activity instead of showing
                    // the reattempt fragment again.
                    reattemptShown = false
                    hideMenuIcons()
                } else {
                    practiceBundle?.let { viewModel?.fetchGalveVanSummary(it) }
                }
            }
        }
    }

    /**
     * Drawer related functions
     */
    private fun openDrawer() {
        openEndDrawer()
    }

    private fun closeEndDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.END)
    }

    /**
     * The drawer is on the END side, which closeEndDrawer also uses.
     */
    private fun openEndDrawer() = binding.drawerLayout.openDrawer(Gravity.END)

    /**
     * Sets the flag that onBackPressed reads to decide whether back returns to the reattempt
     * fragment.
     */
    fun setBackPressedFlag(status: Boolean) {
        reattemptShown = status
    }

    /**
     * Related to menu Bar icons
     */
    private fun showLanguageSheet() {
        val bottomSheetFragment = CytaNoLanguageBottomSheet()
        bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
    }

    private fun toggleCalculator() {
        // isCalculatorClosed is read from the calculator's visibility on each call, so a tap
        // opens a hidden calculator (also one closed by its own X) and hides a shown one.
        isCalculatorClosed = findViewById<View>(R.id.calculator_include).isVisible
        if (!isCalculatorClosed) {
            calculatorHelper?.isExpanded = true
            calculatorHelper?.show()
        } else {
            calculatorHelper?.hide()
        }
    }

    /**
     * onCreateOptionsMenu replaces this reference on each menu rebuild.
     */
    fun setLangMenuItem(langMenuItem: MenuItem?) {
        this.langMenuItem = langMenuItem
    }

    private fun getLessonIdOrEmpty() = lessonBundle?.lessonId.orEmpty()

    fun getPracticeFragment() = practiceFragment

    fun getReattemptFragment() = reattemptFragment

    /**
     * Runs again after each invalidateOptionsMenu. It applies the current visibility flags to the
     * freshly inflated items, and returning true keeps the menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(UiR.menu.course_practice_menu, menu)
        langMenuItem = menu.findItem(UiR.id.course_practice_menu_lang)
        updateLangIcon()
        updateDrawerMenu(menu)
        updateLangMenu(menu)
        updateCalcMenu(menu)
        return true
    }

    private fun updateDrawerMenu(menu: Menu) {
        val item = menu.findItem(UiR.id.course_practice_menu_drawer)
        item?.isVisible = isVisibleDrawerMenuIcon
    }

    private fun updateLangMenu(menu: Menu) {
        val item = menu.findItem(UiR.id.course_practice_menu_lang)
        item?.isVisible = isVisibleLangMenuIcon
    }

    private fun updateLangIcon() {
        // The icon is the same for every languageCode.
        langMenuItem?.setIcon(ResourceR.drawable.ic_universal_lang)
    }

    private fun updateCalcMenu(menu: Menu) {
        val item = menu.findItem(UiR.id.course_practice_menu_calc)
        item?.isVisible = isVisibleCalcMenuIcon
    }

    /**
     * The drawer icon is always shown. The language and calculator flags change only when the
     * responses carry a non-null value. Example: showLanguageIcon true and showCalc null shows the
     * language icon and leaves the calculator flag at its previous value, which starts as false.
     */
    private fun applyMenuFlags() {
        isVisibleDrawerMenuIcon = true
        val languageVisibleFlag: Boolean? = practiceResponses?.showLanguageIcon
        val calculatorVisibleFlag: Boolean? =
            practiceResponses?.practiceInfoResponse?.data?.practice?.showCalc

        languageVisibleFlag?.let { isVisibleLangMenuIcon = it }
        calculatorVisibleFlag?.let { isVisibleCalcMenuIcon = it }

        invalidateOptionsMenu()
    }

    /**
     * Unlike applyMenuFlags, this leaves the calculator flag unchanged.
     */
    private fun hideMenuIcons() {
        isVisibleDrawerMenuIcon = false
        val languageVisibleFlag: Boolean? = practiceResponses?.showLanguageIcon

        languageVisibleFlag?.let { isVisibleLangMenuIcon = it }

        invalidateOptionsMenu()
    }

    /**
     * Clears all three icons. The analysis paths use this.
     */
    private fun resetMenuFlags() {
        isVisibleDrawerMenuIcon = false
        isVisibleLangMenuIcon = false
        isVisibleCalcMenuIcon = false
        invalidateOptionsMenu()
    }

    /**
     * Returns true for every item, so none falls through to the superclass handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            UiR.id.course_practice_menu_drawer -> openDrawer()
            UiR.id.course_practice_menu_lang -> showLanguageSheet()
            UiR.id.course_practice_menu_calc -> toggleCalculator()
        }
        return true
    }

    /**
     * Tracking
     */
    private fun trackPracticeStart() {
        // Missing ids map to "", and progress is posted only when both ids are non-empty.
        val classId = practiceBundle?.classId ?: ""
        val moduleId = practiceBundle?.moduleId ?: ""

        if (classId.isNotEmpty() && moduleId.isNotEmpty()) {
            viewModel?.postCytaNoProgress(classId, moduleId)
        }
    }

    /**
     * Reports only for a parent type of "galveVan". The event object is built only when the
     * practice title is known.
     */
    private fun trackIssueReported(reason: String, optionText: String) {
        var event: IssueReportedEvent? = null
        val entityName = practiceResponses?.practiceInfoResponse?.data?.practice?.title
        if (practiceBundle?.parentType == "galveVan") {
            entityName?.let {
                event = IssueReportedEvent(
                    EntityIssueReportedEventAttributes(
                        moduleId,
                        entityName,
                        "Question",
                        reason,
                        optionText,
                        "Study Lesson Practice Internal",
                        "GalveVan",
                        "",
                        "Submit"
                    ),
                    false
                )
            }
            AnalyticsTracker.trackEvent(event, baseContext)
        }
    }

    /**
     * Tracked only for a parent type of "galveVan". The practice title fills both clickText and
     * entityName, the chapter name is the label, and type is the fixed "Free".
     */
    private fun trackReattempted() {
        if (practiceBundle?.parentType == "galveVan") {
            val extraProps = GalveVanPracticeReattemptedEventAttributes()
            val entityName = practiceResponses?.practiceInfoResponse?.data?.practice?.title ?: ""
            extraProps.apply {
                clickText = entityName

                entityID = practiceBundle?.moduleId.orEmpty()
                label = practiceBundle?.chapterName.orEmpty()

                // The screen name is a fixed prefix joined to the suffix stored in AppPrefs.
                screen = "Study Lesson Practice Internal-  " + AppPrefs.getScreenSuffix()
                this.entityName = practiceResponses?.practiceInfoResponse?.data?.practice?.title ?: ""
                type = "Free"
                target = ""
                category = practiceBundle?.category ?: ""
            }

            val extraProps1 = StudyTabPracticeReattemptedEvent(extraProps, null)

            AnalyticsTracker.trackEvent(extraProps1, baseContext)
        }
    }

    /**
     * The original intent is reused, so every launch extra survives. finish followed by
     * startActivity gives a fresh instance whose init fetches the data again.
     */
    private fun restartActivity() {
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        finish()
        startActivity(intent)
    }

    /**
     * Starts the new instance only when a practice bundle was read. Otherwise the activity just
     * finishes.
     */
    private fun relaunchActivity() {
        finish()
        practiceBundle?.let {
            // All launch extras are passed on, so lesson data and flags are kept on relaunch
            // after payment.
            startActivity(Intent(this, CytaNoActivity::class.java).putExtras(intent))
        }
    }

    /**
     * hideLoading and showLoading both hide the no-network and error containers. They differ only
     * in the progress container's visibility.
     */
    private fun hideLoading() {
        findViewById<View>(UiR.id.progress_bar_container).isVisible = false
        findViewById<View>(UiR.id.empty_state_no_network_container)?.isVisible = false
        findViewById<View>(UiR.id.empty_state_error_container)?.isVisible = false
    }

    private fun showLoading() {
        findViewById<View>(UiR.id.progress_bar_container).isVisible = true
        findViewById<View>(UiR.id.empty_state_no_network_container)?.isVisible = false
        findViewById<View>(UiR.id.empty_state_error_container)?.isVisible = false
    }

    /**
     * Example: launched from GalveVan after a reattempt question opened practice, back shows the
     * reattempt fragment again and clears the flag. The next back press leaves normally.
     */
    override fun onBackPressed() {
        if (isInstanceFromGalveVan && reattemptShown) {
            showReattemptFragment()
            hideMenuIcons()
            reattemptShown = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionChanged(selectedOptionText: String, reportText: String) {
        trackIssueReported(selectedOptionText, reportText)
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val openAllPaymentIntentContract = openAllPaymentIntentContract
        // The screen is tagged before the payment contract inherited from BasePaymentActivity is
        // launched.
        purchaseModel.screen = "Practice-Analysis"
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    override fun onDestroy() {
        // The close and refresh events are posted before this subscriber unregisters.
        // super.onDestroy runs last.
        EventBus.getDefault().post(EventStudyPractice.OnClose())
        EventBus.getDefault().post(RefreshFragment(ClassToReload.LEARN_FRAGMENT))
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)

        super.onDestroy()
    }
}
