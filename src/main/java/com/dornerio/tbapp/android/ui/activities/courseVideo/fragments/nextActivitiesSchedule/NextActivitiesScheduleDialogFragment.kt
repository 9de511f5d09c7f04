/*
 * Shows a bottom sheet listing the modules of one schedule section or one day, marks the module
 * the user came from as current, and lets the user step to the previous or next section and open
 * any listed item. On view creation it reads its arguments, obtains its view models, starts one of
 * three loads chosen from the section name and instanceFrom, and then observes the results: the
 * Free Demo list, the purchased schedule followed by that section's modules, or the available
 * dates followed by one day's classes. Every list result passes through a Loading, Success or
 * Error branch that toggles the progress, error and list views, and a success rebuilds the adapter
 * and positions the previous/next buttons. Row clicks arrive as tags from the list view models,
 * and most branches finish the host activity before starting the chosen screen.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.nextActivitiesSchedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics.events.CourseAnalyticsEvent
import app.course.unpurchased.CourseDemoViewModel
import app.course.unpurchased.CourseViewModel
import app.course.unpurchased.CourseDemoViewModelFactory as CourseViewModelFactory
import app.course.adapters.UnpurchasedItemsAdapter
import app.course.ui.VideoDownloadViewModel
import app.databinding.NextActivitiesScheduleDialogFragmentBinding
import app.channel.AppHolder
import app.share.CommonUtils
import app.download.VideoDownloadViewModelFactory
import galralin.RevampedTestBundle
import schedule.viewmodel.NextActivitiesScheduleViewModel
import schedule.viewmodel.ViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListAdapter
import com.dornerio.tbapp.android.modulelist.ModuleListViewModel
import com.dornerio.tbapp.android.modulelist.ModuleListViewModelFactory
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListItemDecorator
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.AnimationUtils2 as AnimationUtils
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.viewType.CourseDemoHeaderItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedDoubtClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedNotesItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedPracticeModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.ui.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Bottom sheet whose state lives in plain fields filled from the arguments; sectionId and
 * sectionName change as the user steps between sections, and every later load and navigation reads
 * their current values.
 */
class NextActivitiesScheduleDialogFragment : BottomSheetDialogFragment() {


    /**
     * Inflated in onCreateView; init runs from onViewCreated, so every method that touches
     * binding, including setSectionName called during readArguments, runs after it is set.
     */
    private lateinit var binding: NextActivitiesScheduleDialogFragmentBinding
    private lateinit var purchasedModuleListViewModel: PurchasedModuleListViewModel
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var moduleListViewModel: ModuleListViewModel
    private lateinit var selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel
    private lateinit var courseDemoViewModel: CourseDemoViewModel
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var nextActivitiesScheduleViewModel: NextActivitiesScheduleViewModel
    private lateinit var courseDemoAdapter: UnpurchasedItemsAdapter
    private lateinit var moduleListAdapter: ModuleListAdapter
    /**
     * Id of the module the sheet was opened from; the mark methods flag the list entry with this
     * id as current. Stays empty when the argument is absent.
     */
    private var moduleId: String = ""
    private var courseId: String = ""
    /**
     * Holds a schedule section id in the module-list path; in the day-view path it starts as date
     * text such as "Jan 5, yyyy" and date stepping replaces it with the raw sectionNames entry,
     * and buildCurrentSectionKey accepts both forms.
     */
    private var sectionId: String = ""
    /**
     * Chooses the load in fetchSchedule and the success branch in handleModuleListResponse; the
     * values tested are "from_module_list" and "from_day_view".
     */
    private var instanceFrom: String = ""
    private var courseName: String = ""
    private var productName: String = ""
    private var sectionName: String = ""
    private var isFromVideoPage: Boolean = true
    /**
     * The declared default is overwritten in readArguments, which reads is_skill_course with false
     * when the key is missing.
     */
    private var isSkillCourse : Boolean = true
    private var isDalteVia : Boolean = true
    /**
     * Schedule sections in the order used for previous/next stepping in the module-list path;
     * empty until setScheduleModules runs.
     */
    private var selvoLiaScheduleModules: ArrayList<SelvoLiaScheduleItem> = arrayListOf()
    /**
     * Date entries from the available-dates response, compared by string equality with
     * buildCurrentSectionKey to find the current day and its neighbours.
     */
    private var sectionNames: MutableList<String> = mutableListOf()


    companion object Factory {

        // Packs the launch values into the arguments Bundle under the keys readArguments reads.
        // section_name is written only together with a non-null sectionId, so without a section id
        // the sheet's sectionName stays empty and fetchSchedule cannot choose the Free Demo path.
        // isSkillCourse and isSuperVideo default to false.
        fun newInstance(moduleId: String, courseId: String, instanceFrom: String, sectionId: String?, courseName: String, productName: String?, sectionName: String?, isFromVideoPage: Boolean, isSkillCourse: Boolean = false, isSuperVideo: Boolean = false): NextActivitiesScheduleDialogFragment {
            val args = Bundle()

            args.putString("MODULE_ID", moduleId)
            args.putString("COURSE_ID", courseId)
            args.putString("instance_from", instanceFrom)
        args.putString("course_name",courseName)
        args.putString("product_name",productName)
            sectionId?.let {
                args.putString("section_id", it)
            args.putString("section_name",sectionName)
            }
            args.putBoolean("is_from_video_page",isFromVideoPage)
            args.putBoolean("is_skill_course",isSkillCourse)
            args.putBoolean("is_super_course",isSuperVideo)
            return NextActivitiesScheduleDialogFragment().apply { arguments = args }
        }
    }

    /**
     * readArguments must come first because initViewModels builds the course view model factory
     * from courseId and fetchSchedule branches on the argument fields. The load starts before the
     * observers are attached; LiveData hands its latest value to an observer once it becomes
     * active, so a result already posted is still delivered.
     */
    private fun init() {
        readArguments()
        initViewModels()
        fetchSchedule()
        initViewModelObservers()
    }

