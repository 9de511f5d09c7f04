/*
 * Shows the practice courses in a two-column grid and switches between the loading, server-error,
 * no-network and list views as request results arrive. After the view is created, init sets the
 * toolbar, creates the view model, observes its courses LiveData, sets up the grid, wires the
 * retry buttons, starts the load and logs a page view. The view model has to exist before the
 * observer and the load use it. Every emitted result goes through dispatchResult: loading shows
 * the progress view, success builds a new adapter, and an error is classed as a server or network
 * failure from the connectivity at that moment. Course clicks arrive through EventBus only between
 * onStart and onStop, and each one opens PracticeActivity.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.practice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.BannerTexts
import app.analytics.events.GkPageViewEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import databinding.PracticeFragmentBinding
import app.share.CommonUtils
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.ui.activities.practice.PracticeActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.dashboard.PracticeCoursesResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.R.id as IdResources
import com.dornerio.tbapp.ui.R
import practicecourses.CourseViewModel
import practicecourses.CourseViewModelFactory
import practicecourses.PracticeCoursesAdapter
import practicecourses.PracticeItemDecoration
import practicecourses.PracticeFragmentSpanSizeLookup
import practiceevents.PracticeCourseClickedEvent
import de.greenrobot.event.EventBus
import host.ActivityHost

class PracticeFragment : BaseFragment() {

    companion object {

        /**
         * Takes no arguments and sets no arguments bundle.
         */
        fun newInstance(): PracticeFragment {
            val fragment = PracticeFragment()
            return fragment
        }

    }

    /**
     * Assigned in onCreateView. The state methods below read it, so they must not run before the
     * view exists.
     */
    private lateinit var binding: PracticeFragmentBinding
    lateinit var viewModel: CourseViewModel
    private lateinit var adapter: PracticeCoursesAdapter

    private fun loadData() {
        viewModel.loadPracticeCourses()
    }


    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * The order is required: the toolbar and view model come first, the observer is attached
     * before loadData, and the retry listeners are set before any error view can appear.
     */
    private fun init() {
        setupToolbar()
        initViewModel()
        initViewModelObservers()
        initRV()

        initNetworkContainer()
        loadData()
        trackScreenView()
    }

    /**
     * A new adapter is built on every success and replaces the old one. If the data is not a
     * PracticeCoursesResponse, the new adapter is never attached and the list keeps its previous
     * adapter.
     */
    private fun initAdapter(data: Any?) {
        adapter = PracticeCoursesAdapter(requireContext());
        when(data){
            is PracticeCoursesResponse ->{
                adapter.submitList(data.items)
                binding.recyclerView.adapter = adapter
            }}

    }

    /**
     * Each empty-state container holds its own retry button, and both buttons reload the same way.
     */
    private fun initNetworkContainer() {
        view
                ?.findViewById<View>(R.id.empty_state_no_network_container)
                ?.findViewById<TextView>(IdResources.retry)?.setOnClickListener { retry() }
        view
                ?.findViewById<View>(R.id.empty_state_error_container)
                ?.findViewById<TextView>(IdResources.retry)?.setOnClickListener { retry() }
    }

    private fun initRV() {

        // The grid has two spans. PracticeFragmentSpanSizeLookup decides how many spans each item
        // takes.
        val manager = androidx.recyclerview.widget.GridLayoutManager(requireContext(),2)
        manager.spanSizeLookup = PracticeFragmentSpanSizeLookup()
        // Each view inflation creates a new binding, so this decoration is added once per
        // RecyclerView.
        binding.recyclerView.addItemDecoration(PracticeItemDecoration())
        binding.recyclerView.layoutManager = manager

    }


    private fun initViewModel() {
        val factory = CourseViewModelFactory(requireContext());
        // Scoped to the fragment, so later calls return the same view model while the fragment
        // lives.
        viewModel = ViewModelProvider(this, factory).get(CourseViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Tying the observer to viewLifecycleOwner stops delivery once the view is destroyed. Null
        // values are ignored.
        viewModel.getPracticeCourses().observe(viewLifecycleOwner, Observer {
            it?.let { result -> dispatchResult(result) }
        })
    }

    private fun setupToolbar() {
        if (activity is ActivityHost) {
            (activity as BaseActivity).setToolBarTitle(getString(com.dornerio.tbapp.resource_module.R.string.practice), "")
        }
    }

    private fun dispatchResult(result: RequestResult<*>) {
        // Any other RequestResult subtype is ignored and the view state stays as it is.
        if (result is RequestResult.Loading) onLoading()
        else if (result is RequestResult.Success) handleSuccess(result)
        else if (result is RequestResult.Error) handleError(result)
    }

    private fun onLoading() {
        showLoading()
    }

    private fun handleError(e: RequestResult.Error<*>) {
        val throwable = e.throwable
        // Connectivity is checked when the error is handled, not when the request failed. A
        // timeout while the device is online is therefore shown as a server error.
        return if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        initAdapter(result.data)
        hideLoading()
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateView(view?.findViewById(R.id.empty_state_error_container))
        val errorMsg = NetworkUtils.getErrorMessage(requireContext(), throwable)
        CommonUtils.showMessage(requireContext(), errorMsg)
        // Only server errors are reported to analytics. Network errors only change the view.
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val errorObj = ErrorStateEventAttributes()
        errorObj.screen = AnalyticsTracker.getCurrentScreenName()
        errorObj.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        // The getter returns the stack frame's simple class name, method name and line number
        // joined as Name.method():line.
        errorObj.fileLineNo = fileLineNo
        errorObj.setConstantAttributes(requireContext())
        if (throwable is retrofit2.HttpException) {
            // When the exception lacks a code or URL, the fallbacks are -1 and an empty string.
            errorObj.errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
            errorObj.api = RetrofitErrorUtils.getApiUrl(throwable) ?: ""
        }
        postErrorEvent(errorObj, throwable)
    }

    /**
     * Shows the no-network container, hides the error and progress views, and leaves the list's
     * visibility as it is.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateView(view?.findViewById(R.id.empty_state_no_network_container))
        CommonUtils.showMessage(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun trackScreenView() {
        val bannerTexts = BannerTexts()
        bannerTexts.heading = "Practice"
        bannerTexts.caption = "Practice"
        AnalyticsTracker.logEvent(GkPageViewEvent(bannerTexts), context)
    }

    /**
     * Results from the reload reach the observer that is already attached, so no new setup is
     * needed.
     */
    private fun retry() {
        loadData()
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it to container, because the fragment manager
        // adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.practice_fragment, container, false)
        return binding.root
    }

    /**
     * EventBus finds this handler by its onEventMainThread name and runs it on the main thread.
     */
    fun onEventMainThread(practiceCourseClicked: PracticeCourseClickedEvent) {
        PracticeActivity.start(requireContext(), practiceCourseClicked.courseInfo)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means click events are handled only while
        // the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    // Frame 3 of the stack trace is the caller of this getter
    private val fileLineNo: String
        get() {
            // The frame index is fixed, so moving this read to a different call depth changes
            // which method gets reported.
            val e = Thread.currentThread().stackTrace
            val index = e[3].className.lastIndexOf(".")
            return e[3].className.substring(index + 1) + "." + e[3].methodName + "():" + e[3].lineNumber
        }
}
