/*
 * Shows the module list of a course that has not been bought and routes each tap on a module to a
 * viewer, a test, a lead or a purchase step. Each resume fetches the list through
 * UnpurchasedModuleListViewModel, and the RequestResult it emits switches the view between the
 * loading, no-network, server-error and list states. Taps come back from the adapter as a click
 * tag on the view model, and onModuleClicked picks the action from that tag plus
 * viewModel.currentBundle. Purchase steps only set flags on the activity-scoped
 * ModuleListViewModel; of those flags this fragment observes only showSuperPaymentBottomSheetMLD.
 * The fields copied from the arguments in initBundleFields have to be set before the observers and
 * click handlers read them.
 */
package com.dornerio.tbapp.android.unpurchasedModuleList

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.course.unpurchased.UnpurchasedCourseAdapter
import app.analytics.events.CourseAnalyticsEvent
import events.CourseDemoEvent
import analyticsevents.ModuleClickAnalyticsEvent
import app.share.CommonUtils
import app.symeto.GoalEnrollmentScreen
import leads.EventTracker
import leads.LeadEvents
import app.extensions.toLiveData
import app.channel.LegacyModule
import app.goal.state.AppPrefs
import galralin.RevampedTestBundle
import com.dornerio.tbapp.base.utils.ToastUtils

import unpurchased.modulelist.UnpurchasedModuleListViewModel
import unpurchased.modulelist.UnpurchasedModuleListViewModelFactory

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.modulelist.ModuleListViewModel
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.ui.R

import retrofit2.HttpException

import java.util.ArrayList
import java.util.Date

/**
 * Also serves as a GoalEnrollmentScreen: it exposes the goal title and id from the arguments
 * bundle, and onGoalSelected closes the goal payment sheet if that sheet is open.
 */
class UnpurchasedModuleListFragment : BaseFragment(), GoalEnrollmentScreen {
    private lateinit var viewModel: UnpurchasedModuleListViewModel
    private lateinit var moduleListViewModel: ModuleListViewModel
    private lateinit var adapter: UnpurchasedCourseAdapter
    /**
     * Created on the first request to show it, then reused, so later requests show the same
     * instance again.
     */
    private var alnoLiaSheet: AlnoLiaBottomSheet? = null
    private var product: Product? = null
    /**
     * Copied from the arguments in initBundleFields. When true it enables the promoted video path,
     * the goal curriculum click post and the payment sheet for locked COURSE modules.
     */
    private var dalteVia: Boolean = false
    private var careerProgram: Boolean = false
    /**
     * These six fields are assigned only in sendModuleAnalytics, so reading any of them before a
     * demo module has been clicked throws UninitializedPropertyAccessException.
     */
    lateinit var target: String
    lateinit var targetID: String
    lateinit var targetGroup: String
    lateinit var targetGroupID: String
    lateinit var superGroup: String
    lateinit var superGroupID: String
    private val languages: MutableList<String> = mutableListOf()

    /**
     * An empty string means no goal, and every goal path checks isNotEmpty before using it.
     */
    var goalId: String = ""
        private set

    var goalTitle: String = ""
        private set

    private var toolbarTitle: String = ""

    companion object {
        /**
         * The key "moduleListBundle" must match the key that the moduleListBundle getter reads, or
         * that getter's bundle!! throws.
         */
        fun newInstance(moduleListBundle: ModuleListBundle): UnpurchasedModuleListFragment {
            val unpurchasedModuleListFragment = UnpurchasedModuleListFragment()
            val bundle = Bundle()
            bundle.putParcelable("moduleListBundle", moduleListBundle)
            unpurchasedModuleListFragment.arguments = bundle
            return unpurchasedModuleListFragment
        }
    }

    /**
     * Does nothing unless both the course id and the module id are present; the other three bundle
     * fields are passed as null.
     */
    private fun startCytaNo(bundle: UnpurchasedCourseModuleListBundle) {
        val courseId = bundle.courseId
        val moduleId = bundle.moduleId
        if (courseId != null && moduleId != null) {
            val testParamBundle = CytaNoNewBundle(courseId, moduleId, null, null, null)
            CytaNoActivity.startPractice(requireContext(), testParamBundle)
        }
    }

