/*
 * Shows a chapter's lessons fetched through an activity-scoped ChapterTabViewModel, switching
 * between a shimmer loading state, the lesson list, and no-network or server-error states.
 * onViewCreated reads the "pageBundle" arguments, attaches observers and starts the fetch, and
 * handleResult routes each RequestResult to showLoading, showContent or handleError. Once content
 * arrives, the topics list from the view model enables a button that opens a bottom sheet, and
 * picking a topic smooth-scrolls the list to that topic's position. The retry buttons, and a
 * NOTES_RELOAD event received over EventBus while the fragment is started, repeat the fetch and
 * also ask the parent ChapterFragment to retry.
 */
package com.dornerio.study_module.ui.chapterScreen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.chapterscreen.ChapterTabViewModel
import ui.chapterscreen.LessonAdapter
import ui.chapterscreen.LessonItemDecoration
import com.dornerio.study_module.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaSubjectNotesVisitedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.base_study_module.ui.components.topic.TopicListBottomSheetDialog
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.galveVan.bundle.ChapterLessonsBundle
import com.dornerio.tbapp.models.galveVan.bundle.TopicBundle
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ChapterResponse
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.models.tb_super.SuperDetailsBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.ui.R.id as UiIdResources
import com.dornerio.tbapp.base.utils.ToastUtils
import databinding.ChapterStudyNotesFragmentBinding
import de.greenrobot.event.EventBus
import app.analytics.events.ZaltetiaSubjectNotesVisitedEvent2
import viewmodel.factory.TypedViewModelFactory
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.study.FixedTypeAdapter as LessonSmoothScroller
import app.repo.galvevan.CardMapper

class ChapterDrariRoFragment : BaseFragment() {
    /**
     * Set only through create2 or setChapterFragment. A fragment the framework recreates through
     * the no-argument constructor keeps this null, so retry then reloads only this fragment's
     * data.
     */
    private var chapterFragment: ChapterFragment? = null
    private var isSuper: Boolean = false
    private lateinit var binding: ChapterStudyNotesFragmentBinding
    lateinit var viewModel: ChapterTabViewModel

    lateinit var rvLayoutManager: LinearLayoutManager
    lateinit var smoothScroller: RecyclerView.SmoothScroller
    private var adapter: LessonAdapter? = null
    private var topicsDialog: TopicListBottomSheetDialog? = null

    /**
     * These start as empty strings, but readArguments sets both ids to null when no bundle is
     * present, and that stops fetchSections.
     */
    private var subjectId: String? = ""
    private var chapterId: String? = ""
    private var sectionType = ""
    private var chapterTitle: String? = ""
    private var examName = ""
    private var screen = ""

    /**
     * Filled in showContent from viewModel.getTopics(). Whether it is empty decides if the topics
     * button shows, hides on scroll and opens the sheet.
     */
    val topics: ArrayList<Topic> = arrayListOf()
    private var goalId: String = ""
    private var goalTitle: String = ""
    /**
     * This single instance is passed to LessonAdapter in setupAdapter and filled by
     * applySuperDetails.
     */
    private var superDetails = SuperDetailsBundle()

    companion object Factory {
        private val TAG = ChapterDrariRoFragment::class.java.simpleName

        // The bundle should carry a ChapterLessonsBundle under "pageBundle", which readArguments
        // looks for.
        fun create2(bundle: Bundle?, chapterFragment: ChapterFragment): ChapterDrariRoFragment =
            ChapterDrariRoFragment().apply {
                arguments = bundle
                setChapterFragment(chapterFragment)
            }
    }

    /**
     * Runs from onResume, so each resume of a super user's screen sends one event, always marked
     * as paid.
     */
    private fun trackNotesVisited() {
        if(isSuper){
            val attributes = ZaltetiaSubjectNotesVisitedEventAttributes()
            attributes.productId = goalId?.toString()
            attributes.productName = goalTitle?.toString()
            attributes.setScreen(screen)
            attributes.setPaid(true)
            AnalyticsTracker.trackEvent(ZaltetiaSubjectNotesVisitedEvent2(attributes, "global_zaltetia_notes_visited"), context)
        }
    }

    /**
     * The Success payload is cast to List<Any> without a check, and showContent then hands it to
     * the adapter as a MutableList.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> showContent(result.data as List<Any>)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * The sheet is dismissed before scrolling, and topic.position is used directly as the adapter
     * position to scroll to.
     */
    private fun onTopicClicked(topic: Topic) {
        topicsDialog?.dismiss()
        smoothScroller.targetPosition = topic.position
        rvLayoutManager.startSmoothScroll(smoothScroller)
        // Bring the topics button back once the scroll has had time to settle
        CoroutineScope(Dispatchers.Main).launch {
            // The button is shown again only if it is still GONE. A downward smooth scroll fires
            // onScrolled with dy > 0, which hides it.
            delay(2000)
            if (binding.topicsNavigationBtn.visibility == View.GONE)
                binding.topicsNavigationBtn.visibility = View.VISIBLE
        }
    }

