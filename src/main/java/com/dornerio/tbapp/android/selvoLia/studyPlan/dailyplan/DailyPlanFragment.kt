/*
 * Shows one course's study plan as a vertical list of days, with a card for the next activity
 * above it, and opens the right screen when a module is tapped. onResume and the retry buttons
 * call loadDailyPlan, which asks the activity-scoped DailyPlanItemViewModel for the plan by
 * courseId and optional deep-link date. The RequestResult comes back through dateDetailsLiveData;
 * handleResult switches between loading, error, empty and list states, fills the adapter and picks
 * the day to scroll to. Module taps arrive as click tags, and onModuleClicked chooses a
 * destination from the tag while reading module details from viewModel.selvoLiaLiveData. Download
 * events from VideoDownloadViewModel go to analytics and the shared download tracker.
 */
package com.dornerio.tbapp.android.selvoLia.studyPlan.dailyplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel.AppHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoDownloadedEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.selvoLia.emiAccess.EmiAccessBottomSheetFragment
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ViewUtils.setDebounceClickListener
import com.dornerio.tbapp.base_course.codingModule.CodingModuleActivity
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DateAndDetailsModuleSelect
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.repo.repositories.dependency.DownloadComponents
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.ui.R as UiR
import app.share.CommonUtils
import app.databinding5.FragmentDailyPlanBinding
import viewmodel.EmiAccessViewModel
import app.analytics.AnalyticsEventBuilder2
import app.analytics.BannerTexts
import app.analytics.events.CourseAnalyticsEvent
import app.analytics.events.GkPageViewEvent
import app.analytics.events.SelectScreenClickEvent
import app.analytics.events.VideoDownloadedEvent
import app.extensions.mirror
import course.navigation.CourseModuleNavigator
import course.navigation.SelvoLiaViewModel
import retrofit2.HttpException
import galralin.RevampedTestBundle
import app.dailyplan.DailyPlanDayAdapter
import app.dailyplan.DailyPlanItemDecoration
import app.dailyplan.DailyPlanItemViewModel
import app.dailyplan.DailyPlanViewModelFactory
import app.course.ui.VideoDownloadViewModel
import app.download.VideoDownloadViewModelFactory
import viewmodel.factory.TypedViewModelFactory
import java.util.Date

/**
 * The arguments read in readArguments must be supplied under the keys that Factory.newInstance
 * writes, so create instances through newInstance.
 */
class DailyPlanFragment : BaseFragment() {

    /**
     * Set in onCreateView and used by every method that touches the layout, so those methods may
     * only run once the view exists.
     */
    private lateinit var binding: FragmentDailyPlanBinding

    /**
     * Scoped to the host activity, so other fragments in the same activity share it;
     * onModuleClicked and showPracticeBundle read the tapped module from its selvoLiaLiveData.
     */
    private lateinit var viewModel: DailyPlanItemViewModel

    /**
     * Scoped to this fragment, unlike the other view models; its download LiveData drives the
     * analytics observers and the download dialog.
     */
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel

    /**
     * Activity-scoped; supplies the next-activity card data, the refresh trigger that restores
     * scroll, and the EMI state checked before any module opens.
     */
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel

    private lateinit var adapter: DailyPlanDayAdapter

    /**
     * Activity-scoped; its paymentStarted flag decides whether a tap shows the EMI access sheet or
     * opens the module.
     */
    private lateinit var emiAccessSharedViewModel: EmiAccessViewModel

    /**
     * Null when there was no deep link. It is passed to the loader, and handleSuccess matches it
     * against the loaded day strings by exact equality to choose the day to show.
     */
    private var dateFromDeepLink: String? = null

    /**
     * readArguments fills this through getString(...).toString(), so a missing argument becomes
     * the text "null" rather than staying empty.
     */
    private var courseId: String = ""

    private var courseName: String = ""

    /**
     * Gates the SelectCourseEntity analytics sent after a module tap and after the practice
     * launch; it does not change which screen opens.
     */
    private var isPremium: Boolean = false

    /**
     * Set by most branches of onModuleClicked just before launching, and appended to eventValue in
     * buildAnalyticsEvent. Branches that do not set it (the state-handling test, quiz module and
     * assignment tags) leave the value from the previous tap.
     */
    private var entryPoint: String = ""

    /**
     * Copied onto lesson-module navigation items and passed to the video and lesson launches so
     * those screens know the course kind.
     */
    private var isSkillCourse = false
    private var isDalteVia = false

    /**
     * Index into dateList of the day to scroll to. It keeps its previous value when no loaded day
     * is today, and becomes -1 when the deep-link date is not in the list.
     */
    private var selectedIndex: Int = 0

    /**
     * Null until countLiveData posts a value or an outside caller uses setScrollPosition. Once it
     * is non-null, handleSuccess stops scrolling to the selected day on its own.
     */
    private var scrollPosition: Int? = null

    /**
     * The position that refreshTrigger scrolls back to. Only handleSuccess updates it, and only
     * while scrollPosition is still null.
     */
    private var currentScrollPosition: Int = 0

    /**
     * Created in initAdapter. It is nullable so that the countLiveData observer and
     * getLayoutManager can be used safely before the list is set up.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Rebuilt from each successful response in the same order as the list given to the adapter, so
     * an index here is also a row position in the RecyclerView.
     */
    private var dateList: ArrayList<String> = ArrayList()

    /**
     * The layout is inflated through data binding. It is not attached to the container because the
     * fragment manager attaches the returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_daily_plan,
            container,
            false
        )
        return binding.root
    }

    /**
     * The plan reloads on every resume, including the first one, so returning from a module screen
     * shows fresh progress. Retry buttons use the same loadDailyPlan path.
     */
    override fun onResume() {
        super.onResume()
        loadDailyPlan()
    }

