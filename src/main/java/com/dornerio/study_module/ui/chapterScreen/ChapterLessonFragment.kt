/*
 * Shows the lessons of one chapter as a list, surrounded by shimmer, error and no-network states.
 * The arguments supply the subject and chapter ids, the type and the exam name. These are used to
 * fetch through an activity-scoped ChapterTabViewModel, whose two LiveData streams drive the
 * screen: lesson results go through handleResult to the loading, error or list state, and chapter
 * results set the title. Any retry, whether from a retry link or an EventLessonExplore.OnClose
 * event, refetches here and also asks the owning ChapterFragment to retry. Topics from the view
 * model feed a floating button whose bottom sheet smooth-scrolls the list to the chosen topic.
 */
package com.dornerio.study_module.ui.chapterScreen

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.study_module.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.onClick
import com.dornerio.tbapp.base_study_module.ui.components.topic.TopicListBottomSheetDialog
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.galveVan.bundle.ChapterLessonsBundle
import com.dornerio.tbapp.models.galveVan.bundle.TopicBundle
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ChapterResponse
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.ui.R.id as UiIdResources

import com.dornerio.tbapp.base.utils.ToastUtils
import app.repo.galvevan.CardMapper
import app.study.FixedTypeAdapter
import app.ui.binding.ChapterLessonBinding
import ui.chapterscreen.ChapterTabViewModel
import ui.chapterscreen.LessonAdapter
import ui.chapterscreen.LessonItemDecoration
import viewmodel.factory.TypedViewModelFactory

import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException

class ChapterLessonFragment : BaseFragment() {
    /**
     * Set in readArguments, which must run before fetchLessons and setupAdapter in onViewCreated.
     */
    private var subjectId: String? = ""
    private var chapterId: String? = ""
    /**
     * Handed to LessonAdapter when it is built, so a later change to this field does not reach the
     * adapter.
     */
    private var lessonType: String = ""
    /**
     * Set by the chapter data observer; when it is null, the topics dialog falls back to the
     * topics label string.
     */
    var chapterTitle: String? = ""
    private var examName: String = ""
    /**
     * Replaced on each successful lesson result, and whether it is empty decides if the topics
     * button may be shown.
     */
    val topics = arrayListOf<Topic>()

    lateinit var viewModel: ChapterTabViewModel
    lateinit var lessonsRvLayoutManager: LinearLayoutManager
    /**
     * Reused for every topic jump; its target position is set before each startSmoothScroll.
     */
    lateinit var smoothScroller: RecyclerView.SmoothScroller
    private lateinit var binding: ChapterLessonBinding

    private var lessonAdapter: LessonAdapter? = null
    /**
     * Built on the first open and then reused.
     */
    private var topicListDialog: TopicListBottomSheetDialog? = null

