/*
 * Shows a course's schedule as subject tabs above a list of sections, plus a card for the
 * learner's next activity and a second dashboard list whose contents depend on the class type.
 * init runs from onActivityCreated, after onCreateView has set binding. It binds the view models,
 * registers observers, builds both adapters and requests the schedule, and onResume requests
 * schedule and dashboard again. Schedule results fill the tabs and sections, and taskState
 * switches between loading, error and empty panels. Clicks arrive as tags or module bundles and
 * open video, notes, test, quiz, practice, lesson or state-handling screens, and premium courses
 * also log an analytics event.
 */
package com.dornerio.tbapp.android.selvoLia.studyPlan.subjectwise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import adapters.DashboardItemDecoration
import dashboard.adapters.SelvoLiaDashboardAdapter
import com.dornerio.tbapp.android.selvoLia.subjectFilter.adapter.SubjectListAdapter
import adapters.ScheduleSectionAdapter

import app.channel.AppHolder

import daltano.CourseDetailsCheckoutViewModel
import daltano.CourseDetailsCheckoutViewModelFactory

import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.android.selvoLia.emiAccess.EmiAccessBottomSheetFragment
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.base.utils.onClick
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.repo.repositories.dependency.DownloadComponents
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiIdResources

import coupon2.CouponViewModel

import app.databinding5.ThreeListBinding

import app.download.VideoDownloadViewModelFactory

import viewmodel.EmiAccessViewModel

import app.analytics.AnalyticsEventBuilder
import app.analytics.BannerTexts

import app.analytics.events.CourseAnalyticsEvent
import app.analytics.events.GkPageViewEvent
import app.analytics.events.SelectScreenClickEvent

import livedata.asSingleEvent

import course.navigation.SelvoLiaViewModel

import galralin.RevampedTestBundle

import status.model.StatusMessage

import com.dornerio.tbapp.base.utils.ToastUtils

import app.course.ui.VideoDownloadViewModel

import viewmodel.factory.TypedViewModelFactory as ViewModelFactory

/**
 * Most getters below read from arguments, and several use !! on them, so the fragment needs the
 * keys newInstance writes.
 */
class SubjectWiseFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every view access in init and in the observers relies on it.
     */
    private lateinit var binding: ThreeListBinding
    /**
     * Activity-scoped schedule view model shared across the activity; selectSubject checks whether
     * it is initialized before acting.
     */
    lateinit var viewModel: SelvoLiaScheduleViewModel
    /**
     * Created in setupRecyclerViews; setSubjectFilterItems submits to it with no isInitialized
     * check, so dashboard results must not reach it before setupRecyclerViews has run.
     */
    lateinit var superDashboardAdapter: SelvoLiaDashboardAdapter

    private lateinit var selvoLiaViewModel: SelvoLiaViewModel

    /**
     * Fragment-scoped through viewModels and built lazily on first access, with a repo over this
     * fragment's resources; the first access is in initViewModelObservers.
     */
    private val dashboardViewModel: SelvoLiaDashboardViewModel by viewModels {
        ViewModelFactory(SelvoLiaDashboardViewModel::class) {
            SelvoLiaDashboardViewModel(resources, SelvoLiaDashboardRepo(resources))
        }
    }

    private lateinit var emiAccessSharedViewModel: EmiAccessViewModel
    /**
     * Kind of module opened last. Click branches set it before the analytics call because
     * getSelectScreenClickEventAttributes reads it into the page label. A branch that does not
     * assign it leaves the previous value.
     */
    var moduleType: String = ""
    /**
     * Null until setupRecyclerViews runs; isAdapterInitialised and renderSchedule use safe calls,
     * so schedule events that arrive earlier do no harm.
     */
    private var dashboardAdapter: ScheduleSectionAdapter? = null

    /**
     * Taken from the first dashboard item with both a section id and a name (see
     * initialiseSectionId). The click-tag observer passes it to the video, notes and
     * state-handling screens. It stays null until a qualifying item arrives.
     */
    var sectionId: String? = null
        private set
    var sectionName: String? = null
        private set
    private lateinit var sharedCourseViewModel: SelvoLiaViewModel
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var courseSelectViewModel: CourseDetailsCheckoutViewModel
    private lateinit var sharedActivityViewModel: CouponViewModel
    private lateinit var selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel

    private lateinit var emiViewModel: EmiAccessViewModel

    private var filterIds: List<String> = ArrayList()
    /**
     * Replaced by the filter list of each non-empty filtered-schedule result; a null or empty
     * result keeps the previous list.
     */
    var subjectFilterItems: List<SubjectFilterItemViewType> = ArrayList()
    private lateinit var subjectListAdapter: SubjectListAdapter

    /**
     * Subject ids in the order showFilters received them, used to turn a subject id into a tab
     * position. Each showFilters call appends and nothing clears the list. After two calls with
     * [a, b] it holds [a, b, a, b], and indexOf still returns the first position.
     */
    private var selectedSubjectIds: MutableList<String> = ArrayList()
    /**
     * Last subject chosen through selectSubject or a tab click. init and onResume pass it to
     * fetchSchedule, so coming back to the screen reloads the same subject. Null means no subject
     * has been chosen yet.
     */
    private var selectedSubjectId: String? = null

    /**
     * While this is null, renderSchedule forces a full notifyDataSetChanged before submitting;
     * renderSchedule resets it to null after each render.
     */
    private var pendingScrollPosition: Int? = null

    /**
     * Kept so renderSchedule can remove the previous listener before adding a new one, which
     * leaves one listener on the subject tabs at a time.
     */
    private var subjectTabsTouchListener: RecyclerView.OnItemTouchListener? = null

    /**
     * Put into ModuleListBundle when a section is opened; only this class can assign it.
     */
    var product: Product? = null
        private set

    companion object {
        /**
         * Stores the launch values under the keys the getters read. The courseId and courseName
         * getters apply !! to the stored strings, so those two should be non-null.
         * is_purchased_course is always written here, so for fragments made this way
         * isEnrollmentRestricted reduces to "purchased and not unenrolled". class_type,
         * goal_title, goal_id and is_super_course are not written, so their getters return
         * defaults unless other code adds those keys.
         */
        fun newInstance(
            courseId: String?,
            courseName: String?,
            isPremium: Boolean,
            isPurchased: Boolean,
            productCost: Int,
            isUnenrolled: Boolean,
            isSkillCourse: Boolean = false,
        ): SubjectWiseFragment {
            val bundle = Bundle()
            bundle.putString("course_id", courseId)
            bundle.putString("course_name", courseName)
            bundle.putBoolean("premium_course", isPremium)
            bundle.putBoolean("is_purchased_course", isPurchased)
            bundle.putInt("product_cost", productCost)
            bundle.putBoolean("unenrolled_course", isUnenrolled)
            bundle.putBoolean("is_skill_course", isSkillCourse)
            val fragment = SubjectWiseFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Order matters here. View models must exist before observers subscribe to them, and
     * setupRecyclerViews must run before anything reaches superDashboardAdapter. The first
     * schedule request uses selectedSubjectId, which is null on a new fragment. For every class
     * type except live class, the next-activity card and divider start hidden.
     */
    private fun init() {
        initViewModel()
        initViewModelObservers()
        initViews()
        handleRVScroll()
        setupRecyclerViews()
        fetchSchedule(selectedSubjectId)
        if (!isClassTypeLiveClass()) {
            binding.secondListTitle.root.visibility = View.GONE
            binding.cardDivider.visibility = View.GONE
        }
    }

    /**
     * binding from onCreateView and viewLifecycleOwner both exist at this point, which is what
     * init needs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false; the fragment manager attaches the returned root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subjectwise, container, false)
        return binding.root
    }

    /**
     * Refreshes both lists each time the fragment resumes, for example after returning from a
     * screen it opened. On first display this follows the schedule request init has already made,
     * so two schedule requests go out.
     */
    override fun onResume() {
        super.onResume()
        fetchSchedule(selectedSubjectId)
        fetchSelvoLiaDashboard()
    }

    /**
     * Lets outside callers switch subject; it does nothing until initViewModel has run. It records
     * the choice, requests that subject's filtered schedule, rebuilds the tabs from getNewfilters
     * and scrolls the tab strip to the id's first recorded position. An id missing from
     * selectedSubjectIds gives indexOf -1.
     */
    fun selectSubject(subjectId: String) {
        if (this::viewModel.isInitialized) {
            selectedSubjectId = subjectId
            viewModel.getFilteredSchedule(courseId, subjectId)
            showFilters(viewModel.getNewfilters(subjectId))
            binding.subjectwiseTabs?.layoutManager?.scrollToPosition(selectedSubjectIds.indexOf(subjectId))
        }
    }

    /**
     * The seven activity-scoped models come from the activity's store, and videoDownloadViewModel
     * and courseSelectViewModel come from the fragment's store. A provider on the same store
     * returns the existing instance for a class. So selvoLiaScheduleViewModel is the same object
     * as viewModel, sharedCourseViewModel the same as selvoLiaViewModel, and emiViewModel the same
     * as emiAccessSharedViewModel. Only the first request that creates an instance uses its
     * factory.
     */
    private fun initViewModel() {
        viewModel =
            ViewModelProviders.of(
                requireActivity(),
                SelvoLiaScheduleViewModelFactory(resources)
            ).get(SelvoLiaScheduleViewModel::class.java)
        selvoLiaViewModel =
            ViewModelProviders.of(
                requireActivity()
            ).get(SelvoLiaViewModel::class.java)

        emiAccessSharedViewModel =
            ViewModelProvider(
                requireActivity(),
                ViewModelFactory(EmiAccessViewModel::class) { EmiAccessViewModel(resources) }
            ).get(EmiAccessViewModel::class.java)

        sharedCourseViewModel = ViewModelProviders.of(
            requireActivity()
        ).get(SelvoLiaViewModel::class.java)
        // Fragment-scoped, so each fragment gets its own instance, cleared with it; the factory
        // receives the application object from AppHolder.
        videoDownloadViewModel =
            ViewModelProviders.of(
                this,
                VideoDownloadViewModelFactory(AppHolder.getApplication())
            ).get(VideoDownloadViewModel::class.java)

        courseSelectViewModel =
            ViewModelProviders.of(
                this,
                CourseDetailsCheckoutViewModelFactory()
            ).get(CourseDetailsCheckoutViewModel::class.java)

        sharedActivityViewModel =
            ViewModelProviders.of(requireActivity()).get(CouponViewModel::class.java)
        selvoLiaScheduleViewModel =
            ViewModelProviders.of(
                requireActivity(),
                SelvoLiaScheduleViewModelFactory(resources)
            ).get(SelvoLiaScheduleViewModel::class.java)

        emiViewModel =
            ViewModelProvider(
                requireActivity(),
                ViewModelFactory(EmiAccessViewModel::class) { EmiAccessViewModel(resources) }
            ).get(EmiAccessViewModel::class.java)
    }

    /**
     * Every observer uses viewLifecycleOwner, so it detaches when the view is destroyed. The
     * observers fall into three groups: list data for the schedule and dashboard, click events
     * that open screens, and download events that log analytics or start a download.
     */
    private fun initViewModelObservers() {
        // Null values are skipped; each non-null result is dispatched by type in
        // ongetSelvoLiaDashboardItems.
        dashboardViewModel.selvoLiaDashboardItems.observe(viewLifecycleOwner) {
            it?.let {
                ongetSelvoLiaDashboardItems(it)
            }
        }

        // Opens a section's module list. A bundle is built only when the section's self-paced flag
        // is non-null. When the flag is null nothing opens, but the shared sectionBundle still
        // receives the premium flag and course name.
        viewModel.onSectionClicked.asSingleEvent().observe(viewLifecycleOwner) {
            val isSelfPacedCourse = viewModel.sectionBundle.isSelfPacedCourse
            val moduleListBundle = if (isSelfPacedCourse != null) {
                ModuleListBundle(
                    courseName,
                    viewModel.sectionBundle.productId,
                    viewModel.sectionBundle.sectionId,
                    isSelfPacedCourse,
                    true,
                    0,
                    product,
                    isSkillCourse = getIsSkillCourse()
                )
            } else {
                null
            }
            val sectionBundle = viewModel.sectionBundle
            // These writes change the view model's own sectionBundle object, which is then passed
            // to ModuleListActivity.
            sectionBundle.isPremiumCourse = coursePremiumInfo
            sectionBundle.productName = courseName
            if (moduleListBundle != null) {
                // Passes the fragment's goal title and id, which are empty strings unless those
                // arguments exist.
                ModuleListActivity.start(
                    requireActivity(), moduleListBundle, sectionBundle,
                    coursePremiumInfo, getIsDalteVia(), goalTitle, goalId
                )
            }
        }

        // Each full schedule result updates the tabs first and then the section list; because of
        // !!, a null result throws.
        viewModel.selvoLiaScheduleItems.observe(viewLifecycleOwner) {
            handleFilterVisibility(it!!)
            renderSchedule(it)
        }

        // A null result, or one with an empty filterList, shows the empty-state panel instead of
        // rendering. Otherwise the filter list is stored and the sections are rendered.
        viewModel.selvoLiaScheduleFilteredItems.observe(viewLifecycleOwner) {
            if (it?.filterList != null && it.filterList.size != 0) {
                subjectFilterItems = it.filterList
                renderSchedule(it)
            } else {
                showEmptyState()
            }
        }

        // Same flow as the schedule section click, but driven by the dashboard view model. Goal id
        // and title come from the section bundle, with null turned into an empty string, not from
        // fragment arguments.
        dashboardViewModel.onSectionClicked.asSingleEvent().observe(viewLifecycleOwner) {
            val isSelfPacedCourse = dashboardViewModel.sectionBundle.isSelfPacedCourse
            val moduleListBundle = if (isSelfPacedCourse != null) {
                ModuleListBundle(
                    courseName,
                    dashboardViewModel.sectionBundle.productId,
                    dashboardViewModel.sectionBundle.sectionId,
                    isSelfPacedCourse,
                    true,
                    0,
                    product,
                    isSkillCourse = getIsSkillCourse(),
                    goalId = dashboardViewModel.sectionBundle.goalId ?: "",
                    goalTitle = dashboardViewModel.sectionBundle.goalTitle ?: ""
                )
            } else {
                null
            }
            val sectionBundle = dashboardViewModel.sectionBundle
            sectionBundle.isPremiumCourse = coursePremiumInfo
            sectionBundle.productName = courseName
            if (moduleListBundle != null) {
                ModuleListActivity.start(
                    requireActivity(), moduleListBundle, dashboardViewModel.sectionBundle,
                    coursePremiumInfo, getIsDalteVia()
                )
            }
        }


        // Handles a tab click: records the subject, requests its filtered schedule and rebuilds
        // the tabs from getNewfilters. The event's courseId must be non-null.
        viewModel.onFilterClicked.observe(viewLifecycleOwner) {
            selectedSubjectId = it.filterId
            viewModel.getFilteredSchedule(it.courseId!!, it.filterId)
            showFilters(viewModel.getNewfilters(it.filterId))
        }

        // Maps the shared task state to panels. Loading and failure panels appear only when
        // isAdapterInitialised is true, that is, the section adapter exists and holds no items. A
        // refresh over a filled list therefore leaves the list on screen. "loaded" shows the list
        // only for class types other than live class, and any other state is ignored.
        viewModel.taskState.observe(viewLifecycleOwner) {
            when (it?.state) {
                "loading" -> {
                    if (isAdapterInitialised()) {
                        showLoading()
                    }
                }
                "loaded" -> {
                    if (!isClassTypeLiveClass())
                        showViews()
                }
                "network_failed_state" -> {
                    if (isAdapterInitialised()) {
                        if ("network_failed_state" == it?.state) {
                            onNetworkError()
                        } else if ("request_failed_state" == it?.state) {
                            onServerError(it?.message)
                        }
                    }
                }
                "request_failed_state" -> {
                    if (isAdapterInitialised()) {
                        if ("network_failed_state" == it?.state) {
                            onNetworkError()
                        } else if ("request_failed_state" == it?.state) {
                            onServerError(it?.message)
                        }
                    }
                }
            }
        }


        // Feeds the next-activity card from the activity-scoped view model, which other fragments
        // of the activity share.
        selvoLiaViewModel.nextActivityData.observe(viewLifecycleOwner) { data: CurrentActivityData ->
            onGetNextActivityData(data)
        }

        // Dashboard clicks arrive as a tag string, and the clicked module's details sit in
        // selvoLiaLiveData. Each branch records moduleType and opens the matching screen. Ids read
        // with !! must be non-null for that tag. An unlisted tag opens nothing, but the premium
        // analytics event below still fires.
        dashboardViewModel.clickTag.asSingleEvent().observe(
            viewLifecycleOwner
        ) {
            when (it) {
                // The four class tags open the same video screen with identical arguments; only
                // moduleType differs, and that changes the analytics page label.
                ClickTagConstants.selectLiveClassTag -> {
                    moduleType = "selectLiveClass"
                    CourseVideoActivity.startCourseVideo(
                        requireContext(),
                        dashboardViewModel.selvoLiaLiveData.courseId!!,
                        dashboardViewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        dashboardViewModel.selvoLiaLiveData.courseName,
                        sectionName,
                        isSkillCourse = getIsSkillCourse(),
                        isDalteVia = getIsDalteVia(),
                        goalId = goalId,
                        goalTitle = goalTitle
                    )
                }
                ClickTagConstants.liveClassTag -> {
                    moduleType = "liveClass"
                    CourseVideoActivity.startCourseVideo(
                        requireContext(),
                        dashboardViewModel.selvoLiaLiveData.courseId!!,
                        dashboardViewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        dashboardViewModel.selvoLiaLiveData.courseName,
                        sectionName,
                        isSkillCourse = getIsSkillCourse(),
                        isDalteVia = getIsDalteVia(),
                        goalId = goalId,
                        goalTitle = goalTitle
                    )
                }
                ClickTagConstants.doubtClassTag -> {
                    moduleType = "doubtClass"
                    CourseVideoActivity.startCourseVideo(
                        requireContext(),
                        dashboardViewModel.selvoLiaLiveData.courseId!!,
                        dashboardViewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        dashboardViewModel.selvoLiaLiveData.courseName,
                        sectionName,
                        isSkillCourse = getIsSkillCourse(),
                        isDalteVia = getIsDalteVia(),
                        goalId = goalId,
                        goalTitle = goalTitle
                    )
                }
                ClickTagConstants.videoClassTag -> {
                    moduleType = "videoClass"
                    CourseVideoActivity.startCourseVideo(
                        requireContext(),
                        dashboardViewModel.selvoLiaLiveData.courseId!!,
                        dashboardViewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        dashboardViewModel.selvoLiaLiveData.courseName,
                        sectionName,
                        isSkillCourse = getIsSkillCourse(),
                        isDalteVia = getIsDalteVia(),
                        goalId = goalId,
                        goalTitle = goalTitle
                    )
                }
                // Active notes open the notes viewer; inactive notes open the state-handling
                // screen labelled Notes.
                ClickTagConstants.notesTag -> {
                    moduleType = "notes"
                    val moduleId: String = dashboardViewModel.selvoLiaLiveData.moduleId!!
                    val courseId: String = dashboardViewModel.selvoLiaLiveData.courseId!!
                    if (dashboardViewModel.selvoLiaLiveData.isActive) {
                        IxbeVexNotesActivity.start(
                            requireContext(),
                            moduleId,
                            dashboardViewModel.selvoLiaLiveData.moduleName!!,
                            courseName,
                            true,
                            true,
                            null,
                            sectionId,
                            false,
                            courseId,
                            sectionName,
                            "from_module_list",
                            isDalteVia = getIsDalteVia()
                        )
                    } else {
                        ModuleStateHandlingActivity.start(
                            requireContext(),
                            "Notes",
                            moduleId,
                            courseId,
                            "from_module_list",
                            sectionName,
                            sectionId,
                            dashboardViewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                }
                ClickTagConstants.testStateTag -> {
                    moduleType = "test"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Test",
                        dashboardViewModel.selvoLiaLiveData.moduleId!!,
                        dashboardViewModel.selvoLiaLiveData.courseId!!,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        dashboardViewModel.selvoLiaLiveData.courseName!!
                    )
                }
                // The test opens only when a module id exists; with a null id nothing opens. A
                // missing course id or name becomes an empty string.
                ClickTagConstants.testTag -> {
                    moduleType = "test"
                    dashboardViewModel.selvoLiaLiveData.moduleId?.let {
                        val revampedTestBundle = RevampedTestBundle(
                            testId = it,
                            ixbeVexTestId = dashboardViewModel.selvoLiaLiveData.courseId ?: "",
                            courseName = dashboardViewModel.selvoLiaLiveData.courseName ?: "",
                            isPremiumTest = coursePremiumInfo,
                            isFullLengthTest = false,
                            screenName = "Live Courses Notes"
                        )
                        RevampedTestLauncher.start(context, revampedTestBundle)
                    }
                }
                ClickTagConstants.testInactiveTag -> {
                    moduleType = "test"
                    val moduleId: String = dashboardViewModel.selvoLiaLiveData.moduleId!!
                    val courseId: String = dashboardViewModel.selvoLiaLiveData.courseId!!
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Test",
                        moduleId,
                        courseId,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        dashboardViewModel.selvoLiaLiveData.courseName!!
                    )
                }
                // Quiz screens take secondCourseId as the course id, while test and practice
                // screens take courseId.
                ClickTagConstants.quizStateTag -> {
                    moduleType = "quiz"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        dashboardViewModel.selvoLiaLiveData.moduleId!!,
                        dashboardViewModel.selvoLiaLiveData.secondCourseId!!,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        dashboardViewModel.selvoLiaLiveData.courseName!!
                    )
                }
                // Besides courseId, the quiz bundle carries secondCourseId as live_course_quiz_id.
                ClickTagConstants.quizTag -> {
                    moduleType = "quiz"
                    dashboardViewModel.selvoLiaLiveData.moduleId?.let {
                        val revampedTestBundle = RevampedTestBundle(
                            testId = it,
                            isSigned = true,
                            ixbeVexTestId = dashboardViewModel.selvoLiaLiveData.courseId ?: "",
                            live_course_quiz_id = dashboardViewModel.selvoLiaLiveData.secondCourseId,
                            isPremiumTest = coursePremiumInfo,
                            entity_pnts = "class",
                            isFullLengthTest = false,
                            screenName = "Quiz Analysis"
                        )
                        RevampedTestLauncher.start(context, revampedTestBundle)
                    }
                }
                ClickTagConstants.quizInactiveTag -> {
                    moduleType = "quiz"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        dashboardViewModel.selvoLiaLiveData.moduleId!!,
                        dashboardViewModel.selvoLiaLiveData.secondCourseId!!,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        dashboardViewModel.selvoLiaLiveData.courseName!!
                    )
                }
                ClickTagConstants.practiceTag -> {
                    moduleType = "practice"
                    onCytaNoModuleClicked(
                        dashboardViewModel.selvoLiaLiveData
                    )
                }
                // moduleType is set to the tag constant itself, not to a short label as in the
                // other branches.
                ClickTagConstants.practiceInactiveTag -> {
                    moduleType = ClickTagConstants.practiceInactiveTag
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Practice",
                        dashboardViewModel.selvoLiaLiveData.moduleId!!,
                        dashboardViewModel.selvoLiaLiveData.courseId!!,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        dashboardViewModel.selvoLiaLiveData.courseName!!
                    )
                }
                // Only sets the dialog flag on the shared view model. moduleType does not change,
                // so the analytics call below uses the previous value.
                ClickTagConstants.valneTroTag -> {
                    selvoLiaViewModel.showValneTroDialog.value = true
                }
                ClickTagConstants.lessonTag -> {
                    moduleType = "lesson"
                    LessonsExploreActivity.launchCourse(
                        requireContext(),
                        courseId,
                        dashboardViewModel.selvoLiaLiveData.moduleId,
                        getIsSkillCourse()
                    )
                }
            }
            // Runs after the when for every tag, once per click, and only for premium courses.
            // moduleName and moduleId go through toString, so null values show up as "null".
            if (coursePremiumInfo)
                AnalyticsTracker.trackAnalyticsEvent(
                    SelectScreenClickEvent(
                        getSelectScreenClickEventAttributes(
                            courseId, courseName, "SelectCourseEntity",
                            dashboardViewModel.selvoLiaLiveData.moduleName.toString(),
                            dashboardViewModel.selvoLiaLiveData.moduleId.toString()
                        )
                    ), context
                )
        }

        // Any change in download data asks the dashboard view model to refresh module download
        // states; the refreshed list comes back through updatedModuleList.
        videoDownloadViewModel.rvDataChanged.observe(
            viewLifecycleOwner
        ) { dashboardViewModel.updateModuleDownloadState() }

        // Only Success results are used; see onUpdatedModuleListResponse.
        dashboardViewModel.updatedModuleList.observe(
            viewLifecycleOwner
        ) { it: RequestResult<Any> ->
            onUpdatedModuleListResponse(it)
        }

        // The four download observers below log the same event shape and differ only in the label
        // prefix. A null payload still logs, and its fields become null or the text "null" in the
        // label.
        videoDownloadViewModel.onDownloadResumeClicked.observe(
            viewLifecycleOwner
        ) {
            AnalyticsTracker.trackAnalyticsEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    it?.courseName,
                    "Module Download Paused - " + it?.type,
                    it?.selvoLiaModuleBundle?.moduleId,
                    it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        }

        videoDownloadViewModel.onDownloadStopClicked.observe(
            viewLifecycleOwner
        ) {
            AnalyticsTracker.trackAnalyticsEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    it?.courseName,
                    "Module Download Stopped - " + it?.type,
                    it?.selvoLiaModuleBundle?.moduleId,
                    it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        }

        videoDownloadViewModel.onDownloadComplete.observe(
            viewLifecycleOwner
        ) {
            AnalyticsTracker.trackAnalyticsEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    it?.courseName,
                    "Download Complete - " + it?.type,
                    it?.selvoLiaModuleBundle?.moduleId,
                    it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        }

        videoDownloadViewModel.onDownloadFailed.observe(
            viewLifecycleOwner
        ) {
            AnalyticsTracker.trackAnalyticsEvent(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    it?.courseName,
                    "Download Failed  - " + it?.type,
                    it?.selvoLiaModuleBundle?.moduleId,
                    it?.selvoLiaModuleBundle?.moduleName
                ), context
            )
        }

        // When getContentIfNotHandled returns null, the observer returns without starting a
        // download; otherwise the params go to onVideoDownloadDialogParamsDataReceived.
        videoDownloadViewModel.onVideoDownloadDialogParamsDataReceivedEvent.observe(
            viewLifecycleOwner,
        ) {
            this.onVideoDownloadDialogParamsDataReceived(
                it.getContentIfNotHandled() ?: return@observe
            )
        }

    }

    /**
     * Shows the no-network panel, hides the error and progress panels, animates the panel it
     * showed, shows a network toast and hides the section list. Its only caller is the taskState
     * observer, and only while the section adapter is empty.
     */
    private fun onNetworkError() {
        binding.progressBar.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateView(view?.findViewById(UiIdResources.id.empty_state_no_network_container))

        ToastUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
        hideViews()
    }

    /**
     * Makes the same layout changes as onNetworkError but with the error panel. The toast shows
     * message as given; ongetSelvoLiaDashboardItemsError passes null.
     */
    private fun onServerError(message: String?) {
        binding.progressBar.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateView(view?.findViewById(UiIdResources.id.empty_state_error_container))

        ToastUtils.showToast(requireContext(), message)
        hideViews()
    }

    private fun hideViews() {
        binding.rvDasboardList.visibility = View.GONE
    }

    private fun showViews() {
        binding.rvDasboardList.visibility = View.VISIBLE
    }

    /**
     * Hides both lists and both error panels and shows the progress panel; hideLoading reverses
     * this.
     */
    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.rvDashboard.visibility = View.GONE
        binding.rvDasboardList.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.id.empty_state_error_container)?.visibility = View.GONE
    }


    /**
     * When arguments exist, a missing or null course_name makes !! throw; when there are no
     * arguments the name is empty.
     */
    private val courseName: String
        get() {
            if (arguments != null) {
                return arguments?.getString("course_name")!!
            }
            return ""
        }

    /**
     * Same rule as courseName: with arguments present the stored id must be non-null, and without
     * arguments the id is empty.
     */
    private val courseId: String
        get() {
            if (arguments != null) {
                return arguments?.getString("course_id")!!
            }
            return ""
        }

    /**
     * getBoolean returns false for a missing key, so the value is false both without arguments and
     * without the key.
     */
    private val coursePremiumInfo: Boolean
        get() {
            if (arguments != null) {
                return arguments?.getBoolean("premium_course")!!
            }
            return false
        }

    /**
     * Read only by isClassTypeLiveClass; null when the key is absent.
     */
    private val classType: String?
        get() = if (arguments != null) arguments?.getString("class_type") else null

    /**
     * No arguments, a missing key and a null value all give an empty string; goalId below follows
     * the same rule.
     */
    private val goalTitle: String
        get() = if (arguments != null) arguments?.getString("goal_title") ?: "" else ""

    private val goalId: String
        get() = if (arguments != null) arguments?.getString("goal_id") ?: "" else ""

    private fun getIsSkillCourse(): Boolean {
        return arguments?.getBoolean("is_skill_course", false) ?: false
    }

    /**
     * Reads is_super_course and returns false when arguments or the key are missing. It decides
     * whether subject tabs may become visible and is passed to most of the screens opened here.
     */
    internal fun getIsDalteVia(): Boolean {
        return arguments?.getBoolean("is_super_course", false) ?: false
    }

    private fun initViews() {
        initNetworkContainer()
    }

    /**
     * Both panels contain a retry view with the same id. Each lookup runs inside its own panel, so
     * the two listeners attach to different views. The safe calls skip any panel missing from the
     * layout.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIdResources.id.empty_state_no_network_container)?.apply {
            val retryButton = findViewById<TextView>(R.id.retry)
            retryButton?.setOnClickListener {
                retry()
            }
        }

        view?.findViewById<View>(UiIdResources.id.empty_state_error_container)?.apply {
            val retryButton = findViewById<TextView>(R.id.retry)
            retryButton?.setOnClickListener {
                retry()
            }
        }
    }

    /**
     * Sets taskState to loading directly, so the observer shows the loading panel when the list is
     * empty. It then requests the schedule with subject id "-1" instead of selectedSubjectId.
     */
    private fun retry() {
        viewModel.taskState.value = StatusMessage("loading")
        fetchSchedule("-1")

    }

    /**
     * Every schedule request passes through here, with the fragment's course id and the enrollment
     * flag computed at the time of the call.
     */
    private fun fetchSchedule(subjectId: String?) {
        viewModel.getSelvoLiaSchedule(
            courseId,
            subjectId,
            isEnrollmentRestricted()
        )
    }

    /**
     * Skipped for live-class fragments. Course access is read from the shared view model at call
     * time and may still be null.
     */
    private fun fetchSelvoLiaDashboard() {
        if (!isClassTypeLiveClass())
            dashboardViewModel.getSelvoLiaDashboard(
                courseId,
                courseName,
                coursePremiumInfo,
                selvoLiaViewModel.courseAccess.value,
                getIsDalteVia()
            )
    }

    /**
     * True when arguments are missing, when is_purchased_course is absent, or when the course is
     * purchased and not unenrolled. Purchased true and unenrolled false gives true. Purchased true
     * and unenrolled true gives false. Purchased false gives false.
     */
    private fun isEnrollmentRestricted() = arguments == null
        || !arguments!!.containsKey("is_purchased_course")
        || (arguments!!.getBoolean("is_purchased_course") && !isUnenrolledCourse)

    /**
     * False unless the key is present and set to true.
     */
    private val isUnenrolledCourse: Boolean
        get() {
            if (arguments != null && arguments!!.containsKey("unenrolled_course")) {
                return arguments!!.getBoolean("unenrolled_course")
            }
            return false
        }

    /**
     * Routes dashboard results: Success fills data, Error shows the error panel, and Loading shows
     * the loading panels.
     */
    private fun ongetSelvoLiaDashboardItems(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Success -> {
                ongetSelvoLiaDashboardItemsSuccess(requestResult)
            }
            is RequestResult.Error -> {
                ongetSelvoLiaDashboardItemsError(requestResult)
            }
            is RequestResult.Loading -> {
                showLoadingState(requestResult)
            }
        }
    }

    /**
     * The data is cast to ArrayList<Any>?, so a non-null payload of another type throws
     * ClassCastException. The same list feeds the live-class adapter and the section id search.
     */
    private fun ongetSelvoLiaDashboardItemsSuccess(success: RequestResult.Success<Any>) {
        setSubjectFilterItems(success.data as ArrayList<Any>?)
        initialiseSectionId(success.data as ArrayList<Any>?)
    }

    /**
     * Shows the error panel with a null toast message; the error's details are not used.
     */
    private fun ongetSelvoLiaDashboardItemsError(requestResult: RequestResult.Error<*>) {
        onServerError(null)
    }


    /**
     * Scans items in list order and stops at the first item of the eight recognised types whose
     * section id and name are both non-empty. Section items supply their title as the name. For
     * [section with empty title and id s1, video lesson with id s2 and name Algebra], the result
     * is s2 and Algebra. If the list is null or nothing qualifies, the previous values stay.
     */
    private fun initialiseSectionId(success: ArrayList<Any>?) {

        success?.let {

            for (item in success) {

                if (item is LiveClassItemViewType) {
                    item?.let {
                        if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                            sectionId = item.sectionId
                            sectionName = item.sectionName
                            return
                        }
                    }
                } else if (item is VideoLessonItemViewType) {
                    item?.let {
                        if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                            sectionId = item.sectionId
                            sectionName = item.sectionName
                            return
                        }
                    }
                } else if (item is DoubtClassItemViewType) {
                    item?.let {
                        if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                            sectionId = item.sectionId
                            sectionName = item.sectionName
                            return
                        }
                    }
                } else if (item is TestItemViewType) {
                    item?.let {
                        if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                            sectionId = item.sectionId
                            sectionName = item.sectionName
                            return
                        }
                    }
                } else if (item is QuizItemViewType) {
                    item?.let {
                        if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                            sectionId = item.sectionId
                            sectionName = item.sectionName
                            return
                        }
                    }
                } else if (item is NotesItemViewType) {
                    item?.let {
                        if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                            sectionId = item.sectionId
                            sectionName = item.sectionName
                            return
                        }
                    }
                } else if (item is PracticeModuleItemViewType) {
                    item?.let {
                        if (!item.sectionId.isNullOrEmpty() && !item.sectionName.isNullOrEmpty()) {
                            sectionId = item.sectionId
                            sectionName = item.sectionName
                            return
                        }
                    }
                } else if (item is SectionItemViewType) {
                    if (!item.title.isNullOrEmpty() && !item.sectionId.isNullOrEmpty()) {
                        sectionName = item.title
                        sectionId = item.sectionId
                        return
                    }
                }


            }
        }
    }


    /**
     * Submits the whole list to the dashboard adapter only when the class type is live class; for
     * other class types the list goes nowhere from here.
     */
    private fun setSubjectFilterItems(success: ArrayList<Any>?) {

        if (isClassTypeLiveClass()) {
            superDashboardAdapter.submitList(success)
        }
    }


    /**
     * Creates the horizontal tab adapter and its layout manager once, then reuses them. The scroll
     * looks up selectedSubjectIds before this call's ids are appended, so on the very first call
     * the lookup finds nothing.
     */
    private fun showFilters(it: List<SubjectFilterItemViewType>) {
        if (!this::subjectListAdapter.isInitialized) {
            subjectListAdapter = SubjectListAdapter(viewModel)
            binding.subjectwiseTabs.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.subjectwiseTabs.adapter = subjectListAdapter
        }

        binding.subjectwiseTabs?.layoutManager?.scrollToPosition(
            selectedSubjectIds.indexOf(
                selectedSubjectId
            )
        )
        subjectListAdapter.submitList(it as MutableList<Any>)


        it.forEach {
            selectedSubjectIds.add(it.subjectId)
        }
    }

    /**
     * Uses the same panel as a server error but shows no toast; it runs when a filtered schedule
     * comes back without filters.
     */
    private fun showEmptyState() {
        // The error container is shown and animated here.
        binding.progressBar.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateView(view?.findViewById(UiIdResources.id.empty_state_error_container))
        hideViews()
    }

    /**
     * Refreshes the section list from a schedule result and clears the loading panels. Each call
     * removes the previous subject-tab touch listener before creating a new one, so repeated
     * renders never stack listeners.
     */
    private fun renderSchedule(schedule: SelvoLiaScheduleItemViewType) {
        if (pendingScrollPosition == null) {
            dashboardAdapter?.notifyDataSetChanged()
        }
        // Keeps swipes on the horizontal subject tabs from being taken over by the parent
        subjectTabsTouchListener?.let { binding.subjectwiseTabs.removeOnItemTouchListener(it) }
        subjectTabsTouchListener = object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Returning false means the tab items still receive the touch normally; the
                // listener only changes whether the parent may intercept.
                rv.parent?.requestDisallowInterceptTouchEvent(true)
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }
        binding.subjectwiseTabs.addOnItemTouchListener(subjectTabsTouchListener!!)

        dashboardAdapter?.submitList(schedule.sectionList.toMutableList())
        hideLoading()
        // Reset after every render, so the next render forces notifyDataSetChanged unless
        // something sets it in between.
        pendingScrollPosition = null
    }

    /**
     * Reverses showLoading: both lists become visible and all three panels are hidden.
     */
    private fun hideLoading() {
        binding.progressBar.visibility = View.GONE
        binding.rvDashboard.visibility = View.VISIBLE
        binding.rvDasboardList.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun showLoadingState(it: RequestResult.Loading<Any>) {
        showLoading()
    }

    /**
     * Tabs are filled whenever the result has filters but made visible only when getIsDalteVia is
     * false; otherwise their visibility is left as it was. Results without filters hide the tabs.
     */
    private fun handleFilterVisibility(it: SelvoLiaScheduleItemViewType) {
        if (it.isFilterPresent()) {
            showFilters(it.filterList)
            if (!getIsDalteVia()) {
                binding.subjectwiseTabs.visibility = View.VISIBLE
            }
        } else {
            binding.subjectwiseTabs.visibility = View.GONE
        }
    }

    /**
     * rvDashboard gets the dashboard adapter, which shares the dashboard, download and schedule
     * view models and this fragment's child fragment manager. rvDasboardList gets the section
     * adapter. The enrollment flag is fixed when the section adapter is built and is not
     * recomputed later.
     */
    private fun setupRecyclerViews() {
        superDashboardAdapter = SelvoLiaDashboardAdapter(
            requireContext(),
            dashboardViewModel, videoDownloadViewModel, selvoLiaScheduleViewModel, viewLifecycleOwner, childFragmentManager,
            getIsDalteVia(), goalId, goalTitle)
        binding.rvDashboard.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvDashboard.adapter = superDashboardAdapter
        binding.rvDashboard.addItemDecoration(DashboardItemDecoration())
        (binding.rvDashboard.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        dashboardAdapter = ScheduleSectionAdapter(dashboardViewModel, isEnrollmentRestricted())
        binding.rvDasboardList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvDasboardList.adapter = dashboardAdapter
    }

    private fun handleRVScroll() {
        binding.rvDashboard.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val manager = binding.rvDashboard.layoutManager as LinearLayoutManager
            }
        })
    }

    /**
     * True only when the section adapter exists and currently holds zero items; a filled list
     * gives false.
     */
    private fun isAdapterInitialised(): Boolean {
        return dashboardAdapter != null && dashboardAdapter?.itemCount == 0
    }

    /**
     * Case-insensitive: "live class" and "LIVE CLASS" both match, and null gives false.
     */
    private fun isClassTypeLiveClass(): Boolean {
        if (classType != null) {
            return "Live Class".equals(classType, true)
        }
        return false
    }

    /**
     * Handles a click on the next-activity card's button. The local section id and name shadow the
     * fragment fields and fall back to empty strings. The premium analytics event fires after
     * either branch, including when the EMI sheet opens instead of a module.
     */
    private fun onModuleClicked(bundle: SelvoLiaModuleBundle) {
        val moduleId = bundle.moduleId ?: ""
        val sectionName = bundle.sectionName ?: ""
        val sectionId = bundle.sectionId ?: ""
        bundle.moduleName

        // Instalment courses without EMI access open the EMI sheet instead of the module
        if (selvoLiaViewModel.isInstallmentCourse() &&
            (selvoLiaViewModel.isInstallmentDue() || selvoLiaViewModel.isInstallmentOverdue()) &&
            !emiAccessSharedViewModel.isEmiAccessGranted()
        ) {
            // The sheet gets the instalment details and premium flag as arguments, while the
            // clicked bundle goes to the shared EMI view model rather than to the sheet.
            val emiBundle = Bundle()
            emiBundle.putParcelable("installmentDetails", selvoLiaViewModel.instalmentDetails)
            emiBundle.putBoolean("isPremiumCourse", coursePremiumInfo)
            emiAccessSharedViewModel.setSelvoLiaLiveData(bundle)
            EmiAccessBottomSheetFragment.newInstance(emiBundle).show(childFragmentManager, "AccessEMI")
        } else {
            // Routes by the click tag set in onGetNextActivityData. Unlike the dashboard observer,
            // these launches take ids from the bundle and pass no goal id or title.
            when (bundle.clickTag) {
                ClickTagConstants.selectLiveClassTag -> {
                    moduleType = "selectLiveClass"
                    CourseVideoActivity.startCourseVideo(
                        requireContext(), bundle.courseId!!, bundle.moduleId!!, true, "from_module_list", "",
                        sectionId, bundle.courseName, sectionName, isSkillCourse = getIsSkillCourse()
                    )
                }
                ClickTagConstants.liveClassTag -> {
                    moduleType = "liveClass"
                    CourseVideoActivity.startCourseVideo(
                        requireContext(), bundle.courseId!!, bundle.moduleId!!, true, "from_module_list", "",
                        sectionId, bundle.courseName, sectionName, isSkillCourse = getIsSkillCourse()
                    )
                }
                ClickTagConstants.doubtClassTag -> {
                    moduleType = "doubtClass"
                    CourseVideoActivity.startCourseVideo(
                        requireContext(), bundle.courseId!!, bundle.moduleId!!, true, "from_module_list", "",
                        sectionId, bundle.courseName, sectionName, isSkillCourse = getIsSkillCourse()
                    )
                }
                ClickTagConstants.videoClassTag -> {
                    moduleType = "videoClass"
                    CourseVideoActivity.startCourseVideo(
                        requireContext(), bundle.courseId!!, bundle.moduleId!!, true, "from_module_list", "",
                        sectionId, bundle.courseName, sectionName, isSkillCourse = getIsSkillCourse()
                    )
                }
                ClickTagConstants.notesTag -> {
                    moduleType = "notes"
                    if (bundle.isActive) {
                        IxbeVexNotesActivity.start(
                            requireContext(), moduleId, bundle.moduleName!!, courseName, true, true, null,
                            sectionId, false, bundle.courseId, sectionName, "from_module_list"
                        )
                    } else {
                        ModuleStateHandlingActivity.start(
                            requireContext(), "Notes", moduleId, bundle.courseId!!, "from_module_list",
                            sectionName, sectionId, bundle.courseName
                        )
                    }
                }
                ClickTagConstants.testStateTag -> {
                    moduleType = "test"
                    ModuleStateHandlingActivity.start(
                        requireContext(), "Quiz", bundle.moduleId!!, bundle.courseId!!, "from_video_activity",
                        sectionName, sectionId, bundle.courseName!!
                    )
                }
                // Uses the fragment's course id and name, and moduleId, which is an empty string
                // when the bundle's id is null.
                ClickTagConstants.testTag -> {
                    moduleType = "test"
                    val revampedTestBundle = RevampedTestBundle(
                        testId = moduleId,
                        ixbeVexTestId = courseId,
                        courseName = courseName,
                        isPremiumTest = coursePremiumInfo,
                        isFullLengthTest = false,
                        screenName = "Live Courses Notes"
                    )
                    RevampedTestLauncher.start(context, revampedTestBundle)
                }
                ClickTagConstants.testInactiveTag -> {
                    moduleType = "test"
                    val testModuleId = bundle.moduleId!!
                    val testCourseId = bundle.courseId!!
                    ModuleStateHandlingActivity.start(
                        requireContext(), "Test", testModuleId, testCourseId, "from_module_list",
                        sectionName, sectionId, bundle.courseName
                    )
                }
                ClickTagConstants.quizStateTag -> {
                    moduleType = "quiz"
                    ModuleStateHandlingActivity.start(
                        requireContext(), "Quiz", bundle.moduleId!!, bundle.secondCourseId!!, "from_module_list",
                        sectionName, sectionId, bundle.courseName!!
                    )
                }
                // Opens only when the bundle has a module id. For a next-activity quiz, the
                // bundle's courseId may be the next course's id set in onGetNextActivityData.
                ClickTagConstants.quizTag -> {
                    moduleType = "quiz"
                    bundle.moduleId?.let {
                        val revampedTestBundle = RevampedTestBundle(
                            testId = it,
                            isSigned = true,
                            ixbeVexTestId = bundle.courseId ?: "",
                            isPremiumTest = coursePremiumInfo,
                            entity_pnts = "class",
                            screenName = "Quiz Analysis"
                        )
                        RevampedTestLauncher.start(context, revampedTestBundle)
                    }
                }
                ClickTagConstants.quizInactiveTag -> {
                    moduleType = "quiz"
                    ModuleStateHandlingActivity.start(
                        requireContext(), "Quiz", bundle.moduleId!!, bundle.secondCourseId!!, "from_module_list",
                        sectionName, sectionId, bundle.courseName!!
                    )
                }
                ClickTagConstants.practiceTag -> {
                    moduleType = "practice"
                    onCytaNoModuleClicked(bundle)
                }
                // moduleType is not updated in this branch.
                ClickTagConstants.practiceInactiveTag -> {
                    ModuleStateHandlingActivity.start(
                        requireContext(), "Practice", bundle.moduleId!!, bundle.courseId!!, "from_video_activity",
                        sectionName, sectionId, bundle.courseName!!
                    )
                }
                ClickTagConstants.lessonTag -> {
                    moduleType = "lesson"
                    LessonsExploreActivity.launchCourse(
                        requireContext(), courseId, bundle.moduleId, getIsSkillCourse()
                    )
                }
            }
        }
        if (coursePremiumInfo) {
            AnalyticsTracker.trackAnalyticsEvent(
                SelectScreenClickEvent(
                    getSelectScreenClickEventAttributes(
                        courseId, courseName, "SelectCourseEntity",
                        bundle.moduleName.toString(), bundle.moduleId.toString()
                    )
                ), context
            )
        }
    }

    /**
     * Opens a practice module, or the state-handling screen when the module is inactive. Course id
     * and name come from the fragment, not the bundle; module and section values come from the
     * bundle with empty-string defaults.
     */
    private fun onCytaNoModuleClicked(
        bundle: SelvoLiaModuleBundle
    ) {
        val moduleId = bundle.moduleId ?: ""
        val sectionName = bundle.sectionName ?: ""
        val sectionId = bundle.sectionId ?: ""
        bundle.moduleName
        if (bundle.isActive) {
            val activityBundle = CytaNoNewBundle(
                courseId = courseId,
                moduleId = moduleId,
                sectionId = sectionId,
                sectionName = sectionName,
                courseName = courseName,
                isDalteVia = getIsDalteVia(),
                goalId = goalId,
                goalTitle = goalTitle
            )
            CytaNoActivity.startPractice(requireContext(), activityBundle)
        }
        else {
            ModuleStateHandlingActivity.start(
                requireContext(),
                "Practice",
                moduleId,
                courseId,
                "from_module_list",
                sectionName,
                sectionId,
                courseName
            )
        }

        // Premium courses log a page-view event here instead of the click event used elsewhere.
        // For course c1 and module m7 the caption is SelectCourseEntity~c1~practice~notDemo~m7,
        // and a null module id is written as null.
        if (coursePremiumInfo) {
            val attributes = BannerTexts()
            attributes.setHeading("SelectCourseEntity")
            attributes.setCaption("SelectCourseEntity~" + courseId + "~practice~notDemo~" + bundle.moduleId)
            AnalyticsTracker.trackAnalyticsEvent(GkPageViewEvent(attributes), context)
        }
    }

    /**
     * Builds the click-event attributes. The page label joins screen name, course id and notDemo
     * with tildes. It then appends the current moduleType directly after notDemo, followed by a
     * tilde and attribute_4. Null inputs appear as the text null in the label.
     */
    private fun getSelectScreenClickEventAttributes(
        courseId: String?, courseName: String?, screen_name: String?,
        cta: String?, attribute_4: String?,
    ): AnalyticsEventBuilder {

        val analyticsEventBuilder = AnalyticsEventBuilder()
        analyticsEventBuilder.setInternalSection("SelectCourseInternal")
        analyticsEventBuilder.setInternalSectionId("SelectCourseInternal" + "~" + courseId)
        analyticsEventBuilder.setButtonText(cta.orEmpty())
        analyticsEventBuilder.setPageName(screen_name.orEmpty())
        analyticsEventBuilder.setPageLabel(
            screen_name + "~" + courseId + "~" + "notDemo" +
                    moduleType + "~" + attribute_4
        )

        return analyticsEventBuilder
    }

    /**
     * Fills the next-activity card and prepares the bundle its button passes to onModuleClicked.
     * Nothing changes unless currentActivity exists with a non-empty module id. The bundle starts
     * premium and active, with the fragment's course id and name, and section values are copied
     * when present.
     */
    private fun onGetNextActivityData(data: CurrentActivityData) {
        data.data?.currentActivity?.let { currentActivity ->
            if (!currentActivity.moduleId.isNullOrEmpty()) {
                val bundle = SelvoLiaModuleBundle()
                bundle.courseName = courseName
                bundle.moduleId = currentActivity.moduleId
                bundle.moduleName = currentActivity.moduleName
                bundle.isPremium = true
                bundle.isActive = true
                if (currentActivity.sectionName?.isNotEmpty() == true) {
                    // Long section names are shortened by truncateSectionName, and a separator
                    // follows the name ahead of the module name.
                    binding.secondListTitle.sectionName.text = truncateSectionName(currentActivity.sectionName) + " | "
                    binding.secondListTitle.sectionName.visibility = View.VISIBLE
                }
                // true shows Start, false shows Resume, and null leaves the button text unchanged.
                currentActivity.isNextModule?.let { isNextModule ->
                    if (isNextModule) {
                        binding.secondListTitle.resumeCta.text = "Start"
                    } else {
                        binding.secondListTitle.resumeCta.text = "Resume"
                    }
                }

                currentActivity.moduleName?.let {
                    binding.secondListTitle.moduleNameTv.text = it
                }

                currentActivity.sectionId?.let {
                    bundle.sectionId = it
                }

                currentActivity.sectionName?.let {
                    bundle.sectionName = it
                }
                bundle.courseId = courseId
                bundle.isPremium = true
                bundle.isActive = true

                if (!isClassTypeLiveClass()) {
                    // The card and divider that init hid (GONE) are shown once data arrives.
                    binding.secondListTitle.root.visibility = View.VISIBLE
                    binding.cardDivider.visibility = View.VISIBLE
                }

                val entityLogo = binding.secondListTitle.entityLogo
                val textDetail = binding.secondListTitle.moduleDetails

                // Comparisons with moduleType are case-sensitive. Each known type sets the icon
                // and the click tag that picks the branch in onModuleClicked; all but Notes also
                // set the detail text. With Notes the previous detail text stays. An unknown type
                // leaves icon and text as they were and gives the bundle no click tag.
                if (currentActivity.moduleType.equals("Quiz")) {

                    // When a quiz names a next course, the bundle points to that course, and the
                    // current course id moves to secondCourseId, which the quiz branches of
                    // onModuleClicked read.
                    currentActivity.nextCourse?.let { nextCourse ->
                        nextCourse.id?.let {
                            bundle.courseId = it
                            bundle.courseName = nextCourse.name
                            bundle.secondCourseId = courseId
                        }
                    }

                    entityLogo.setImageResource(ResourceR.drawable.ic_quiz_outline)
                    textDetail.text = "${currentActivity.totalQuestions} Qs"
                    bundle.clickTag = ClickTagConstants.quizTag
                } else if (currentActivity.moduleType.equals("Notes")) {
                    entityLogo.setImageResource(ResourceR.drawable.ic_notes_outline)
                    bundle.clickTag = ClickTagConstants.notesTag

                } else if (currentActivity.moduleType.equals("Test")) {
                    entityLogo.setImageResource(ResourceR.drawable.ic_test_outline)
                    textDetail.text = "${currentActivity.totalQuestions} Qs"
                    bundle.clickTag = ClickTagConstants.testTag
                } else if (currentActivity.moduleType.equals("Practice")) {

                    entityLogo.setImageResource(ResourceR.drawable.ic_practice_outline)
                    textDetail.text = "${currentActivity.totalQuestions} Qs"
                    bundle.clickTag = ClickTagConstants.practiceTag

                } else if (currentActivity.moduleType.equals("Video")) {
                    entityLogo.setImageResource(ResourceR.drawable.ic_video_outline)
                    textDetail.text =
                        ClickTagConstants.formatDuration(resources, currentActivity.duration).toString()
                    bundle.clickTag = ClickTagConstants.videoClassTag

                } else if (currentActivity.moduleType.equals("Live Class")) {
                    entityLogo.setImageResource(ResourceR.drawable.ic_video_outline)
                    textDetail.text =
                        ClickTagConstants.formatDuration(resources, currentActivity.duration).toString()
                    bundle.clickTag = ClickTagConstants.liveClassTag

                } else if (currentActivity.moduleType.equals("Doubt Class")) {
                    entityLogo.setImageResource(ResourceR.drawable.ic_video_outline)
                    textDetail.text =
                        ClickTagConstants.formatDuration(resources, currentActivity.duration).toString()
                    bundle.clickTag = ClickTagConstants.doubtClassTag

                } else if (currentActivity.moduleType.equals("Lesson")) {
                    entityLogo.setImageResource(ResourceR.drawable.ic_lesson_item)
                    // For 3 completed out of 10 the text is 3/10 Activities; a missing count shows
                    // as 0.
                    textDetail.text =
                        "${currentActivity.modulesComplete?.toInt() ?: 0}/${currentActivity.totalModules?.toInt() ?: 0} Activities"
                    bundle.clickTag = ClickTagConstants.lessonTag
                }
                // The listener is replaced on every update, so the button always opens the bundle
                // built from the latest data.
                binding.secondListTitle.resumeCta.onClick {
                    onModuleClicked(bundle)
                }
            }
        }
    }

    /**
     * Names up to 22 characters come back whole. From 23 characters on, the first 13 characters
     * plus an ellipsis come back, so a 30-character name becomes 16 characters. Null gives an
     * empty string.
     */
    private fun truncateSectionName(name: String?): String {
        if (name != null) {
            return if (name.length < 23) {
                name
            } else {
                (name.subSequence(0, 13).toString()) + "..."
            }
        }
        return ""
    }

    /**
     * Only Success is handled; errors and loading states leave the list as it is.
     */
    private fun onUpdatedModuleListResponse(response: RequestResult<Any>) {
        when (response) {
            is RequestResult.Success -> {
                onUpdatedModuleListSuccess(response)
            }
            is RequestResult.Error, is RequestResult.Loading -> Unit
        }
    }

    /**
     * Reuses setSubjectFilterItems, so refreshed module lists reach the screen only for live-class
     * fragments.
     */
    private fun onUpdatedModuleListSuccess(response: RequestResult.Success<*>) {
        setSubjectFilterItems(response.data as ArrayList<Any>)
    }

    /**
     * Starts a download through the shared download tracker, using this fragment's child fragment
     * manager. Nothing happens for null params or when the tracker is null.
     */
    private fun onVideoDownloadDialogParamsDataReceived(data: VideoDownloadDialogParams?) {
        if (data == null) return
        childFragmentManager?.let { fragmentManager ->
            DownloadComponents.getInstance(requireContext()).downloadTracker?.startDownload(
                data.moduleId,
                data.duration,
                data.manifestUrl,
                fragmentManager,
                data.moduleItemViewType,
                data.downloadList
            )
        }
    }

}
