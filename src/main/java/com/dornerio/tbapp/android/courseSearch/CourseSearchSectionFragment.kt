/*
 * Shows one tab of course search results as a module list, and turns a tap on a module into the
 * matching screen launch plus search analytics. The CourseSearchBundle in the arguments picks
 * which of CourseSearchViewModel's result streams is observed; each Success result is copied into
 * items and handed to ModuleListAdapter. The adapter is given the fragment-scoped
 * PurchasedModuleListViewModel, whose clickTag is observed and routed by onModuleClicked using the
 * module details held in selvoLiaLiveData. Download events from the activity-shared
 * VideoDownloadViewModel become analytics events, a download-state refresh, or a download start.
 * Set-up must run view models, then adapter, then observers, since each step uses what the one
 * before created.
 */
package com.dornerio.tbapp.android.courseSearch

import app.analytics.QuestionOptions
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.channel.AppHolder
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoDownloadedEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListAdapter
import com.dornerio.tbapp.android.modulelist.ModuleListViewModel
import com.dornerio.tbapp.android.modulelist.ModuleListViewModelFactory
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListItemDecorator
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListViewModel
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ResourceTextProvider
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.repo.repositories.dependency.DownloadComponents
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import app.courseSearch.CourseSearchViewModel
import app.courseSearch.CourseSearchViewModelFactory
import app.databinding5.CourseSearchSectionBinding
import app.course.ui.VideoDownloadViewModel
import app.analytics.events.CourseAnalyticsEvent
import events.SearchResultClickEvent
import app.analytics.events.VideoDownloadedEvent
import app.download.VideoDownloadViewModelFactory
import org.greenrobot.eventbus.EventBus
import viewmodel.SearchAnalyticsViewModel
import app.analytics.SearchAnalyticsEvent
import galralin.RevampedTestBundle

/**
 * Built through newInstance so the search bundle travels in the fragment arguments and is read
 * back after recreation; the bundle's searchTab decides which result list this instance shows.
 */
class CourseSearchSectionFragment : BaseFragment() {

    private lateinit var moduleListViewModel: ModuleListViewModel
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var courseSearchViewModel: CourseSearchViewModel
    /**
     * Null when no bundle was passed or the stored value is not a CourseSearchBundle; in that case
     * no result stream is observed and the list stays empty.
     */
    private var bundle: CourseSearchBundle? = null
    private var searchQuery = ""
    private lateinit var binding: CourseSearchSectionBinding
    private lateinit var purchasedModuleListViewModel: PurchasedModuleListViewModel
    private lateinit var searchAnalyticsSharedViewModel: SearchAnalyticsViewModel
    /**
     * Assigned in initAdapter; handleModuleListResult reaches it through submitModuleList, so no
     * result may be handled before initAdapter has run, or UninitializedPropertyAccessException is
     * thrown.
     */
    private lateinit var adapter: ModuleListAdapter
    /**
     * One list reused for every result: it is cleared and refilled, and the same instance is
     * passed to the adapter each time.
     */
    private val items = arrayListOf<Any>()

