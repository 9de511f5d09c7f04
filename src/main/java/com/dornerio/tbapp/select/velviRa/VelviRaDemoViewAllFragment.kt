/*
 * Shows a course's free-demo modules grouped by subject and routes taps on them to the matching
 * screen, to reminder registration and to analytics. Each resume calls loadVelviRaData, which
 * shows the loading panel and starts two loads: the course response through VelviRaViewModel and
 * the module list through CourseViewModel. Each observer stores its result and sets its own flag,
 * and submitIfReady builds the grouped list only once both flags are true. An error in either load
 * shows the network or server error panel, and the retry buttons on both panels rerun both loads.
 * Taps arrive as tags on CourseDemoViewModel.clickTag, and onModuleClicked combines that view
 * model's moduleBundle with velviRaResponse to send analytics and build the parameters passed to
 * BaseCourseModule.
 */
package com.dornerio.tbapp.select.velviRa

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import events.FreeDemoEvent
import app.analytics.events.SelectDemoStartedEvent

import app.analytics.SelectDemoStartedEventAttributes

import app.course.ui.BaseCourseModule

import app.velvira.VelviRaViewModel

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.course.CourseResponse.Data
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoAttemptedParams
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.course.demo.RegisterModuleResponse
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.IxbeVexVideosActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SelectDemoModules
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.resource_module.R

import app.course.adapters.CourseDemoAdapter
import app.course.adapters.ItemSpacingDecoration

import app.course.unpurchased.CourseDemoViewModel
import app.course.unpurchased.CourseDemoViewModelFactory
import app.course.unpurchased.CourseViewModel

import app.extensions.toLiveData

import java.util.ArrayList
import java.util.HashMap

import bindings.CourseSellingDemoViewAllFragmentBinding

import com.dornerio.tbapp.base.utils.ToastUtils

import app.goal.state.AppPrefs

import retrofit2.HttpException

class VelviRaDemoViewAllFragment : BaseFragment() {

    companion object {
        /**
         * Argument key read by readCourseIdArgument; its value identifies the course for both
         * loads and for the CourseViewModel factory.
         */
        private const val COURSE_ID = "courseId"
    }

    /**
     * Created in initViewModel through CourseDemoViewModelFactory, so it must not be touched
     * before onViewCreated has run that step.
     */
    lateinit var courseViewModel: CourseViewModel
    /**
     * Shared with the adapter in initAdapter; its clickTag drives onModuleClicked and its
     * moduleBundle supplies the ids for every click branch.
     */
    lateinit var courseDemoViewModel: CourseDemoViewModel
    lateinit var binding: CourseSellingDemoViewAllFragmentBinding
    private lateinit var adapter: CourseDemoAdapter
    /**
     * Set only in handleSuccess. Reading it earlier throws, so every reader sits behind
     * submitIfReady or a click on a submitted row.
     */
    lateinit var velviRaResponse: VelviRaResponse
    /**
     * Set once the course response arrives; together with isModuleListLoaded it gates
     * submitIfReady. Neither flag is cleared on reload.
     */
    private var isVelviRaLoaded = false

    private var isModuleListLoaded = false

    /**
     * These target fields and productCategory are assigned inside the tracking methods just before
     * they are read, so they stay uninitialised until the first click.
     */
    lateinit var target: String
    lateinit var targetID: String
    lateinit var targetGroup: String
    lateinit var targetGroupID: String
    lateinit var superGroup: String
    lateinit var superGroupID: String
    lateinit var productCategory: String

    /**
     * Scoped to this fragment through ownerProducer, so it survives configuration changes together
     * with the fragment rather than being shared with the activity.
     */
    val velviRaViewModel: VelviRaViewModel by viewModels(
        ownerProducer = { this }
    )

    /**
     * Holds the module list as received, minus its first entry, and is kept between calls so
     * markRegistered can find rows by module id after the list was submitted.
     */
    private val moduleList: ArrayList<Any> = ArrayList()
    /**
     * Stays an empty string when the argument is absent, and both loads then run with that value.
     */
    private var courseId = ""