    /**
     * Four view models are scoped to the host activity through requireActivity(), so they are
     * shared with the activity and outlive this sheet; the purchased list, video download and
     * course demo view models are scoped to this fragment and cleared with it.
     */
    private fun initViewModels() {
        nextActivitiesScheduleViewModel = ViewModelProviders.of(requireActivity(), ViewModelFactory(resources)).get(NextActivitiesScheduleViewModel::class.java)
        purchasedModuleListViewModel = ViewModelProviders.of(this, ModuleListViewModelFactory(AppHolder.getApplication(), resources)).get(PurchasedModuleListViewModel::class.java)
        videoDownloadViewModel = ViewModelProviders.of(this, VideoDownloadViewModelFactory(AppHolder.getApplication())).get(VideoDownloadViewModel::class.java)
        moduleListViewModel = ViewModelProviders.of(requireActivity()).get(ModuleListViewModel::class.java)
        selvoLiaScheduleViewModel = ViewModelProviders.of(requireActivity(), SelvoLiaScheduleViewModelFactory(resources)).get(SelvoLiaScheduleViewModel::class.java)
        courseDemoViewModel = ViewModelProviders.of(this).get(CourseDemoViewModel::class.java)
        // Being activity scoped, an existing CourseViewModel in the activity is returned as is and
        // the factory with this courseId is only used when none exists yet.
        courseViewModel = ViewModelProviders.of(requireActivity(), courseId?.let { CourseViewModelFactory(resources, it) }).get(CourseViewModel::class.java)
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they are removed when the sheet's view is
     * destroyed; this method therefore has to run after onCreateView has produced the view.
     */
    private fun initViewModelObservers() {
        // Receives the section's modules in the module-list path; the same handler also serves
        // classScheduleLiveData below.
        purchasedModuleListViewModel.getModuleList.observe(viewLifecycleOwner, Observer {
            onGetModuleListResponse(it)
        })

        courseViewModel.getModuleList.observe(viewLifecycleOwner, Observer {
            // The emitted value is unwrapped with get(); a null wrapper or null content is
            // skipped.
            it?.get()?.let { demoResult -> handleDemoModuleListResult(demoResult) }
        })

        // Clicks on purchased rows arrive as tags; onModuleClicked reads the clicked module from
        // the same view model.
        purchasedModuleListViewModel.clickTag.observe(viewLifecycleOwner, Observer { onModuleClicked(it) })

        // Free Demo row clicks come through the separate demo view model and its own handler.
        courseDemoViewModel.clickTag.observe(viewLifecycleOwner,Observer{
            handleDemoModuleClick(it)
        })

        // Any change to a download card asks the purchased list to recompute module download
        // states; the emitted value itself is not used.
        videoDownloadViewModel.videoDownloadItemCardLiveData.observe(viewLifecycleOwner, Observer {
            purchasedModuleListViewModel.updateModuleDownloadState()
        }
        )

        // The initiated event is labelled with this sheet's productName, while the paused,
        // stopped, complete and failed events below take courseName from the emitted item.
        videoDownloadViewModel.moduleDownloadInititeLiveData.observe(viewLifecycleOwner, Observer {
            AnalyticsTracker.track(CourseAnalyticsEvent("Specific Course Internal", productName, "Module Download Initiated - ${it?.type}", it?.selvoLiaModuleBundle?.moduleId, it?.selvoLiaModuleBundle?.moduleName), context)
        })

        videoDownloadViewModel.moduleDownloadPauseLiveData.observe(viewLifecycleOwner, Observer {
            AnalyticsTracker.track(
                CourseAnalyticsEvent("Specific Course Internal", it?.courseName, "Module Download Paused - ${it?.type}", it?.selvoLiaModuleBundle?.moduleId, it?.selvoLiaModuleBundle?.moduleName), context
            )
        })

        videoDownloadViewModel.moduleDownloadStopLiveData.observe(viewLifecycleOwner, Observer {
            AnalyticsTracker.track(
                CourseAnalyticsEvent("Specific Course Internal", it?.courseName, "Module Download Stopped - ${it?.type}", it?.selvoLiaModuleBundle?.moduleId, it?.selvoLiaModuleBundle?.moduleName), context
            )
        })

        videoDownloadViewModel.moduleDownloadCompleteLiveData.observe(viewLifecycleOwner, Observer {
            AnalyticsTracker.track(
                CourseAnalyticsEvent("Specific Course Internal", it?.courseName, "Download Complete - ${it?.type}", it?.selvoLiaModuleBundle?.moduleId, it?.selvoLiaModuleBundle?.moduleName), context
            )
        })

        videoDownloadViewModel.moduleDownloadFailedLiveData.observe(viewLifecycleOwner, Observer {
            AnalyticsTracker.track(
                CourseAnalyticsEvent("Specific Course Internal", it?.courseName, "Download Failed  - ${it?.type}", it?.selvoLiaModuleBundle?.moduleId, it?.selvoLiaModuleBundle?.moduleName), context
            )
        })

        // Second step of the schedule load: the converted section list is stored and the current
        // section's modules are requested.
        selvoLiaScheduleViewModel.scheduleModulesListMLD.observe(viewLifecycleOwner, Observer {
            setScheduleModules(it)
        })
        // First step of the schedule load: when the raw schedule arrives, the view model is asked
        // to build the section list that scheduleModulesListMLD then emits.
        selvoLiaScheduleViewModel.selvoLiaScheduleItems.observe(viewLifecycleOwner, Observer {
            selvoLiaScheduleViewModel.getScheduleModulesList()
        })

        // Day-view path: one day's classes go through the same Loading/Success/Error handling as
        // the purchased list; since instanceFrom is not "from_module_list" here, the success
        // branch treats the data as a plain list.
        nextActivitiesScheduleViewModel.classScheduleLiveData.observe(viewLifecycleOwner, Observer {
            onGetModuleListResponse(it as RequestResult<Any>)
        })
        // Available dates go to handleDemoResult, which stores them as sectionNames and then loads
        // the current day.
        nextActivitiesScheduleViewModel.availableDatesLiveData.observe(viewLifecycleOwner, Observer {
            handleDemoResult(it as RequestResult<Any>)
        })
    }

    /**
     * Handles the available-dates response of the day-view path; loading and error reuse the
     * module list handlers.
     */
    private fun handleDemoResult(it: RequestResult<Any>) {
        when (it) {
            is RequestResult.Loading -> onGetModuleListLoading()
            is RequestResult.Success<Any> -> handleDemoSuccess(it)
            is RequestResult.Error<Any> -> onGetModuleListError(it)
        }
    }

    /**
     * Stores the dates, wires the buttons for date stepping, then fetches the classes of the
     * current day between its start and end of day. Example: sectionId "Jan 5, yyyy" gives the key
     * "5-01-yyyy", which is parsed, widened to that day's start and end, formatted and sent with
     * courseId. A month that monthNumberOf does not know yields an empty key, and no class fetch
     * is made.
     */
    private fun handleDemoSuccess(success: RequestResult.Success<Any>) {
        // Unchecked cast: the success data is expected to be a list of date strings in the same
        // form as the keys.
        sectionNames = success.data as MutableList<String>
        setClickListeners(true)
        val currentSection = buildCurrentSectionKey()
        if(currentSection != "") {
            val endDate = formatDate(DateUtils.endOfDay(DateUtils.parseNumericDate(currentSection)))
            val startDate = formatDate(DateUtils.startOfDay(DateUtils.parseNumericDate(currentSection)))
            nextActivitiesScheduleViewModel.fetchDateWiseClassSchedule(startDate, endDate, courseId ?: "")
        }
    }

    /**
     * Fixed JSON body passed to fetchAvailableDates.
     */
    private fun getClassDaysJson(): String {
        return "{\"classDays\":1}"
    }

    /**
     * Picks one load, checked in this order: section name "Free Demo" loads the demo modules; a
     * non-empty sectionId opened from the module list loads the schedule; an instanceFrom of
     * "from_day_view" loads the available dates. Any other combination starts no load.
     */
    private fun fetchSchedule() {
        if(sectionName == "Free Demo") {
            courseViewModel.loadDemoModules(courseId, true)
        } else if(sectionId != "" && instanceFrom == "from_module_list") {
            selvoLiaScheduleViewModel.getSelvoLiaSchedule(courseId ?: "", null, true)
        } else if(instanceFrom == "from_day_view") {
            nextActivitiesScheduleViewModel.fetchAvailableDates(courseId ?: "", getClassDaysJson())
        }
    }

    /**
     * Keeps the section list for stepping and button placement, then requests the modules of the
     * current sectionId; the response reaches handleModuleListResponse through the getModuleList
     * observer.
     */
    private fun setScheduleModules(it: ArrayList<SelvoLiaScheduleItem>) {
        this.selvoLiaScheduleModules = it
        setClickListeners(false)
        purchasedModuleListViewModel.getModuleList(courseId, sectionId, courseName, true)
    }

    /**
     * Free Demo list results; loading and error reuse the module list handlers.
     */
    private fun handleDemoModuleListResult(it: RequestResult<Any>) {
        when(it) {
            is RequestResult.Loading -> onGetModuleListLoading()
            is RequestResult.Success<Any> -> handleDemoModuleListResponse(it)
            is RequestResult.Error<Any> -> onGetModuleListError(it)
        }
    }

    /**
     * The module-list path expects a ModuleListViewType and reads its moduleList; another type
     * shows nothing but the buttons are still placed. Every other instanceFrom expects the data
     * itself to be an ArrayList, marks the current entry and places the buttons against the date
     * list.
     */
    private fun handleModuleListResponse(success: RequestResult.Success<Any>) {
        when (instanceFrom) {
            "from_module_list"  -> {
                (success.data as? ModuleListViewType)?.let {
                    setupModuleListAdapter(markCurrentItem(it.moduleList).toList())
                }
                updateScheduleNavigation()
            }
            else -> {
                setupModuleListAdapter(markCurrentItem(success.data as ArrayList<Any>).toList())
                updateNavigationButtons()
            }
        }
    }

    /**
     * A fresh adapter is created for each successful response and replaces the previous one;
     * hideLoading then reveals the list.
     */
    private fun setupModuleListAdapter(list: List<Any>) {
        moduleListAdapter = ModuleListAdapter(requireContext(), purchasedModuleListViewModel, videoDownloadViewModel, purchasedModuleListViewModel)
        binding.rvModuleList.adapter = moduleListAdapter
        binding.rvModuleList.addItemDecoration(PurchasedModuleListItemDecorator())
        // The cast holds for RecyclerView's default item animator, which extends
        // SimpleItemAnimator.
        val itemAnimator = binding.rvModuleList.itemAnimator as SimpleItemAnimator
        binding.rvModuleList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // With change animations off, item change notifications rebind rows in place instead of
        // cross-fading them.
        itemAnimator.supportsChangeAnimations = false
        moduleListAdapter.submitList(list)
        hideLoading()
    }

    /**
     * Shows unpurchased Free Demo items, with the demo view model receiving their click tags;
     * hiding the loading views is left to the caller.
     */
    private fun setupDemoAdapter(list: Any) {
        courseDemoAdapter = UnpurchasedItemsAdapter(requireContext(), courseDemoViewModel)
        binding.rvModuleList.adapter = courseDemoAdapter
        val itemAnimator = binding.rvModuleList.itemAnimator as SimpleItemAnimator
        binding.rvModuleList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        itemAnimator.supportsChangeAnimations = false
        courseDemoAdapter.submitList(list as ArrayList<Any>)
        // Adds 140 px of bottom padding, and clipToPadding false lets rows draw inside it, so the
        // last row can scroll clear of the list's bottom edge.
        binding.rvModuleList.setPadding(0, 0, 0, 140)
        binding.rvModuleList.clipToPadding = false
    }

    /**
     * Each field keeps its declared default when its key is absent. getString(...).toString()
     * turns a stored null into the text "null", which can occur for product_name and section_name
     * because newInstance accepts nulls for them.
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("is_from_video_page")) {
                isFromVideoPage = it.getBoolean("is_from_video_page", true)
                onVideoPageArgument()
            }
            if (it.containsKey("MODULE_ID")) {
                moduleId = it.getString("MODULE_ID").toString()
            }
            if (it.containsKey("COURSE_ID")) {
                courseId = it.getString("COURSE_ID").toString()
            }
            if (it.containsKey("instance_from")) {
                instanceFrom = it.getString("instance_from").toString()
            }
            if (it.containsKey("section_id")) {
                sectionId = it.getString("section_id").toString()
            }
            if (it.containsKey("course_name")) {
                courseName = it.getString("course_name").toString()
            }
            if (it.containsKey("product_name")) {
                productName = (it.getString("product_name") as String?).toString()
            }
            if (it.containsKey("section_name")) {
                sectionName  = it.getString("section_name").toString()
                // Shows the title straight away; binding is already inflated because readArguments
                // runs from onViewCreated.
                setSectionName(sectionName)
            }
            // is_super_course is written by newInstance but not read here, so isDalteVia keeps
            // its default of true.
            isSkillCourse = it.getBoolean("is_skill_course",false)
        }
    }

    /**
     * Click tags from the purchased module list are handled here
     */
    private fun onModuleClicked(item: Any?) {
        // The clicked module is read from purchasedModuleListViewModel.selvoLiaLiveData; tags
        // without a branch below are ignored.
        when (item) {
            // Each navigation finishes the host activity first and then starts the target screen,
            // so this sheet and its activity are not left on the back stack. The !! reads require
            // the clicked module's ids to be set in selvoLiaLiveData.
            ClickTagConstants.goToLiveClassModule -> {
                requireActivity().finish()
                // Live, regular, doubt and lesson modules all open the course video screen with
                // the same arguments; only the click tag differs.
                CourseVideoActivity.startCourseVideo(requireContext(), purchasedModuleListViewModel.selvoLiaLiveData.courseId!!, purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!, true,
                    instanceFrom, courseName, sectionId, productName, sectionName, isSkillCourse = isSkillCourse, isDalteVia = isDalteVia)
            }
            ClickTagConstants.goToClassModule -> {
                requireActivity().finish()
                CourseVideoActivity.startCourseVideo(requireContext(), purchasedModuleListViewModel.selvoLiaLiveData.courseId!!, purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!, true,
                    instanceFrom, courseName, sectionId, productName, sectionName, isSkillCourse = isSkillCourse, isDalteVia = isDalteVia
                )
            }
            ClickTagConstants.goToDoubtModule -> {
                requireActivity().finish()
                CourseVideoActivity.startCourseVideo(
                    requireContext(), purchasedModuleListViewModel.selvoLiaLiveData.courseId!!, purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!, true,
                    instanceFrom, courseName, sectionId, productName, sectionName, isSkillCourse = isSkillCourse, isDalteVia = isDalteVia
                )
            }
            ClickTagConstants.goToLessonModule -> {
                requireActivity().finish()
                CourseVideoActivity.startCourseVideo(requireContext(), purchasedModuleListViewModel.selvoLiaLiveData.courseId!!, purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!, true,
                    instanceFrom, courseName, sectionId, productName, sectionName, isSkillCourse = isSkillCourse, isDalteVia = isDalteVia)
            }
            ClickTagConstants.goToNotesModule -> {
                requireActivity().finish()
                // Active notes open the notes screen; inactive ones go to the state handling
                // screen labelled "Notes".
                if (purchasedModuleListViewModel.selvoLiaLiveData.isActive) {
                    IxbeVexNotesActivity.start(requireContext(),
                            purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                            purchasedModuleListViewModel.selvoLiaLiveData.moduleName!!,
                            productName, true,true,null,sectionId,false,purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,sectionName,instanceFrom,isDalteVia = isDalteVia)
                } else {
                    ModuleStateHandlingActivity.start(requireContext(), "Notes", purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!, purchasedModuleListViewModel.selvoLiaLiveData.courseId!!, instanceFrom,sectionName, sectionId, courseName, isDalteVia)
                }
            }
            ClickTagConstants.goToTestModule -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(requireContext(), "Test", purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!, purchasedModuleListViewModel.selvoLiaLiveData.courseId!!, instanceFrom, sectionName, sectionId, productName, isDalteVia)
            }
            ClickTagConstants.goToProNotes -> {
                requireActivity().finish()
                // This branch reads the module from courseDemoViewModel.moduleBundle rather than
                // the purchased list; when its moduleId is null nothing is launched, though the
                // activity has already been finished.
                courseDemoViewModel.moduleBundle.moduleId?.let { selectedModuleId ->
                    val newBundle = RevampedTestBundle(
                        moduleId = selectedModuleId,
                        courseId = courseDemoViewModel.moduleBundle.courseId ?: "",
                        entityName = productName,
                        productName = "Live Courses Notes",
                    )
                    RevampedTestLauncher.startTest(context, newBundle)
                }
            }
            ClickTagConstants.goToQuizModule -> {
                requireActivity().finish()
                // Quiz modules are opened with secondCourseId in the course id position.
                val secondCourseId = purchasedModuleListViewModel.selvoLiaLiveData.secondCourseId!!
                ModuleStateHandlingActivity.start(requireContext(), "Quiz", purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!, secondCourseId, instanceFrom, sectionName, sectionId, productName, isDalteVia)
            }
            ClickTagConstants.goToQuizAnalysis -> {
                requireActivity().finish()
                // Opens the quiz score card through the test launcher with fromModuleList true and
                // isFreeCourse false, the opposite of the Free Demo handler's score card.
                purchasedModuleListViewModel.selvoLiaLiveData.moduleId?.let { selectedModuleId ->
                    val newBundle = RevampedTestBundle(
                        moduleId = selectedModuleId,
                        isScoreCard = true,
                        fromModuleList = true,
                        courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId ?: "",
                        entityType = "class",
                        isFreeCourse = false,
                        secondCourseId = purchasedModuleListViewModel.selvoLiaLiveData.secondCourseId,
                        productName = "Quiz Analysis",
                    )
                    RevampedTestLauncher.startTest(context, newBundle)
                }
            }
            ClickTagConstants.goToTestModuleForBuyCourse -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(requireContext(), "Test", purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!, purchasedModuleListViewModel.selvoLiaLiveData.courseId!!, instanceFrom, sectionName, sectionId, productName, isDalteVia)
            }
            ClickTagConstants.goToQuizModuleForBuyCourse -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(requireContext(), "Quiz", purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!, purchasedModuleListViewModel.selvoLiaLiveData.secondCourseId!!, instanceFrom, sectionName, sectionId, productName, isDalteVia)
            }
            ClickTagConstants.goToPracticeModule -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(requireContext(), "Practice", purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!, purchasedModuleListViewModel.selvoLiaLiveData.courseId!!, instanceFrom,sectionName, sectionId, productName, isDalteVia)
            }
            ClickTagConstants.goToCytaNoModule -> {
                // Finishing the activity and the id checks are done inside onCytaNoModuleClicked.
                onCytaNoModuleClicked(purchasedModuleListViewModel.selvoLiaLiveData)
            }
            ClickTagConstants.toShowValneTroDialog -> {
                // Only raises a flag on the activity-scoped list view model; the sheet and the
                // activity stay open.
                moduleListViewModel.showValneTroDialog.value = true
            }
            ClickTagConstants.goToClassExplore -> {
                // This branch and the assignment branch below start their screen without finishing
                // the host activity, so it remains underneath.
                LessonsExploreActivity.launchCourse(
                    requireContext(),
                    purchasedModuleListViewModel.selvoLiaLiveData.courseId, purchasedModuleListViewModel.selvoLiaLiveData.moduleId,
                    isSkillCourse,isDalteVia)
            }
            ClickTagConstants.goToAssignmentModule -> {
                AssignmentModuleActivity.start(
                    requireContext(),
                    purchasedModuleListViewModel.selvoLiaLiveData.moduleName,
                    deadlineData = purchasedModuleListViewModel.selvoLiaLiveData.deadLineDate,
                    courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId,
                    assignmentId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId,
                    isAvailable = purchasedModuleListViewModel.selvoLiaLiveData.isActive,
                    isExpired = purchasedModuleListViewModel.selvoLiaLiveData.isExpired,
                    isFinallyExpired = purchasedModuleListViewModel.selvoLiaLiveData.isFinallyExpired,
                    finallyExpiredDate = purchasedModuleListViewModel.selvoLiaLiveData.finallyExpiredDate,
                    assignmentStatus = purchasedModuleListViewModel.selvoLiaLiveData.assignmentStatus
                )
            }
        }
    }

    /**
     * Free Demo clicks use courseDemoViewModel.moduleBundle and, in most branches, pass fixed demo
     * values: instanceFrom "from_module_list" or "free", section id "not_available" and section
     * name "Free Demo". The goToQuizModule and goToTestModule branches pass this sheet's own
     * instanceFrom, sectionName and sectionId instead. Unmatched tags are ignored.
     */
    private fun handleDemoModuleClick(item: Any?) {
        if (item == ClickTagConstants.goToClassModule) {
            this.requireActivity().finish()
            CourseVideoActivity.startCourseVideo(requireContext(), courseDemoViewModel.moduleBundle.courseId!!, courseDemoViewModel.moduleBundle.moduleId!!, true,
                "from_module_list", courseName, "not_available", productName, "Free Demo", isSkillCourse = isSkillCourse, isDalteVia = isDalteVia)
        }
        else if (item == ClickTagConstants.goToDoubtModule) {
            this.requireActivity().finish()
            CourseVideoActivity.startCourseVideo(requireContext(), courseDemoViewModel.moduleBundle.courseId!!, courseDemoViewModel.moduleBundle.moduleId!!, true,
                "from_module_list", courseName, "not_available", productName, "Free Demo", isSkillCourse = isSkillCourse, isDalteVia = isDalteVia)
        }
         else if (item == ClickTagConstants.goToLiveClassModule) {
            this.requireActivity().finish()
            CourseVideoActivity.startCourseVideo(requireContext(), courseDemoViewModel.moduleBundle.courseId!!, courseDemoViewModel.moduleBundle.moduleId!!, true,
                "from_module_list", courseName, "not_available", productName, "Free Demo", isSkillCourse = isSkillCourse, isDalteVia = isDalteVia)
        } else if (item == ClickTagConstants.goToLessonModule) {
            this.requireActivity().finish()
            CourseVideoActivity.startCourseVideo(requireContext(), courseDemoViewModel.moduleBundle.courseId!!, courseDemoViewModel.moduleBundle.moduleId!!, true,
                "from_module_list", courseName, "not_available", productName, "Free Demo", isSkillCourse = isSkillCourse, isDalteVia = isDalteVia)
        } else if (item == ClickTagConstants.goToCytaNoModule) {
            this.requireActivity().finish()
            // Available practice modules open the practice screen directly; unavailable ones go to
            // the state handling screen.
            if (courseDemoViewModel.moduleBundle.isModuleAvailable) {
                val newBundle = CytaNoNewBundle(courseDemoViewModel.moduleBundle.courseId,
                    courseDemoViewModel.moduleBundle.moduleId,
                    "not_available", "Free Demo", productName)

                CytaNoActivity.startPractice(requireContext(), newBundle)
            } else {
                ModuleStateHandlingActivity.start(requireContext(), "Practice", courseDemoViewModel.moduleBundle.moduleId!!, courseDemoViewModel.moduleBundle.courseId!!, "from_module_list", "Free Demo", "not_available", productName,isDalteVia)
            }
        } else if (item == ClickTagConstants.goToQuizAnalysis) {
            this.requireActivity().finish()
            // Available modules open the score card with isFreeCourse true and fromModuleList
            // false; unavailable ones go to the state handling screen labelled "Quiz".
            if (courseDemoViewModel.moduleBundle.isModuleAvailable) {
                courseDemoViewModel.moduleBundle.moduleId?.let { selectedModuleId ->
                    val newBundle = RevampedTestBundle(
                        moduleId = selectedModuleId,
                        isScoreCard =  true,
                        fromModuleList = false,
                        courseId =  courseDemoViewModel.moduleBundle.courseId ?: "",
                        entityType = "class",
                        isFreeCourse = true,
                        secondCourseId = courseDemoViewModel.moduleBundle.secondCourseId,
                        productName = "Quiz Analysis",
                    )
                    RevampedTestLauncher.startTest(context, newBundle)
                }
            } else {
                ModuleStateHandlingActivity.start(requireContext(), "Quiz", courseDemoViewModel.moduleBundle.moduleId!!, courseDemoViewModel.moduleBundle.secondCourseId!!, "free", "Free Demo", "not_available", productName,isDalteVia)
            }
        } else if (item == ClickTagConstants.goToQuizModule) {
            this.requireActivity().finish()
            ModuleStateHandlingActivity.start(requireContext(), "Quiz", courseDemoViewModel.moduleBundle.moduleId!!, courseDemoViewModel.moduleBundle.courseId!!, instanceFrom, sectionName, sectionId, productName,isDalteVia)
        } else if (item == ClickTagConstants.goToQuizModuleForBuyCourse) {
            this.requireActivity().finish()
            ModuleStateHandlingActivity.start(requireContext(), "Quiz", courseDemoViewModel.moduleBundle.moduleId!!, courseDemoViewModel.moduleBundle.secondCourseId!!, "free", "Free Demo", "not_available", productName,isDalteVia)
        } else if (item == ClickTagConstants.goToNotesModule) {
            this.requireActivity().finish()
            if (courseDemoViewModel.moduleBundle.isModuleAvailable) {
                IxbeVexNotesActivity.start(requireContext(),
                    courseDemoViewModel.moduleBundle.moduleId!!,
                    courseDemoViewModel.moduleBundle.moduleName!!,
                    productName, true,false,null,
                    "not_available",
                    true,
                    courseDemoViewModel.moduleBundle.courseId!!,"Free Demo", instanceFrom,isDalteVia = isDalteVia)
            } else {
                ModuleStateHandlingActivity.start(requireContext(), "Notes", courseDemoViewModel.moduleBundle.moduleId!!, courseDemoViewModel.moduleBundle.courseId!!, "free", "Free Demo", "not_available", productName,isDalteVia)
            }
        }
         else if (item == ClickTagConstants.goToProNotes) {
             this.requireActivity().finish()
             courseDemoViewModel.moduleBundle.moduleId?.let { selectedModuleId ->
                 val newBundle = RevampedTestBundle(
                     moduleId = selectedModuleId,
                     courseId = courseDemoViewModel.moduleBundle.courseId ?: "",
                     entityName = productName,
                     productName = "Live Courses Notes",
                 )
                 RevampedTestLauncher.startTest(context, newBundle)
             }
        } else if (item == ClickTagConstants.goToTestModule) {
            this.requireActivity().finish()
            ModuleStateHandlingActivity.start(requireContext(), "Test", courseDemoViewModel.moduleBundle.moduleId!!, courseDemoViewModel.moduleBundle.courseId!!, instanceFrom, sectionName, sectionId, productName,isDalteVia)
        } else if (item == ClickTagConstants.goToTestModuleForBuyCourse) {
            this.requireActivity().finish()
            ModuleStateHandlingActivity.start(requireContext(), "Test", courseDemoViewModel.moduleBundle.moduleId!!, courseDemoViewModel.moduleBundle.courseId!!, "free", "Free Demo", "not_available", productName,isDalteVia)
        } else if (item == ClickTagConstants.goToPracticeModule) {
            this.requireActivity().finish()
            ModuleStateHandlingActivity.start(requireContext(), "Practice", courseDemoViewModel.moduleBundle.moduleId!!, courseDemoViewModel.moduleBundle.courseId!!, instanceFrom, "Free Demo", "not_available", productName,isDalteVia)
        } else if (item == ClickTagConstants.goToClassExplore) {
            // Unlike the other branches, this one leaves the host activity open.
            LessonsExploreActivity.launchCourse(
                requireContext(),
                courseDemoViewModel.moduleBundle.courseId, courseDemoViewModel.moduleBundle.moduleId,
                isSkillCourse,isDalteVia)
        }
    }

    /**
     * The host activity is finished before the ids are checked, so with a null moduleId or
     * courseId the activity closes and nothing else opens. Active modules start practice with a
     * bundle carrying both the module's courseId and this sheet's courseId; inactive ones go to
     * state handling with this sheet's courseId.
     */
    private fun onCytaNoModuleClicked(item: SelvoLiaModuleBundle) {
        requireActivity().finish()
        // These locals shadow the fields, so this.courseId is written below wherever the sheet's
        // own course id is meant.
        val moduleId = item.moduleId
        val courseId = item.courseId
        if (moduleId != null && courseId != null) {
            if (item.isActive) {
                val newBundle = CytaNoNewBundle(courseId, moduleId, sectionId, sectionName, courseName, true, this.courseId, false, instanceFrom)
                CytaNoActivity.startPractice(requireContext(), newBundle)
            } else {
                ModuleStateHandlingActivity.start(requireContext(), "Practice", moduleId, this.courseId, instanceFrom,  sectionName,sectionId,courseName,isDalteVia)
            }
        }
    }

    /**
     * Errors are shown only while isAdapterInitialised() is true, that is before any module list
     * adapter exists or while it is empty; a failed reload over a filled list leaves the list as
     * it is. Connectivity at the time of the error picks the no-network state over the
     * server-error state.
     */
    private fun onGetModuleListError(it: RequestResult.Error<Any>) {
        if (isAdapterInitialised()) {
            val throwable = it.throwable
            if (NetworkUtils.isNetworkConnected(requireContext())) {
                onServerError(throwable)
            } else {
                onNetworkError(throwable)
            }
        }
    }

    private fun onGetModuleListLoading() {
        showLoading()
    }

    /**
     * Shared by the purchased module list and the day-view class schedule.
     */
    private fun onGetModuleListResponse(it: RequestResult<Any>) {
        when (it) {
            is RequestResult.Loading -> onGetModuleListLoading()
            is RequestResult.Success<Any> -> handleModuleListResponse(it)
            is RequestResult.Error<Any> -> onGetModuleListError(it)
        }
    }

    /**
     * loading_items has to exist in the layout: its lookup is forced with !!, while the other
     * lookups are skipped when missing.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)!!.visibility = View.GONE
        binding.rvModuleList.visibility = View.VISIBLE
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)!!.visibility = View.VISIBLE
        // INVISIBLE keeps the list's space in the layout while the progress view is shown.
        binding.rvModuleList.visibility = View.INVISIBLE
    }

    /**
     * Shows the no-network container with its entry animation and a fixed toast; loading_items
     * stays visible and the throwable is not used.
     */
    private fun onNetworkError(throwable: Throwable) {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE
        AnimationUtils.animateIn(view?.findViewById<View>(R.id.empty_state_no_network_container))
        CommonUtils.showToast(requireContext(), getString(
            com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)!!.visibility = View.VISIBLE
        AnimationUtils.animateIn(view?.findViewById<View>(R.id.empty_state_error_container))
        // The toast text is derived from the throwable by NetworkUtils.
        val message = NetworkUtils.getErrorMessage(requireContext(), throwable)
        CommonUtils.showToast(requireContext(), message)
    }

    /**
     * Returns true when the module list adapter has not been created or has no items, meaning
     * nothing is on screen to keep. Example: after a successful response with five rows it returns
     * false, so later load errors are not shown.
     */
    private fun isAdapterInitialised(): Boolean {
        return !this::moduleListAdapter.isInitialized || moduleListAdapter.itemCount == 0
    }

    /**
     * Marks the current demo item, drops the demo header row, shows the rest and hides both step
     * buttons, so no section stepping is offered for the Free Demo list.
     */
    private fun handleDemoModuleListResponse(success: RequestResult.Success<Any>) {
        setupDemoAdapter(removeCourseDemoHeader(markCurrentUnpurchasedItem(((success.data as ModuleListViewType).moduleList))))
        binding.btnPrevious.visibility = View.INVISIBLE
        binding.btnNext.visibility = View.INVISIBLE
        hideLoading()
    }

    /**
     * Removes only the first CourseDemoHeaderItemViewType, in place, and returns the same list;
     * the break right after removeAt keeps the loop from indexing into the shortened list. An
     * empty list gives the range 0..-1, so the loop body never runs.
     */
    private fun removeCourseDemoHeader(moduleList:  ArrayList<Any>): ArrayList<Any> {
        val moduleListSize = moduleList.size.minus(1)
        for (index in 0..moduleListSize) {
            if (moduleList[index] is CourseDemoHeaderItemViewType) {
                moduleList.removeAt(index)
                break
            }
        }
        return moduleList
    }

    /**
     * Sets isCurrentEntity on the first unpurchased video, live, doubt, practice, quiz or notes
     * entry whose id equals moduleId, changing the list items in place; other entry types and
     * later matches are left untouched, and with no match nothing is flagged.
     */
    private fun markCurrentUnpurchasedItem(item: ArrayList<Any>): ArrayList<Any> {
        for (entity in item) {
            if (entity is UnpurchasedVideoLessonItemViewType && entity.id == moduleId) {
                entity.isCurrentEntity = true
                break
            } else if (entity is UnpurchasedLiveClassItemViewType && entity.id == moduleId) {
                entity.isCurrentEntity = true
                break
            } else if (entity is UnpurchasedDoubtClassItemViewType && entity.id == moduleId) {
                entity.isCurrentEntity = true
                break
            }
            else if (entity is UnpurchasedPracticeModuleItemViewType && entity.id == moduleId) {
                entity.isCurrentEntity = true
                break
            } else if (entity is UnpurchasedQuizItemViewType && entity.id == moduleId) {
                entity.isCurrentEntity = true
                break
            } else if (entity is UnpurchasedNotesItemViewType && entity.id == moduleId) {
                entity.isCurrentEntity = true
                break
            }
        }
        return item
    }

    /**
     * Purchased counterpart of markCurrentUnpurchasedItem that also checks test and lesson
     * entries; it stops at the first match.
     */
    private fun markCurrentItem(item: ArrayList<Any>): ArrayList<Any> {
        for (entity in item) {
            if (entity is VideoLessonItemViewType && entity.id == moduleId) {
                entity.isCurrentEntity = true
                break
            } else if (entity is LiveClassItemViewType && entity.id == moduleId) {
                entity.isCurrentEntity = true
                break
            } else if (entity is DoubtClassItemViewType && entity.id == moduleId) {
                entity.isCurrentEntity = true
                break
            }
            else if (entity is PracticeModuleItemViewType && entity.id == moduleId) {
                entity.isCurrentEntity = true
                break
            } else if (entity is QuizItemViewType && entity.id == moduleId) {
                entity.isCurrentEntity = true
                break
            } else if (entity is NotesItemViewType && entity.id == moduleId) {
                entity.isCurrentEntity = true
                break
            } else if (entity is TestItemViewType && entity.id == moduleId) {
                entity.isCurrentEntity = true
                break
            } else if (entity is LessonItemViewType && entity.id == moduleId) {
                entity.isCurrentEntity = true
                break
            }
        }
        return item
    }

    /**
     * isDemo true steps through the date list sectionNames (day-view path), false through
     * selvoLiaScheduleModules (module-list path). Each call replaces both listeners.
     */
    private fun setClickListeners(isDemo: Boolean) {
        binding.btnNext.setOnClickListener {
            moveToNextSection(isDemo)
        }
        binding.btnPrevious.setOnClickListener {
            moveToPreviousSection(isDemo)
        }
    }

    /**
     * Finds the current section by sectionId, loads the one after it, updates the title and the
     * stored sectionId and sectionName, and hides both buttons until the new response places them
     * again through updateScheduleNavigation.
     */
    private fun moveToNextSection(isDemo: Boolean) {
       if (!isDemo) {
           for (index in 0..selvoLiaScheduleModules.size.minus(1)) {
               if (sectionId == selvoLiaScheduleModules[index].sectionId) {
                   val nextSpecificModuleIndex = index + 1
                   purchasedModuleListViewModel.getModuleList(courseId, selvoLiaScheduleModules[nextSpecificModuleIndex].sectionId, courseName, true)
                   showLoading()
                   setSectionName(selvoLiaScheduleModules[nextSpecificModuleIndex].title)
                   // The elvis keeps sectionId non-null when the section carries no id.
                   sectionId = selvoLiaScheduleModules[nextSpecificModuleIndex].sectionId ?: ""
                   sectionName = selvoLiaScheduleModules[nextSpecificModuleIndex].title
                   binding.btnPrevious.visibility = View.INVISIBLE
                   binding.btnNext.visibility = View.INVISIBLE
                   break
               }
           }
        }
       else {
			// The new sectionId is the raw sectionNames entry; an entry without spaces is returned
			// unchanged by buildCurrentSectionKey, so it keeps matching the list on the next step.
			// The buttons stay hidden until the class schedule response runs
			// updateNavigationButtons.
			val currentSectionDate = buildCurrentSectionKey()
			for(index in 0..sectionNames.size.minus(1)) {
                if(sectionNames[index] == currentSectionDate) {
					val nextDate = sectionNames[index+1]
					val endDate = formatDate(DateUtils.endOfDay(DateUtils.parseNumericDate(nextDate)))
					val startDate = formatDate(DateUtils.startOfDay(DateUtils.parseNumericDate(nextDate)))
					showLoading()
                    sectionId = nextDate
                    sectionName = formatSectionName(nextDate)
                    setSectionName(sectionName)
                    binding.btnPrevious.visibility = View.INVISIBLE
                    binding.btnNext.visibility = View.INVISIBLE
                    nextActivitiesScheduleViewModel.fetchDateWiseClassSchedule(startDate, endDate, courseId ?: "")
				}
			}
       }
	}

    /**
     * Mirror of moveToNextSection that steps to index - 1; its date branch requests the schedule
     * before showing loading and updating the title.
     */
    private fun moveToPreviousSection(isDemo: Boolean) {
        if (!isDemo) {
           for (index in 0..selvoLiaScheduleModules.size.minus(1)) {
               if (sectionId == selvoLiaScheduleModules[index].sectionId) {
                   val nextSpecificModuleIndex = index - 1
                   purchasedModuleListViewModel.getModuleList(courseId, selvoLiaScheduleModules[nextSpecificModuleIndex].sectionId, courseName, true)
                   showLoading()
                   setSectionName(selvoLiaScheduleModules[nextSpecificModuleIndex].title)
                   sectionId = selvoLiaScheduleModules[nextSpecificModuleIndex].sectionId ?: ""
                   sectionName = selvoLiaScheduleModules[nextSpecificModuleIndex].title
                   binding.btnPrevious.visibility = View.INVISIBLE
                   binding.btnNext.visibility = View.INVISIBLE
                   break
               }
           }
       }
       else {
			val currentSectionDate = buildCurrentSectionKey()
			for(index in 0..sectionNames.size.minus(1)) {
				if(sectionNames[index] == currentSectionDate) {
					val nextDate = sectionNames[index - 1]
					val endDate = formatDate(DateUtils.endOfDay(DateUtils.parseNumericDate(nextDate)))
					val startDate = formatDate(DateUtils.startOfDay(DateUtils.parseNumericDate(nextDate)))
                    nextActivitiesScheduleViewModel.fetchDateWiseClassSchedule(startDate, endDate, courseId ?: "")
                    showLoading()
                    sectionId = nextDate
                    sectionName = formatSectionName(nextDate)
                    setSectionName(sectionName)
                    binding.btnPrevious.visibility = View.INVISIBLE
                    binding.btnNext.visibility = View.INVISIBLE
				}
			}
       }
    }

    /**
     * When the text is today's date, the title is replaced by the today layout showing the day of
     * month from Date().date, 1 to 31; otherwise the text itself becomes the title.
     */
    private fun setSectionName(section: String) {
        if (isToday(section)) {
				binding.tvSectionName.visibility = View.GONE
				binding.llTodayDate.visibility = View.VISIBLE
				binding.tvNextDayNumber.text = Date().date.toString()
			} else {
				binding.tvSectionName.visibility = View.VISIBLE
				binding.llTodayDate.visibility = View.GONE
				binding.tvSectionName.text = section
        }
    }

	/**
	 * Formats today in the default locale both with and without a space before the comma and
	 * compares each with the text. Example: on the fifth of January in an English locale, "Jan 5,
	 * yyyy" and "Jan 5 , yyyy" for the current year count as today and any other text does not.
	 */
	private fun isToday(dateString: String): Boolean {
		val fullSimpleDateFormat = SimpleDateFormat("MMM d , yyyy" , Locale.getDefault())
		val fullTodaysDate = fullSimpleDateFormat.format(Date()).toString()
		return fullTodaysDate == dateString || SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(
			Date()
		).toString() == dateString
	}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.next_activities_schedule_dialog_fragment, container, false)
        return binding.root
    }

    /**
     * init runs here because it needs binding and viewLifecycleOwner, which exist only once the
     * view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun onVideoPageArgument() {

    }

	/**
	 * Returns the repository's formatted text for the date; a ParseException is printed and turned
	 * into an empty string, while a null result fails at the !! instead.
	 */
	private fun formatDate(dateIn: Date): String {
		return try {
			DependencyRepository.formatDate(dateIn)!!
		} catch (e: ParseException) {
			e.printStackTrace()
			""
		}
	}

	/**
	 * Maps an English three-letter month abbreviation to its two-digit number; any other text
	 * returns the "-1" marker that buildCurrentSectionKey checks.
	 */
	private fun monthNumberOf(month: String) = when(month) {
		"Jan" -> "01"
		"Feb" -> "02"
		"Mar" -> "03"
		"Apr" -> "04"
		"May" -> "05"
		"Jun" -> "06"
		"Jul" -> "07"
		"Aug" -> "08"
		"Sep" -> "09"
		"Oct" -> "10"
		"Nov" -> "11"
		"Dec" -> "12"
		else -> "-1"
	}

	// Turns a section id like "Jan 5, 2024" into the "day-month-year" key used by the date list
	private fun buildCurrentSectionKey(): String {
		val dates = sectionId.split(" ")
        // A single token means sectionId is already a key, such as a sectionNames entry stored by
        // date stepping, and it is returned as is.
        if(dates.size == 1) {
            return sectionId
        }
		var currentDate = ""
		var currentMonth = ""
		var currentYear: CharSequence? = ""

		val month = dates[0]
		// The comma is dropped and the day keeps its digits unpadded, so "Jan 5, yyyy" yields day
		// "5", month "01" and the key "5-01-yyyy".
		currentDate = dates[1].substringBefore(",")
		currentYear = dates[2]
		currentMonth = monthNumberOf(month)
		// An unrecognised month gives an empty key, which matches no date entry and stops
		// handleDemoSuccess from fetching.
		if(currentMonth!= "-1") {
			val dateKey = "$currentDate-$currentMonth-$currentYear"
			return dateKey
        }
		return ""
	}

	/**
	 * Inverse of monthNumberOf for two-digit months; any other text yields "-1", which then
	 * appears in the formatted title.
	 */
	private fun monthAbbreviationOf(month: String) = when(month) {
		"01" -> "Jan"
		"02" -> "Feb"
		"03" -> "Mar"
		"04" -> "Apr"
		"05" -> "May"
		"06" -> "Jun"
		"07" -> "Jul"
		"08" -> "Aug"
		"09" -> "Sep"
		"10" -> "Oct"
		"11" -> "Nov"
		"12" -> "Dec"
		else -> "-1"
	}
	/**
	 * Reads fixed positions, so the input must be at least ten characters laid out as two-digit
	 * day, separator, two-digit month, separator, four-digit year. Example: "06-01-yyyy" gives day
	 * "06", month "01" and the title "Jan 06, yyyy".
	 */
	private fun formatSectionDate(section: String): String {
		val date = section.subSequence(0, 2)
		val month = section.subSequence(3, 5)
		val year = section.subSequence(6, 10)

		return "${monthAbbreviationOf(month.toString())} $date, $year"

    }

	/**
	 * Only text containing a dash is treated as a date key and reformatted; any other text is
	 * returned unchanged.
	 */
	private fun formatSectionName(section: String): String {
		return if(section.contains("-"))  formatSectionDate(section) else section
	}

	/**
	 * Places the step buttons by the current day's position in sectionNames: the first entry hides
	 * previous, the last hides next, a single entry hides both, and a middle one shows both.
	 * Example: with three dates and the current one at index 2, previous is shown and next hidden.
	 * If the current key is not in the list, the buttons keep their state.
	 */
	private fun updateNavigationButtons() {
		val currentSectionDate = buildCurrentSectionKey()
		for(index in 0..sectionNames.size.minus(1)) {
			if(sectionNames[index] == currentSectionDate) {
				if(index == 0) {
					binding.btnPrevious.visibility = View.INVISIBLE
					if(sectionNames.size ==1) {
						binding.btnNext.visibility = View.INVISIBLE
					} else {
						binding.btnNext.visibility = View.VISIBLE
					}
				} else if (index == sectionNames.size.minus(1)) {
					binding.btnPrevious.visibility = View.VISIBLE
					binding.btnNext.visibility = View.INVISIBLE
				} else {
					binding.btnPrevious.visibility = View.VISIBLE
					binding.btnNext.visibility = View.VISIBLE
				}
				break
			}
		}
	}

    /**
     * Same placement against selvoLiaScheduleModules, matched by sectionId; each matching case
     * breaks right after setting the buttons, and without a match the buttons keep their state.
     */
    private fun updateScheduleNavigation() {
        for (index in 0..selvoLiaScheduleModules.size.minus(1)) {
            if (selvoLiaScheduleModules[index] != null && sectionId == selvoLiaScheduleModules[index].sectionId) {
                if (index == 0) {
                    binding.btnPrevious.visibility = View.INVISIBLE
                    if (selvoLiaScheduleModules.size == 1) {
                        binding.btnNext.visibility = View.INVISIBLE
                        break
                    } else {
                        binding.btnNext.visibility = View.VISIBLE
                        break
                    }
                }
                if (index == selvoLiaScheduleModules.size.minus(1)) {
                    binding.btnPrevious.visibility = View.VISIBLE
                    binding.btnNext.visibility = View.INVISIBLE
                    break
                } else {
                    binding.btnPrevious.visibility = View.VISIBLE
                    binding.btnNext.visibility = View.VISIBLE
                    break
                }
            }
        }
    }
}