    /**
     * Setup waits until here because initNetworkContainer looks up views through getView and the
     * observers need viewLifecycleOwner, and neither is available before the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The order matters. The lateinit view models must be assigned before the observers and the
     * adapter read them, or an UninitializedPropertyAccessException is thrown. readArguments runs
     * first so the course fields are set before any observer or load uses them.
     */
    private fun init() {
        readArguments()
        initViewModels()
        initViewModelObservers()
        initAdapter()
        initNetworkContainer()
    }

    /**
     * The adapter receives both view models and the view lifecycle owner, so actions inside rows
     * report to the same view models this fragment observes.
     */
    private fun initAdapter() {
        val context = requireContext()
        adapter = DailyPlanDayAdapter(
            context,
            viewModel,
            videoDownloadViewModel,
            viewLifecycleOwner
        )
        binding.dailyPlanDayRv.adapter = adapter
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.dailyPlanDayRv.layoutManager = layoutManager
        // Stops the list from taking part in nested scrolling with a scrolling parent.
        binding.dailyPlanDayRv.isNestedScrollingEnabled = false
        this.context?.let {
            binding.dailyPlanDayRv.addItemDecoration(DailyPlanItemDecoration(it))
        }
    }

    /**
     * Both empty-state containers contain a child with id retry. Each listener reloads the plan
     * the same way onResume does. If a container or button is missing from the layout, no listener
     * is set.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
            val retryBtn = this.findViewById<TextView>(R.id.retry)
            retryBtn?.setOnClickListener {
                loadDailyPlan()
            }
        }

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.apply {
            val retryBtn = this.findViewById<TextView>(R.id.retry)
            retryBtn?.setOnClickListener {
                loadDailyPlan()
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed and
     * is not registered twice when the view is recreated.
     */
    private fun initViewModelObservers() {
        // Any value, including -1, is stored as scrollPosition, so after the first emission
        // handleSuccess no longer scrolls by itself. -1 means store the value without scrolling.
        viewModel.countLiveData.observe(viewLifecycleOwner, Observer {
            setScrollPosition(it)
            if (it != -1) layoutManager?.scrollToPosition(it)
        })

        // Loading, success and error states all arrive here; the cast widens the value to
        // RequestResult<*> for handleResult.
        viewModel.dateDetailsLiveData.observe(
            viewLifecycleOwner,
            Observer { handleResult(it as RequestResult<*>) }
        )
        // Only an explicit true shows the toast, so false or null emissions are ignored.
        viewModel.showComingSoonToast.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                ToastUtils.show(context, getString(com.dornerio.tbapp.resource_module.R.string.coming_soon))
            }
        })

        viewModel.rescheduleInfo.observe(viewLifecycleOwner, Observer {
            ToastUtils.show(context, it)
        })

        // The value is a click tag string; onModuleClicked compares it with the ClickTagConstants
        // values to choose the destination.
        viewModel.clickTagEvent.observe(viewLifecycleOwner, Observer {
            onModuleClicked(it)
        })

        // The start of a download is tracked twice: a CourseAnalyticsEvent for every emission, and
        // a VideoDownloadedEvent only when both the module id and the module name are non-null.
        videoDownloadViewModel.selectedModule.observe(viewLifecycleOwner, Observer {
            AnalyticsTracker.track(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    courseName,
                    "Module Download Initiated - ${it?.type}",
                    it?.selvoLiaModuleBundle?.moduleId,
                    it?.selvoLiaModuleBundle?.moduleName
                ),
                context
            )
            it?.selvoLiaModuleBundle?.moduleId?.let { moduleId ->
                it.selvoLiaModuleBundle?.moduleName?.let { moduleName ->
                    postVideoDownloadEvent(moduleId, moduleName)
                }
            }
        })

        // This observer and the three that follow differ only in the LiveData they watch and the
        // action label they record. Each logs one CourseAnalyticsEvent with the module id, name
        // and type, any of which may be null.
        videoDownloadViewModel.queuedModule.observe(viewLifecycleOwner, Observer {
            AnalyticsTracker.track(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    courseName,
                    "Module Download Paused - ${it?.type}",
                    it?.selvoLiaModuleBundle?.moduleId,
                    it?.selvoLiaModuleBundle?.moduleName
                ),
                context
            )
        })

        videoDownloadViewModel.removedModule.observe(viewLifecycleOwner, Observer {
            AnalyticsTracker.track(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    courseName,
                    "Module Download Stopped - ${it?.type}",
                    it?.selvoLiaModuleBundle?.moduleId,
                    it?.selvoLiaModuleBundle?.moduleName
                ),
                context
            )
        })

        videoDownloadViewModel.pausedModule.observe(viewLifecycleOwner, Observer {
            AnalyticsTracker.track(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    courseName,
                    "Download Complete - ${it?.type}",
                    it?.selvoLiaModuleBundle?.moduleId,
                    it?.selvoLiaModuleBundle?.moduleName
                ),
                context
            )
        })

        videoDownloadViewModel.cancelledModule.observe(viewLifecycleOwner, Observer {
            AnalyticsTracker.track(
                CourseAnalyticsEvent(
                    "Specific Course Internal",
                    courseName,
                    "Download Failed  - ${it?.type}",
                    it?.selvoLiaModuleBundle?.moduleId,
                    it?.selvoLiaModuleBundle?.moduleName
                ),
                context
            )
        })

        // Only non-null content from the wrapper is passed on, to start the download dialog.
        videoDownloadViewModel.drmParams.observe(viewLifecycleOwner, Observer {
            it.getContent()?.let { params ->
                onVideoDownloadDialogParamsDataReceived(params)
            }
        })

        // Each emission rebuilds the next-activity card and replaces its click handler.
        selvoLiaViewModel.nextActivityData.observe(
            viewLifecycleOwner,
            Observer {
                onGetNextActivityData(it)
            }
        )
        // Restores the position saved by handleSuccess rather than the live scroll offset.
        selvoLiaViewModel.refreshTrigger.observe(viewLifecycleOwner, Observer {
            binding.dailyPlanDayRv.scrollToPosition(currentScrollPosition)
        })

        // Before navigating, the tapped item is given this course's skill and isSuper flags.
        // Nothing happens if the fragment has no context at that moment.
        viewModel.lessonModuleClicked.mirror()
            .observe(
                viewLifecycleOwner,
                Observer {
                    context?.let { context ->
                        it.apply {
                            this.isSkillCourse = this@DailyPlanFragment.isSkillCourse
                            this.isSuper = this@DailyPlanFragment.isDalteVia
                        }
                        CourseModuleNavigator.navigate(it, context)
                    }
                }
            )
    }

    /**
     * DailyPlanItemViewModel, SelvoLiaViewModel and EmiAccessViewModel are scoped to the activity
     * and VideoDownloadViewModel to this fragment. A factory is called only when its scope does
     * not already hold an instance, so an existing shared instance is reused as it is.
     */
    private fun initViewModels() {
        viewModel = ViewModelProviders.of(
            requireActivity(),
            DailyPlanViewModelFactory(resources)
        ).get(DailyPlanItemViewModel::class.java)

        videoDownloadViewModel =
            ViewModelProviders.of(
                this,
                VideoDownloadViewModelFactory(AppHolder.getApplication())
            ).get(
                VideoDownloadViewModel::class.java
            )

        selvoLiaViewModel = ViewModelProviders.of(requireActivity()).get(
            SelvoLiaViewModel::class.java
        )

        emiAccessSharedViewModel = ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(EmiAccessViewModel::class) {
                EmiAccessViewModel(resources)
            }
        ).get(EmiAccessViewModel::class.java)
    }

    /**
     * Builds a SelvoLiaModuleBundle for the server's current activity, fills the card and sets the
     * CTA to send that bundle to the view model. It returns without changing anything when there
     * is no current activity or its moduleId is null or empty, so the card keeps whatever it
     * showed before.
     */
    private fun onGetNextActivityData(data: CurrentActivityData) {
        val nextActivity = data.data?.currentActivity
        if (nextActivity != null) {
            if (nextActivity.moduleId.isNullOrEmpty()) return
            val moduleBundle = SelvoLiaModuleBundle().apply {
                this.courseName = this@DailyPlanFragment.courseName
                this.moduleId = nextActivity.moduleId
                this.moduleName = nextActivity.moduleName
                this.isPremium = true
                this.isActive = true
            }

            // Shown as the truncated name followed by " | ". For example, a 30-character section
            // name shows its first 13 characters, "..." and then the separator.
            nextActivity.sectionName?.let {
                if (it.isNotEmpty()) {
                    binding.nextActivityContainer.sectionName.apply {
                        text =
                            "${truncateSectionName(nextActivity.sectionName as String?)} | "
                        visibility = View.VISIBLE
                    }
                }
            }
            // true gives "Start" and false gives "Resume"; a null value leaves the button text as
            // it was.
            nextActivity.isNextModule?.let {
                binding.nextActivityContainer.resumeCta.text =
                    if (it) "Start" else "Resume"
            }
            nextActivity.moduleName?.let {
                binding.nextActivityContainer.moduleNameTv.text = it
            }

            nextActivity.sectionId?.let {
                moduleBundle.sectionId = it
            }

            nextActivity.sectionName?.let {
                moduleBundle.sectionName = it
            }
            // courseId is set from this fragment's course here. Only the Quiz branch below may
            // replace it with the next course's id.
            moduleBundle.courseId = this.courseId
            moduleBundle.isPremium = true
            moduleBundle.isActive = true

            // The card and divider are made visible before the module type is filled in.
            binding.nextActivityContainer.root.visibility =
                View.VISIBLE
            binding.nextActivityDivider.visibility =
                View.VISIBLE

            val view = binding.nextActivityContainer.entityLogo
            val text = binding.nextActivityContainer.moduleDetails

            // The matches are exact and case-sensitive. A null or unknown moduleType matches no
            // branch, which leaves the icon, the details text and clickTag as they were. The
            // clickTag set in each branch decides which path onModuleClicked takes.
            when {
                nextActivity.moduleType.equals("Quiz") -> {
                    // When a next course exists, courseId and courseName are overwritten by the
                    // next course's and the current course id moves to secondCourseId, which the
                    // quiz branches in onModuleClicked read.
                    if (nextActivity.nextCourse != null) {
                        nextActivity.nextCourse?.id?.let {
                            moduleBundle.courseId = it
                            moduleBundle.courseName = nextActivity.nextCourse?.name
                            moduleBundle.secondCourseId = this.courseId
                        }
                    }
                    view.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_quiz_outline)
                    text.text =
                        "${nextActivity.totalQuestions} Qs"
                    moduleBundle.clickTag = ClickTagConstants.quizAnalysisTag()
                }
                nextActivity.moduleType.equals("Notes") -> {
                    view.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_notes_outline)
                    moduleBundle.clickTag = ClickTagConstants.notesTag()
                }

                nextActivity.moduleType.equals("Test") -> {
                    view.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_test_outline)
                    text.text =
                        "${nextActivity.totalQuestions} Qs"
                    moduleBundle.clickTag = ClickTagConstants.testRevampTag()
                }

                nextActivity.moduleType.equals("Practice") -> {
                    view.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_practice_outline)
                    text.text =
                        "${nextActivity.totalQuestions} Qs"
                    moduleBundle.clickTag = ClickTagConstants.practiceTag()
                }
                nextActivity.moduleType.equals("Video") -> {
                    view.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline)
                    // For the three video-like types, the details line shows the duration
                    // formatted by ClickTagConstants.durationText instead of a question count.
                    text.text = ClickTagConstants.durationText(
                        resources,
                        nextActivity.duration
                    ).toString()
                    moduleBundle.clickTag = ClickTagConstants.videoClassTag()
                }
                nextActivity.moduleType.equals("Live Class") -> {
                    view.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline)
                    text.text = ClickTagConstants.durationText(
                        resources,
                        nextActivity.duration
                    ).toString()
                    moduleBundle.clickTag = ClickTagConstants.liveClassTag()
                }
                nextActivity.moduleType.equals("Doubt Class") -> {
                    view.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline)
                    text.text = ClickTagConstants.durationText(
                        resources,
                        nextActivity.duration
                    ).toString()
                    moduleBundle.clickTag = ClickTagConstants.doubtClassTag()
                }
                nextActivity.moduleType.equals("Lesson") -> {
                    view.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_lesson_item)
                    // Null counts show as 0, so a lesson with 3 of 10 modules done reads "3/10
                    // Activities", and one with no counts reads "0/0 Activities".
                    text.text =
                        (nextActivity.modulesComplete?.toInt() ?: 0).toString() + "/" +
                            (nextActivity.totalModules?.toInt() ?: 0).toString() + " Activities"
                    moduleBundle.clickTag = ClickTagConstants.lessonTag()
                }
            }
            // The listener is replaced on each emission, so a tap always uses the latest bundle.
            // The tap itself opens nothing here; it passes the bundle to the view model's
            // onModuleClicked.
            binding.nextActivityContainer.resumeCta.setDebounceClickListener {
                viewModel.onModuleClicked(moduleBundle)
            }
        }
    }

    /**
     * Picks the screen for a tapped module from its click tag. The module's ids, name, date and
     * flags always come from viewModel.selvoLiaLiveData, not from the tag. The first matching
     * branch wins, and an unmatched tag opens nothing, though premium analytics are still sent.
     * Branches that use !! on courseId, moduleId or secondCourseId throw if those are null.
     */
    private fun onModuleClicked(clickTag: String) {
        // Set once the EMI sheet is shown, so that no module screen opens behind it.
        var stopLoading = false

        // EMI users who still have to pay see the access sheet instead of the module
        if (selvoLiaViewModel.isEmiEligible() &&
            (selvoLiaViewModel.instalmentAvailable || selvoLiaViewModel.courseExpiredForEmi) &&
            !emiAccessSharedViewModel.paymentStarted
        ) {
            // The sheet receives the instalment details and premium flag, and the shared EMI view
            // model is given the tapped module.
            val bundle = Bundle()
            bundle.putParcelable("installmentDetails", selvoLiaViewModel.instalmentDetails)
            bundle.putBoolean("isPremiumCourse", isPremium)
            emiAccessSharedViewModel.setSelvoLiaLiveData(
                viewModel.selvoLiaLiveData
            )
            EmiAccessBottomSheetFragment.newInstance(bundle)
                .show(this@DailyPlanFragment.childFragmentManager, "AccessEMI")
            stopLoading = true
        }

        if (!stopLoading) {
            // Cleared on every successful pass, so the flag only lets the very next tap through
            // after a payment has started.
            emiAccessSharedViewModel.setPaymentStarted(false)
            // The four video-type tags (select live class, live class, doubt class and video
            // class) open CourseVideoActivity with the same arguments and differ only in
            // entryPoint. sectionId uses resolveDate, so a date containing "Today" becomes the
            // server's current date, and sectionName is the text before the first "|".
            if (clickTag == ClickTagConstants.selectLiveClassTag()) {
                entryPoint = "selectLiveClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    viewModel.selvoLiaLiveData.courseId!!,

                    viewModel.selvoLiaLiveData.moduleId!!,
                    shouldShow = true,
                    instanceFrom = "from_day_view",
                    courseName = viewModel.selvoLiaLiveData.courseName,
                    sectionId = resolveDate(
                        viewModel
                            .selvoLiaLiveData
                            .date
                    ),
                    productName = viewModel.selvoLiaLiveData.courseName,
                    sectionName = firstPart(viewModel.selvoLiaLiveData.date),
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia
                )
            } else if (clickTag == ClickTagConstants.liveClassTag()) {
                entryPoint = "liveClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    viewModel.selvoLiaLiveData.courseId!!,

                    viewModel.selvoLiaLiveData.moduleId!!,
                    shouldShow = true,
                    instanceFrom = "from_day_view",
                    courseName = viewModel.selvoLiaLiveData.courseName,
                    sectionId = resolveDate(
                        viewModel
                            .selvoLiaLiveData
                            .date
                    ),
                    productName = viewModel.selvoLiaLiveData.courseName,
                    sectionName = firstPart(viewModel.selvoLiaLiveData.date),
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia
                )
            } else if (clickTag == ClickTagConstants.doubtClassTag()) {
                entryPoint = "doubtClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    viewModel.selvoLiaLiveData.courseId!!,

                    viewModel.selvoLiaLiveData.moduleId!!,
                    shouldShow = true,
                    instanceFrom = "from_day_view",
                    courseName = viewModel.selvoLiaLiveData.courseName,
                    sectionId = resolveDate(
                        viewModel
                            .selvoLiaLiveData
                            .date
                    ),
                    productName = viewModel.selvoLiaLiveData.courseName,
                    sectionName = firstPart(viewModel.selvoLiaLiveData.date),
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia
                )
            } else if (clickTag == ClickTagConstants.videoClassTag()) {
                entryPoint = "videoClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    viewModel.selvoLiaLiveData.courseId!!,

                    viewModel.selvoLiaLiveData.moduleId!!,
                    shouldShow = true,
                    instanceFrom = "from_day_view",
                    courseName = viewModel.selvoLiaLiveData.courseName,
                    sectionId = resolveDate(
                        viewModel
                            .selvoLiaLiveData
                            .date
                    ),
                    productName = viewModel.selvoLiaLiveData.courseName,
                    sectionName = firstPart(viewModel.selvoLiaLiveData.date),
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia
                )
            } else if (clickTag == ClickTagConstants.codingProblemTag()) {
                // Active modules open directly. Inactive ones go to ModuleStateHandlingActivity,
                // which receives the module type along with the same ids and section details.
                entryPoint = "CodingProblem"
                if (viewModel.selvoLiaLiveData.isActive) {
                    CodingModuleActivity.launchModule(
                        requireContext(),
                        courseId = viewModel.selvoLiaLiveData.courseId,
                        moduleId = viewModel.selvoLiaLiveData.moduleId,
                        entityTitle = viewModel.selvoLiaLiveData.moduleName,
                        courseName = viewModel.selvoLiaLiveData.courseName
                    )
                } else {
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        moduleType = "CodingProblem",
                        moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        source = "from_day_view",
                        sectionName = firstPart(viewModel.selvoLiaLiveData.date),
                        sectionId = resolveDate(
                            viewModel
                                .selvoLiaLiveData
                                .date
                        ),
                        courseName = viewModel.selvoLiaLiveData.courseName
                    )
                }
            } else if (clickTag == ClickTagConstants.notesTag()) {
                entryPoint = "notes"
                if (viewModel.selvoLiaLiveData.isActive) {
                    // These positional arguments use this fragment's courseName and courseId, not
                    // the values in selvoLiaLiveData.
                    IxbeVexNotesActivity.launchNotes(
                        requireContext(),
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.moduleName!!,
                        courseName,
                        true,
                        true,
                        featureSlidersListResponse = null,
                        resolveDate(viewModel.selvoLiaLiveData.date),
                        false,
                        courseId,
                        firstPart(viewModel.selvoLiaLiveData.date),
                        "from_day_view"
                    )
                } else {
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        moduleType = "Notes",
                        moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        source = "from_day_view",
                        sectionName = firstPart(viewModel.selvoLiaLiveData.date),
                        sectionId = resolveDate(
                            viewModel
                                .selvoLiaLiveData
                                .date
                        ),
                        courseName = viewModel.selvoLiaLiveData.courseName
                    )
                }
            } else if (clickTag == ClickTagConstants.testTag()) {
                // Plain test tags always go through the state-handling screen, whether the module
                // is active or not.
                entryPoint = "test"
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    moduleType = "Test",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.courseId!!,
                    source = "from_day_view",
                    sectionName = firstPart(viewModel.selvoLiaLiveData.date),
                    sectionId = resolveDate(
                        viewModel
                            .selvoLiaLiveData
                            .date
                    ),
                    courseName = viewModel.selvoLiaLiveData.courseName
                )
            } else if (clickTag == ClickTagConstants.testStateTag()) {
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    moduleType = "Test",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.courseId!!,
                    source = "from_day_view",
                    sectionName = firstPart(viewModel.selvoLiaLiveData.date),
                    sectionId = resolveDate(
                        viewModel
                            .selvoLiaLiveData
                            .date
                    ),
                    courseName = viewModel.selvoLiaLiveData.courseName
                )
            } else if (clickTag == ClickTagConstants.testRevampTag()) {
                // Opens the revamped test directly, and only when moduleId is non-null. isDemo
                // carries the module's isPremium flag.
                entryPoint = "test"
                viewModel.selvoLiaLiveData.moduleId?.let { moduleId ->
                    val testBundle = RevampedTestBundle(
                        moduleId = moduleId,
                        source = "Live Courses Notes",
                        nudgr = viewModel.selvoLiaLiveData.courseId ?: "",
                        courseName = viewModel.selvoLiaLiveData.courseName ?: "",
                        isDemo = viewModel.selvoLiaLiveData.isPremium,
                        isReattempt = false,
                    )
                    RevampedTestLauncher.startTest(context, testBundle)
                }
            } else if (clickTag == ClickTagConstants.testStateTag()) {
                ModuleStateHandlingActivity.launch(
                    context = requireContext(),
                    moduleType = "Test",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.courseId!!
                )
            } else if (clickTag == ClickTagConstants.quizPromoTag()) {
                // Parameters are built only when moduleName, courseId and moduleId are all
                // non-null; otherwise nothing opens for this tag.
                entryPoint = "quiz"
                val testStartParams = viewModel.selvoLiaLiveData.moduleName?.let { quizName ->
                    viewModel.selvoLiaLiveData.courseId?.let { courseId ->
                        viewModel.selvoLiaLiveData.moduleId?.let { quizId ->
                            TestPromoStartParams(
                                quizId,
                                -1,
                                true,
                                Date(),
                                "QUIZ",
                                courseId,
                                quizName,
                                false
                            )
                        }
                    }
                }

                if (testStartParams != null) {
                    TestPromotionActivity.launchWithSectionDetails(
                        context = requireContext(),
                        startParams = testStartParams,
                        section_id = resolveDate(viewModel.selvoLiaLiveData.date),
                        section_name = firstPart(viewModel.selvoLiaLiveData.date),
                        instance_from = "from_day_view",
                        course_name = courseName,
                        second_course_id = viewModel.selvoLiaLiveData.secondCourseId
                    )
                }
            } else if (clickTag == ClickTagConstants.quizAnalysisTag()) {
                // secondCourseId, set on the next-activity card when a next course exists, is
                // passed on as fromCourseModuleFlow and may be null.
                entryPoint = "quiz"
                viewModel.selvoLiaLiveData.moduleId?.let { moduleId ->
                    val testBundle = RevampedTestBundle(
                        moduleId = moduleId,
                        showAnalysis = true,
                        source = "Quiz Analysis",
                        nudgr = viewModel.selvoLiaLiveData.courseId ?: "",
                        isDemo = true,
                        testTypeTag = "class",
                        isReattempt = false,
                        fromCourseModuleFlow = viewModel.selvoLiaLiveData.secondCourseId
                    )
                    RevampedTestLauncher.startTest(context, testBundle)
                }
            } else if (clickTag == ClickTagConstants.quizModuleTag()) {
                // This path needs secondCourseId and throws if it was never set. It uses the
                // fragment's courseName.
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    moduleType = "Quiz",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.secondCourseId!!,
                    source = "from_day_view",
                    sectionName = firstPart(viewModel.selvoLiaLiveData.date),
                    sectionId = resolveDate(viewModel.selvoLiaLiveData.date),
                    courseName = courseName
                )
            } else if (clickTag == ClickTagConstants.practiceTag()) {
                // false is passed as isResumeDisplayed, which showPracticeBundle does not read.
                entryPoint = "practice"
                showPracticeBundle(viewModel.selvoLiaLiveData, false)
            } else if (clickTag == ClickTagConstants.lessonTag()) {
                entryPoint = "lesson"
                LessonsExploreActivity.launchCourse(
                    context = requireContext(),
                    courseId = viewModel.selvoLiaLiveData.courseId,
                    moduleId = viewModel.selvoLiaLiveData.moduleId,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia
                )
            } else if (clickTag == ClickTagConstants.practiceModuleTag()) {
                entryPoint = "practice"
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    moduleType = "Practice",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.courseId!!,
                    source = "from_day_view",
                    sectionName = firstPart(viewModel.selvoLiaLiveData.date),
                    sectionId = resolveDate(
                        viewModel
                            .selvoLiaLiveData
                            .date
                    ),
                    courseName = courseName
                )
            } else if (clickTag == ClickTagConstants.assignmentTag()) {
                // Unlike the other branches, the raw date string is passed without resolveDate or
                // firstPart, together with the expiry and status fields.
                AssignmentModuleActivity.start(
                    context = requireContext(),
                    assignmentName = viewModel.selvoLiaLiveData.moduleName,
                    availableDate = viewModel.selvoLiaLiveData.date,
                    deadlineData = viewModel.selvoLiaLiveData.deadLineDate,
                    courseId = viewModel.selvoLiaLiveData.courseId,
                    assignmentId = viewModel.selvoLiaLiveData.moduleId,
                    isAvailable = viewModel.selvoLiaLiveData.isActive,
                    isExpired = viewModel.selvoLiaLiveData.isExpired,
                    isFinallyExpired = viewModel.selvoLiaLiveData.isFinallyExpired,
                    finallyExpiredDate = viewModel.selvoLiaLiveData.finallyExpiredDate,
                    assignmentStatus = viewModel.selvoLiaLiveData.assignmentStatus
                )
            }
        }
        // Runs after every tap for premium courses, even when the EMI sheet was shown or no branch
        // matched. A null module name or id is recorded as the text "null".
        if (isPremium) {
            val eventAttributes = buildAnalyticsEvent(
                "SelectCourseEntity",
                viewModel.selvoLiaLiveData.moduleName.toString(),
                viewModel.selvoLiaLiveData.moduleId.toString()
            )
            AnalyticsTracker.track(SelectScreenClickEvent(eventAttributes), context)
        }
    }

    /**
     * Called only from onModuleClicked with viewModel.selvoLiaLiveData, so coursePurchasedModule
     * and selvoLiaLiveData are the same object there. Active modules open CytaNoActivity with the
     * daily-plan bundle; inactive ones go to the state-handling screen.
     */
    private fun showPracticeBundle(
        coursePurchasedModule: SelvoLiaModuleBundle,
        isResumeDisplayed: Boolean
    ) {
        val courseId = coursePurchasedModule.courseId
        val moduleId = coursePurchasedModule.moduleId

        // Nothing opens and no analytics are sent when either id is missing.
        if (courseId == null || moduleId == null) return

        // This bundle carries the daily-plan date, start time and section for the launch below.
        val dailyPlanBundle = CytaNoNewBundle(
            moduleId = moduleId,
            courseId = courseId,
            dailyPlanDateFromDailyPlan = resolveDate(
                viewModel
                    .selvoLiaLiveData
                    .date
            ),
            startTime = firstPart(coursePurchasedModule.date),
            section = courseName,

            fromDailyPlan = true,
            nudgr = courseId,
            isPremium = true,
            referringPage = "from_day_view"
        )
        // The launch uses dailyPlanBundle, so the daily-plan date, start time and section reach
        // the practice screen.
        if (coursePurchasedModule.isActive) {
            val courseBundle = CytaNoNewBundle(
                moduleId = moduleId,
                courseId = courseId,
                dailyPlanDateFromDailyPlan = null,
                startTime = null,
                section = null
            )
            CytaNoActivity.startPractice(
                    requireContext(),
                    cytaNoNewBundle = dailyPlanBundle
                )
        } else {
            ModuleStateHandlingActivity.start(
                requireContext(),
                moduleType = "Practice",
                moduleId = coursePurchasedModule.moduleId!!,
                courseId = coursePurchasedModule.courseId!!,
                source = "from_day_view",
                sectionName = firstPart(viewModel.selvoLiaLiveData.date),
                sectionId = resolveDate(
                    viewModel
                        .selvoLiaLiveData
                        .date
                ),
                courseName = courseName
            )
        }

        // The caption has the form SelectCourseEntity~<courseId>~practice~notDemo~<moduleId>, with
        // ids from this fragment and from the module.
        if (isPremium) {
            val bannerTexts = BannerTexts().apply {
                this.setHeading("SelectCourseEntity")
                this.setCaption(
                    "SelectCourseEntity~${this@DailyPlanFragment.courseId}~practice~notDemo~$moduleId"
                )
            }
            AnalyticsTracker.track(GkPageViewEvent(bannerTexts), context)
        }
    }

    /**
     * The when covers the three RequestResult subtypes handled here. Loading goes to onShowLoading
     * from the base class, and the other two go to the methods below.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                onShowLoading()
            }

            is RequestResult.Success<*> -> {
                handleSuccess(result)
            }

            is RequestResult.Error<*> -> {
                handleError(result)
            }
        }
    }

    /**
     * Connectivity is checked when the error arrives. With a network the failure is treated as a
     * server error; without one the no-network state is shown.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Shows the no-network container and hides the error container and progress bar. The list's
     * visibility is not changed. The stack trace is printed and a "network not found" message is
     * shown.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
            visibility = View.VISIBLE
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<View>(UiR.id.progress_bar_container)?.apply {
            visibility = View.GONE
        }
        binding.dailyPlanEmptyStateContainer.visibility = View.VISIBLE

        AnimationUtils2.hide(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        val noNetworkErrorMessage =
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        CommonUtils.showErrorMessage(requireContext(), noNetworkErrorMessage)
    }

    /**
     * Mirrors onNetworkError but shows the error container, uses the message NetworkUtils derives
     * from the throwable, and also reports the error to analytics.
     */
    private fun onServerError(e: Throwable) {

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.apply {
            visibility = View.VISIBLE
        }
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<View>(UiR.id.progress_bar_container)?.apply {
            visibility = View.GONE
        }
        binding.dailyPlanEmptyStateContainer.visibility = View.VISIBLE

        AnimationUtils2.hide(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), e)
        CommonUtils.showErrorMessage(requireContext(), errorMessage)
        postServerError(e)
    }

    /**
     * Starts the download through the tracker held by DownloadComponents, using this fragment's
     * child fragment manager for any dialog. Nothing happens when params or the tracker is null.
     */
    private fun onVideoDownloadDialogParamsDataReceived(params: VideoDownloadDialogParams?) {
        if (params != null) {
            childFragmentManager?.let { fragmentManager ->
                val downloadTracker =
                    DownloadComponents.getInstance(requireContext()).downloadTracker
                downloadTracker?.startDownload(
                    params.moduleId,
                    params.duration,
                    params.manifestUrl,
                    fragmentManager,
                    params.moduleItemViewType,
                    params.downloadList
                )
            }
        }
    }

    /**
     * errorCode and api are filled only for HttpException; the fallbacks -1 and "" apply when
     * RetrofitErrorUtils returns null. For other throwables both fields are left unset.
     */
    private fun postServerError(e: Throwable) {
        val errorAttributes = ErrorStateEventAttributes()
        errorAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        errorAttributes.errorMsg = NetworkUtils.getErrorMessage(context, e)
        errorAttributes.fileLineNo = getFileLineNo()
        errorAttributes.setConstantAttributes(requireContext())
        if (e is HttpException) {
            errorAttributes.errorCode = RetrofitErrorUtils.code(e) ?: -1
            errorAttributes.api = RetrofitErrorUtils.api(e) ?: ""
        }
        postErrorEvent(errorAttributes, e)
    }

    /**
     * stackTrace[3] is taken as the caller of this method, giving "ClassName.method():line"; the
     * index depends on the call depth, so wrapping this call in another helper shifts the reported
     * frame.
     */
    private fun getFileLineNo(): String {
        // lastIndexOf(".") + 1 drops the package, so a frame in com.a.Foo at method bar gives
        // "Foo.bar():" followed by that frame's line number. A class name with no dot is kept
        // whole, because lastIndexOf returns -1.
        val classNameEnd = Thread.currentThread().stackTrace[3].className
        return (
            classNameEnd.substring(classNameEnd.lastIndexOf(".") + 1) + "." +
                Thread.currentThread().stackTrace[3].methodName + "():" +
                Thread.currentThread().stackTrace[3].lineNumber
            )
    }

    /**
     * result.data is cast to DateAndDetailsModuleSelect without a check, so any other payload
     * throws ClassCastException. An empty or null day list shows the empty state; otherwise the
     * list is shown and filled.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        val moduleDaysList =
            (result.data as DateAndDetailsModuleSelect).data.moduleDaysList
        setResponseData(moduleDaysList)
        if (moduleDaysList.isNullOrEmpty()) {
            showEmptyState()
        } else {
            hideLoading()
            if (result.data is DateAndDetailsModuleSelect) {
                adapter.submitList((result.data as DateAndDetailsModuleSelect).data.moduleDaysList)
            }
        }

        dateList.clear()
        // This loop reads the same list that may have been null or empty above; a null or empty
        // moduleDaysList simply clears dateList.
        for (modules in (result.data as DateAndDetailsModuleSelect).data.moduleDaysList.orEmpty()) {
            dateList.add(modules.date)
        }

        // With a deep link, the index is the exact match or -1. Otherwise each day string is read
        // as DD-MM-YYYY (characters 0–2, 3–5 and 6–10), and the last day that is today wins. If no
        // day is today, selectedIndex keeps its previous value, 0 at first. A string shorter than
        // 10 characters throws.
        if (dateFromDeepLink != null) selectedIndex = dateList.indexOf(dateFromDeepLink)
        else {
            for (i in dateList.indices) {
                if (DateUtils2.isToday(
                        dateList[i].substring(0, 2),
                        dateList[i].substring(3, 5),
                        dateList[i].substring(6, 10)
                    )
                ) selectedIndex = i
            }
        }

        // The plan scrolls to the chosen day only until countLiveData or setScrollPosition has
        // supplied a position. The chosen day is also saved for refreshTrigger.
        if (this.scrollPosition == null) {
            currentScrollPosition = selectedIndex
            binding.dailyPlanDayRv.scrollToPosition(selectedIndex)
        }
    }

    /**
     * Fixed values mark the download as a paid select-course entity, with the module name used as
     * both click text and entity name.
     */
    private fun postVideoDownloadEvent(moduleId: String, moduleName: String) {
        val videoDownloadAttributes = VideoDownloadedEventAttributes().apply {
            this.productId = courseId
            this.type = "Paid"
            this.entityId = moduleId
            this.productName = courseName
            this.screen = "Specific Select Course Internal - $courseName"
            this.productType = "SelectCourse"
            this.clickText = moduleName
            this.entityName = moduleName
        }
        AnalyticsTracker.track(VideoDownloadedEvent(videoDownloadAttributes), context)
    }

    /**
     * Builds the select-course click event. With eventAction SelectCourseEntity, courseId C,
     * entryPoint "notes" and moduleId M, eventValue becomes "SelectCourseEntity~C~notDemonotes~M",
     * because entryPoint follows notDemo with no separator.
     */
    private fun buildAnalyticsEvent(
        eventAction: String,
        eventLabel: String,
        moduleId: String
    ): AnalyticsEventBuilder2 {
        return AnalyticsEventBuilder2().apply {
            screenName = "SelectCourseInternal"
            eventCategory = "SelectCourseInternal~$courseId"
            this.eventLabel = eventLabel
            this.eventAction = eventAction
            this.eventValue =
                "$eventAction~$courseId~notDemo${this@DailyPlanFragment.entryPoint}~$moduleId"
        }
    }

    /**
     * The only place the plan is requested. A null dateFromDeepLink asks the view model for the
     * plan without a specific date.
     */
    private fun loadDailyPlan() {
        viewModel.loadDateAndDetailsModule(courseId, dateFromDeepLink)
    }

    /**
     * The progress bar lives inside the empty-state container, so that container is shown while
     * the list is hidden.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.apply {
            visibility = View.VISIBLE
        }
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.apply {
            visibility = View.GONE
        }
        binding.dailyPlanEmptyStateContainer.visibility = View.VISIBLE
        binding.dailyPlanDayRv.visibility = View.GONE
    }

    /**
     * Hooks the base class's common loading so that this screen's own progress layout is shown as
     * well.
     */
    override fun showCommonLoading() {
        super.showCommonLoading()
        showLoading()
    }

    /**
     * Hides the progress bar and both error containers, leaving the empty-state container visible
     * with no error or loading child showing.
     */
    private fun showEmptyState() {
        binding.dailyPlanEmptyStateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<View>(UiR.id.progress_bar_container)?.apply {
            visibility = View.GONE
        }
        binding.dailyPlanDayRv.visibility = View.GONE
        AnimationUtils2.hide(view?.findViewById<View>(UiR.id.empty_state_error_container))
    }

    /**
     * The only state that makes the list visible; every other state hides it or leaves it as it
     * was.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.apply {
            visibility = View.GONE
        }
        binding.dailyPlanEmptyStateContainer.visibility = View.GONE
        binding.dailyPlanDayRv.visibility = View.VISIBLE
    }

    /**
     * curTime is expected in the form YYYY-MM-DDThh:mm:ss. The part before "T" is reordered to
     * DD-MM-YYYY, which is the same layout handleSuccess parses.
     */
    private fun getCurrentDate(): String {
        return reformatDate(viewModel.selvoLiaLiveData.curTime.split("T")[0])
    }

    /**
     * Fixed offsets: characters 8–10 are the day, 5–7 the month and 0–4 the year. Input shorter
     * than 10 characters throws.
     */
    private fun reformatDate(date: String): String {
        val day = date.subSequence(8, 10)
        val month = date.subSequence(5, 7)
        val year = date.subSequence(0, 4)
        return "$day-$month-$year"
    }

    /**
     * Returns the text before the first "|", or the whole string when it has none.
     */
    private fun firstPart(s: String): String {
        return s.split("|")[0]
    }

    /**
     * Any date containing "Today" is replaced by the server's current date from curTime; all other
     * strings are passed through unchanged.
     */
    private fun resolveDate(date: String): String {
        return if (date.contains("Today")) getCurrentDate() else date
    }

    /**
     * Names under 23 characters are returned whole. Longer ones keep only their first 13
     * characters plus "...", so a 23-character name becomes 16 characters. null becomes an empty
     * string.
     */
    private fun truncateSectionName(name: String?): String {
        if (name != null) {
            if (name.length < 23) {
                return name
            }
        } else return ""
        return name.subSequence(0, 13).toString().plus("...")
    }

    /**
     * Missing string arguments become the text "null" through toString(), except the deep-link
     * date, which stays null. Missing booleans read as false. Nothing changes when there are no
     * arguments at all.
     */
    private fun readArguments() {
        arguments?.also { args ->
            courseId = args.getString("course_id").toString()
            courseName = args.getString("course_name").toString()
            isPremium = args.getBoolean("is_premium")
            dateFromDeepLink = args.getString("dailyPlanDateFromDeepLink")
            isSkillCourse = args.getBoolean("is_skill_course", false)
            isDalteVia = args.getBoolean("is_super_course", false)
        }
    }

    /**
     * Setting any value, even null after a non-null one, changes whether the next successful load
     * scrolls to the selected day.
     */
    fun setScrollPosition(scrollPosition: Int?) {
        this.scrollPosition = scrollPosition
    }

    /**
     * Null until initAdapter has run.
     */
    fun getLayoutManager() = layoutManager

    fun getCourseName() = courseName

    fun getCurrentScrollPosition() = currentScrollPosition

    fun isSkillCourse() = isSkillCourse

    fun isDalteVia() = isDalteVia

    /**
     * Writes the argument keys that readArguments reads. Arguments set on a fragment survive
     * recreation, so the course details come back after process death. The deep-link date may be
     * stored as null.
     */
    companion object Factory {

        fun newInstance(
            courseId: String,
            courseName: String,
            isPremium: Boolean,
            dailyPlanDateFromDeepLink: String?,
            isSkillCourse: Boolean,
            isDalteVia: Boolean
        ): DailyPlanFragment {
            val args = Bundle()
            val fragment = DailyPlanFragment()
            args.putString("course_id", courseId)
            args.putString("course_name", courseName)
            args.putString("dailyPlanDateFromDeepLink", dailyPlanDateFromDeepLink)
            args.putBoolean("is_premium", isPremium)
            args.putBoolean("is_skill_course", isSkillCourse)
            args.putBoolean("is_super_course", isDalteVia)
            fragment.arguments = args
            return fragment
        }
    }
}
