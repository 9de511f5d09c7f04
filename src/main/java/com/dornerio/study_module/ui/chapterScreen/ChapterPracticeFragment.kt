/*
 * Shows a chapter's practice lessons in a RecyclerView, loading them through a ChapterTabViewModel
 * shared with the hosting activity and reacting to the LiveData results it publishes.
 * onViewCreated runs a fixed sequence: read the "pageBundle" argument into ids and Super fields,
 * build the list views, attach the LessonAdapter, start observing, then request the data. A
 * successful load replaces the adapter's items, restores a scroll position saved in AppPrefs and
 * refills the topic list that drives a floating button and a bottom-sheet topic picker. A failed
 * load shows a no-network or server-error state depending on connectivity, and server errors are
 * also posted as analytics events. EventBus events, received only between onStart and onStop,
 * trigger reloads, tab selection and saved scroll positions.
 */
package com.dornerio.study_module.ui.chapterScreen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dornerio.tbapp.base.utils.ToastUtils
import app.goal.state.AppPrefs
import app.repo.galvevan.CardMapper
import app.study.FixedTypeAdapter
import app.study.StudyModule
import app.ui.binding.PracticeTopicsBindingBase
import com.dornerio.study_module.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.setThrottledOnClickListener
import com.dornerio.tbapp.base_study_module.ui.components.topic.TopicListBottomSheetDialog
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.galveVan.bundle.ChapterLessonsBundle
import com.dornerio.tbapp.models.galveVan.bundle.OpenTalneVikSubscriptionActivityBundle
import com.dornerio.tbapp.models.galveVan.bundle.TopicBundle
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ChapterResponse
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.models.tb_super.SuperDetailsBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import com.dornerio.tbapp.ui.R as UiR
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import de.greenrobot.event.EventBus
import ui.chapterscreen.ChapterTabViewModel
import ui.chapterscreen.LessonAdapter
import ui.chapterscreen.LessonItemDecoration
import viewmodel.ReattemptViewModel
import viewmodel.factory.TypedViewModelFactory
import java.util.ArrayList

class ChapterPracticeFragment : BaseFragment() {

    /**
     * Set in readArguments before loadSections uses them; when the bundle is missing, both ids
     * become the string "null", because toString is called on a null value.
     */
    lateinit var chapterId: String
    var chapterTitle: String? = null
    lateinit var subjectId: String

    /**
     * Refilled from the view model on each successful load; whether it is empty decides whether
     * the topics button is shown, reacts to scrolling or opens the picker.
     */
    var topics: ArrayList<Topic> = ArrayList()
    /**
     * Assigned only in newInstance and not kept in the arguments, so a fragment created any other
     * way has it null, and retry then reloads only this tab.
     */
    var chapterFragment: ChapterFragment? = null
    private var chapterItems: ArrayList<Any> = ArrayList()

    private var isSuper: Boolean = false
    private var goalTitle: String? = ""
    private var goalId: String? = ""
    /**
     * Set by the OnClose event so that the next successful load also passes its items through
     * setItems before submitList.
     */
    private var shouldRefresh = false
    /**
     * Built on the first showTopicList call and reused afterwards, so its heading and lesson list
     * are the values read at that first opening.
     */
    private var topicListDialog: TopicListBottomSheetDialog? = null