    private fun getFileLineNo(): String {
        // Index 3 is the caller of this method: 0 and 1 are the runtime's stack-trace methods and 2 is getFileLineNo itself.
        // Called from postServerError, this gives a value like
        // "ChapterDrariRoFragment.postServerError():218".
        val className: String = Thread.currentThread().stackTrace[3].className
        val simpleClassName = className.substring(className.lastIndexOf(".") + 1)
        return "$simpleClassName." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * Reverses showLoading: it hides the shimmer and both empty-state containers and shows the
     * list.
     */
    private fun hideLoading() {
        binding.emptyStateContainer.visibility = View.GONE
        setShimmerVisible(false)
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * The no-network and the error container each have their own retry view, and both lead to the
     * same retry.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.findViewById<TextView>(UiIdResources.retry)
            ?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.findViewById<TextView>(UiIdResources.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    /**
     * Scoped to the activity, so every fragment of that activity asking for ChapterTabViewModel
     * gets this instance and its LiveData. The factory lambda runs only when no instance exists
     * yet.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(ChapterTabViewModel::class) {
                ChapterTabViewModel(CardMapper(resources))
            }
        ).get(ChapterTabViewModel::class.java)
    }

    private fun initViews() {
        rvLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // A single scroller is reused. onTopicClicked resets its targetPosition before each
        // scroll.
        smoothScroller = LessonSmoothScroller(binding.recyclerView.context)

        binding.recyclerView.layoutManager = rvLayoutManager
        binding.recyclerView.addItemDecoration(LessonItemDecoration(requireContext()))
        binding.recyclerView.itemAnimator = null
        // With no topics yet the button starts hidden, and showContent reveals it once topics
        // arrive.
        if (topics.isEmpty())
            binding.topicsNavigationBtn.visibility = View.GONE

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward content scrolls hide the button, while any other delta shows it.
                // For example, dy = 12 hides it, and dy = -5 or 0 shows it.
                if (topics.isNotEmpty()) {
                    if (dy > 0)
                        binding.topicsNavigationBtn.visibility = View.GONE
                    else
                        binding.topicsNavigationBtn.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun readArguments() {
        val bundle = arguments?.run {
            // On API 33 (TIRAMISU) and above the class-typed getParcelable overload is used, and
            // below it the reified generic form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getParcelable(
                    "pageBundle", ChapterLessonsBundle::class.java
                )
            else
                getParcelable<ChapterLessonsBundle>("pageBundle")
        }

        // The ids stay null without a bundle. For the type and exam name, toString() on a null
        // value gives the text "null", not an empty string.
        subjectId = bundle?.subjectId?.toString()
        chapterId = bundle?.chapterId?.toString()
        sectionType = bundle?.type.toString()
        examName = bundle?.examName.toString()
        // False both when the bundle is missing and when its flag is false.
        isSuper = bundle?.isSuper == true
        if (bundle != null) goalId = bundle.goalId
        if (bundle != null) goalTitle = bundle.goalTitle
        // The exam name serves as the first sheet title. A successful chapter-data result replaces
        // it through setChapterTitle.
        if (bundle != null) chapterTitle = bundle.examName
        if (bundle != null) screen = bundle.screen
    }

    /**
     * Called last in onViewCreated, after setupAdapter has already passed superDetails to
     * LessonAdapter.
     */
    private fun applySuperDetails(){
        superDetails.isSuper = isSuper
        superDetails.goalTitle = goalTitle
        superDetails.goalId = goalId
    }

    /**
     * The shimmer was already stopped by handleError, so this only switches containers, fades in
     * the no-network view and shows a toast.
     */
    private fun onNetworkError(throwable: Throwable) {
        binding.emptyStateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiIdResources.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Shows the error container with the message from NetworkUtils and then reports the failure to
     * analytics.
     */
    private fun onServerError(throwable: Throwable) {
        binding.emptyStateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        setShimmerVisible(false)
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiIdResources.empty_state_error_container))
        val error = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), error)
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val attrs = ErrorStateEventAttributes()
        attrs.screen = AnalyticsTracker.getCurrentScreenName()
        attrs.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        // getFileLineNo reads stack frame 3, so it must be called directly from this method.
        // Wrapping the call in a helper would change the class, method and line it reports.
        attrs.fileLineNo = getFileLineNo()
        attrs.setConstantAttributes(requireContext())
        // Only HTTP errors get a code and API. A null from RetrofitErrorUtils becomes -1 or "",
        // and other throwables leave both fields at their defaults.
        if (throwable is HttpException) {
            attrs.errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
            attrs.api = RetrofitErrorUtils.getApi(throwable) ?: ""
        }
        postErrorEvent(attrs, throwable)
    }

    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    private fun setupAdapter() {
        // sectionType may be the text "null" when the bundle had no type.
        adapter = LessonAdapter(requireContext(), parentFragmentManager, requireActivity(),sectionType,superDetails)
        binding.recyclerView.adapter = adapter
    }