    /**
     * Set by newInstance; when it is null, retry only refetches the lessons.
     */
    var chapterFragment: ChapterFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.chapter_lesson_fragment, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Register and unregister are paired across start and stop, so OnClose events only arrive
        // while the fragment is started.
        EventBus.getDefault().register(this@ChapterLessonFragment)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this@ChapterLessonFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. Arguments are read before the fetch needs the ids, and the view
        // model exists before it is observed. The observers are tied to the view lifecycle, which
        // has not started yet, so LiveData delivers results only after the adapter and views below
        // are set up.
        toggleShimmer(true)
        readArguments()
        initViewModel()
        observeViewModel()
        fetchLessons()
        initViews()
        setupTopicsButton()
        setupAdapter()
        initNetworkContainer()
    }

    /**
     * EventBus calls methods with this name on the main thread; closing the lesson explore screen
     * triggers a full retry.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    private fun initViewModel() {
        // Scoped to the activity, so the same instance is shared with other fragments of that
        // activity; the factory lambda runs only when no instance exists yet.
        viewModel = ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory<ChapterTabViewModel>(ChapterTabViewModel::class) {
                ChapterTabViewModel(CardMapper(resources))
            }
        )[ChapterTabViewModel::class.java]
    }

    private fun setupAdapter() {
        lessonAdapter = LessonAdapter(
            requireContext(),
            parentFragmentManager,
            requireActivity(),
            lessonType
        );
        binding.lessonsRv.setAdapter(lessonAdapter);
    }

    // region Read arguments
    private fun readArguments() {
        val pageBundle: ChapterLessonsBundle? = arguments?.let {
            // Android 13 and later use the typed lookup and older versions use the deprecated one,
            // both under the key pageBundle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "pageBundle",
                    ChapterLessonsBundle::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("pageBundle")
            }
        }

        // The ids stay null when the bundle or field is missing. For the type and exam name,
        // toString() turns a missing value into the text "null".
        subjectId = pageBundle?.subjectId?.toString()
        chapterId = pageBundle?.chapterId?.toString()
        lessonType = pageBundle?.type.toString()
        examName = pageBundle?.examName.toString()
    }
    // endregion

    private fun initViews() {
        lessonsRvLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // The FixedTypeAdapter instance serves as the smooth scroller for topic jumps.
        smoothScroller = FixedTypeAdapter(binding.lessonsRv.context)
        binding.lessonsRv.layoutManager = lessonsRvLayoutManager
        binding.lessonsRv.addItemDecoration(LessonItemDecoration(requireContext()))
        // With no item animator, list changes from submitList appear without animation.
        binding.lessonsRv.itemAnimator = null
        // The button starts hidden because topics stays empty until the first successful result.
        if (topics.isEmpty()) binding.topicsNavigationBtn.setVisibility(View.GONE)

        binding.lessonsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down (positive dy) hides the button, and an upward or zero move shows
                // it; nothing changes while there are no topics.
                if (!topics.isNullOrEmpty()) {
                    if (dy > 0) binding.topicsNavigationBtn.setVisibility(View.GONE)
                    else binding.topicsNavigationBtn.setVisibility(View.VISIBLE)
                }
            }
        })
    }

    private fun fetchLessons() {
        // The fetch is skipped when an id is null, as it is when the bundle or field is missing.
        if (subjectId == null || chapterId == null) return
        // The ids are mutable fields, so the compiler cannot smart-cast them after the null check,
        // and the !! operators are needed.
        viewModel.fetchLandingScreenData(
            SectionRequest(subjectId!!, chapterId!!),
            examName
        )
    }

    /**
     * Used when a request fails while a network is available. The error container is shown and the
     * no-network one hidden, and the failure is both toasted and reported to analytics.
     */
    private fun onServerError(error: Throwable) {
        binding.stateContainer.setVisibility(View.VISIBLE)
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.setVisibility(View.GONE)
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.setVisibility(View.VISIBLE)

        toggleShimmer(false)
        AnimationUtils2.animateView(view?.findViewById<View>(UiIdResources.empty_state_error_container))

        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), error)
        ToastUtils.showToast(requireContext(), errorMessage)
        postServerError(error)
    }

    /**
     * Used when no network is available; unlike a server error, it is not reported to analytics.
     * The shimmer was already stopped by handleError.
     */
    private fun onNetworkError(error: Throwable) {
        binding.stateContainer.setVisibility(View.VISIBLE)
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.setVisibility(View.VISIBLE)
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.setVisibility(View.GONE)

        AnimationUtils2.animateView(view?.findViewById<View>(UiIdResources.empty_state_no_network_container))
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun postServerError(error: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = AnalyticsTracker.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.getErrorMessage(context, error)
        attributes.fileLineNo = getFileLineNo()
        attributes.setConstantAttributes(requireContext())
        if (error is HttpException) {
            // Only HTTP failures set a code and an API; a missing value is recorded as -1 or an
            // empty string, and other errors set neither.
            attributes.errorCode = RetrofitErrorUtils.getErrorCode(error) ?: -1
            attributes.api = RetrofitErrorUtils.getApi(error) ?: ""
        }
        postErrorEvent(attributes, error)
    }

    // Simple class name, method and line of the calling frame
    private fun getFileLineNo(): String {
        // On Android index 0 is VMStack.getThreadStackTrace, 1 is getStackTrace and 2 is this
        // method, so index 3 is the method that called getFileLineNo, here postServerError.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // Keeps the part after the last dot, so a.b.Foo gives Foo; a name with no dot stays whole,
        // since -1 + 1 is 0.
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val lineNumber = Thread.currentThread().stackTrace[3].lineNumber
        // Gives text such as ChapterLessonFragment.postServerError():N, where N is the calling
        // line.
        return "$className.$methodName():$lineNumber"
    }

    /**
     * Each of the two empty-state containers has its own retry link, and both call retry.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)
            ?.findViewById<TextView>(UiIdResources.retry)
            ?.setOnClickListener {
                retry()
            }

        view?.findViewById<View>(UiIdResources.empty_state_error_container)
            ?.findViewById<TextView>(UiIdResources.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    /**
     * Shows the state container with only the shimmer, hiding the list and both error views.
     */
    private fun showLoading() {
        binding.lessonsRv.setVisibility(View.GONE)
        binding.stateContainer.setVisibility(View.VISIBLE)
        toggleShimmer(true)
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.setVisibility(View.GONE)
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.setVisibility(View.GONE)
    }

    private fun retry() {
        fetchLessons()
        chapterFragment?.retry()
    }

    private fun hideLoading() {
        binding.stateContainer.setVisibility(View.GONE)
        toggleShimmer(false)
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.setVisibility(View.GONE)
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.setVisibility(View.GONE)
        // The list is shown last, after every state view is hidden.
        binding.lessonsRv.setVisibility(View.VISIBLE)
    }

    private fun toggleShimmer(show: Boolean) {
        if (show) {
            binding.shimmerLayout.setVisibility(View.VISIBLE)
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.setVisibility(View.GONE)
            binding.shimmerLayout.stopShimmer()
        }
    }

    /**
     * Success data is cast to a list of items without a check, and any other result type is
     * ignored.
     */
    private fun handleResult(result: RequestResult<*>) {
        if (result is RequestResult.Success<*>) {
            showLessons(result.data as List<Any>)
        } else if (result is RequestResult.Loading<*>) {
            showLoading()
        } else if (result is RequestResult.Error<*>) {
            handleError(result)
        }
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val error = result.throwable
        toggleShimmer(false)
        // Network availability at the time of handling, not the type of error, picks which state
        // is shown.
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(error)
        else onNetworkError(error)
    }

    private fun showLessons(result: List<Any>) {
        hideLoading()
        // The list is cast to a mutable list before it goes to the adapter.
        lessonAdapter?.submitList(result as MutableList<Any>)
        // Topics are replaced, not appended, so every successful result holds only the view
        // model's current topics.
        topics.clear()
        topics.addAll(viewModel.getDrariRoTopics())
        if (!topics.isNullOrEmpty()) binding.topicsNavigationBtn.setVisibility(View.VISIBLE)
        else binding.topicsNavigationBtn.setVisibility(View.GONE)
    }

    // region Topics Bottom Sheet
    private fun setupTopicsButton() {
        binding.topicsNavigationBtn.onClick {
            // A click does nothing while there are no topics.
            if (!topics.isNullOrEmpty()) {
                binding.topicsNavigationBtn.visibility = View.VISIBLE
                showTopicsDialog()
            }
        }
    }

    private fun showTopicsDialog() {
        // The dialog and its TopicBundle are built only once, so the title and lesson list it
        // shows are those present at the first open.
        if (topicListDialog == null) {
            topicListDialog = TopicListBottomSheetDialog.newInstance().apply {
                setup(
                    TopicBundle(
                        chapterTitle ?: getString(com.dornerio.tbapp.resource_module.R.string.topics_label),
                        viewModel.loadDrariRoLessons()
                    )
                ) { selectTopic(it) }
            }
        }
        topicListDialog?.let {
            // Skipping a dialog that is already added keeps a second tap from showing it twice.
            if (!it.isAdded) {
                it.show(parentFragmentManager, "topicListBottomSheetFragment")
            }
        }
    }

    private fun selectTopic(topic: Topic) {
        topicListDialog?.dismiss()
        // topic.position is used as the adapter position to scroll to.
        smoothScroller.targetPosition = topic.position
        lessonsRvLayoutManager.startSmoothScroll(smoothScroller)

        // After 2000 ms the button is shown again if scrolling down during the jump had hidden it.
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000L)
            if (binding.topicsNavigationBtn.visibility == View.GONE) {
                binding.topicsNavigationBtn.visibility = View.VISIBLE
            }
        }
    }
    // endregion

    private fun observeViewModel() {
        viewModel.getLandingScreenData().observe(viewLifecycleOwner, { result ->
            Log.d(TAG, "ChapterLessonData: $result")
            handleResult(result)
        })

        // Only a successful chapter result changes the title; its data is cast to BaseResponse of
        // ChapterResponse without a check.
        viewModel.getChapterData().observe(viewLifecycleOwner, { result ->
            Log.d(TAG, "ChapterData: $result")
            if (result is RequestResult.Success<*>) {
                val baseResponse = result.data as BaseResponse<ChapterResponse>
                chapterTitle = baseResponse.data?.chapter?.properties?.title
            }
        })
    }

    companion object {
        private val TAG = ChapterLessonFragment::class.java.simpleName

        /**
         * The bundle becomes the arguments as given, so lessons are fetched only if it holds a
         * ChapterLessonsBundle under pageBundle. The parent is kept in a field for retry.
         */
        fun newInstance(
            bundle: Bundle?,
            chapterFragment: ChapterFragment
        ): ChapterLessonFragment {
            return ChapterLessonFragment().apply {
                arguments = bundle
                this.chapterFragment = chapterFragment
            }
        }
    }
}
