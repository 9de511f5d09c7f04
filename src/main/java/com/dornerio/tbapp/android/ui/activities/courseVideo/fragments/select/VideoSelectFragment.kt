/*
 * Shows a course's or a goal's select list in a RecyclerView and handles what the user does next
 * on that screen. onCreateView inflates the binding, and onViewCreated then runs init in a fixed
 * order: read arguments, build the view models and adapter, attach observers, then fetch. The
 * activity-scoped CustomGroupViewModel emits RequestResult values, which handleResult turns into
 * the loading, no-network, error or list state. Explore clicks and back requests both go through
 * goBackAndPostEvent, which posts a VideoSelectEvent on EventBus. A pollingActive flag on a shared
 * view model, set when state is saved, lets a re-created fragment skip the fetch.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.select

import adapters.DarkThemeKt
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.CourseCta
import app.analytics.CourseTabState
import app.analytics.ZalmeRenClickedEventAttributes
import app.analytics.ZalmeRenEventAttributes
import app.analytics.ScreenTab
import app.analytics.SuperPopupEventAttributes
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.models.course.lesson.VideoSelectEvent
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.models.video.VideoSelectResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.base.utils.ToastUtils
import databinding.VideoSelectCourseFragmentBinding
import de.greenrobot.event.EventBus
import events.GoalSuggestionClickedEvent
import app.analytics.events.GoalSuggestionsViewedEvent
import app.analytics.events.SuperPopupEvent
import leads.EventTracker
import leads.LeadEvents
import listeners.VideoSelectBackListener
import app.extensions.mirror
import app.channel.LegacyModule
import analytics.events2.CalveDexExploreProgramClickedAttributes
import analytics.events.CalveDexExploreProgramClickedEvent
import app.landing.SyriLinSharedViewModel
import videoselect.CustomGroupViewModel
import app.unenrolled.ItemSpacingDecoration
import viewmodel.PrinoVexViewModel

/**
 * Implements VideoSelectBackListener, so the host can route back presses to onBackRequested, which
 * takes the same back-and-post path as the explore button.
 */
class VideoSelectFragment : BaseFragment(), VideoSelectBackListener {

    /**
     * Assigned in onCreateView; every view helper below assumes it is set, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: VideoSelectCourseFragmentBinding
    /**
     * Built in initAdapter, which runs before the observers are attached, so handleSuccess can
     * always submit to it.
     */
    private lateinit var adapter: DarkThemeKt
    lateinit var courseVideoSharedViewModel: PrinoVexViewModel
    private lateinit var syriLinViewModel: SyriLinSharedViewModel

    /**
     * Taken from the arguments and used only for the course-path fetch request; isSkillCourse
     * below is reset from each server response in applyResponseFlags and stays false until the
     * first success.
     */
    private var skillCourseArg = false
    private var isSkillCourse = false
    /**
     * Picks the goal-based path or the course-based path in the fetch, the back event, the explore
     * label and the click analytics.
     */
    private var isDalteVia = false
    private var isCareerProgram = false
    private var hasPurchased = false
    /**
     * When true, loadVideoSelectData skips the request; set from the shared view model's
     * pollingActive in initViewModel.
     */
    private var dataLoaded = false
    private var videoSelectResponse: VideoSelectResponse? = null
    private var curriculum: Curriculum? = null
    /**
     * Activity-scoped, so the LiveData outlives this fragment's view, and a new observer receives
     * the last result it held.
     */
    private val viewModel: CustomGroupViewModel by activityViewModels()

    private val itemList = ArrayList<Any>()

    private var courseId: String = ""
    private var courseName: String = ""

    private var entityId: String = ""
    private var entityName: String = ""
    private var productId: String = ""
    private var productName: String = ""
    private var label: String = ""
    /**
     * goalId comes from the arguments, but goalTitle does not; it is filled only from the
     * response's first GoalWithSubData card and stays empty until a load succeeds.
     */
    private var goalId: String = ""
    private var goalTitle: String = ""
    private var targetId = ""

