/*
 * Shows the videos of one exam and titles the toolbar with the exam's name. onViewCreated runs
 * init, which reads the exam id from the arguments, observes two view-model LiveData streams, sets
 * up the list and the retry buttons, and then asks the view model for the details and the videos.
 * Video results drive the loading, error and empty states, while detail results only set the
 * title. While started, the fragment is registered on the EventBus so that category clicks open a
 * per-category list, and onReplaceText, the callback handed to VideosAdapter, opens a single
 * video.
 */
package com.dornerio.tbapp.android.ui.activities.examvideos

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.events.ScreenViewEvent
import databinding.ExamVideosListBinding
import app.input.callback.TextInputCallback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.android.video_section.ui.VideoListActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.models.exam.examVideos.models.CategoryClickEvent
import com.dornerio.tbapp.models.exam.examVideos.models.ExamVideoParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import app.share.CommonUtils
import videolist.CourseViewModel
import videolist.VelroTiaViewModel
import app.unenrolled.ItemSpacingDecoration
import adapters.VideosAdapter
import retrofit2.HttpException
import de.greenrobot.event.EventBus

class ExamVideosListFragment : BaseFragment(), TextInputCallback, View.OnClickListener {
    /**
     * Resolves to this fragment, so the view model lives in the fragment's own ViewModelStore.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Created on first access, in initViewModelObservers. The factory is the CourseViewModel that
     * createRepository returns, and the creation extras are the fragment's defaults, or Empty if
     * it had none.
     */
    private val viewModel: VelroTiaViewModel by createViewModelLazy(
            viewModelClass = VelroTiaViewModel::class,
            storeProducer = { ownerLazy.value.viewModelStore },
            extrasProducer = {
                (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                        ?: CreationExtras.Empty
            },
            factoryProducer = { createRepository(this) }
    )
    /**
     * Assigned in onCreateView. Every method that touches it must run after that, which holds
     * because init starts from onViewCreated.
     */
    lateinit var binding: ExamVideosListBinding
    private var params: ExamVideoParams? = null
    /**
     * Stays null when the arguments lack params. Then both fetches do nothing, and the two
     * launches that use examId!! throw.
     */
    private var examId: String? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: VideosAdapter
    private lateinit var itemDecorator: ItemSpacingDecoration
    /**
     * Set only when a videos Success arrives. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: ArrayList<*>
    /**
     * Stays empty until the exam details load, so a category launch before that passes an empty
     * title.
     */
    private var title: String = ""
    /**
     * Filled in onReplaceText from the list's layout manager just before a video opens.
     */
    private var layoutManagerState: Parcelable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.exam_videos_list_fragment, container, false)
        return binding.root
    }

    companion object Factory {

        /**
         * The bundle itself becomes the arguments, so readArguments looks for "exam_video_params"
         * in it.
         */
        fun newInstance(bundle: Bundle): ExamVideosListFragment =
                ExamVideosListFragment().apply { arguments = bundle }
    }

    fun onEventMainThread(categoryClickEvent: CategoryClickEvent) {
        // examId is only set when readArguments found params; an event arriving without them
        // throws here, and title is empty if exam details have not loaded yet.
        VideoListActivity.VideoListLauncher.launchForExam(requireContext(), categoryClickEvent.id, examId!!, categoryClickEvent.name, title)
    }

    /**
     * Handles the exam-details stream only. Loading does nothing here because the spinner belongs
     * to the videos stream, and Error shows a toast without touching the empty-state containers.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {

            }
            is RequestResult.Success -> {
                handleDetailsSuccess(result)
            }
            is RequestResult.Error -> {
                CommonUtils.showErrorMessage(context," Error")
            }
        }

    }

    private fun handleDetailsSuccess(result: RequestResult.Success<*>) {
        // The unchecked cast assumes the details stream only carries ExamDetailsResponse; any
        // other type throws ClassCastException.
        val data1 = result.data as ExamDetailsResponse
        title = data1.examData.details.title
        setTitleText(title)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a video screen logs the screen view again.
        val event = ScreenViewEvent("Specific Exam Videos", "", false)
        AnalyticsTracker.trackScreenEvent(event, requireContext())
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so onEventMainThread receives CategoryClickEvent on
        // the main thread only while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    override fun onCommitText(categoryId: String) {

    }


    override fun onSelectionChanged(position: Int) {
    }

    override fun onClick(view: View) {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, naming the caller,
        // here postServerError, e.g. "ExamVideosListFragment.postServerError():274".
        val className = Thread.currentThread().stackTrace[3].className
        return className.substring(className.lastIndexOf(".") + 1) + "." +
                Thread.currentThread().stackTrace[3].methodName + "():" +
                Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * Also shows the recycler. Both the success and error handlers call this first, and the error
     * paths then show one container again.
     */
    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * readArguments must come first because both fetches skip when examId is null. initRV assigns
     * the adapter that handleVideosSuccess uses.
     */
    private fun init() {
        readArguments()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
        fetchExamDetails()
        fetchVideos()
        setupBackButton()
    }

    /**
     * Both containers hold a view with id retry, and each gets a listener that reloads everything.
     * A missing container or button is skipped.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.apply {
            findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
        }

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.apply {
            findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
        }
    }

    /**
     * VideosAdapter receives this fragment as its TextInputCallback, so its item callbacks reach
     * onReplaceText. Inside apply, "this" is the Context, while activity and context resolve to
     * the fragment's.
     */
    private fun initRV() {
        requireContext().apply {
            itemDecorator = ItemSpacingDecoration(this)
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = context?.let { VideosAdapter(it, this@ExamVideosListFragment) }!!
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.addItemDecoration(itemDecorator)
        }
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they are removed with the view and added
     * once again when it is recreated. Videos go to dispatchResult and details go to handleResult.
     */
    private fun initViewModelObservers() {
        viewModel.getVideosLiveData().observe(viewLifecycleOwner, Observer {
            dispatchResult(it)
        })

        viewModel.getExamDetailsLiveData().observe(viewLifecycleOwner, Observer {
            handleResult(it)
        })
    }


    /**
     * Runs lazily when viewModel is first read, and builds the factory from the fragment's
     * resources.
     */
    private fun createRepository(fragment: Fragment): CourseViewModel {
        return CourseViewModel(resources)
    }

    private fun setupBackButton() {
        binding.toolbar.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Shows only the no-network container with a fade-in and toasts the network_not_found string;
     * it posts no analytics event.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        CommonUtils.showErrorMessage(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Shows only the error container, toasts the message NetworkUtils derives from e, and then
     * reports it to analytics.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        CommonUtils.showErrorMessage(requireContext(), NetworkUtils.getErrorMessage(requireContext(), e))
        postServerError(e)
    }

    /**
     * For an HttpException, it also records the status code and the API, falling back to -1 and ""
     * when they cannot be read. getFileLineNo is called directly from here because its stack index
     * 3 must land on this method, and an extra call level would shift the reported frame.
     */
    private fun postServerError(e: Throwable) {
        val attr = ErrorStateEventAttributes()
        attr.setScreen(AnalyticsTracker.getCurrentScreenName())
        attr.setErrorMsg(NetworkUtils.getErrorMessage(context, e))
        attr.setFileLineNo(getFileLineNo())
        attr.setConstantAttributes(requireContext())
        if (e is HttpException) {
            attr.setErrorCode(RetrofitErrorUtils.getErrorCode(e) ?: -1)
            attr.setApi(RetrofitErrorUtils.getApi(e) ?: "")
        }

        postErrorEvent(attr, e)
    }


    private fun readArguments() {
        arguments?.apply {
            // On API 33 (TIRAMISU) and later it uses the class-typed getParcelable overload, and
            // on older versions the generic one. Missing params leave both params and examId null.
            val examParams: ExamVideoParams? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("exam_video_params", ExamVideoParams::class.java)
            } else {
                getParcelable<ExamVideoParams>("exam_video_params")
            }
            if (examParams != null) {
                params = examParams
                examId = params?.examId
            }
        }
    }

    private fun retry() {
        // Both exam details and videos are reloaded.
        fetchExamDetails()
        fetchVideos()

    }

    /**
     * The reverse of hideLoading: the spinner is shown while the recycler and both empty states
     * are hidden.
     */
    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun fetchExamDetails() {
        // Does nothing without an exam id, so the toolbar keeps its layout text.
        examId?.let { viewModel.loadExamDetails(it) }
    }


    private fun setTitleText(it: String) {
        // The title, a space and the videos string resource are joined together.
        binding.toolbar.titleText.text = it + ' ' + getString(com.dornerio.tbapp.resource_module.R.string.videos)

    }

    private fun fetchVideos() {
        examId?.let { viewModel.loadVideos(examId = it) }
    }

    /**
     * Routes the videos stream: Loading shows the spinner, Success fills the list and Error picks
     * an error state.
     */
    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> handleVideosSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * Connectivity is checked when the error arrives. For example, a failed request while online
     * leads to onServerError with the error container and an analytics event, and while offline it
     * leads to onNetworkError with the no-network container.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        hideLoading()
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(result.throwable)
        } else {
            onNetworkError(result.throwable)
        }
    }

    private fun onLoading() {
        showLoading()

    }

    /**
     * The unchecked cast expects a list. An empty list shows emptyView and leaves the adapter's
     * previous items in place, while a non-empty one is submitted to the adapter.
     */
    private fun handleVideosSuccess(result: RequestResult.Success<*>) {
        hideLoading()
        data = result.data as ArrayList<*>
        if (data.size > 0)
            adapter.submitList(data)
        else binding.emptyView.visibility = View.VISIBLE

    }

    override fun onReplaceText(entityId: String, videoId: String, position: Int, videoCategory: CharSequence) {
        // Saves the scroll position first, then opens the video with the entity id and the exam
        // id. examId!! throws if the fragment got no params.
        layoutManagerState = binding.recyclerView.layoutManager?.onSaveInstanceState();
        VideoActivity.Launcher2.start(requireContext(), entityId, examId!!)
    }
}
