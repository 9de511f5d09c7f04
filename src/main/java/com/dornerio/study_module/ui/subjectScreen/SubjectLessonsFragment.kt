/*
 * Shows a subject's chapters in a RecyclerView through LandingAdapter, fed by
 * SubjectTabViewModel's landingScreenData. onViewCreated reads the subject id and exam name from
 * the arguments, builds the ViewModel and requests chapters, then wires the list and the observer.
 * Each RequestResult becomes a loading shimmer, the submitted list, or a no-network or
 * server-error state. Server errors are also reported as analytics events carrying the calling
 * class, method and line. An OnClose event received while started reloads the chapters.
 */
package com.dornerio.study_module.ui.subjectScreen

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToastUtils
import app.repo.galvevan.SubjectRepository
import app.study.screens.SubjectTabViewModel
import app.ui.binding.ShimmerRecyclerBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.galveVan.bundle.SubjectLessonsBundle
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import landing.LandingAdapter
import landing.LandingItemDecoration
import retrofit2.HttpException
import de.greenrobot.event.EventBus
import viewmodel.factory.TypedViewModelFactory

class SubjectLessonsFragment : BaseFragment() {
    companion object Factory {
        private val TAG: String = SubjectLessonsFragment::class.java.simpleName

        fun newInstance(args: Bundle?) = SubjectLessonsFragment().apply {
            this.arguments = args
        }
    }

    private var adapter: LandingAdapter?= null
    /**
     * Filled by loadArguments before loadChapters builds its request from it.
     */
    private var subjectId = ""
    private var examName = ""
    private lateinit var binding: ShimmerRecyclerBinding
    lateinit var viewModel: SubjectTabViewModel

    private fun loadArguments() {
        val bundle = arguments?.let {
            // The typed getParcelable overload exists only from API 33; older versions use the
            // untyped call.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("pageBundle", SubjectLessonsBundle::class.java)
            } else {
                it.getParcelable<SubjectLessonsBundle>("pageBundle")
            }
        }
        // With no arguments or no bundle under "pageBundle", both fields become the text "null",
        // since toString on a null receiver returns it.
        subjectId = bundle?.subjectId.toString()
        examName = bundle?.examName.toString()
    }

    private fun getFileLineNo(): String {
        val stackTraceElement =
            Thread.currentThread().stackTrace
        // Index 3 skips the VM stack call, getStackTrace and getFileLineNo, naming the caller,
        // here postServerError's apply block.
        val currentClass = stackTraceElement[3].className
        // Keeps only the simple class name, e.g.
        // "com.dornerio.study_module.ui.subjectScreen.SubjectLessonsFragment" becomes
        // "SubjectLessonsFragment"; the result has the form Class.method():line.
        val at = currentClass.substring(currentClass.lastIndexOf(".") + 1)
        return "$at.${Thread.currentThread().stackTrace[3].methodName}():${Thread.currentThread().stackTrace[3].lineNumber}"
    }

    /**
     * The shimmer animation is started and stopped together with its visibility, so a hidden
     * layout does not keep animating.
     */
    private fun setLoadingVisible(visible: Boolean) {
        val shimmerLayout = binding.shimmerLayout
        if (visible) {
            shimmerLayout.visibility = VISIBLE
            shimmerLayout.startShimmer()
        } else {
            shimmerLayout.visibility = GONE
            shimmerLayout.stopShimmer()
        }
    }

    /**
     * Each state container is looked up in the current view and skipped if absent; the list is
     * made visible last.
     */
    private fun hideLoading() {
        binding.networkStates.visibility = GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            GONE
        setLoadingVisible(false)
        binding.recyclerView.visibility = VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.subject_lessons_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments and the ViewModel must exist before loadChapters; observing after the request
        // still works because observe delivers the latest value landingScreenData holds once the
        // view is started.
        loadArguments()
        initViewModel()
        loadChapters()
        initViews()
        setupAdapter()
        observePageData()
    }

    private fun setupAdapter() {
        adapter = LandingAdapter(requireContext(), parentFragmentManager, null, requireActivity())
        binding.recyclerView.adapter = adapter
    }

    /**
     * The factory runs only when this fragment has no SubjectTabViewModel yet, so a recreated view
     * reuses the existing ViewModel and its data.
     */
    private fun initViewModel() {
        val factory = TypedViewModelFactory(SubjectTabViewModel::class) {
            SubjectRepository(resources).run {
                SubjectTabViewModel(this)
            }
        }
        viewModel = ViewModelProvider(this, factory)
            .get(SubjectTabViewModel::class.java)
    }

    private fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(
            LandingItemDecoration(requireContext())
        )
        // With no item animator, submitList updates appear without change animations.
        binding.recyclerView.itemAnimator = null
    }

    private fun loadChapters() {
        viewModel.loadLandingScreenData(ChapterRequest(subjectId), examName)
    }

    private fun observePageData() {
        viewModel.landingScreenData.observe(viewLifecycleOwner, Observer {
            Log.i(TAG, "pageData: $it")
            handleResult(it)
        })
    }

    private fun handleResult(result: RequestResult<Any>){
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                // Success data is expected to be a List; any other type makes this cast throw
                // ClassCastException.
                showLessons(result.data as List<Any>)
            }
            is RequestResult.Error -> {
                showError(result)
            }
        }
    }

    /**
     * Hides the list and shows only the progress container among the three state views.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = GONE
        binding.networkStates.visibility = VISIBLE
        setLoadingVisible(true)
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            GONE
    }

    private fun showLessons(it: List<Any>) {
        hideLoading()
        adapter?.submitList(it)
    }

    /**
     * Reloads through retry, so the list refreshes only while this fragment is started.
     */
    fun onEventMainThread(onClose: EventLessonExplore.OnClose) {
        retry()
    }

    override fun onStart() {
        super.onStart()
        // Registers with EventBus.getDefault() only while started, so close events are missed while stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Repeats the same request built from subjectId and examName; the observer then receives its
     * new results.
     */
    fun retry() {
        loadChapters()
    }

    /**
     * The branch depends on connectivity at the time of handling, not on the throwable's type, so
     * an HTTP error seen while offline is shown as a network error.
     */
    private fun showError(error: RequestResult.Error<Any>) {
        val throwable = error.throwable
        setLoadingVisible(false)
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Shows the no-network container with a fade and a fixed toast; unlike the server path, no
     * analytics event is posted and the throwable is not read.
     */
    private fun onNetworkError(throwable: Throwable) {
        binding.networkStates.visibility = VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * The message from NetworkUtils.getErrorMessage feeds the toast here and, through
     * postServerError, the event's errorMsg.
     */
    private fun onServerError(throwable: Throwable) {
        binding.networkStates.visibility = VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        ToastUtils.showToast(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), throwable),
        )
        postServerError(throwable)
    }

    /**
     * For an HttpException, errorCode falls back to -1 and api to "" when RetrofitErrorUtils
     * returns null; for other throwables neither is assigned here.
     */
    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, throwable)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (throwable is HttpException) {
                errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
                api = RetrofitErrorUtils.getApi(throwable) ?: ""
            }
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }
}