    companion object {
        /**
         * The bundle's keys are read later, in readArguments, during onViewCreated.
         */
        fun newInstance(bundle: Bundle): VideoSelectFragment {
            val videoSelectFragment = VideoSelectFragment()
            videoSelectFragment.arguments = bundle
            return videoSelectFragment
        }
    }

    /**
     * Requires the host to be a CourseVideoActivity because of the cast. On the goal path the
     * event is posted only when both goalId and goalTitle are non-empty, so going back before a
     * successful load posts nothing there; the course path always posts with courseId.
     */
    private fun goBackAndPostEvent() {
        (activity as CourseVideoActivity).onBackPressed()
        if (isDalteVia) {
            if (goalId.isNotEmpty() && goalTitle.isNotEmpty()) {
                EventBus.getDefault().post(
                    VideoSelectEvent(
                        goalId,
                        isSkillCourse,
                        isDalteVia = isDalteVia,
                        course_name = goalTitle
                    )
                )
            }
        } else {
            EventBus.getDefault().post(
                VideoSelectEvent(
                    courseId,
                    isSkillCourse,
                    isDalteVia = isDalteVia
                )
            )
        }
    }

    /**
     * These flags feed initViews, onExploreClick and shouldPostLead, so a new response can change
     * the explore label and whether a lead is posted.
     */
    private fun applyResponseFlags(videoSelectResponse: VideoSelectResponse) {
        isSkillCourse = videoSelectResponse.isSkillCourse
        isCareerProgram = videoSelectResponse.isCareerProgram
        hasPurchased = videoSelectResponse.hasPurchased
    }

    /**
     * Called only from the suggestion observer, which filters on isDalteVia.
     */
    private fun trackDownloadEvent(event: ZalmeRenClickedEventAttributes) {
        AnalyticsTracker.track(GoalSuggestionClickedEvent(event), activity)
    }

    private fun trackCurriculumEvent(event: ZalmeRenEventAttributes) {
        AnalyticsTracker.track(GoalSuggestionsViewedEvent(event), activity)
    }