    private fun retry() {
        // The local fetch comes first, then the parent's retry if a parent is set.
        fetchSections()
        chapterFragment?.retry()
    }

    /**
     * The shimmer lives inside emptyStateContainer, so the container is shown while the list and
     * both error views are hidden.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.emptyStateContainer.visibility = View.VISIBLE
        setShimmerVisible(true)
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
    }

    private fun fetchSections() {
        // The fetch is skipped when an id is null, as it is when the bundle is missing.
        if (subjectId != null && chapterId != null)
            // Both values are non-null here because of the check above.
            viewModel.fetchDrariRoScreenData(SectionRequest(subjectId!!, chapterId!!), examName)
    }

    private fun setupTopicsButton() {
        // The click opens the sheet only when there are topics, and it keeps the button visible
        // while doing so.
        ViewUtils.setOnClickListenerWithDelay(binding.topicsNavigationBtn) {
            if (topics.isNotEmpty()) {
                binding.topicsNavigationBtn.visibility = View.VISIBLE
                showTopicsSheet()
            }
        }
    }

    private fun observeLiveData() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and resume with a new view.
        viewModel.getDrariRoScreenData().observe(viewLifecycleOwner) { result -> handleResult(result) }
        viewModel.getChapterData().observe(viewLifecycleOwner) {
            // Only a successful chapter result is used, to update the sheet title. Loading and
            // Error are ignored here.
            when (it) {
                is RequestResult.Success -> {
                    setChapterTitle((it.data as BaseResponse<ChapterResponse>).data?.chapter?.properties?.title)
                }
                else -> {}
            }
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        setShimmerVisible(false)
        // Connectivity is checked when the error arrives. A server error while online shows the
        // error container, and being offline shows the no-network container.
        if (NetworkUtils.isNetworkConnected(requireContext()))
            onServerError(throwable)
        else
            onNetworkError(throwable)
    }

    private fun showContent(list: List<Any>) {
        hideLoading()
        // The adapter may still be null if the view was recreated. The safe call then skips the
        // update.
        adapter?.submitList(list as MutableList<Any>)
        // Topics are appended, not replaced, each time a Success arrives.
        topics.addAll(viewModel.getTopics())
        if (topics.isNotEmpty())
            binding.topicsNavigationBtn.visibility = View.VISIBLE
    }

    private fun showTopicsSheet() {
        // The dialog is built once, with the lessons and title as they are at that moment. Later
        // title changes do not reach a sheet that was already built.
        if (topicsDialog == null) {
            val lessons = viewModel.loadLessons()
            topicsDialog = TopicListBottomSheetDialog.newInstance()
            topicsDialog?.setup(
                TopicBundle(chapterTitle ?: getString(com.dornerio.tbapp.resource_module.R.string.topics_label), lessons)
            ) { topic -> onTopicClicked(topic) }
        }
        // Showing only when not already added stops a second tap from adding the same dialog
        // twice.
        if (topicsDialog?.isAdded == false)
            topicsDialog?.show(parentFragmentManager, "topicListBottomSheetFragment")
    }

    fun setChapterTitle(title: String?) {
        this.chapterTitle = title
    }

    fun setChapterFragment(chapterFragment: ChapterFragment) {
        this.chapterFragment = chapterFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.chapter_study_notes_fragment,
            container,
            false
        )
        return binding.root
    }

    /**
     * The greenrobot EventBus calls this method by name on the main thread for posted
     * RefreshFragment events. Only NOTES_RELOAD triggers a reload.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        when (refreshFragment.enum) {
            ClassToReload.NOTES_RELOAD -> retry()
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        trackNotesVisited()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments must run before fetchSections, and initViewModel before observing and
        // fetching. LiveData delivers results to viewLifecycleOwner observers only once the view
        // is started, so the adapter created below exists before handleResult first runs.
        setShimmerVisible(true)
        readArguments()
        initViewModel()
        observeLiveData()
        fetchSections()
        initViews()
        setupTopicsButton()
        setupAdapter()
        initNetworkContainer()
        applySuperDetails()
    }
}