    private lateinit var binding: PracticeTopicsBindingBase
    lateinit var practiceRvLayoutManager: LinearLayoutManager
    lateinit var smoothScroller: RecyclerView.SmoothScroller
    private var adapter: LessonAdapter? = null
    /**
     * Scoped to the activity, so every fragment of that activity asking the provider for this
     * class gets the same instance; the factory runs only when none is stored yet.
     */
    val viewModel: ChapterTabViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(ChapterTabViewModel::class) {
                ChapterTabViewModel(CardMapper(resources))
            })[ChapterTabViewModel::class.java]
    }
    /**
     * Activity-scoped in the same way, backed by a new CytaNoRepo on first creation; here it is
     * only handed to the adapter.
     */
    val repository: ReattemptViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(ReattemptViewModel::class) {
                ReattemptViewModel(CytaNoRepo())
            })[ReattemptViewModel::class.java]
    }
    /**
     * One instance passed to the adapter in setupAdapter, which runs before updateSuperDetails
     * fills in its fields.
     */
    private val superDetailsBundle = SuperDetailsBundle()

    companion object {
        private val TAG = ChapterPracticeFragment::class.java.simpleName

        // The bundle should hold a ChapterLessonsBundle under the key "pageBundle", which
        // readArguments reads.
        fun newInstance(
            bundle: Bundle?,
            chapterFragment: ChapterFragment,
        ): ChapterPracticeFragment {
            val chapterPracticeFragment = ChapterPracticeFragment()
            chapterPracticeFragment.arguments = bundle
            chapterPracticeFragment.chapterFragment = chapterFragment

            return chapterPracticeFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_chapter_practice,
                container,
                false
            )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The onEventMainThread methods below receive events only while registered, so events
        // posted while the fragment is stopped are missed.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the ids must be read before loadSections uses them, and initViews must
        // create the layout manager and smooth scroller before anything scrolls.
        readArguments()
        initViews()
        setupAdapter()
        observeViewModel()
        loadSections()
        setupTopicsButton()
        updateSuperDetails()
    }

    private fun handleTopicSelected(topic: Topic) {

        topicListDialog?.dismiss()
        // The topic's position is used directly as the adapter position to scroll to.
        smoothScroller.targetPosition = topic.position
        practiceRvLayoutManager.startSmoothScroll(smoothScroller)

        // Bring the topics button back once the scroll has settled.
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            if (binding.topicsNavigationBtn.visibility == View.GONE) {
                binding.topicsNavigationBtn.visibility = View.VISIBLE
            }
        }
    }

    private fun initViews() {
        practiceRvLayoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL,
            false
        )
        smoothScroller = FixedTypeAdapter(binding.recyclerView.context)
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        binding.recyclerView.apply {
            layoutManager = practiceRvLayoutManager
            addItemDecoration(LessonItemDecoration(requireContext()))
            // On first creation topics is still empty here, so the button starts hidden until
            // handleChapterList finds topics.
            if (topics.isEmpty()) binding.topicsNavigationBtn.visibility = View.GONE
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (topics.isNotEmpty()) {
                        // Scrolling down (dy > 0) hides the button; scrolling up or a zero dy
                        // shows it again, but only once topics exist.
                        if (dy > 0) {
                            binding.topicsNavigationBtn.visibility = View.GONE
                        } else {
                            binding.topicsNavigationBtn.visibility = View.VISIBLE
                        }
                    }
                }
            })
        }
    }

    private fun readArguments() {
        val chapterLessonsBundle = arguments?.let {
            // API 33 and later use the typed getParcelable overload, while older versions fall
            // back to the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                "pageBundle",
                ChapterLessonsBundle::class.java
            ) else {
                it.getParcelable<ChapterLessonsBundle>("pageBundle")
            }
        }
        subjectId = chapterLessonsBundle?.subjectId.toString()
        chapterId = chapterLessonsBundle?.chapterId.toString()
        // Without a bundle, isSuper stays false and goalId and goalTitle stay "".
        if (chapterLessonsBundle != null) {
            isSuper = chapterLessonsBundle.isSuper
            goalId = chapterLessonsBundle.goalId
            goalTitle = chapterLessonsBundle.goalTitle
        }
    }

    private fun loadSections() {
        // The result comes back through getPracticeLandingScreenData, which observeViewModel
        // routes to handleResult.
        viewModel.fetchPracticeLandingScreenData(
            SectionRequest(
                subjectId = subjectId,
                chapterId = chapterId
            )
        )
    }

    private fun updateSuperDetails() {
        superDetailsBundle.isSuper = isSuper
        superDetailsBundle.goalTitle = goalTitle
        superDetailsBundle.goalId = goalId
    }

    private fun setupAdapter() {
        adapter = LessonAdapter(
            context = requireContext(),
            fm = parentFragmentManager,
            lifecycleOwner = requireActivity(),
            viewModel = viewModel,
            superDetailsBundle = superDetailsBundle,
            repository = repository
        )
        binding.recyclerView.adapter = adapter
    }

    private fun setupTopicsButton() {
        binding.topicsNavigationBtn.setThrottledOnClickListener {
            // Clicks do nothing until a load has produced topics.
            if (topics.isNotEmpty()) {
                binding.topicsNavigationBtn.visibility = View.VISIBLE
                showTopicList()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.getPracticeLandingScreenData().observe(viewLifecycleOwner) { result ->
            TAG +
                    "ChapterLessonData: $result"

            // Since the view model is shared with the activity, a result stored before this view
            // existed may be delivered as soon as observation starts.
            handleResult(result)
        }
        viewModel.getChapterData().observe(viewLifecycleOwner) { result ->
            TAG +
                    "ChapterData: $result"
            when (result) {
                is RequestResult.Success -> {
                    val baseResponse =
                        result.data as BaseResponse<ChapterResponse>
                    // If any part of the path is null, the title stays null and the topic list
                    // falls back to its default heading.
                    chapterTitle = baseResponse.data?.chapter?.properties?.title
                }
                is RequestResult.Error -> Unit
                is RequestResult.Loading -> Unit
            }
        }

        // Any value on the refresh event opens the subscription screen.
        viewModel.getRefreshEvent().observe(viewLifecycleOwner) {
            openProSubscription()
        }
    }

    private fun handleResult(result: RequestResult<*>) {
        // The Success data must actually be an ArrayList, because handleChapterList casts it to
        // one.
        when (result) {
            is RequestResult.Success<*> -> handleChapterList(result.data as List<Any>)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val e = error.throwable
        // With a connection, the failure is treated as a server error, which shows an error state
        // and a toast and posts analytics; without one, only the no-network state and a toast are
        // shown.
        if (NetworkUtils.isConnected(requireContext())) onServerError(e)
        else onNetworkError(e)
    }

    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
    }

    private fun handleChapterList(response: List<Any>) {
        hideLoading()
        // Stores the same list object the result carried, so the adapter and this field refer to
        // one list.
        chapterItems = response as ArrayList<Any>
        if (shouldRefresh) {
            adapter?.setItems(chapterItems)
            shouldRefresh = false
        }
        adapter?.submitList(chapterItems)
        // Runs after the new items are submitted so that the saved position can exist in the list.
        scrollToPosition()
        topics.clear()
        // Topics are read from the view model only after data arrives, so they match the list just
        // loaded.
        topics.addAll(viewModel.getPracticeTopics())
        if (topics.isNotEmpty()) {
            binding.topicsNavigationBtn.visibility = View.VISIBLE
        }
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        // Called from here, getFileLineNo records postServerError itself and the line of this
        // call.
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())

        // Only HTTP failures get a code and API; missing values become -1 and "", and other
        // throwables leave both fields unset.
        if (throwable is HttpException) {
            errorStateEventAttributes.errorCode =
                RetrofitErrorUtils.getErrorCode(throwable) ?: -1
            errorStateEventAttributes.api = RetrofitErrorUtils.getApi(throwable) ?: ""
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }

    // Describes the calling frame as "Class.method():line".
    private fun getFileLineNo(): String {
        // Indexes 0 and 1 are the runtime's stack-trace methods and 2 is this method, so index 3
        // is the method that called getFileLineNo.
        val caller = Thread.currentThread().stackTrace[3]
        val callingClass = caller.className
        // Drops everything up to the first dot, e.g. "com.dornerio.study_module.X" becomes
        // "testbook.study_module.X".
        val className = callingClass.substring(callingClass.indexOf(".") + 1)
        // Taken again at the same depth, so it names the same frame as caller.
        val callingMethod = Thread.currentThread().stackTrace[3]
        return className + "." + callingMethod.methodName + "():" + callingMethod.lineNumber
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.GONE
        // The error container is made visible first and then faded in.
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_no_network_container))
        ToastUtils.show(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_error_container))
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.show(requireContext(), errorMessage)
        postServerError(throwable)
    }

    /**
     * Reloads this tab and asks the parent chapter screen, if one was set, to reload as well.
     */
    private fun retry() {
        loadSections()
        chapterFragment?.retry()
    }

    private fun openProSubscription() {
        StudyModule.sendCaChannelData(
            Pair(
                requireContext(),
                OpenTalneVikSubscriptionActivityBundle(
                    questionId = true,
                    sourceScreen = "Practice Chapter",
                    screenTitle = "Practice Chapter - Unlock Pro Practice"
                )
            )
        )
    }

    /**
     * Received on the main thread; it reloads and marks the next successful load to go through
     * setItems too.
     */
    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        retry()
        shouldRefresh = true
    }

    private fun showTopicList() {

        // The title falls back to the generic topics label when the chapter data has not supplied
        // one.
        if (topicListDialog == null) {
            val practiceLessons = viewModel.getPracticeLessons()
            topicListDialog = TopicListBottomSheetDialog.newInstance().apply {
                setup(
                    TopicBundle(
                        topicName = chapterTitle
                            ?: this@ChapterPracticeFragment.getString(com.dornerio.tbapp.resource_module.R.string.topics_label),
                        topicDetails = practiceLessons
                    )
                ) { topic ->
                    handleTopicSelected(topic)
                }
            }
        }
        topicListDialog?.let {
            // Skipping an already added dialog avoids adding the same fragment instance to the
            // manager twice.
            if (!it.isAdded) {
                it.show(
                    parentFragmentManager,
                    "topicListBottomSheetFragment"
                )
            }
        }
    }

    fun onEventMainThread(event: EventStudyPractice.OnClickPracticeCard) {
        // The card's topic index becomes the selected tab in the shared view model.
        viewModel.setSelectedTab(event.chapterPracticeData.topicIndex)
    }

    fun onEventMainThread(event: EventStudyPractice.OnClickPracticeCardForItemIndex) {
        // Saved so that scrollToPosition can return to this card after the next load.
        AppPrefs.setPracticePosition(event.index)
    }

    /**
     * Waits 800 ms, jumps to the saved index and then resets it to 0. For example, clicking the
     * card at index 5 saves 5; the next load scrolls to 5, and later loads start at the top unless
     * another card click saves a new index.
     */
    fun scrollToPosition() {
        CoroutineScope(Dispatchers.Main).launch {
            delay(800)
            binding.recyclerView.scrollToPosition(AppPrefs.getPracticePosition())
            AppPrefs.setPracticePosition(0)
        }
    }
}