    companion object {
        // A null bundle is still stored, as a null entry under the key, so readArguments later
        // yields null and no result stream gets observed.
        fun newInstance(bundle: CourseSearchBundle?): CourseSearchSectionFragment {
            return CourseSearchSectionFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one readArguments reads, or bundle stays null.
                    putParcelable("courseSearchBundle", bundle)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.fragment_course_search_section,
            container,
            false
        )
        // Arguments are read here, before onViewCreated, so bundle is already set when init picks
        // the tab's result observer.
        readArguments()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Order matters: the adapter needs all three view models, and the observers call
     * handleModuleListResult, which needs the adapter.
     */
    private fun init() {
        initViewModels()
        initAdapter()
        initViewModelObservers()
    }

    private fun initAdapter() {
        // The adapter, animator setting, layout manager and decorator are set up once per view, so
        // a view recreated from the back stack gets them too.
        if (!::adapter.isInitialized || binding.recyclerView.adapter == null) {
            // The fragment-scoped purchasedModuleListViewModel passed here is the same instance
            // whose clickTag and showComingSoonToast are observed later; courseSearchViewModel and
            // videoDownloadViewModel are the activity-scoped ones.
            val context = requireContext()
            adapter = ModuleListAdapter(
                context = context,
                viewModel = purchasedModuleListViewModel,
                videoDownloadListener = videoDownloadViewModel,
                lessonSubModuleListClickListener = courseSearchViewModel
            )

            with(binding.recyclerView) {
                // The qualifier is needed because inside with(recyclerView) a bare adapter would
                // name the RecyclerView's own property, not the fragment field.
                adapter = this@CourseSearchSectionFragment.adapter
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            }

            // Kept inside the guard so a decorator is added once per fresh view; adding it on
            // every call would stack spacing.
            binding.recyclerView.addItemDecoration(PurchasedModuleListItemDecorator())
        }
    }

    /**
     * Every click tag, known or not, posts a SearchResultClickEvent and a search analytics event,
     * and both go out after the screen has been launched. Detail fields are read from
     * selvoLiaLiveData, so it has to hold the clicked module before the tag is emitted.
     */
    private fun onModuleClicked(clickTag: Any?) {
        // Tags are checked in order by equality and the first match wins; a tag matching none
        // launches nothing. The video, live class, doubt class and multilang video tags all start
        // CourseVideoActivity with identical arguments, with a missing course or module id sent as
        // an empty string.
        when {
            clickTag == ClickTagConstants.getVideoTag() -> {
                CourseVideoActivity.startCourseVideo(
                    context = requireContext(),
                    courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId ?: "",
                    moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId ?: "",
                    shouldShow = false,
                    instanceFrom = null,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName,
                    sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    productName = purchasedModuleListViewModel.selvoLiaLiveData.moduleName,
                    sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName
                )
            }
            clickTag == ClickTagConstants.getLiveClassTag() -> {
                CourseVideoActivity.startCourseVideo(
                    context = requireContext(),
                    courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId ?: "",
                    moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId ?: "",
                    shouldShow = false,
                    instanceFrom = null,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName,
                    sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    productName = purchasedModuleListViewModel.selvoLiaLiveData.moduleName,
                    sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName
                )
            }

            clickTag == ClickTagConstants.getDoubtClassTag() -> {
                CourseVideoActivity.startCourseVideo(
                    context = requireContext(),
                    courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId ?: "",
                    moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId ?: "",
                    shouldShow = false,
                    instanceFrom = null,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName,
                    sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    productName = purchasedModuleListViewModel.selvoLiaLiveData.moduleName,
                    sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName
                )
            }

            clickTag == ClickTagConstants.getMultilangVideoTag() -> {
                CourseVideoActivity.startCourseVideo(
                    context = requireContext(),
                    courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId ?: "",
                    moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId ?: "",
                    shouldShow = false,
                    instanceFrom = null,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName,
                    sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    productName = purchasedModuleListViewModel.selvoLiaLiveData.moduleName,
                    sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName
                )
            }
            clickTag == ClickTagConstants.getNotesTag() -> {
                // Inactive modules go to the state-handling screen as "Notes" instead; the active
                // path needs moduleId, moduleName and courseName non-null, since each !! throws
                // NullPointerException otherwise.
                if (purchasedModuleListViewModel.selvoLiaLiveData.isActive) {

                    IxbeVexNotesActivity.start(
                        requireContext(),
                        purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                        purchasedModuleListViewModel.selvoLiaLiveData.moduleName!!,
                        purchasedModuleListViewModel.selvoLiaLiveData.courseName!!,
                        true,
                        true,
                        null,
                        purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                        false,
                        purchasedModuleListViewModel.selvoLiaLiveData.courseId ?: "",
                        purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                        null
                    )
                } else {
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = "Notes",
                        moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId ?: "",
                        courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId ?: "",
                        source = null,
                        sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                        sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                        courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName
                    )
                }
            }
            // The plain test tag never opens a test directly; it always goes through the
            // state-handling screen with type "Test".
            clickTag == ClickTagConstants.getTestTag() -> {
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Test",
                    moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId ?: "",
                    courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId ?: "",
                    source = null,
                    sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                    sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName
                )
            }
            clickTag == ClickTagConstants.getStartTestTag() -> {
                // The module id is the test id, so a null moduleId launches nothing here.
                purchasedModuleListViewModel.selvoLiaLiveData.moduleId?.let {
                    RevampedTestLauncher.startTest(
                        context,
                        RevampedTestBundle(
                            testId = it,
                            sectionName = purchasedModuleListViewModel.selvoLiaLiveData.courseId ?: "",
                            tabType = "Live Courses Notes",
                            courseTitle = purchasedModuleListViewModel.selvoLiaLiveData.courseName ?: ""
                        )
                    )
                }
            }
            clickTag == ClickTagConstants.getQuizTag() -> {
                // This branch sends secondCourseId as the course id, not courseId, and needs a
                // non-null moduleId.
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Quiz",
                    moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    courseId = purchasedModuleListViewModel.selvoLiaLiveData.secondCourseId,
                    source = null,
                    sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                    sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName
                )
            }
            clickTag == ClickTagConstants.getQuizAnalysisTag() -> {
                // Opens quiz analysis rather than resuming: isQuizAnalysis is true and
                // shouldContinue false. Nothing is launched when moduleId is null.
                purchasedModuleListViewModel.selvoLiaLiveData.moduleId?.let {
                    RevampedTestLauncher.startTest(
                        context, RevampedTestBundle(
                            testId = it,
                            isQuizAnalysis = true,
                            shouldContinue = false,
                            courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId ?: "",
                            productType = "class",
                            isLiveClassBooster = false,
                            secondCourseId = purchasedModuleListViewModel.selvoLiaLiveData.secondCourseId,
                            tabType = "Quiz Analysis"
                        )
                    )
                }
            }
            // The three state tags need non-null ids via !!; Test and Practice take courseId,
            // while Quiz takes secondCourseId as its course id.
            clickTag == ClickTagConstants.getTestStateTag() -> {
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Test",
                    moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                    source = null,
                    sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                    sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName
                )
            }
            clickTag == ClickTagConstants.getQuizStateTag() -> {
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Quiz",
                    moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    courseId = purchasedModuleListViewModel.selvoLiaLiveData.secondCourseId!!,
                    source = null,
                    sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                    sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName
                )
            }
            clickTag == ClickTagConstants.getPracticeStateTag() -> {
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Practice",
                    moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                    source = null,
                    sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                    sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName
                )
            }
            clickTag == ClickTagConstants.getPracticeTag() -> {
                // Passes the whole details object; onCytaNoModuleClicked chooses between the
                // practice screen and the state-handling screen.
                onCytaNoModuleClicked(purchasedModuleListViewModel.selvoLiaLiveData)
            }
            clickTag == ClickTagConstants.getValneTroTag() -> {
                // Only raises the flag on the activity-shared ModuleListViewModel; showing the
                // dialog is left to whoever observes showValneTroDialog.
                moduleListViewModel.showValneTroDialog.value = true
            }
            clickTag == ClickTagConstants.getLessonsTag() -> {
                // Course and module ids are passed as they are, null included, unlike the other
                // branches that default them to empty strings.
                LessonsExploreActivity.launchCourse(
                    context = requireContext(),
                    courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId,
                    moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId
                )
            }
        }
        // Built after the branch, for every tag. Mapping: searchId to questionText, moduleType to
        // optionOne, moduleId to optionTwo, moduleName to optionThree, itemPosition to
        // correctOption; null strings become empty. E.g. type "Video" with a null name gives
        // optionOne "Video" and optionThree "".
        val questionOptions = QuestionOptions().apply {
            questionText = purchasedModuleListViewModel.selvoLiaLiveData.searchId
            optionTwo = purchasedModuleListViewModel.selvoLiaLiveData.moduleId ?: ""
            optionThree = purchasedModuleListViewModel.selvoLiaLiveData.moduleName ?: ""
            optionOne = purchasedModuleListViewModel.selvoLiaLiveData.moduleType ?: ""
            correctOption = purchasedModuleListViewModel.selvoLiaLiveData.itemPosition
        }
        // Posted on the default EventBus, so it reaches any subscriber registered there, whichever
        // screen that is.
        EventBus.getDefault().post(SearchResultClickEvent(questionOptions))
        // The action is optionOne, the module type, so one options object feeds both the bus event
        // and the shared search analytics.
        searchAnalyticsSharedViewModel.trackSearch(
            SearchAnalyticsEvent(
                questionOptions,
                action = questionOptions.optionOne
            )
        )
    }

    private fun readArguments() {
        arguments?.run {
            // API 33 and up use the typed getParcelable; older levels read it untyped and cast
            // with as?, so a value of another type gives null rather than a ClassCastException.
            bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("courseSearchBundle", CourseSearchBundle::class.java)
            } else {
                getParcelable<Parcelable>("courseSearchBundle") as? CourseSearchBundle
            }
        }
    }

    private fun initViewModels() {
        val application = AppHolder.getApplication()
        val factory = ModuleListViewModelFactory(application, resources)
        // Scoped to this fragment, so each search tab gets its own instance and its own click and
        // detail state.
        purchasedModuleListViewModel =
            ViewModelProvider(this, factory)[PurchasedModuleListViewModel::class.java]

        // The remaining view models are scoped to the host activity, so all search tabs in that
        // activity share the same instances and the same search results.
        activity?.let { activity ->
            val resourceTextProvider = ResourceTextProvider(resources = resources)
            courseSearchViewModel = ViewModelProvider(
                activity,
                CourseSearchViewModelFactory(resources, resourceTextProvider)
            )[CourseSearchViewModel::class.java]
            searchAnalyticsSharedViewModel = ViewModelProvider(activity)[SearchAnalyticsViewModel::class.java]
            val courseProductRepo = AppHolder.getApplication()
            videoDownloadViewModel =
                ViewModelProvider(activity, VideoDownloadViewModelFactory(courseProductRepo))[VideoDownloadViewModel::class.java]
            moduleListViewModel =
                ViewModelProvider(activity)[ModuleListViewModel::class.java]
        }
    }

    private fun initViewModelObservers() {

        // With no bundle or no searchTab nothing here is observed. Each known tab label observes
        // only its own stream; e.g. "Notes" observes notesResults and ignores the other streams.
        bundle?.searchTab?.let {
            when (it) {
                "Lesson" -> {
                    courseSearchViewModel.lessonResults
                        .observe(viewLifecycleOwner) { result -> handleModuleListResult(result) }
                }

                "Live Class" -> {
                    courseSearchViewModel.liveClassResults
                        .observe(viewLifecycleOwner) { result -> handleModuleListResult(result) }
                }
                "Practice" -> {
                    courseSearchViewModel.practiceResults
                        .observe(viewLifecycleOwner) { result -> handleModuleListResult(result) }
                }

                "Doubt Class" -> {
                    courseSearchViewModel.doubtClassResults
                        .observe(viewLifecycleOwner) { result -> handleModuleListResult(result) }
                }
                "Video" -> {
                    courseSearchViewModel.videoResults
                        .observe(viewLifecycleOwner) { result -> handleModuleListResult(result) }
                }
                "Notes" -> {
                    courseSearchViewModel.notesResults
                        .observe(viewLifecycleOwner) { result -> handleModuleListResult(result) }
                }
                "Test" -> {
                    courseSearchViewModel.testResults
                        .observe(viewLifecycleOwner) { result -> handleModuleListResult(result) }
                }
                "Quiz" -> {
                    courseSearchViewModel.quizResults
                        .observe(viewLifecycleOwner) { result -> handleModuleListResult(result) }
                }
                "Multilang Video" -> {
                    courseSearchViewModel.multilangVideoResults
                        .observe(viewLifecycleOwner) { result -> handleModuleListResult(result) }
                }
                else -> {
                    // Only the "all results" tab shows the combined results
                    courseSearchViewModel.moduleListState
                        .observe(viewLifecycleOwner) { result ->
                            if (it == getString(com.dornerio.tbapp.resource_module.R.string.all_results_search_tab_title)) {
                                handleModuleListResult(result)
                            }
                        }

                }
            }
        }

        // Only a true value shows the toast; false or null is ignored.
        purchasedModuleListViewModel.showComingSoonToast
            .observe(viewLifecycleOwner) { isComingSoon ->
                if (isComingSoon == true) {
                    ToastUtils.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.coming_soon))
                }
            }

        // Each new tag value triggers one routing pass; onModuleClicked relies on selvoLiaLiveData
        // already describing the tapped module.
        purchasedModuleListViewModel.clickTag
            .observe(viewLifecycleOwner) { clickTag -> onModuleClicked(clickTag) }

        // Any change, whatever its value, asks CourseSearchViewModel to refresh the download state
        // of its results.
        videoDownloadViewModel.getDownloadStateChanged().observe(viewLifecycleOwner, Observer<Any> {
            courseSearchViewModel.updateModuleDownloadState()
        })

        // Tracks the initiation as a CourseAnalyticsEvent first, then sends a VideoDownloadedEvent
        // only when the module bundle carries both an id and a name.
        videoDownloadViewModel.getDownloadInitiated().observe(viewLifecycleOwner, Observer<ModuleItemViewType> {
            AnalyticsTracker.trackEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    purchasedModuleListViewModel.selvoLiaLiveData.courseName,
                    action = "Module Download Initiated - ${it?.type}",
                    entityID = it?.selvoLiaModuleBundle?.moduleId,
                    entityName = it?.selvoLiaModuleBundle?.moduleName
                ), context
            )

            // it1 is the module id and it2 the module name; the target comes from the item itself.
            it?.selvoLiaModuleBundle?.moduleId?.let { it1 ->
                it.selvoLiaModuleBundle?.moduleName?.let { it2 ->
                    postVideoDownloadEvent(
                        it1,
                        it2,
                        it.target
                    )
                }
            }
        })

        // Paused, stopped, completed and failed each send one CourseAnalyticsEvent of the same
        // shape, differing only in the action text; a null item gives null fields and an action
        // ending in "null", e.g. "Module Download Paused - null".
        videoDownloadViewModel.getDownloadPaused().observe(viewLifecycleOwner, Observer<ModuleItemViewType> {
            AnalyticsTracker.trackEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    it?.courseName,
                    action = "Module Download Paused - ${it?.type}",
                    entityID = it?.selvoLiaModuleBundle?.moduleId,
                    entityName = it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        })
        videoDownloadViewModel.getDownloadStopped().observe(viewLifecycleOwner, Observer<ModuleItemViewType> {
            AnalyticsTracker.trackEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    it?.courseName,
                    action = "Module Download Stopped - ${it?.type}",
                    entityID = it?.selvoLiaModuleBundle?.moduleId,
                    entityName = it?.selvoLiaModuleBundle?.moduleName
                ), context
            )

        })
        videoDownloadViewModel.getDownloadCompleted().observe(viewLifecycleOwner, Observer<ModuleItemViewType> {
            AnalyticsTracker.trackEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    it?.courseName,
                    action = "Download Complete - ${it?.type}",
                    entityID = it?.selvoLiaModuleBundle?.moduleId,
                    entityName = it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        })
        videoDownloadViewModel.getDownloadFailed().observe(viewLifecycleOwner, Observer<ModuleItemViewType> {
            AnalyticsTracker.trackEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    it?.courseName,
                    action = "Download Failed  - ${it?.type}",
                    entityID = it?.selvoLiaModuleBundle?.moduleId,
                    entityName = it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        })
        videoDownloadViewModel.getVideoDownloadDialogParams()
            .observe(viewLifecycleOwner) { event ->
                val params = event.getContentIfNotHandled()
                if (params != null) {
                    onVideoDownloadDialogParamsDataReceived(params)
                }
            }
    }

    private fun onCytaNoModuleClicked(bundle: SelvoLiaModuleBundle) {
        val moduleId = bundle.moduleId
        val courseId = bundle.courseId
        // Both ids are required; if either is null the tap is dropped and no screen opens.
        if (moduleId == null || courseId == null) return

        // isActive is read from the passed bundle while section and course names come from
        // selvoLiaLiveData; the only caller passes that same object, so both agree.
        if (bundle.isActive) {
            val sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId
            val sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName
            val courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName
            // Arguments are positional, so their order must match CytaNoNewBundle's constructor;
            // courseId fills both the first and the seventh place.
            val cytaNoActivityBundle = CytaNoNewBundle(
                courseId,
                moduleId,
                sectionId,
                sectionName,
                courseName,
                true,
                courseId,
                false,
                ""
            )
            CytaNoActivity.startPractice(requireContext(), cytaNoActivityBundle)
        } else {
            // Unlike the Practice state branch in onModuleClicked, source here is an empty string
            // rather than null.
            ModuleStateHandlingActivity.start(
                context = requireContext(),
                moduleType = "Practice",
                moduleId = moduleId,
                courseId = courseId,
                source = "",
                sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName
            )
        }
    }

    private fun onVideoDownloadDialogParamsDataReceived(params: VideoDownloadDialogParams?) {
        params?.run {
            // Nothing happens when the tracker is null. childFragmentManager is passed, so any
            // fragment the tracker adds belongs to this fragment.
            DownloadComponents.getInstance(requireContext()).getDownloadTracker()?.startDownload(
                moduleId = moduleId,
                size = duration,
                manifestUrl = manifestUrl,
                fragmentManager = childFragmentManager,
                moduleItemViewType = moduleItemViewType,
                availableSizeList = downloadList
            )
        }
    }

    /**
     * Builds the attributes for a download that has started; product id and product name are left
     * unset when bundle or its courseId is null.
     */
    private fun postVideoDownloadEvent(entityId: String, entityName: String, target: String) {
        val attributes = VideoDownloadedEventAttributes()
        bundle?.courseId?.let {
            attributes.setProductId(it)
        }
        attributes.setType("Paid")
        attributes.setEntityId(entityId)
        bundle?.courseId?.let {
            attributes.setProductName(it)
        }
        // E.g. a module named "Algebra" gives screen "Specific Select Course Internal - Algebra",
        // with "Algebra" also as click text and entity name.
        attributes.setScreen("Specific Select Course Internal - $entityName")
        attributes.setProductType("SelectCourse")
        attributes.setTarget(target)
        attributes.setClickText(entityName)
        attributes.setEntityName(entityName)

        AnalyticsTracker.trackEvent(VideoDownloadedEvent(attributes), context)
    }

    private fun handleModuleListResult(requestResult: RequestResult<*>) {
        items.clear()
        // Only Success with non-null data fills and submits the list; other results leave items
        // empty and submit nothing. A Success whose data is not a ModuleListViewType throws
        // ClassCastException. E.g. a Success with 3 modules leaves items at size 3 and submits it.
        when (requestResult) {
            is RequestResult.Success<*> -> {
                requestResult.data?.let { response ->
                    items.addAll((response as ModuleListViewType).moduleList)
                    submitModuleList(items)
                }
            }

            else -> {}
        }
    }

    private fun submitModuleList(data: Any) {
        // The unchecked cast needs an ArrayList, which items always is; notifyDataSetChanged then
        // rebinds every row, not only the changed ones.
        adapter.submitList(data as ArrayList<*>)
        adapter.notifyDataSetChanged()
    }
}
