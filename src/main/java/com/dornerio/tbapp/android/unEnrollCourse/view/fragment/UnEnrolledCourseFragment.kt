/*
 * Shows the user's unenrolled courses in a vertical list, fetched through the view model on every
 * resume. Observers registered in onViewCreated send each RequestResult from unEnrollResult to a
 * loading, success or error handler, while unEnrollSuccess switches the screen to the empty state.
 * The progress bar, the no-network panel, the error panel and the list share one set of visibility
 * toggles, so each handler hides the views it does not own. Errors are split by current
 * connectivity, and only server errors are reported to analytics, tagged with a caller class,
 * method and line taken from the stack.
 */
package com.dornerio.tbapp.android.unEnrollCourse.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentUnenrolledCourseBinding
import app.unenroll.UnEnrolledCourseFragmentViewModel as UnEnrolledCourseViewModel
import app.unenrolled.ItemSpacingDecoration
import app.unenrolled.UnenrolledClassAdapter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.ui.R as UiR
import app.share.CommonUtils
import viewmodel.factory.TypedViewModelFactory
import retrofit2.HttpException

class UnEnrolledCourseFragment : BaseFragment() {
    private lateinit var binding: FragmentUnenrolledCourseBinding
    private lateinit var adapter: UnenrolledClassAdapter
    /**
     * Created through TypedViewModelFactory with a no-argument constructor and scoped to this
     * fragment.
     */
    private val viewModel by viewModels<UnEnrolledCourseViewModel> {
        TypedViewModelFactory(UnEnrolledCourseViewModel::class) { UnEnrolledCourseViewModel() }
    }
    /**
     * Set on the first successful load and never cleared, so later loads reuse the decoration
     * already on coursesRV.
     */
    private var adapterInitialized = false

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false, because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_unenrolled_course, parent, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to the screen reloads the list;
        // the observers already exist because onViewCreated runs before onResume.
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setupEmptyStateAction()
    }

    private fun init() {
        initRV()
        initViewModelObservers()
        initNetworkContainer()
    }

    /**
     * Builds a new adapter for each successful result instead of updating the current one; the
     * result data must be a MutableList, or the cast throws ClassCastException.
     */
    private fun initAdapter(coursesList: Any) {
        adapter = UnenrolledClassAdapter(requireContext())
        adapter.submitList(coursesList as MutableList<*>)
        binding.coursesRV.adapter = adapter
        // The item decoration is added only once, even when the adapter is recreated
        if (!adapterInitialized) {
            binding.coursesRV.addItemDecoration(
                ItemSpacingDecoration(requireContext())
            )
            adapterInitialized = true
        }
    }

    /**
     * Both panels contain a view with id retry, so each one is looked up inside its own container,
     * and both re-run the same request.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
    }

    private fun initRV() {
        binding.coursesRV.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }

    private fun initViewModelObservers() {
        // Observed with viewLifecycleOwner, so the observers end with the view and are not stacked
        // when the view is recreated.
        viewModel.unEnrollResult.observe(viewLifecycleOwner, Observer {
            dispatchResult(it)
        })

        // hideLoading runs first and makes the list visible, then showEmptyState hides the list
        // again and shows the empty panel.
        viewModel.unEnrollSuccess.observe(viewLifecycleOwner, Observer {
            hideLoading()
            showEmptyState()
        })
    }

    private fun loadData() {
        viewModel.unEnrollCourses()
    }

    private fun setupEmptyStateAction() {
        // The empty-state action closes the hosting activity instead of navigating to another
        // screen.
        ViewUtils.setDebouncedClickListener(binding.purchasedUnenrolledCourseEmpty.goToCourseTv) {
            activity?.finish()
        }
    }

    private fun dispatchResult(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Loading -> onLoadingResult()

            is RequestResult.Success -> onSuccessResult(requestResult)
            is RequestResult.Error -> handleError(requestResult)
        }
    }

    /**
     * Shows only the no-network panel, animates it in and shows the network_not_found message;
     * nothing is sent to analytics on this path.
     */
    private fun onNetworkError(throwable: Throwable){
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateIn(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        CommonUtils.showMessage(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Mirrors onNetworkError but uses the error panel, takes its message from the throwable
     * through NetworkUtils and also posts an analytics event.
     */
    private fun onServerError(throwable: Throwable){
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateIn(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val message = NetworkUtils.getErrorMessage(requireContext(), throwable)
        CommonUtils.showMessage(requireContext(), message)
        postServerError(throwable)
    }

    private fun handleError(requestResult: RequestResult.Error<Any>) {
        val throwable = requestResult.throwable
        // Connectivity is checked when the error arrives rather than read from the throwable, so a
        // timeout while offline counts as a network error and the same timeout while online as a
        // server error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun postServerError(throwable: Throwable) {
        val errorState = ErrorStateEventAttributes()
        errorState.screen = AnalyticsTracker.getCurrentScreenName()
        errorState.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        errorState.fileLineNo = getFileLineNo()
        errorState.setConstantAttributes(requireContext())
        // Only a Retrofit HttpException carries a status code and an endpoint; when the helpers
        // return null the event gets -1 and an empty api, and for other throwables those fields
        // keep their defaults.
        if (throwable is HttpException) {
            errorState.errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
            errorState.api = RetrofitErrorUtils.getApi(throwable) ?: ""
        }
        postErrorEvent(errorState, throwable)
    }

    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, so the frame read is
        // the caller, here postServerError.
        val className = Thread.currentThread().stackTrace[3].className
        return "${className.substring(className.lastIndexOf(".") + 1)}.${Thread.currentThread().stackTrace[3].methodName}():${Thread.currentThread().stackTrace[3].lineNumber}"
    }

    private fun onLoadingResult() {
        showLoading()
    }

    /**
     * The adapter is installed before hideLoading makes coursesRV visible, so the list appears
     * already filled.
     */
    private fun onSuccessResult(requestResult: RequestResult.Success<Any>) {
        initAdapter(requestResult.data)
        hideLoading()
    }

    private fun retry() {
        viewModel.unEnrollCourses()
    }

    private fun showEmptyState() {
        binding.purchasedUnenrolledCourseEmpty.root.visibility = View.VISIBLE
        binding.coursesRV.visibility = View.GONE
    }

    /**
     * Hides the list and both error panels, so a retry from either panel leaves only the progress
     * bar showing.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.coursesRV.visibility = View.GONE
    }

    /**
     * Clears every overlay and shows the list, so a caller that wants the empty state must hide
     * the list after this call.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.coursesRV.visibility = View.VISIBLE
    }
}