    /**
     * Shows the list and hides all three state views; handleSuccess calls it even when the data is
     * not a VideoSelectResponse.
     */
    private fun hideLoading() {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Arguments come first because the adapter and the fetch read courseId and the other fields.
     * The fetch comes last so that every field, the adapter and the observers are ready before a
     * result can arrive.
     */
    private fun init() {
        readArguments()
        setupLayoutManager()
        // Must run before initAdapter and initViewModelObservers: both read syriLinViewModel,
        // and the adapter is built with it, so an uninitialized lateinit would throw.
        initViewModel()
        initAdapter()
        initViewModelObservers()
        initNetworkContainer()
        loadVideoSelectData()
    }

    /**
     * The analytics params are created here, so label holds the argument value, and a title that
     * handleSuccess writes to label later is not in this CourseTabState.
     */
    private fun initAdapter() {
        adapter = DarkThemeKt(
            this,
            requireContext(),
            courseId,
            courseName,
            isLandScape,
            createAnalyticsParams(),
            syriLinViewModel
        )
        binding.recyclerView.adapter = adapter
        // init runs once per view, on a fresh binding, so this decoration is added once to each
        // new RecyclerView.
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
    }

    private fun initNetworkContainer() {
        // Both retry buttons share the same debounced handler.
        ViewUtils.setDebouncedClickListener(binding.noNetworkState.retry) {
            retry()
        }
        ViewUtils.setDebouncedClickListener(binding.errorState.retry) {
            retry()
        }
    }

    private fun initViewModel() {
        courseVideoSharedViewModel = ViewModelProvider(requireActivity()).get(PrinoVexViewModel::class.java)
        // A null pollingActive counts as false, so a first launch fetches; onSaveInstanceState
        // sets it to true, so after re-creation the fetch is skipped.
        dataLoaded = courseVideoSharedViewModel.pollingActive ?: false
        syriLinViewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed and
     * is attached again by the next init.
     */
    private fun initViewModelObservers() {
        viewModel.getVideoSelectLiveData().observe(
            viewLifecycleOwner
        ) {
            handleResult(it)
        }

        // The viewed and clicked analytics are sent only on the goal path; on the course path
        // these emissions are ignored.
        syriLinViewModel.suggestionViewedLiveData.mirror().observe(viewLifecycleOwner) {
            if (isDalteVia) trackCurriculumEvent(it)
        }

        syriLinViewModel.suggestionLiveData.mirror().observe(viewLifecycleOwner) {
            if (isDalteVia) trackDownloadEvent(it)
        }

        // The second element of each emitted value carries the educator ids; a null there makes
        // openEducatorsActivity do nothing.
        syriLinViewModel.educatorGoalLiveData.mirror().observe(viewLifecycleOwner) {
            openEducatorsActivity(it.second)
        }

        // Only non-null content from getContentIfNotHandled reaches the download.
        syriLinViewModel.curriculumItemLiveData.mirror().observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { item ->
                downloadCurriculumPdf(item)
            }
        }
    }

    /**
     * A skill course takes precedence over the goal path, and only the goal path hides
     * courseInfoView. Because this runs on every success, the label and click listener are set
     * again each time.
     */
    private fun initViews() {
        if (isSkillCourse) {
            binding.exploreTv.text = getString(R.string.explore_program)
        } else if (isDalteVia) {
            // The "{Course}" placeholder in the resource string is replaced with the goal title
            // plus " ZalteTia", e.g. "SSC" gives "SSC ZalteTia".
            val replacedExploreText =
                getString(R.string.explore_coursename)
                    .replace(
                        "{Course}",
                        goalTitle + " ZalteTia"
                    )
            binding.exploreTv.text = replacedExploreText
            binding.courseInfoView.visibility = View.GONE
        } else
            binding.exploreTv.text = getString(R.string.know_more_about_this_course)
        binding.exploreTv.setOnClickListener {
            onExploreClick(it)
        }
    }

    /**
     * Example: hasPurchased false and isSkillCourse true gives true; either a purchase or a
     * non-skill course gives false.
     */
    private fun shouldPostLead(): Boolean {
        return !hasPurchased && isSkillCourse
    }

    /**
     * Uses the first PDF entry: its url, or an empty string if there is none, and a title such as
     * "SSC ZalteTia 7" built from goalTitle and that entry's id.
     */
    private fun downloadCurriculumPdf(item: SuperCurriculumItem?) {
        item?.let {
            DownloadUtil.openOrDownloadPdf(
                item.currPdf?.firstOrNull()?.url ?: "",
                "$goalTitle ZalteTia ${item.currPdf?.firstOrNull()?.id}",
                context, DownloadUtil.pdfMimeType
            )
        }
    }

    /**
     * Leaves the RecyclerView as showLoading left it, hidden, and shows the no-network view with a
     * fade-in and a toast.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.noNetworkState.illustration.root)
        ToastUtils.show(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * The toast text comes from NetworkUtils.getErrorMessage for this throwable rather than a
     * fixed string.
     */
    private fun onServerError(throwable: Throwable) {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationUtils2.fadeInIfNotNull(binding.errorState.illustration.root)
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.show(
            requireContext(),
            errorMessage
        )
    }

    /**
     * The fields are filled across slots with other names: title gets entityId, imageUrl gets
     * entityName, header gets productId and description gets productName, so any reader of these
     * params must expect that mapping.
     */
    private fun createAnalyticsParams(): CourseTabState {
        val courseTabState = CourseTabState()
        courseTabState.tab = ScreenTab.SelectTab
        courseTabState.action = CourseCta.CurriculumDownloaded
        courseTabState.subtitle = label
        courseTabState.title = entityId
        courseTabState.imageUrl = entityName
        courseTabState.header = productId
        courseTabState.description = productName
        return courseTabState
    }

    /**
     * The course path sends skillCourseArg; the goal path sends goalId, the isDalteVia flag and
     * targetId by name instead.
     */
    private fun loadVideoSelectData() {
        if (!dataLoaded) {
            if (!isDalteVia) {
                viewModel.fetchVideoSelectData(
                    courseId,
                    skillCourseArg
                )
            } else {
                viewModel.fetchVideoSelectData(
                    courseId,
                    goalId = goalId,
                    isDalteVia = isDalteVia,
                    targetId = targetId
                )
            }
        }
    }

    /**
     * A key is read only if present, so any missing key keeps the field's default: an empty string
     * or false.
     */
    private fun readArguments() {
        val args = arguments
        if (args != null) {
            if (args.containsKey("courseId"))
                courseId = requireArguments().getString("courseId").toString()
            if (args.containsKey("course_name"))
                courseName = requireArguments().getString("course_name").toString()
            if (args.containsKey("isSkillCourse"))
                skillCourseArg =
                    requireArguments().getBoolean("isSkillCourse", false)
            if (args.containsKey("entityId"))
                entityId = requireArguments().getString("entityId").toString()
            if (args.containsKey("entityName"))
                entityName = requireArguments().getString("entityName").toString()
            if (args.containsKey("productId"))
                productId = requireArguments().getString("productId").toString()
            if (args.containsKey("product_name"))
                productName = requireArguments().getString("product_name").toString()
            if (args.containsKey("label"))
                label = requireArguments().getString("label").toString()
            if (args.containsKey("isDalteVia"))
                isDalteVia = requireArguments().getBoolean("isDalteVia")
            if (args.containsKey("goalId"))
                goalId = (requireArguments().getString("goalId") as String?).toString()
            if (args.containsKey("targetId"))
                targetId = (requireArguments().getString("targetId") as String?).toString()
        }
    }

    /**
     * Hides the list while loading, so only one of the four views shows at a time.
     */
    private fun showLoading() {
        binding.loadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun setupLayoutManager() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Order: analytics for the goal or skill path, a lead if shouldPostLead holds, then back
     * navigation and the event, and last, if a context is still attached, the view model's fields
     * are set and openExploreCourse is called.
     */
    private fun onExploreClick(view: View) {
        if (isDalteVia) {
            val superPopupEventAttributes = SuperPopupEventAttributes()
            superPopupEventAttributes.dependencyId = DependencyRepository.getDependencyId(goalId)
            superPopupEventAttributes.goalId = goalId
            superPopupEventAttributes.goalTitle = goalTitle
            superPopupEventAttributes.source = "masterclass"
            AnalyticsTracker.track(SuperPopupEvent(superPopupEventAttributes, SuperPopupEvent.Companion.EventType.POPUP_CLICKED), context)
        } else if (isSkillCourse) {
            val calveDexExploreProgramClickedAttributes =
                CalveDexExploreProgramClickedAttributes()
            calveDexExploreProgramClickedAttributes.entityId = entityId
            calveDexExploreProgramClickedAttributes.entityName = entityName
            calveDexExploreProgramClickedAttributes.productId = productId
            calveDexExploreProgramClickedAttributes.label = label
            calveDexExploreProgramClickedAttributes.type = "Skill Pitch"
            calveDexExploreProgramClickedAttributes.screen = "program_clicked_video_screen"
            AnalyticsTracker.track(
                CalveDexExploreProgramClickedEvent(
                    calveDexExploreProgramClickedAttributes
                ),
                context
            )
        }
        if (shouldPostLead()) {
            // Example: isCareerProgram true gives "career_program"; otherwise "mini_course".
            val prodType = if (isCareerProgram) "career_program" else "mini_course"
            val postLeadBody = PostLeadBody()
            postLeadBody.action = "skill_academy_explore_program_clicked"
            postLeadBody.prodId = courseId
            postLeadBody.prodType = prodType
            postLeadBody.type = "CalveDex"
            postLeadBody.on = ""
            EventTracker.track(
                LeadEvents.PostLeadEvent(
                    postLeadBody
                )
            )
        }
        goBackAndPostEvent()
        context
            ?.also {
                viewModel.setCourseCta(
                    exploreCourseClick = CourseCta.KnowMoreCourse
                )
                viewModel.setScreenTab(tab = ScreenTab.SelectTab)
                viewModel.setLabel(config = label)
                viewModel.setEntityId(entityId = entityId)
                viewModel.setEntityName(entityName = entityName)
                viewModel.setProductId(productId = productId)
                viewModel.setProductName(productName = productName)
                viewModel.openExploreCourse(context = it)
            }
    }

    /**
     * Connectivity is checked when the error arrives: connected means the server-error view with
     * its message, and disconnected means the no-network view.
     */
    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * Each emission from the fetch LiveData arrives here and is routed to the loading, success or
     * error branch.
     */
    private fun handleResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> {
                onLoading()
            }
            is RequestResult.Success -> {
                handleSuccess(requestResult)
            }
            is RequestResult.Error -> {
                handleError(requestResult)
            }
        }
    }

