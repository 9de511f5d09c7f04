/*
 * Shows one tab of a course's resource list: the module list, a horizontal subject strip and a
 * local attempted/unattempted filter. Fragment arguments become fields. The "Subjectwise" tab
 * first requests a schedule, and the first subject that has a positive count for the entity type
 * selects a subject and loads its modules. Every other tab loads modules straight away with its
 * tab filter id. Module results arrive as Loading, Success or Error through a LiveData and switch
 * the loading, empty, error and list views. Clicks, filter-dialog results and EventBus refresh
 * events (received while started) lead to activity launches, local re-filtering of the view
 * model's cached list, or reloads.
 */
package com.dornerio.tbapp.android.courseResource.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics.AnalyticsEventBuilder2
import app.analytics.BannerTexts
import app.analytics.events.GkPageViewEvent
import app.analytics.events.SelectScreenClickEvent
import app.channel.AppHolder
import app.share.CommonUtils
import courseresource.viewmodel.CourseResourceViewModel
import app.courseresource.repo.CourseResourceRepo
import databinding.FragmentCourseResourceCommonBinding
import app.recycler.ItemSpacingDecoration
import com.dornerio.tbapp.android.selvoLia.subjectFilter.adapter.SubjectListAdapter as SubjectFilterAdapter
import galralin.RevampedTestBundle
import com.dornerio.tbapp.base.utils.ToastUtils
import app.course.ui.VideoDownloadViewModel
import app.download.VideoDownloadViewModelFactory
import viewmodel.factory.TypedViewModelFactory as ViewModelFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.courseResource.ui.CourseFilterBottomDialog
import com.dornerio.tbapp.android.courseResource.ui.activity.CourseResourceActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListAdapter
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.base.utils.onThrottleClick
import com.dornerio.tbapp.base_study_module.ui.components.topic.TopicListBottomSheetDialog
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.subjectFilter.Count
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.models.galveVan.bundle.TopicBundle
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SelvoLiaScheduleRepo
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import de.greenrobot.event.EventBus
import java.lang.reflect.Field

/**
 * Fields tied to the view (binding and the adapter attached to sectionRecycler) are rebuilt for
 * each new view. Arguments, the selected subject and the filter flag live on the fragment
 * instance.
 */
class CourseResourceCommonFragment : BaseFragment() {
    lateinit var binding: FragmentCourseResourceCommonBinding
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    /**
     * Subject id picked in the subject strip, or null before any pick. It is only sent as the
     * subject filter on the Subjectwise tab; on other tabs emptyIfNotSubjectwise turns it into an
     * empty string.
     */
    private var selectedFilterId: String? = null
    /**
     * Replaced by a fresh instance on init, on a subject change and on "show all", so filterBtn
     * always shows the most recently created instance.
     */
    lateinit var filterDialog: CourseFilterBottomDialog
    private lateinit var subjectListAdapter: SubjectFilterAdapter
    /**
     * True while attempted or unattempted is chosen. submitModuleList passes it on so that an
     * empty result shows the subtitle and the show-all button.
     */
    private var filterApplied = false
    /**
     * Built by setupRecyclerView on the first submission, so code that runs earlier checks
     * ::adapter.isInitialized first.
     */
    private lateinit var adapter: ModuleListAdapter
    /**
     * Created once on the first sections-button click that finds titles, then reused with
     * refreshed topics.
     */
    private var sectionsDialog: TopicListBottomSheetDialog? = null
    lateinit var smoothScroller: RecyclerView.SmoothScroller
    /**
     * Scoped to this fragment. It feeds the subject strip and the subject-selection events, and
     * the subject adapter is given it as its target.
     */
    private val scheduleViewModel: SelvoLiaScheduleViewModel by viewModels {
        ViewModelFactory(SelvoLiaScheduleViewModel::class) {
            SelvoLiaScheduleViewModel(resources, SelvoLiaScheduleRepo())
        }
    }
    /**
     * Supplies sectionsResult, clickTag, the cached module list behind getModuleList (used for
     * local filtering) and getSelvoLiaLiveData, the data of the module last clicked.
     */
    private val moduleListViewModel: CourseResourceViewModel by viewModels {
        ViewModelFactory(CourseResourceViewModel::class) {
            CourseResourceViewModel(CourseResourceRepo(resources))
        }
    }
    /**
     * Only ever appended to, once for each subject that passes the count filter in
     * handleScheduleItems, so index 0 is the first such subject seen by this fragment instance.
     */
    private val selectedSubjectIds: MutableList<String> = mutableListOf()
    private var lastClickedTag: String = ""
    /**
     * Module type from the arguments. It is also matched by name against the fields of Count, and
     * it goes into analytics text and practice bundles.
     */
    lateinit var entityType: String