    /**
     * Must run before initViewModel, because the CourseViewModel factory captures courseId when
     * the view model is first created.
     */
    private fun readCourseIdArgument() {
        arguments?.let { args ->
            if (args.containsKey(COURSE_ID)) {
                courseId = args.getString(COURSE_ID, "")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded; the view returned is the data-binding root, which every
        // later binding access relies on.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.select.R.layout.course_selling_demo_view_all_fragment,
            container,
            false
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reloads both sources and shows the
        // loading panel again before resubmitting.
        loadVelviRaData()
    }

    /**
     * The order matters: courseId is read before the view models are built, the observers need
     * those view models, and the adapter takes courseDemoViewModel. All of this finishes before
     * onResume starts the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        readCourseIdArgument()
        initViewModel()
        initViewModelObservers()
        initRV()
        initAdapter()
        initNetworkContainer()
    }

    private fun setupToolbar() {
        // The cast is safe-checked; if the bound toolbar is not a Toolbar, the title and back
        // handling are skipped instead of throwing.
        val toolbar = binding.toolbar as? Toolbar
        val title = getString(R.string.free_demo)
        toolbar?.apply {
            val customTitleView = ToolbarUtils.initToolbar(this, title, "")
            customTitleView.setOnClickListener {
                (activity as VelviRaActivity).onBackPressed()
            }
            (activity as VelviRaActivity).setSupportActionBar(this)
        }
    }

    private fun initViewModel() {
        // ViewModelProvider uses the factory only when no CourseViewModel exists yet for this
        // fragment, so a later change to courseId does not reach an existing instance.
        val courseViewModelFactory = CourseDemoViewModelFactory(resources, courseId)
        courseViewModel = ViewModelProvider(
            this,
            courseViewModelFactory
        ).get(CourseViewModel::class.java)

        // Built with the default factory and this fragment as owner, the same instance the adapter
        // receives.
        courseDemoViewModel = ViewModelProvider(this).get(CourseDemoViewModel::class.java)
    }

    private fun initViewModelObservers() {

        // All observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // and reattach with a fresh view.
        velviRaViewModel.velviRaResultLiveData
            .observe(viewLifecycleOwner, Observer { result ->
                handleResult(result)
            })

        courseViewModel.getModuleList.observe(viewLifecycleOwner, Observer {
            // getContentIfNotHandled lets each module-list result through once, so a replay to a
            // re-created view does not strip another leading entry in onGetModuleListSuccess.
            it?.getContentIfNotHandled()?.let { result ->
                onGetModuleListResponse(result)
            }
        })
        courseViewModel.registerModuleResponseMLD.observe(viewLifecycleOwner, Observer { result ->
            handleRegisterResult(result)
        })


        with(courseDemoViewModel) {
            // Each emitted tag triggers a full click handling pass: analytics, the AppPrefs flag
            // and then the branch for that tag.
            clickTag.observe(viewLifecycleOwner, Observer { clickTag ->
                onModuleClicked(clickTag)
            })
        }
    }

    private fun handleResult(result: RequestResult<out Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onVelviRaLoading()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                onErrorResult(result)
            }
        }
    }

    private fun handleSuccess(result: RequestResult.Success<out Any>) {
        val response = result.data

        // Any success payload other than a VelviRaResponse is ignored and leaves isVelviRaLoaded
        // unchanged.
        when (response) {
            is VelviRaResponse -> {
                velviRaResponse = response
                isVelviRaLoaded = true
                submitIfReady()
            }
        }
    }



    private fun onErrorResult(result: RequestResult.Error<out Any>) {
        val exception = result.throwable
        // Network availability is checked when the error arrives, not when the request was made,
        // to choose which error panel to show.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(exception)
        else
            onNetworkError(exception)
    }

    private fun onVelviRaLoading() {
    }

    private fun onGetModuleListResponse(it: RequestResult<*>) {
        when (it) {
            is RequestResult.Loading -> {
                onGetModuleListLoading()
            }
            is RequestResult.Success -> {
                onGetModuleListSuccess(it)
            }
            is RequestResult.Error -> {
                onGetModuleListError(it)
            }
        }
    }

    private fun onGetModuleListLoading() {
    }

    /**
     * The cast assumes the success payload is a ModuleListViewType and throws otherwise.
     */
    private fun onGetModuleListSuccess(result: RequestResult.Success<*>) {
        val moduleData = result.data
        moduleList.clear()
        val modules = (moduleData as ModuleListViewType).moduleList
        // The first entry is removed from the view type's own list before copying. For example,
        // [a, b, c] becomes [b, c], and an empty list is copied unchanged.
        if(modules.size>0) {
            modules.removeAt(0)
        }
        moduleList.addAll(modules)
        isModuleListLoaded = true
        submitIfReady()
    }

    private fun onGetModuleListError(result: RequestResult.Error<*>) {
        val exception = result.throwable
        // Same panel choice as onErrorResult, so a failure in either load leaves the screen in the
        // same error state.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(exception)
        else
            onNetworkError(exception)
    }


    private fun handleRegisterResult(it: RequestResult<out Any>) {
        when (it) {
            is RequestResult.Loading -> {

            }
            is RequestResult.Success -> {
                // A successful registration marks matching rows in moduleList; the response
                // payload must be a RegisterModuleResponse, or the cast throws.
                markRegistered(it.data as RegisterModuleResponse)
            }
            is RequestResult.Error -> {
                handleRegisterError(it.throwable)
            }
        }
    }

    private fun handleRegisterError(error: Throwable) {
        // A registration failure only shows a toast; the list stays visible and no error panel
        // appears.
        ToastUtils.showErrorToast(
            requireContext(), NetworkUtils.getErrorMessage(requireContext(), error)
        )
    }

    /**
     * Both live-class and lesson rows are matched by the moduleId inside selvoLiaModuleBundle, so
     * every row sharing that id is marked, not just the tapped one.
     */
    private fun markRegistered(data: RegisterModuleResponse) {
        val moduleId = data.moduleId
        if(moduleList.size>0) {
            for (item in moduleList) {
                if (item is UnpurchasedLiveClassItemViewType) {
                    if (item.selvoLiaModuleBundle.moduleId == moduleId) {
                        item.setRegistered(true)
                    }
                }
                if (item is UnpurchasedLessonItemViewType) {
                    if (item.selvoLiaModuleBundle.moduleId == moduleId) {
                        item.setRegistered(true)
                    }
                }
            }
            // The success toast appears whenever the list is non-empty, even if no row matched the
            // returned module id.
            ToastUtils.showSuccessToast(requireContext(), "Reminder is ON")
        }
    }


    private fun initRV() {
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        )
    }

    /**
     * The adapter gets courseDemoViewModel, the same instance observed in initViewModelObservers,
     * so taps handled by the adapter can reach onModuleClicked.
     */
    private fun initAdapter() {
        adapter = CourseDemoAdapter(
            requireContext(),
            requireActivity().supportFragmentManager,
            courseDemoViewModel
        )
        binding.recyclerView.adapter = adapter
        // Called once per view because initAdapter runs only from onViewCreated, so decorations do
        // not pile up across resumes.
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
    }

    private fun initNetworkContainer() {
        // Both retry buttons rerun both loads, even if only one of them failed.
        binding.networkErrorView.retryButton.setOnClickListener {
            retry()
        }
        binding.serverErrorView.retryButton.setOnClickListener {
            retry()
        }
    }

    private fun submitIfReady() {
        // Both loads must finish before the list is built, so the module list never renders
        // without the course response that click handlers and analytics read through
        // velviRaResponse. The flags are never reset, so once both have loaded, any later
        // success from either source resubmits on its own.
        if (isVelviRaLoaded && isModuleListLoaded) {
            // Grouping runs again on every submission, so the submitted list always reflects the
            // current contents of moduleList.
            val groupedModules = groupDemoModules(moduleList)
            adapter.submitList(groupedModules)
            // hideLoading runs 800 ms after submission, and the loading panel covers the list
            // until then. Handler() with no arguments posts to the looper of the calling thread,
            // here the main thread where observers run.
            Handler().postDelayed({
                hideLoading()
            }, 800)
        }
    }

    private fun hideLoading() {
        // Reverses showLoading and also clears either error panel, so a successful retry leaves
        // only the list visible.
        binding.loadingView.progressContainer.visibility = View.GONE
        binding.networkErrorView.errorContainer.visibility = View.GONE
        binding.serverErrorView.errorContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun onModuleClicked(clickTag: String?) {
        // Both analytics calls read velviRaResponse, a lateinit property; clicks can only
        // come from rows submitted after it was set in submitIfReady.
        trackSelectCourseEvent()
        trackViewAll()

        // Stored before the tag is inspected, so the flag is set even for tags that no branch
        // handles.
        AppPrefs.setDemoModuleClicked(true)

        // A null tag, or one that matches no branch, gets analytics and the preference flag but no
        // navigation.
        when (clickTag) {
            ClickTagConstants.liveClassTag() -> {
                // With isSetReminderClicked true, the tap registers a reminder of type "Video"
                // instead of opening the class. The result comes back through
                // registerModuleResponseMLD to handleRegisterResult.
                if (courseDemoViewModel.moduleBundle.isSetReminderClicked) {
                    val body = createRegisterBody(
                        courseDemoViewModel.moduleBundle,
                        "Video"
                    )
                    courseViewModel.registerReminder(body)
                } else {
                    val ixbeVexVideosDemoActivityParams = IxbeVexVideosActivityParams().apply {
                            // The !! reads throw if the clicked bundle lacks a module name, module
                            // id or course id. The same holds in every branch below that uses
                            // them.
                            moduleName = courseDemoViewModel.moduleBundle.moduleName!!
                            moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                            courseId = courseDemoViewModel.moduleBundle.courseId!!
                            isDemo = courseDemoViewModel.moduleBundle.isDemo
                            isPaidCourse = true
                            isEnrolledCourse = false
                            sectionId = "demo_section_id"
                            sectionName = "Free Demo"
                            classProgress = null
                            classType = "Live Class"
                            courseName = velviRaResponse.courseResponse.data.product.titles
                            isDeepLink = false
                        }

                    // Every branch hands a context and parameters pair to
                    // initBaseCourseModuleChannel; the type of the parameters object is what
                    // differs between branches.
                    BaseCourseModule.run {
                        initBaseCourseModuleChannel(requireContext() to ixbeVexVideosDemoActivityParams)
                    }
                }
            }
            ClickTagConstants.doubtClassTag() -> {
                val ixbeVexDoubtDemoActivityParams = IxbeVexVideosActivityParams().apply {
                    moduleName = courseDemoViewModel.moduleBundle.moduleName!!
                    moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                    courseId = courseDemoViewModel.moduleBundle.courseId!!
                    isDemo = courseDemoViewModel.moduleBundle.isDemo
                    isPaidCourse = true
                    isEnrolledCourse = false
                    classProgress = null
                    classType = "Doubt Class"
                    courseName = velviRaResponse.courseResponse.data.product.titles
                    isDeepLink = false
                    sectionId = "demo_section_id"
                    sectionName = "Free Demo"


                }

                BaseCourseModule.run {
                    initBaseCourseModuleChannel(requireContext() to ixbeVexDoubtDemoActivityParams)
                }
            }
            ClickTagConstants.videoTag() -> {
                val ixbeVexVideosDemoActivityParams = IxbeVexVideosActivityParams().apply {
                    moduleName = courseDemoViewModel.moduleBundle.moduleName!!
                    moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                    courseId = courseDemoViewModel.moduleBundle.courseId!!
                    isDemo = courseDemoViewModel.moduleBundle.isDemo
                    isPaidCourse = true
                    isEnrolledCourse = false
                    classProgress = null
                    classType = "Video"
                    courseName = velviRaResponse.courseResponse.data.product.titles
                    isDeepLink = false
                    sectionId = "demo_section_id"
                    sectionName = "Free Demo"

                }

                BaseCourseModule.run {
                    initBaseCourseModuleChannel(requireContext() to ixbeVexVideosDemoActivityParams)
                }
            }
            ClickTagConstants.notesTag() -> {
                val ixbeVexNotesDemoActivityParams = IxbeVexNotesActivityParams().apply {
                    moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                    moduleName = courseDemoViewModel.moduleBundle.moduleName!!
                    courseName = velviRaResponse.courseResponse.data.product.titles
                    isPaidCourse = true
                    isEnrolledCourse = false
                    classProgress = null
                    // Notes always open as a demo here, while the video branches copy isDemo from
                    // the bundle.
                    isDemo = true
                    isModuleAvailable = courseDemoViewModel.moduleBundle.isModuleAvailable
                    courseId = courseDemoViewModel.moduleBundle.courseId!!
                    sectionId = "demo_section_id"
                    sectionName = "Free Demo"

                }
                BaseCourseModule.run {
                    initBaseCourseModuleChannel(requireContext() to ixbeVexNotesDemoActivityParams)
                }
            }

            ClickTagConstants.testAnalysisTag() -> {
                val testAnalysisActivityParams = TestAnalysisActivityParams().apply {
                    moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                    sectionId = "demo_section_id"
                    sectionName = "Free Demo"
                    courseId = courseDemoViewModel.moduleBundle.courseId!!
                    isModuleAvailable = courseDemoViewModel.moduleBundle.isModuleAvailable
                }
                BaseCourseModule.run {
                    initBaseCourseModuleChannel(requireContext() to testAnalysisActivityParams)
                }
            }
            ClickTagConstants.testTag() -> {
                val testQuestionsActivityParams = TestQuestionsActivityParams().apply {
                    moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                    courseId = courseDemoViewModel.moduleBundle.courseId!!
                    screenName = "Live Courses Notes"
                    sectionId = "demo_section_id"
                    sectionName = "Free Demo"
                    isModuleAvailable = courseDemoViewModel.moduleBundle.isModuleAvailable
                }
                BaseCourseModule.run {
                    initBaseCourseModuleChannel(requireContext() to testQuestionsActivityParams)
                }
            }


            ClickTagConstants.quizAnalysisTag() -> {
                val bundle = DailyQuizAnalysisActivityParams().apply {
                    moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                    courseId = courseDemoViewModel.moduleBundle.courseId!!
                    screenName = "Live Courses"
                    sectionName = "Free Demo"
                    sectionId = "demo_section_id"
                    secondCourseId = courseDemoViewModel.moduleBundle.secondCourseId
                }
                BaseCourseModule.run {
                    initBaseCourseModuleChannel(requireContext() to bundle)
                }
            }
            ClickTagConstants.quizTag() -> {
                val bundle = DailyQuizAttemptActivityParams().apply {
                    courseId = courseDemoViewModel.moduleBundle.courseId!!
                    moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                    screenName = "Quiz Analysis"
                    sectionId = "demo_section_id"
                    sectionName = "Free Demo"
                    // secondCourseId is force-unwrapped here, so a quiz tap throws when it is
                    // null. The locked quiz branch below passes it through without unwrapping.
                    tempCourseId = courseDemoViewModel.moduleBundle.secondCourseId!!
                    isModuleAvailable = courseDemoViewModel.moduleBundle.isModuleAvailable
                }
                BaseCourseModule.run {
                    initBaseCourseModuleChannel(requireContext() to bundle)
                }
            }
            ClickTagConstants.practiceTag() -> {
                openFreeDemoPractice(courseDemoViewModel.moduleBundle)
            }

            ClickTagConstants.lockedQuizTag() -> {
                // Locked quiz and locked test open their screens with isModuleAvailable forced to
                // false and no section id or name.
                val bundle = DailyQuizAttemptActivityParams().apply {
                    courseId = courseDemoViewModel.moduleBundle.courseId!!
                    moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                    screenName = "Quiz Analysis"
                    tempCourseId =  courseDemoViewModel.moduleBundle.secondCourseId
                    isModuleAvailable = false
                }
                BaseCourseModule.run {
                    initBaseCourseModuleChannel(requireContext() to bundle)
                }
            }
            ClickTagConstants.lockedTestTag() -> {
                val testQuestionsActivityParams = TestQuestionsActivityParams().apply {
                    moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                    courseId = courseDemoViewModel.moduleBundle.courseId!!
                    screenName = "Live Courses Notes"
                    isModuleAvailable = false
                }
                BaseCourseModule.run {
                    initBaseCourseModuleChannel(requireContext() to testQuestionsActivityParams)
                }
            }

            ClickTagConstants.practiceAttemptedTag() -> {
                val cytaNoAttemptedParams = CytaNoAttemptedParams().apply {
                    moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                    courseId = courseDemoViewModel.moduleBundle.courseId!!
                    sectionName = "Free Demo"
                    sectionId = "section_id"
                    courseName = velviRaResponse.courseResponse.data.product.titles
                }
                BaseCourseModule.run {
                    initBaseCourseModuleChannel(requireContext() to cytaNoAttemptedParams)
                }
            }

            ClickTagConstants.lessonTag() -> {
                // Same reminder rule as the live class branch, but the reminder type sent is
                // "Lesson".
                if (courseDemoViewModel.moduleBundle.isSetReminderClicked) {
                    val body = createRegisterBody(
                        courseDemoViewModel.moduleBundle,
                        "Lesson"
                    )

                    courseViewModel.registerReminder(body)
                } else {
                    val lessonExploreActivityParams1 = LessonExploreActivityParams().apply {
                        moduleId = courseDemoViewModel.moduleBundle.moduleId!!
                        courseId = courseDemoViewModel.moduleBundle.courseId!!

                    }

                    BaseCourseModule.run {
                        initBaseCourseModuleChannel(requireContext() to lessonExploreActivityParams1)
                    }
                }
            }
        }
    }

    private fun openFreeDemoPractice(bundle: UnpurchasedCourseModuleListBundle) {
        val courseId = bundle.courseId
        val moduleId = bundle.moduleId
        // With a null course id or module id nothing opens, and the tap has no visible effect
        // beyond analytics.
        if (courseId != null && moduleId != null) {
            // The course id is passed twice, as the first argument and again as the last, taken
            // straight from the bundle.
            val practiceBundle = CytaNoNewBundle(
                courseId,
                moduleId,
                "demo_free_section",
                "Free Demo",
                "SSC",
                bundle.isModuleAvailable,
                bundle.courseId
            )
            BaseCourseModule.run {
                initBaseCourseModuleChannel(requireContext() to practiceBundle)
            }
        }
    }

    private fun createRegisterBody(
        courseSectionBundle: UnpurchasedCourseModuleListBundle,
        type: String
    ): RegisterModuleBody {
        // Missing ids are replaced by empty strings instead of throwing, unlike the !! reads in
        // onModuleClicked.
        return RegisterModuleBody(
            courseSectionBundle.moduleId ?: "", type, courseSectionBundle.courseId ?: ""
        )
    }

    private fun onNetworkError(error: Throwable) {
        // The recycler is left as showLoading set it, hidden, so the error panel is the only
        // content until a retry succeeds.
        error.printStackTrace()
        binding.networkErrorView.errorContainer.isVisible = true
        binding.serverErrorView.errorContainer.isGone = true
        binding.loadingView.progressContainer.isGone = true
        AnimationUtils2.animateView(binding.networkErrorView.errorContainer)
        ToastUtils.showErrorToast(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        binding.serverErrorView.errorContainer.isVisible = true
        binding.networkErrorView.errorContainer.isGone = true
        binding.loadingView.progressContainer.isGone = true
        AnimationUtils2.animateView(binding.serverErrorView.errorContainer)
        ToastUtils.showErrorToast(
            requireContext(), NetworkUtils.getErrorMessage(requireContext(), error)
        )

        // Only server errors are reported to analytics; onNetworkError shows its panel and toast
        // without posting an event.
        postServerError(error)
    }

    private fun loadVelviRaData() {
        // Resets the panels before requesting; both requests start together and can complete in
        // either order, which submitIfReady allows for.
        showLoading()
        velviRaViewModel.getVelviRaResponse(courseId)
        // The second argument is passed as false; its meaning is defined by CourseViewModel.
        courseViewModel.fetchModuleList(courseId, false)
    }

    private fun retry() {
        loadVelviRaData()
    }

    private fun showLoading() {
        // Hides the recycler as well, so stale rows are not shown while a reload runs.
        binding.loadingView.progressContainer.isVisible = true
        binding.networkErrorView.errorContainer.isGone = true
        binding.serverErrorView.errorContainer.isGone = true
        binding.recyclerView.isGone = true
    }

    private fun getFileLineNo(): String {
        // Index 3 of the stack is the caller of this method, which here is postServerError. The
        // result is formatted as "VelviRaDemoViewAllFragment.postServerError():<line>".
        val className = Thread.currentThread().stackTrace[3].className
        val subStr = className.substring(className.lastIndexOf(".") + 1)
        return (subStr + "." + Thread.currentThread().stackTrace[3].methodName + "():"
                + Thread.currentThread().stackTrace[3].lineNumber)
    }

    private fun postServerError(error: Throwable?) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.setScreen(AnalyticsTracker.getCurrentScreenName())
        errorStateEventAttributes.setErrorMsg(NetworkUtils.getErrorMessage(context, error))
        errorStateEventAttributes.setFileLineNo(getFileLineNo())
        errorStateEventAttributes.setConstantAttributes(requireContext())
        // Error code and API are filled only for HttpException. A missing code becomes -1 and a
        // missing API becomes an empty string, and other throwables leave both unset.
        if (error is HttpException) {
            errorStateEventAttributes.setErrorCode(
                RetrofitErrorUtils.getErrorCode(
                    error
                ) ?: -1
            )
            errorStateEventAttributes.setApi(RetrofitErrorUtils.getApi(error) ?: "")
        }
        postErrorEvent(errorStateEventAttributes, error)
    }

    /**
     * Groups the demo modules by subject; the result holds each subject name
     * followed by a [SelectDemoModules] with that subject's modules.
     */
    fun groupDemoModules(
        demoModuleList: ArrayList<Any>
    ): ArrayList<Any> {
        // Modules with no subject name are relabelled "GENERAL" in place before grouping, so that
        // label also appears on the module objects themselves.
        val map: HashMap<String, ArrayList<Any?>> = HashMap()
        for (module in demoModuleList) {
            // Only UnpurchasedModuleItemViewType entries are grouped; entries of any other type
            // are dropped from the result.
            if (module is UnpurchasedModuleItemViewType) {
                if (module.subjectName.isNullOrEmpty()) {
                    module.setSubjectName("GENERAL")
                }
                if (map.containsKey(module.subjectName)) {
                    val existingModuleList: ArrayList<Any?>? =
                        map[module.subjectName]
                    existingModuleList!!.add(module)
                    map[module.subjectName] = existingModuleList
                } else {
                    val newModuleList: ArrayList<Any?> = ArrayList()
                    newModuleList.add(module)
                    map[module.subjectName] = newModuleList
                }
            }
        }
        val flatData: ArrayList<Any> = java.util.ArrayList()
        // Groups come out in HashMap iteration order, which need not match the order in which
        // subjects first appear. For modules with subjects X, Y and X, the result holds two keys,
        // each followed by its SelectDemoModules, in whatever order the map yields them.
        for (module in map.keys) {
            flatData.add(module)
            val selectDemoModules = SelectDemoModules()
            selectDemoModules.setModuleList(map[module] as ArrayList<Any>)
            flatData.add(selectDemoModules)
        }
        return flatData
    }

    private fun trackSelectCourseEvent() {
        val moduleBundle = courseDemoViewModel.moduleBundle
        val titles = velviRaResponse.courseResponse.data.product.titles ?: ""
        // The screen name decides both the product category and the name pattern. For a title
        // "Maths" on the select screen the result is "Specific Select Course - Maths" with
        // "SelectCourse", otherwise "Specific Course - Maths" with "LearnCourse".
        val courseName = if (AnalyticsTracker.getCurrentScreenName() == "Specific Select Course - {courseName}") {
            productCategory = "SelectCourse"
            "Specific Select Course - {courseName}".replace(
                "{courseName}",
                titles.toString(),
                false
            )
        } else {
            productCategory = "LearnCourse"
            "Specific Course - {courseName}".replace("{courseName}", titles.toString(), false)
        }


        courseResponseData.let {
            // Each pair of fields becomes an empty string when its source list is null; otherwise
            // it takes the product's title and id strings.
            target =
                if (courseResponseData.product.targets != null) courseResponseData.product.targetTitleString else ""
            targetID =
                if (courseResponseData.product.targets != null) courseResponseData.product.targetIDString else ""

            targetGroup =
                if (courseResponseData.product.targetGroups != null) courseResponseData.product.targetGroupTitleString else ""
            targetGroupID =
                if (courseResponseData.product.targetGroups != null) courseResponseData.product.targetGroupIDString else ""

            superGroup =
                if (courseResponseData.product.superGroups != null) courseResponseData.product.superGroupTitleString else ""
            superGroupID =
                if (courseResponseData.product.superGroups != null) courseResponseData.product.superGroupIDString else ""
        }


        val eventAttributes = FreeDemoEvent(
            moduleBundle.moduleName,
            moduleBundle.moduleId,
            moduleBundle.moduleType,
            courseResponseData.product.titles,
            courseResponseData.product.id,
            productCategory,
            courseName,
            true,
            courseResponseData.product.cost.toInt(),
            courseResponseData.product.oldCost.toInt(),
            source = "FreeDemo",
            target = target,
            targetId = targetID,
            targetGroup = targetGroup,
            targetGroupId = targetGroupID,
            superGroup = superGroup,
            superGroupId = superGroupID
        )

        AnalyticsTracker.trackEvent(eventAttributes, context)

    }

    private fun trackViewAll() {

        val moduleBundle = courseDemoViewModel.moduleBundle

        val selectDemoStartedEventAttributes = SelectDemoStartedEventAttributes()

        selectDemoStartedEventAttributes.productName = courseResponseData.product.titles
        selectDemoStartedEventAttributes.productId = courseResponseData.product.id
        selectDemoStartedEventAttributes.entityName = moduleBundle.moduleName.toString()
        selectDemoStartedEventAttributes.entityId = moduleBundle.moduleId.toString()
        selectDemoStartedEventAttributes.type = moduleBundle.moduleType.toString()

        // Recomputes target the same way trackSelectCourseEvent does, which ran just before this
        // in onModuleClicked.
        target =
            if (courseResponseData.product.targets != null) courseResponseData.product.targetTitleString else ""

        // Uses the same screen-name test as trackSelectCourseEvent. A null title becomes an empty
        // string here, so the screen comes out as "Specific Course - " with nothing after it.
        if (AnalyticsTracker.getCurrentScreenName() == "Specific Select Course - {courseName}") {
            val courseName =
                "Specific Select Course - {courseName}"
                    .replace("{courseName}", velviRaResponse.courseResponse.data.product.titles ?: "", false)
            selectDemoStartedEventAttributes.screen = courseName
        } else {
            val learnCourseName =
                "Specific Course - {courseName}"
                    .replace("{courseName}", velviRaResponse.courseResponse.data.product.titles ?: "", false)
            selectDemoStartedEventAttributes.screen = learnCourseName
        }
        selectDemoStartedEventAttributes.clickText = "ViewAl"
        AnalyticsTracker.trackEvent(
            SelectDemoStartedEvent(selectDemoStartedEventAttributes),
            context
        )

    }

    /**
     * This reads the lateinit velviRaResponse and throws if it is read before the course
     * response has loaded.
     */
    private val courseResponseData: Data
        get() = velviRaResponse.courseResponse.data

}