    private fun retry() {
        // Intentionally does nothing.
    }

    /**
     * Data of any other type is skipped, but the loading view is still hidden. goalTitle is set
     * before initViews, so the goal-path explore label already contains the title, and the title
     * is also pushed to the shared view model.
     */
    private fun handleSuccess(requestResult: RequestResult.Success<*>) {
        val data = requestResult.data
        if (data is VideoSelectResponse) {
            applyResponseFlags(data)
            data.also {
                this.videoSelectResponse = it
                it.courseResponse?.data?.product?.titles?.let { titles ->
                    this.label = titles
                }
                it.dataList.filterIsInstance<GoalWithSubData>().firstOrNull()?.let { goalCard ->
                    goalCard.goalCards?.getOrNull(0)?.properties?.let { properties ->
                        goalTitle = properties.title.orEmpty()
                        courseVideoSharedViewModel.setGoalTitle(goalTitle)
                    }
                }
                initViews()
                itemList.clear()
                itemList.addAll(it.dataList as ArrayList<Any>)
                adapter.submitList(it.dataList as ArrayList<*>)
            }
        }
        hideLoading()
    }

    /**
     * Null ids do nothing; otherwise a START_EDUCATORS_ACTIVITY event is sent to LegacyModule with
     * this context and a bundle holding goalId and the ids.
     */
    private fun openEducatorsActivity(educatorIds: String?) {
        educatorIds?.let {
            val bundle = EducatorActivityBundle(
                goalId = goalId,
                educatorIds = it,
                sourceSection = "ZalteTia Landing Page"
            )
            LegacyModule.sendEvent(
                Triple(
                    this@VideoSelectFragment.requireContext(),
                    bundle,
                    LegacyModule.NavigationEvent.START_EDUCATORS_ACTIVITY
                )
            )
        }
    }