    /**
     * Connectivity is checked when the error arrives, not when the request was made. An offline
     * failure only shows the no-network state, while an online one also posts an error analytics
     * event through onServerError.
     */
    private fun handleError(error: Throwable?) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun showLoadingState() {
        showLoading()
    }

    /**
     * Maps each RequestResult subtype to one view state, and every successful load rebuilds the
     * adapter and the toolbar.
     */
    private fun handleResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Error<*> -> handleError(requestResult.throwable)
            is RequestResult.Loading<*> -> showLoadingState()
            is RequestResult.Success<*> -> handleSuccess(requestResult)
        }
    }

    /**
     * Expects the success data to be a ModuleListViewType; any other type throws
     * ClassCastException here. hideLoading runs last so the list becomes visible only after the
     * adapter has its items.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        val moduleListViewType = result.data as ModuleListViewType
        initAdapter(moduleListViewType.moduleList)
        initToolbar(moduleListViewType.metaData)
        hideLoading()
    }

    /**
     * Runs only for demo modules. The screen name is replaced only when the tracker reports the
     * literal template, for example with productName "Maths" it becomes "Specific Select Course -
     * Maths" and the screen group becomes "SelectCourse"; any other name is sent unchanged with
     * "LearnCourse". That branch needs a non-null productName.
     */
    private fun sendModuleAnalytics() {
        val bundle = viewModel.currentBundle
        var s = AnalyticsTracker.getCurrentScreenName()
        var updatedLiveCoursesScreenName = "LearnCourse"
        if (s == "Specific Select Course - {courseName}") {
            val courseName = moduleListBundle.productName!!
            s = "Specific Select Course - {courseName}".replace("{courseName}", courseName, false)
            updatedLiveCoursesScreenName = "SelectCourse"
        }
        // Each pair falls back to two empty strings when the product or its matching list is null,
        // so the event always has all six values.
        if (moduleListBundle.product?.targets != null) {
            target = moduleListBundle.product!!.targetTitleString
            targetID = moduleListBundle.product!!.targetIDString
        } else {
            target = ""
            targetID = ""
        }

        if (moduleListBundle.product?.targetGroups != null) {
            targetGroup = moduleListBundle.product!!.targetGroupTitleString
            targetGroupID = moduleListBundle.product!!.targetGroupIDString
        } else {
            targetGroup = ""
            targetGroupID = ""
        }

        if (moduleListBundle.product?.superGroups != null) {
            superGroup = moduleListBundle.product!!.superGroupTitleString
            superGroupID = moduleListBundle.product!!.superGroupIDString
        } else {
            superGroup = ""
            superGroupID = ""
        }

        // The bundle's cost is passed for both price arguments.
        AnalyticsTracker.track(
            CourseDemoEvent(
                bundle.moduleName,
                bundle.moduleId,
                bundle.moduleType,
                moduleListBundle.productName,
                moduleListBundle.courseId,
                updatedLiveCoursesScreenName,
                s,
                true,
                moduleListBundle.cost,
                moduleListBundle.cost,
                "CourseCurriculum",
                target,
                targetID,
                targetGroup,
                targetGroupID,
                superGroup,
                superGroupID
            ),
            context
        )
    }

    /**
     * Needs non-null course and module ids from the current bundle and sends the goal id as it
     * stands, which is non-empty on every path that reaches here from onModuleClicked.
     */
    private fun openPromotedVideo() {
        val promotedVideoLessonActivityBundle = PromotedVideoLessonActivityBundle(
            goalId,
            viewModel.currentBundle.courseId!!,
            viewModel.currentBundle.moduleId!!,
            null,
            "class"
        )
        LegacyModule.sendEvent(
            Triple(
                requireContext(),
                promotedVideoLessonActivityBundle,
                LegacyModule.NavigationEvent.START_PROMOTED_VIDEO_ACTIVITY
            )
        )
    }

    // Simple class name, method and line number of the caller
    private fun getFileLineNo(): String {
        // Indexes 0 and 1 are the runtime's stack-trace methods and 2 is this method, so index 3 is
        // the caller (postServerError). Calling this from a deeper helper would report the wrong
        // frame. A class name "a.b.Foo" is cut to "Foo".
        val className = Thread.currentThread().stackTrace[3].className
        val fileId = className.substring(className.lastIndexOf(".") + 1)
        return "$fileId.${Thread.currentThread().stackTrace[3].methodName}():${Thread.currentThread().stackTrace[3].lineNumber}"
    }

    /**
     * Reads the arguments bundle on each access instead of caching the value.
     */
    private val isSkillCourse: Boolean
        get() = moduleListBundle.isSkillCourse

    /**
     * Requires courseId and sectionId in the arguments; a null in either throws before the request
     * is made.
     */
    private fun getModuleList() {
        with(moduleListBundle) {
            viewModel.fetchModuleList(courseId!!, sectionId!!)
        }
    }

    /**
     * Parses the arguments again on every access, so each read returns a freshly unparcelled
     * object. API 33 and above use the typed getParcelable, and older versions use the deprecated
     * untyped one.
     */
    private val moduleListBundle: ModuleListBundle
        get() {
            if (arguments != null) {
                val bundle = arguments?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable(
                            "moduleListBundle",
                            ModuleListBundle::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelable<ModuleListBundle>(
                            "moduleListBundle"
                        )
                    }
                }
                // If arguments exist but hold no "moduleListBundle" entry, this throws a
                // NullPointerException.
                return bundle!!
            }
            // Without arguments, build a bundle from the fields read so far
            return ModuleListBundle(
                "", "", "", false, false, 0, product,
                isDalteVia = dalteVia,
                goalId = goalId,
                goalTitle = goalTitle
            )
        }

    /**
     * Mirror of showLoading: the list is the only view left visible.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility =
            View.GONE
        view?.findViewById<RecyclerView>(R.id.module_list_rv)?.visibility =
            View.VISIBLE
    }

    /**
     * The layout comes from the base_course module's R, while the view ids used everywhere else
     * come from the ui module's R.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            com.dornerio.tbapp.base_course.R.layout.unpurchased_module_list_fragment,
            container,
            false
        )
    }

    /**
     * Fetching on every resume reloads the list when the user comes back from any screen launched
     * by a tap, so purchase or progress changes show up.
     */
    override fun onResume() {
        getModuleList()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle fields must be copied before init(). The observers registered there read
        // dalteVia, goalId and goalTitle.
        initBundleFields()
        init()
    }

    /**
     * View models must exist before observers are attached, since both are lateinit. The layout
     * manager is set here, before the first successful result attaches an adapter.
     */
    private fun init() {
        initViewModels()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
    }

    /**
     * Builds a new adapter on each successful fetch rather than updating the old one. The list
     * must be an ArrayList or the cast throws.
     */
    private fun initAdapter(moduleList: Any) {
        adapter = UnpurchasedCourseAdapter(
            requireContext(),
            viewModel,
            false
        )

        view?.findViewById<RecyclerView>(R.id.module_list_rv)?.adapter =
            adapter

        adapter.submitList(moduleList as ArrayList<*>)
    }

    /**
     * Both retry buttons lead to the same refetch; only the container they sit in differs. The
     * retry id comes from the app module's R.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(
            com.dornerio.tbapp.R.id.retry
        )
            ?.setOnClickListener {
                onNoNetworkRetryClick(it)
            }

        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener {
                onErrorRetryClick(it)
            }
    }

    private fun initRV() {
        view?.findViewById<RecyclerView>(R.id.module_list_rv)?.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * The title is kept in toolbarTitle as well. If the host is a ModuleListActivity, it also
     * receives the section name.
     */
    private fun initToolbar(metaData: ModuleListViewType.MetaData) {
        view?.findViewById<TextView>(R.id.toolbar_title_tv)?.text = metaData.name
        toolbarTitle = metaData.name
        view?.findViewById<TextView>(R.id.toolbar_sub_title)?.visibility =
            View.GONE
        view?.findViewById<LinearLayout>(R.id.section_progress_container)?.visibility =
            View.GONE
        view?.findViewById<ImageView>(R.id.toolbar_navigation_iv)?.setOnClickListener {
            onBackClick(it)
        }

        activity?.let {
            if (it is ModuleListActivity) {
                it.setSectionName(metaData.name)
            }
        }
    }

    /**
     * Four streams are observed with the view lifecycle, so they stop when the view is destroyed
     * and are attached again on each onViewCreated.
     */
    private fun initViewModelObservers() {
        moduleListViewModel.showSuperPaymentBottomSheetMLD.toLiveData().observe(
            viewLifecycleOwner,
            Observer { shouldShow ->
                if (shouldShow) {
                    // With an empty goalTitle the sheet is not shown and the flag stays true.
                    // After showing, the flag is set back to false so one request shows the sheet
                    // once.
                    if (goalTitle.isNotEmpty()) {
                        if (alnoLiaSheet == null) {
                            alnoLiaSheet =
                                AlnoLiaBottomSheet.newInstance(
                                    goalId,
                                    goalTitle,
                                    "ZalteTia Notes"
                                )
                        }
                        alnoLiaSheet?.show(
                            parentFragmentManager,
                            "AlnoLiaBottomSheet"
                        )
                        moduleListViewModel.showSuperPaymentBottomSheetMLD.value =
                            false
                    }
                }
            }
        )

        // Null emissions are ignored, so the view keeps its current state until a real result
        // arrives.
        viewModel.getModuleList.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    handleResult(it)
                }
            }
        )

        viewModel.clickTag.observe(
            viewLifecycleOwner,
            Observer { tag ->
                onModuleClicked(tag)
            }
        )
        // For demo modules the action text is the fixed prefix plus the module type with no
        // separator, for example "Video" gives "Demo Module Download InitiatedVideo". Every
        // emission then goes to handlePurchase.
        viewModel.bundleLiveData.observe(
            viewLifecycleOwner,
            object : Observer<UnpurchasedCourseModuleListBundle?> {
                override fun onChanged(bundle: UnpurchasedCourseModuleListBundle?) {
                    bundle?.let {
                        if (it.isDemo) {
                            AnalyticsTracker.track(
                                CourseAnalyticsEvent(
                                    "Specific Course",
                                    moduleListBundle.productName,
                                    "Demo Module Download Initiated" + it.moduleType,
                                    it.moduleId,
                                    it.moduleName
                                ),
                                context
                            )
                        }
                    }
                    handlePurchase(bundle!!)
                }
            }
        )
    }

    /**
     * UnpurchasedModuleListViewModel is scoped to this fragment and built by a factory that
     * receives resources. ModuleListViewModel is shared through the activity, which is how the
     * purchase flags set here leave this fragment.
     */
    private fun initViewModels() {
        val viewModelFactory =
            ViewModelProvider(this, UnpurchasedModuleListViewModelFactory(resources))
        viewModel = viewModelFactory.get(UnpurchasedModuleListViewModel::class.java)
        moduleListViewModel = ViewModelProvider(requireActivity())[ModuleListViewModel::class.java]
    }

    /**
     * The cost decides the path before the purchase type does. A cost of 0 always starts free
     * enrollment, whatever the purchase type. Otherwise "purchase_mode_course_pass" opens the
     * ValneTro dialog, "purchase_mode_individual" starts payment, "purchase_mode_enroll" enrolls,
     * and any other type sets no flag after the click event is tracked.
     */
    private fun handlePurchase(bundle: UnpurchasedCourseModuleListBundle) {
        AnalyticsTracker.track(
            ModuleClickAnalyticsEvent(moduleListBundle, bundle),
            context
        )

        when (moduleListBundle.cost) {
            0 -> moduleListViewModel.startFreeCourseEnrollment.value = true
            else -> {
                if (bundle.purchaseType == "purchase_mode_course_pass")
                    moduleListViewModel.showValneTroDialog.value = true
                else if (bundle.purchaseType == "purchase_mode_individual") {
                    moduleListViewModel.startPayment.value = true
                } else
                    when (bundle.purchaseType) {
                        "purchase_mode_enroll" -> moduleListViewModel.enrollCourse.value = true
                    }
            }
        }
    }

    /**
     * Steps run in a fixed order: the demo flag, the lead post, demo analytics, an early return
     * for reminder taps, the goal click post, and finally navigation by tag.
     */
    private fun onModuleClicked(tag: Any?) {
        // The preference is written only while it is false, and it is written with the current
        // module's demo flag. A non-demo tap writes false again, so only a demo tap makes it
        // stick.
        if (AppPrefs.hasViewedDemo().not()) {
            AppPrefs.setHasViewedDemo(viewModel.currentBundle.isDemo)
        }
        // The lead is posted only for locked (non-demo) modules of skill courses. The product type
        // comes from the product's career program flag, and a missing course id is sent as an
        // empty string.
        if (!viewModel.currentBundle.isDemo && isSkillCourse) {
            val productType = if (careerProgram) "career_program" else "mini_course"
            val obj = PostLeadBody()
            obj.action = "locked_module_clicked"
            obj.prodId = viewModel.currentBundle.courseId ?: ""
            obj.prodType = productType
            obj.type = "CalveDex"
            obj.on = ""
            EventTracker.post(LeadEvents.PostLeadEvent(obj))
        }
        if (viewModel.currentBundle.isDemo) {
            sendModuleAnalytics()
        }
        // The "Video" default is used only in the reminder registration body.
        val moduleType: String = viewModel.currentBundle.moduleType ?: "Video"
        // A reminder tap registers the module, clears the flag so the next tap navigates normally,
        // and returns before any goal post or navigation.
        if (viewModel.currentBundle.isSetReminderClicked) {
            val body: RegisterModuleBody =
                buildRegisterModuleBody(viewModel.currentBundle, moduleType)
            viewModel.registerModule(body)
            viewModel.currentBundle.isSetReminderClicked = false
            ToastUtils.showToast(
                requireContext(),
                getString(com.dornerio.tbapp.resource_module.R.string.reminder_set)
            )
            return
        }
        // Posted for every navigating tap under dalteVia with a goal, whatever the tag, including
        // BUY.
        if (dalteVia && goalId.isNotEmpty()) {
            viewModel.postGoalCurriculumClick(goalId)
        }

        // A tag that matches no branch does nothing beyond the steps above.
        when (tag) {
            ClickTagConstants.VIDEO ->
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    viewModel.currentBundle.courseId!!,
                    viewModel.currentBundle.moduleId!!,
                    false, null, null, null, null, null,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = dalteVia
                )

            // The three demo and live video tags open the promoted video only for demo modules
            // under dalteVia. In every other case they start the same course video as VIDEO.
            ClickTagConstants.DEMO_VIDEO ->
                if (viewModel.currentBundle.isDemo && dalteVia) {
                    openPromotedVideo()
                } else
                    CourseVideoActivity.startCourseVideo(
                        requireContext(),
                        viewModel.currentBundle.courseId!!,
                        viewModel.currentBundle.moduleId!!,
                        false, null, null, null, null, null,
                        isSkillCourse = isSkillCourse,
                        isDalteVia = dalteVia
                    )

            ClickTagConstants.LIVE_VIDEO ->
                if (viewModel.currentBundle.isDemo && dalteVia) {
                    openPromotedVideo()
                } else
                    CourseVideoActivity.startCourseVideo(
                        requireContext(),
                        viewModel.currentBundle.courseId!!,
                        viewModel.currentBundle.moduleId!!,
                        false, null, null, null, null, null,
                        isSkillCourse = isSkillCourse,
                        isDalteVia = dalteVia
                    )

            ClickTagConstants.DEMO_LIVE_VIDEO ->
                if (viewModel.currentBundle.isDemo && dalteVia) {
                    openPromotedVideo()
                } else
                    CourseVideoActivity.startCourseVideo(
                        requireContext(),
                        viewModel.currentBundle.courseId!!,
                        viewModel.currentBundle.moduleId!!,
                        false, null, null, null, null, null,
                        isSkillCourse = isSkillCourse,
                        isDalteVia = dalteVia
                    )

            ClickTagConstants.NOTES ->
                IxbeVexNotesActivity.start(
                    requireContext(),
                    viewModel.currentBundle.moduleId!!,
                    viewModel.currentBundle.moduleName!!,
                    moduleListBundle.productName,
                    true,
                    false,
                    null,
                    "",
                    viewModel.currentBundle.isDemo,
                    viewModel.currentBundle.courseId!!
                )

            ClickTagConstants.QUIZ_ANALYSIS ->
                TestAnalysis2Activity.start(
                    requireContext(),
                    viewModel.currentBundle.moduleId!!
                )

            // Launches only when a module id exists; a missing course id becomes an empty string.
            ClickTagConstants.RT_PDF ->
                viewModel.currentBundle.moduleId?.let {
                    val rtBundle = RevampedTestBundle(
                        moduleId = it,
                        courseId = viewModel.currentBundle.courseId ?: "",
                        analyticsName = "Live Courses Notes"
                    )
                    RevampedTestLauncher.launch(
                        context,
                        rtBundle
                    )
                }

            ClickTagConstants.TEST ->
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Test",
                    viewModel.currentBundle.moduleId!!,
                    viewModel.currentBundle.courseId!!,
                    null, null, null, null,
                    dalteVia
                )

            // The test promotion screen starts only when the module id, course id and module name
            // are all present; otherwise the tap has no effect.
            ClickTagConstants.TP_VIDEO -> {
                var testPromoParams: TestPromoStartParams? = null
                viewModel.currentBundle.moduleId?.let { moduleId ->
                    viewModel.currentBundle.courseId?.let { courseId ->
                        viewModel.currentBundle.moduleName?.let { moduleName ->
                            testPromoParams = TestPromoStartParams(
                                moduleId,
                                -1,
                                true,
                                Date(),
                                "QUIZ",
                                courseId,
                                moduleName
                            )
                        }
                    }
                }
                testPromoParams?.let { TestPromotionActivity.start(requireContext(), it) }
            }
            // Launches the test with only the module id and no course id; nothing launches if the
            // module id is null.
            ClickTagConstants.TP_QUIZ ->
                languages.add("English").also {
                    languages.add("Hindi")
                    viewModel.currentBundle.moduleId?.let {
                        RevampedTestBundle(
                            moduleId = it,
                            isUnlockedFullSyllabus = true,
                            analyticsName = "All Quizzes"
                        )
                    }?.let {
                        RevampedTestLauncher.launch(
                            context,
                            it
                        )
                    }
                }

            // Uses the bundle's secondCourseId rather than courseId, and both it and moduleId must
            // be non-null.
            ClickTagConstants.ASSIGNMENT_QUIZ ->
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Quiz",
                    viewModel.currentBundle.moduleId!!,
                    viewModel.currentBundle.secondCourseId!!,
                    null, null, null, null
                )

            // Same purchase routing as an emission from bundleLiveData, but here no demo analytics
            // event is sent first.
            ClickTagConstants.BUY ->
                handlePurchase(viewModel.currentBundle)

            // DOWNLOAD and TEST_ANALYSIS both start the same practice screen.
            ClickTagConstants.DOWNLOAD ->
                startCytaNo(viewModel.currentBundle)

            ClickTagConstants.TEST_ANALYSIS ->
                startCytaNo(viewModel.currentBundle)

            // Locked super coaching lessons open the payment sheet instead of the lessons
            ClickTagConstants.COURSE ->
                if (dalteVia && goalId.isNotEmpty() && goalId.isNotBlank()) {
                    // Under a goal, demo modules still open their lessons, while non-demo ones
                    // open the payment sheet through the shared view model.
                    if (viewModel.currentBundle.isDemo) {
                        LessonsExploreActivity.launchCourse(
                            context = requireContext(),
                            courseId = viewModel.currentBundle.courseId,
                            moduleId = viewModel.currentBundle.moduleId,
                            isDalteVia = dalteVia
                        )
                    } else {
                        moduleListViewModel.showSuperPaymentBottomSheet()
                    }
                } else
                    LessonsExploreActivity.launchCourse(
                        context = requireContext(),
                        courseId = viewModel.currentBundle.courseId,
                        moduleId = viewModel.currentBundle.moduleId,
                        isDalteVia = dalteVia
                    )

            // The module's availability and expiry fields are passed through unchanged, so the
            // assignment screen decides what to show.
            ClickTagConstants.ASSIGNMENT ->
                AssignmentModuleActivity.start(
                    context = requireContext(),
                    assignmentName = viewModel.currentBundle.moduleName,
                    courseId = viewModel.currentBundle.courseId,
                    assignmentId = viewModel.currentBundle.moduleId,
                    isAvailable = viewModel.currentBundle.isActive,
                    isExpired = viewModel.currentBundle.isExpired,
                    isFinallyExpired = viewModel.currentBundle.isFinallyExpired,
                    finallyExpiredDate = viewModel.currentBundle.finallyExpiredDate,
                    assignmentStatus = viewModel.currentBundle.assignmentStatus
                )
        }
    }

    /**
     * Hides the progress bar and the error container but leaves loading_items visible and the
     * list's visibility as it was. The same toast text is shown whatever the error was.
     */
    private fun onNetworkError(error: Throwable?) {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility =
            View.VISIBLE
        AnimationUtils2.animateView(view?.findViewById(R.id.empty_state_no_network_container))

        CommonUtils.showErrorMessage(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * The toast text comes from the error itself, and this is the only path that posts an error
     * analytics event.
     */
    private fun onServerError(error: Throwable?) {
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility =
            View.VISIBLE
        AnimationUtils2.animateView(view?.findViewById(R.id.empty_state_error_container))

        CommonUtils.showErrorMessage(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), error)
        )

        postServerError(error)
    }

    /**
     * Missing ids become empty strings, so the request is always built, even when an id is absent.
     */
    private fun buildRegisterModuleBody(
        bundle: UnpurchasedCourseModuleListBundle,
        moduleType: String
    ): RegisterModuleBody {
        return RegisterModuleBody(
            bundle.moduleId ?: "",
            moduleType,
            bundle.courseId ?: ""
        )
    }

    /**
     * Must call getFileLineNo directly, because that method reads a fixed stack frame. For
     * HttpException errors, a missing code becomes -1 and a missing API becomes an empty string.
     * Other errors leave both attributes unset.
     */
    private fun postServerError(error: Throwable?) {
        val errorEventAttributes =
            ErrorStateEventAttributes()

        errorEventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        errorEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, error)
        errorEventAttributes.fileLineNo = getFileLineNo()

        errorEventAttributes.setConstantAttributes(requireContext())

        if (error is HttpException) {
            val errorCode = RetrofitErrorUtils.getErrorCode(error)
            errorEventAttributes.errorCode = errorCode ?: -1
            errorEventAttributes.api = RetrofitErrorUtils.getApi(error) ?: ""
        }
        postErrorEvent(errorEventAttributes, error)
    }

    /**
     * Read from the arguments on each access, not from the goalTitle field. The subtitle returns
     * the goal id.
     */
    override val goalTitle2: String get() = moduleListBundle.goalTitle.orEmpty()

    override val goalSubtitle: String get() = moduleListBundle.goalId.orEmpty()

    /**
     * Dismisses only a sheet that is currently added, and allows state loss so a call after the
     * activity has saved its state does not throw.
     */
    override fun onGoalSelected() {
        with(alnoLiaSheet) {
            if (this != null && this.isAdded) {
                this.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Repeats the same fetch as onResume; the view state then follows the emitted result.
     */
    private fun retry() {
        getModuleList()
    }

    /**
     * Shows the progress bar and loading_items and hides the list and both error containers.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility =
            View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.module_list_rv)?.visibility =
            View.GONE
    }

    /**
     * Null goal values become empty strings, and a missing product counts as not a career program.
     */
    private fun initBundleFields() {
        dalteVia = moduleListBundle.isDalteVia

        goalId = moduleListBundle.goalId.orEmpty()

        goalTitle = moduleListBundle.goalTitle.orEmpty()

        careerProgram = moduleListBundle.product?.isCareerProgram ?: false
    }

    private fun onNoNetworkRetryClick(view: View?) {
        retry()
    }

    private fun onErrorRetryClick(view: View?) {
        retry()
    }

    /**
     * Hands the back action to the host activity, so the activity's own back handling decides what
     * happens.
     */
    private fun onBackClick(view: View?) {
        requireActivity().onBackPressed()
    }
}