    lateinit var tabTitle: String
    lateinit var courseId: String
    lateinit var courseName: String
    lateinit var tabFilterId: String

    private val languages: MutableList<String> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to container here; the fragment manager adds the returned root.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_course_resource_common, container, false)
        // Registered before init creates filterDialog, which is why the listener checks
        // filterDialog.isInitialized. The androidx extension ties the listener to this fragment's
        // lifecycle.
        registerFilterCallback()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only once the view exists, because init touches binding, viewLifecycleOwner and
        // view lookups.
        init()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Greenrobot EventBus throws when the same subscriber is registered twice, so registration
        // is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so refresh events posted while the fragment is stopped are not
        // delivered here.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Greenrobot EventBus 2 picks up methods by name; onEventMainThread is delivered on the main
     * thread. Only quiz, test, learn and notes reloads refetch the list; every other ClassToReload
     * value is ignored.
     */
    fun onEventMainThread(event: RefreshFragment) {
        if (event.getEnum() == ClassToReload.QUIZZES_FRAGMENT || event.getEnum() == ClassToReload.TEST_FRAGMENT ||
            event.getEnum() == ClassToReload.LEARN_FRAGMENT ||
            event.getEnum() == ClassToReload.NOTES_RELOAD
        ) {
            loadModuleList()
        }
    }

    /**
     * readArguments must run first because every later load uses courseId, tabTitle and
     * tabFilterId. setupSubjectList must precede the observers because they submit to the lateinit
     * subjectListAdapter. retry then issues the first request for this tab.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setupSubjectList()
        observeViewModels()
        retry()
        showFilterDialog()
        setupClickListeners()
        initNetworkContainer()
    }

    /**
     * A missing argument becomes an empty string, so all lateinit fields are set. An empty
     * tabTitle makes the tab behave as non-Subjectwise.
     */
    private fun readArguments() {
        entityType = arguments?.getString(CourseResourceActivity.getModuleTypeKey()) ?: ""
        tabTitle = arguments?.getString(TAB_TITLE_KEY) ?: ""
        courseId = arguments?.getString(CourseResourceActivity.getCourseIdKey()) ?: ""
        courseName = arguments?.getString(CourseResourceActivity.getCourseNameKey()) ?: ""
        tabFilterId = arguments?.getString(TAB_ID_KEY) ?: ""
    }

    /**
     * Only constructs a new dialog; it is shown later by onFilterButtonClick.
     */
    private fun showFilterDialog() {
        filterDialog = CourseFilterBottomDialog()
    }

    private fun initViewModel() {
        // Built with the application from AppHolder and scoped to this fragment through
        // ViewModelProvider(this).
        videoDownloadViewModel =
            ViewModelProvider(this, VideoDownloadViewModelFactory(AppHolder.getApplication()))[VideoDownloadViewModel::class.java]
    }

    /**
     * The keys written by newInstance are the keys readArguments reads back, three of them owned
     * by CourseResourceActivity, so both sides must stay in step.
     */
    companion object {
        private const val TAB_TITLE_KEY = "tab_title"
        private const val TAB_ID_KEY = "tab_id"

        fun getTabIdKey(): String = TAB_ID_KEY

        fun getTabTitleKey(): String = TAB_TITLE_KEY

        /**
         * Packs all five values as string arguments so they survive fragment recreation.
         */
        fun newInstance(
            tabTitle: String,
            moduleType: String,
            courseId: String,
            courseName: String,
            tabFilterId: String,
        ): CourseResourceCommonFragment {
            return CourseResourceCommonFragment().apply {
                arguments = Bundle().apply {
                    putString(TAB_TITLE_KEY, tabTitle)
                    putString(CourseResourceActivity.getModuleTypeKey(), moduleType)
                    putString(CourseResourceActivity.getCourseIdKey(), courseId)
                    putString(CourseResourceActivity.getCourseNameKey(), courseName)
                    putString(TAB_ID_KEY, tabFilterId)
                }
            }
        }
    }

    /**
     * The adapter receives moduleListViewModel in two parameter positions. Turning off change
     * animations stops the cross-fade when an item is replaced in place. The cast relies on the
     * recycler's default animator, which is a SimpleItemAnimator.
     */
    private fun setupRecyclerView() {
        adapter = ModuleListAdapter(requireContext(), moduleListViewModel, videoDownloadViewModel, moduleListViewModel)
        binding.sectionRecycler.adapter = adapter
        (binding.sectionRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.sectionRecycler.layoutManager = LinearLayoutManager(activity)
        binding.sectionRecycler.addItemDecoration(ItemSpacingDecoration(requireContext()))
    }

    /**
     * The sections button does nothing while the adapter holds no items.
     */
    private fun setupClickListeners() {
        binding.apply {
            sectionBtn.onThrottleClick {
                if (adapter.currentList.isNotEmpty()) {
                    showSectionsDialog()
                }
            }
            filterBtn.setOnClickListener(::onFilterButtonClick)
        }
        binding.noData.showAllBtn.setOnClickListener(::onAllFilterClick)
    }

    /**
     * Shown in the child fragment manager under a fixed tag.
     */
    private fun onFilterButtonClick(v: View?) {
        filterDialog.show(childFragmentManager, "filterDialog")
    }

    /**
     * Used by the empty state's "show all" button. It swaps in a fresh dialog, then runs the
     * all_rb path, which resubmits the full cached list and hides the filter label.
     */
    private fun onAllFilterClick(v: View?) {
        showFilterDialog()
        onFilterSelected(R.id.all_rb)
    }

    /**
     * Both retry buttons repeat the tab's initial load, schedule or module list.
     */
    private fun onNetworkRetryClick(View: View?) = retry()

    private fun onErrorRetryClick(View: View?) = retry()

    /**
     * All observers use viewLifecycleOwner, so they stop with the view and are attached again for
     * a new view.
     */
    private fun observeViewModels() {
        scheduleViewModel.selvoLiaScheduleItems.observe(viewLifecycleOwner) { type ->
            handleScheduleItems(type!!)
        }

        // Null results are ignored. Each non-null result first updates the loading views.
        moduleListViewModel.sectionsResult.observe(viewLifecycleOwner) { type ->
            type?.let { onGetModuleListResponse(it) }
        }

        // Every emitted tag, null included, goes to onModuleClicked, which reads the clicked
        // module from the view model.
        moduleListViewModel.clickTag.observe(viewLifecycleOwner) { type ->
            onModuleClicked(type)
        }

        // A subject selection resets the screen to an unfiltered, empty state before the new list
        // arrives. It stores the id, clears the list, drops the filter with a fresh dialog and
        // icon, and shrinks the filter button. It then reloads with the subject id and refreshes
        // the strip from getNewfilters, keeping only subjects with a count for this entity type.
        scheduleViewModel.onFilterClicked.observe(viewLifecycleOwner) {
            selectedFilterId = it.filterId
            clearModuleList()
            filterApplied = false
            showFilterDialog()
            setFilterIcon(false)
            showFilterViews(false)
            // 0 matches no radio button id, so the label becomes invisible with empty text and no
            // analytics event is sent.
            updateFilterLabel(0)
            binding.filterBtn.shrink()
            loadModuleList()
            var newfilters = scheduleViewModel.getNewfilters(it.filterId)
            var filteredFilters = filterSubjectsWithCount(newfilters)
            subjectListAdapter.submitList(filteredFilters)
            // The recycler stays visible only if some subject remains. An empty strip shows the
            // no-data view without the show-all button.
            updateEmptyState(filteredFilters.isNotEmpty(), false)
        }
    }

    /**
     * Horizontal strip with item animations off. The adapter is given the schedule view model, so
     * subject taps reach it rather than this fragment.
     */
    private fun setupSubjectList() {
        binding.subjectRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            subjectListAdapter = SubjectFilterAdapter(scheduleViewModel)
            itemAnimator = null
            adapter = subjectListAdapter
        }
    }

    /**
     * For example, all_rb sets filterApplied to false and resubmits the view model's full cached
     * list. attempted_rb or unattempted_rb filters that same cached list locally, so no network
     * call is made in either case.
     */
    private fun onFilterSelected(selectedRadioButtonId: Int) {
        filterApplied = selectedRadioButtonId != R.id.all_rb
        if (!filterApplied) {
            clearModuleList()
            submitModuleList(moduleListViewModel.getModuleList().toMutableList())
            setFilterIcon(false)
        } else {
            handleFilterSelection(selectedRadioButtonId)
            setFilterIcon(true)
        }
        updateFilterLabel(selectedRadioButtonId)
    }

    /**
     * Always starts from the full cached list, so switching from attempted to unattempted does not
     * compound. attempted_rb removes items with isSeen false, and any other id removes items with
     * isSeen true. Titles are not ModuleItemViewType, so they survive and are pruned afterwards.
     * When nothing matches, the adapter keeps its current list.
     */
    private fun handleFilterSelection(filterId: Int) {
        val isAttempted = filterId == R.id.attempted_rb
        val moduleList = moduleListViewModel.getModuleList().toMutableList()
        if (moduleList.isEmpty()) return
        val listToRemove = moduleList.filter {
            it is ModuleItemViewType && it.isSeen == !isAttempted
        }
        if (listToRemove.isNotEmpty()) {
            moduleList.removeAll(listToRemove)
            clearModuleList()
            submitModuleList(removeTrailingTitles(moduleList))
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space in the layout. Each of the three radio
     * ids also sends a "Filter" click event carrying the label text. all_rb sends its event but
     * sets empty text.
     */
    private fun updateFilterLabel(selectedRadioButtonId: Int) {
        binding.filterLabel.apply {
            visibility = when (selectedRadioButtonId) {
                R.id.attempted_rb, R.id.unattempted_rb -> View.VISIBLE
                else -> View.INVISIBLE
            }
            text = when (selectedRadioButtonId) {
                R.id.attempted_rb -> {
                    AnalyticsTracker.trackEvent(
                        SelectScreenClickEvent(
                            buildSelectCourseAnalytics(
                                getString(com.dornerio.tbapp.resource_module.R.string.showing_attempted),
                                "Filter"
                            )
                        ),
                        this@CourseResourceCommonFragment.context
                    )
                    getString(com.dornerio.tbapp.resource_module.R.string.showing_attempted)
                }

                R.id.unattempted_rb -> {
                    AnalyticsTracker.trackEvent(
                        SelectScreenClickEvent(
                            buildSelectCourseAnalytics(
                                getString(com.dornerio.tbapp.resource_module.R.string.showing_unattempted),
                                "Filter"
                            )
                        ),
                        this@CourseResourceCommonFragment.context
                    )
                    getString(com.dornerio.tbapp.resource_module.R.string.showing_unattempted)
                }

                R.id.all_rb -> {
                    AnalyticsTracker.trackEvent(
                        SelectScreenClickEvent(
                            buildSelectCourseAnalytics(
                                getString(com.dornerio.tbapp.resource_module.R.string.show_all),
                                "Filter"
                            )
                        ),
                        this@CourseResourceCommonFragment.context
                    )
                    ""
                }

                else -> ""
            }
        }
    }

    /**
     * Submitting null clears a ListAdapter. The guard covers calls made before the first
     * submission has built the adapter.
     */
    private fun clearModuleList() {
        if (::adapter.isInitialized) {
            adapter.submitList(null)
        }
    }

    /**
     * Fields are joined with "~". For example, course "Physics", entity "Test" and type "Filter"
     * give click text "SelectCourseInternal~Physics~Test~Filter", while the page text ends with
     * the event label instead.
     */
    private fun buildSelectCourseAnalytics(event: String, type: String) = AnalyticsEventBuilder2().apply {
        setScreen("SelectCourseInternal")
        setClickText(
            "SelectCourseInternal~$courseName~$entityType~$type"
        )
        setClickLabel(event)
        setPageName("SelectCourseInternal")
        setPageText("SelectCourseInternal~$courseName~$event")
    }

    /**
     * The tab filter id and the subject id are mutually exclusive. A tab titled "Notes" with
     * tabFilterId "t1" and subject "s9" sends ("t1", ""), and a Subjectwise tab sends ("", "s9").
     */
    private fun emptyIfSubjectwise(tabFilterId: String) = if (isSubjectwiseTab()) "" else tabFilterId

    private fun emptyIfNotSubjectwise(value: String) =
        if (!isSubjectwiseTab()) "" else value

    /**
     * On the Subjectwise tab the module list is not requested here; it follows from the schedule
     * result and the subject selection.
     */
    private fun loadData() {
        if (isSubjectwiseTab()) requestSchedule(null) else loadModuleList()
    }

    private fun retry() {
        loadData()
    }

    /**
     * Always asks for the free schedule, allowing the cache and without a forced refresh. The
     * search string is null from every call shown.
     */
    private fun requestSchedule(searchString: String?) {
        scheduleViewModel.getSelvoLiaSchedule(
            courseId,
            searchString,
            isFree = true,
            useCache = true,
            forceRefresh = false
        )
    }

    private fun loadModuleList() {
        moduleListViewModel.loadSections(
            courseId,
            emptyIfSubjectwise(tabFilterId),
            emptyIfNotSubjectwise(selectedFilterId ?: ""), entityType
        )
    }

    /**
     * Each call hides both error containers, so a new Loading or result clears a previous error.
     * onGetModuleListError runs after this and can show one again. The no-data view is hidden here
     * and shown again by updateEmptyState if the list turns out empty.
     */
    private fun showLoading(show: Boolean) {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            if (show) View.VISIBLE else View.GONE
        binding.loadingView.visibility = if (show) View.VISIBLE else View.GONE
        if (binding.noData.root.visibility == View.VISIBLE) {
            binding.noData.root.visibility = View.GONE
        }
        val progressBar = binding.loadingView.findViewById<ProgressBar>(R.id.progress_bar)
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A case-insensitive match on the tab title chooses between the schedule-first flow and the
     * direct module load.
     */
    private fun isSubjectwiseTab() = tabTitle.equals("Subjectwise", ignoreCase = true)

    /**
     * The retry buttons sit inside the included empty-state containers. Every lookup is a safe
     * call, so a container or button missing from the layout is skipped.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.apply {
            findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener(::onNetworkRetryClick)
        }

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.apply {
            findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener(::onErrorRetryClick)
        }
    }

    /**
     * The parameter is Any? because it comes untyped from the Success payload. Besides the first
     * submission, the adapter is also rebuilt when a new view's recycler has no adapter while the
     * adapter field survives on the fragment.
     */
    private fun submitModuleList(list: Any?) {
        // The adapter is built lazily on the first submission to each view, so several methods
        // guard with isInitialized before touching it.
        if (!::adapter.isInitialized || binding.sectionRecycler.adapter == null) setupRecyclerView()
        // Only a non-empty MutableList reaches the adapter. Null, an empty list or any other type
        // hides both buttons and counts zero titles.
        val sectionTitles = if (list is MutableList<*> && list.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(list as MutableList<Any>)
            list.filterIsInstance<LandingScreenTitle>().size
        } else {
            showFilterViews(false)
            0
        }
        // The sections button needs at least two titles: three LandingScreenTitle items give true,
        // and one gives false.
        updateSectionButton(sectionTitles > 1)
        updateEmptyState(list is MutableList<*> && list.isNotEmpty(), filterApplied)
    }

    /**
     * A non-empty filter list shows the strip and keeps subjects with a positive count for
     * entityType. If any remain, their ids are recorded and the first is selected. If none remain,
     * a toast and the no-data view appear. With no filter list at all, the module list loads
     * directly, with an empty subject id when none has been chosen.
     */
    private fun handleScheduleItems(type: SelvoLiaScheduleItemViewType) {
        if (type.filterList.isNotEmpty()) {
            binding.filterViews.visibility = View.VISIBLE
            val list = filterSubjectsWithCount(type.filterList)
            if (list.isNotEmpty()) {
                subjectListAdapter.submitList(list)
                list.forEach {
                    selectedSubjectIds.add(it.subjectId)
                }
                selectFirstSubject()
            } else {
                CommonUtils.showToast(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.no_data_found)
                )
                updateEmptyState(false, false)
            }
        } else {
            loadModuleList()
        }
    }

    private fun showFilterViews(show: Boolean) {
        binding.sectionBtn.visibility = if (show) View.VISIBLE else View.GONE
        binding.filterBtn.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Acts only before any module list has been submitted, so later schedule results leave the
     * current subject alone. The list is non-empty here because handleScheduleItems has just
     * appended to it.
     */
    private fun selectFirstSubject() {
        if (!::adapter.isInitialized) {
            selectedFilterId = selectedSubjectIds[0]
            scheduleViewModel.onFilterClicked(false, selectedFilterId!!, courseId)
        }
    }

    /**
     * The icon is a theme attribute resolved to a drawable id, so it follows the active theme.
     */
    private fun setFilterIcon(applied: Boolean) {
        binding.filterBtn.setIconResource(
            ThemeUtils.getResourceId(
                requireContext(),
                if (applied) com.dornerio.tbapp.resource_module.R.attr.filter_applied
                else com.dornerio.tbapp.resource_module.R.attr.filter_not_applied
            )
        )
    }

    // Keeps subjects whose count field named after the entity type holds a positive value
    private fun filterSubjectsWithCount(list: List<SubjectFilterItemViewType>) =
        list.filter { subjectFilterItem ->
            subjectFilterItem.count?.let {
                // Scans Count's declared fields for one whose name equals entityType exactly, case
                // included, and reads it as Int?, with null treated as 0. A subject with a null
                // count is dropped. An entityType that matches no field drops every subject.
                // isAccessible is set on each field scanned so that private fields can be read.
                Count::class.java.declaredFields.find { field: Field ->
                    field.isAccessible = true
                    field.name == entityType &&
                        (field.get(subjectFilterItem.count) as Int? ?: 0) > 0
                }
            } != null
        }

    /**
     * Removes titles with no items under them: a title directly followed by another title, and a
     * title at the end. For example [T1, a, T2, T3, b, T4] becomes [T1, a, T3, b].
     */
    private fun removeTrailingTitles(list: List<Any>): List<Any> = list.filterIndexed { index, item ->
        !(item is LandingScreenTitle && list.getOrNull(index + 1) is LandingScreenTitle) &&
            !(item is LandingScreenTitle && index == list.size - 1)
    }

    /**
     * The filter button's text is reset and the button is shown only while the adapter holds
     * items. Posting the shrink or extend defers it until after the current visibility changes are
     * processed.
     */
    private fun updateSectionButton(shouldShow: Boolean) {
        binding.sectionBtn.visibility = if (shouldShow) View.VISIBLE else View.GONE
        binding.filterBtn.text = getString(com.dornerio.tbapp.resource_module.R.string.filter)
        if (::adapter.isInitialized) {
            binding.filterBtn.visibility = if (adapter.currentList.isEmpty()) View.GONE else View.VISIBLE
            binding.sectionBtn.post {
                updateFilterButtonState(shouldShow, this)
            }
        }
    }

    /**
     * Icon-only when the sections button is also visible, full-width otherwise. invalidate and
     * postInvalidate both request a redraw of the button.
     */
    private fun updateFilterButtonState(shouldShow: Boolean, fragment: CourseResourceCommonFragment) {
        if (shouldShow) {
            fragment.binding.filterBtn.shrink()
        } else {
            fragment.binding.filterBtn.extend()
        }

        fragment.binding.filterBtn.invalidate()
        fragment.binding.filterBtn.postInvalidate()
    }

    /**
     * Titles are the adapter items that are LandingScreenTitle. The dialog's header counts them,
     * for example "… (4)". Later calls only pass the current titles through setTopics. The isAdded
     * check keeps the dialog from being shown twice. If no titles exist on the first click, no
     * dialog is created and nothing is shown.
     */
    private fun showSectionsDialog() {
        val groupedItems = adapter.currentList.toMutableList().groupBy { it is LandingScreenTitle }
        val titles = groupedItems[true]
        if (sectionsDialog == null && !titles.isNullOrEmpty()) {
            sectionsDialog = TopicListBottomSheetDialog.newInstance()
            sectionsDialog?.setup(
                TopicBundle(
                    getString(com.dornerio.tbapp.resource_module.R.string.test_sections) + " (" + titles.size + ")",
                    titles
                )
            ) { item: Topic ->
                onItemSelectedTopic(item)
            }
        }
        sectionsDialog?.let {
            if (!it.isAdded) {
                sectionsDialog?.setTopics(titles)
                it.show(parentFragmentManager, "sectionsBottomSheetFragment")
            }
        }
    }

    /**
     * Section id and name must be non-null in the view model's current module even before the ids
     * are checked. An active module opens practice directly, and an inactive one opens the
     * state-handling screen as "Practice". With a null course or module id nothing opens. The
     * premium analytics event is still sent in that case, using the view model's own course and
     * module ids.
     */
    private fun onCytaNoModuleClicked(bundle: SelvoLiaModuleBundle) {
        val moduleId = bundle.moduleId
        val courseID = bundle.courseId
        val sectionId: String = moduleListViewModel.getSelvoLiaLiveData()?.sectionId!!
        val sectionName: String = moduleListViewModel.getSelvoLiaLiveData()?.sectionName!!
        val entityType: String = entityType

        if (courseID != null && moduleId != null) {
            if (bundle.isActive) {
                val practiceModuleBundle = CytaNoNewBundle(
                    courseId = courseID,
                    moduleId = moduleId,
                    sectionId = sectionId,
                    sectionName = sectionName,
                    productName = "",
                    isPremium = moduleListViewModel.getSelvoLiaLiveData()?.isPremium == true,
                    entityType = entityType

                )
                CytaNoActivity.start(requireContext(), practiceModuleBundle)
            } else {
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Practice",
                    moduleId = moduleId,
                    courseId = courseID,
                    source = "from_module_list",
                    sectionName,
                    sectionId,
                    "",
                )
            }
        }
        if (moduleListViewModel.getSelvoLiaLiveData()?.isPremium == true) {
            val attributes = BannerTexts()
            val UIComponent = "SelectCourseEntity"
            attributes.setScreen(UIComponent)
            attributes.setClickText(
                "SelectCourseEntity" +
                    "~" + moduleListViewModel.getSelvoLiaLiveData()?.courseId!! +
                    "~" + "practice" + "~" + "notDemo" + "~" +
                    moduleListViewModel.getSelvoLiaLiveData()?.moduleId,
            )
            AnalyticsTracker.trackEvent(GkPageViewEvent(attributes), context)
        }
    }

    /**
     * Network availability at the time of the error chooses between the server-error view and the
     * no-network view.
     */
    private fun onGetModuleListError(result: RequestResult.Error<*>) {
        val e = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(e) else onNetworkError(e)
    }

    /**
     * showLoading runs for every result, with true only for Loading, so Success and Error both
     * hide the spinner before showing content or an error.
     */
    private fun onGetModuleListResponse(result: RequestResult<*>) {
        showLoading(result is RequestResult.Loading)
        if (result is RequestResult.Success<*>) onGetModuleListSuccess(result) else if (result is RequestResult.Error<*>) onGetModuleListError(
            result,
        )
    }

    /**
     * The Success payload is cast to ModuleListViewType, and its moduleList is handed on untyped.
     */
    private fun onGetModuleListSuccess(result: RequestResult.Success<*>) {
        val moduleList = result.data as ModuleListViewType
        submitModuleList(moduleList.moduleList)
    }

    /**
     * Precondition: the view model's current module must have all seven fields non-null for every
     * click, whatever the tag, because each is read with !! first.
     */
    private fun onModuleClicked(clickTag: Any?) {
        languages.add("English")
        languages.add("Hindi")
        val sectionId: String = moduleListViewModel.getSelvoLiaLiveData()?.sectionId!!
        val sectionName: String = moduleListViewModel.getSelvoLiaLiveData()?.sectionName!!
        val moduleId: String = moduleListViewModel.getSelvoLiaLiveData()?.moduleId!!
        val moduleName: String = moduleListViewModel.getSelvoLiaLiveData()?.moduleName!!
        val courseId: String = moduleListViewModel.getSelvoLiaLiveData()?.courseId!!
        val courseName: String = moduleListViewModel.getSelvoLiaLiveData()?.courseName!!
        val secondCourseId: String = moduleListViewModel.getSelvoLiaLiveData()?.secondCourseId!!
        // Live, select-live, doubt and video clicks all open the course video screen. Only the
        // video tag passes courseName; the others pass an empty string.
        when (clickTag) {
            ClickTagConstants.selectLiveClassTag() -> {
                lastClickedTag = "selectLiveClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    courseId,
                    moduleId,
                    true,
                    "from_module_list",
                    "",
                    sectionId,
                    "product name",
                    sectionName,
                )
            }

            ClickTagConstants.liveClassTag() -> {
                lastClickedTag = "liveClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    courseId,
                    moduleId,
                    true,
                    "from_module_list",
                    "",
                    sectionId,
                    "product name",
                    sectionName,
                )
            }

            ClickTagConstants.doubtClassTag() -> {
                lastClickedTag = "doubtClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    courseId,
                    moduleId,
                    true,
                    "from_module_list",
                    "",
                    sectionId,
                    "product name",
                    sectionName,
                )
            }

            ClickTagConstants.videoClassTag() -> {
                lastClickedTag = "videoClass"
                CourseVideoActivity.startCourseVideo(
                    requireContext(),
                    courseId,
                    moduleId,
                    true,
                    "from_module_list",
                    courseName,
                    sectionId,
                    "product name",
                    sectionName,
                )
            }

            ClickTagConstants.notesTag() -> {
                lastClickedTag = "notes"
                // Notes open directly only when the module is active; otherwise the state-handling
                // screen opens as "Notes".
                if (moduleListViewModel.getSelvoLiaLiveData()?.isActive == true) {
                    IxbeVexNotesActivity.start(
                        requireContext(),
                        moduleId,
                        moduleListViewModel.getSelvoLiaLiveData()?.moduleName!!,
                        "product name",
                        true,
                        true,
                        null,
                        sectionId,
                        false,
                        courseId,
                        sectionName,
                        "from_module_list",
                    )
                } else {
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = "Notes",
                        moduleId = moduleId,
                        courseId = courseId,
                        source = "from_module_list",
                        sectionName,
                        sectionId,
                        "product name",
                    )
                }
            }

            ClickTagConstants.testTag() -> {
                lastClickedTag = "test"
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Test",
                    moduleId = moduleId,
                    courseId = courseId,
                    source = "from_module_list",
                    sectionName,
                    sectionId,
                    "product name",
                )
            }

            // Starts the test directly, with the test course id falling back to "" when the view
            // model has none.
            ClickTagConstants.startTestTag() -> {
                lastClickedTag = "test"
                val bundle = RevampedTestBundle(
                    testId = moduleId,
                    testCourseId = moduleListViewModel.getSelvoLiaLiveData()?.courseId ?: "",
                    isPremiumClass = moduleListViewModel.getSelvoLiaLiveData()?.isPremium == true,
                    navigateToSolution = false,
                    courseName = courseName,
                    headerTile = "Specific Course Internal",
                )
                RevampedTestLauncher.start(context, bundle)
            }

            ClickTagConstants.testModuleTag() -> {
                lastClickedTag = ClickTagConstants.testModuleTag()
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Test",
                    moduleId = moduleId,
                    courseId = courseId,
                    source = "from_module_list",
                    sectionName,
                    sectionId,
                    "product name",
                )
            }

            // Both quiz routes to the state-handling screen send secondCourseId as the course id,
            // unlike the test routes.
            ClickTagConstants.quizTag() -> {
                lastClickedTag = "quiz"
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Quiz",
                    moduleId = moduleId,
                    courseId = secondCourseId,
                    source = "from_module_list",
                    sectionName,
                    sectionId,
                    "product name",
                )
            }

            // Launched as a daily quiz with both the course id and secondCourseId.
            ClickTagConstants.startQuizTag() -> {
                lastClickedTag = "quiz"

                val revampedTestBundle = RevampedTestBundle(
                    testId = moduleId,
                    isDailyQuiz = true,
                    isPremiumClass = moduleListViewModel.getSelvoLiaLiveData()?.isPremium == true,
                    courseId = courseId,
                    headerColor = "class",
                    navigateToSolution = false,
                    secondCourseId = secondCourseId,
                    headerTile = "Specific Course Internal",
                )

                RevampedTestLauncher.start(context, revampedTestBundle)
            }

            ClickTagConstants.quizModuleTag() -> {
                lastClickedTag = "quiz"
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Quiz",
                    moduleId = moduleId,
                    courseId = secondCourseId,
                    source = "from_module_list",
                    sectionName,
                    sectionId,
                    "product name",
                )
            }

            // Reuses the view model's current module, so the isActive check in
            // onCytaNoModuleClicked applies. practiceModuleTag below opens practice without that
            // check.
            ClickTagConstants.practiceTag() -> {
                lastClickedTag = "practice"
                onCytaNoModuleClicked(moduleListViewModel.getSelvoLiaLiveData())
            }

            ClickTagConstants.ignoredTag() -> {}
            ClickTagConstants.lessonsTag() -> {
                LessonsExploreActivity.start(requireContext(), courseId, moduleId)
            }

            ClickTagConstants.practiceModuleTag() -> {
                lastClickedTag = "practice"
                val practiceModuleBundle = CytaNoNewBundle(
                    courseId = courseId,
                    moduleId = moduleId,
                    sectionId = sectionId,
                    sectionName = sectionName,
                    productName = "product name",
                    isPremium = moduleListViewModel.getSelvoLiaLiveData()?.isPremium == true,
                    entityType = entityType
                )
                CytaNoActivity.start(requireContext(), practiceModuleBundle)
            }

            else -> {}
        }
    }

    /**
     * Shows only the no-network container, hides the error view and the progress container, and
     * adds a toast.
     */
    private fun onNetworkError(e: Throwable?) {
        e?.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.setupEmptyStateView(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        ToastUtils.show(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * The toast text comes from NetworkUtils for the given throwable, and only the error container
     * stays visible.
     */
    private fun onServerError(e: Throwable?) {
        e?.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.setupEmptyStateView(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), e)
        ToastUtils.show(requireContext(), errorMessage)
    }

    /**
     * The target is the index of topic.item in the adapter list, and that index is passed to
     * getChildAt as a child position. When no child exists at it, the outer scroll view goes to y
     * 0. A topic whose item is not in the list causes no scroll and no analytics.
     */
    private fun onItemSelectedTopic(topic: Topic) {
        sectionsDialog?.dismiss()
        smoothScroller = LinearSmoothScroller(requireContext())

        val position = (adapter.currentList as List<*>).indexOf(topic.item)
        if (position != -1) {
            val child = binding.sectionRecycler.getChildAt(position)
            val y = child?.y
            binding.scroll.smoothScrollTo(0, y?.toInt() ?: 0)
            AnalyticsTracker.trackEvent(
                SelectScreenClickEvent(
                    buildSelectCourseAnalytics(
                        topic.name,
                        "Sections"
                    )
                ),
                context
            )
        }
    }

    /**
     * For example, an attempted filter that removes every item leaves an empty list, and the call
     * becomes (false, true): the no-data view shows with its subtitle and show-all button.
     */
    private fun updateEmptyState(show: Boolean, isFilterApplied: Boolean) {
        binding.sectionRecycler.visibility = if (show) View.VISIBLE else View.GONE
        binding.noData.root.visibility = if (show) View.GONE else View.VISIBLE
        binding.noData.tvSubtitle.visibility = if (isFilterApplied) View.VISIBLE else View.GONE
        binding.noData.showAllBtn.visibility = if (isFilterApplied) View.VISIBLE else View.GONE
    }

    /**
     * The result bundle carries the chosen radio button id under "radioButtonId". The dialog is
     * dismissed if it is still attached, then the choice is applied.
     */
    private fun registerFilterCallback() {
        setFragmentResultListener("filterCallback") { _, bundle ->
            val selectedRadioButtonId = bundle.getInt("radioButtonId")
            if (this::filterDialog.isInitialized && (filterDialog.isAdded || filterDialog.isVisible)) {
                filterDialog.dismiss()
            }
            onFilterSelected(selectedRadioButtonId)
        }
    }
}