    /**
     * Hosts call this for back presses, so the same VideoSelectEvent is posted as on an explore
     * click.
     */
    override fun onBackRequested() {
        goBackAndPostEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.video_select_course_fragment,
            container,
            false
        )
        return binding.root
    }

    /**
     * greenrobot EventBus delivers this by its method name on the main thread, and only while
     * registered, between onStart and onStop. It replaces courseName with the event's value and
     * downloads only when both url and downloadFileName are non-null.
     */
    fun onEventMainThread(curriculumDownloadClickEvent: CurriculumDownloadClickEvent) {
        curriculum = curriculumDownloadClickEvent.curriculum
        courseName = curriculumDownloadClickEvent.courseName
        val fileName = curriculum?.downloadFileName
        val url = curriculum?.url
        if (url != null && fileName != null) {
            DownloadUtil.downloadCoursePdf(
                url,
                fileName,
                requireContext(),
                DownloadUtil.pdfMimeType,
                this.courseId,
                courseName
            )
        }
    }

    /**
     * Marks polling as active, so the next initViewModel sets dataLoaded to true and
     * loadVideoSelectData skips the request.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        courseVideoSharedViewModel.updatePollingActive(true)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so CurriculumDownloadClickEvent reaches this
        // fragment only while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * init runs here, not in onCreateView, because it needs the binding and viewLifecycleOwner to
     * exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
