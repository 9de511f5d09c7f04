/*
 * Shows a paged list of exams for the target id and title passed in its arguments, switching
 * between a progress bar, the list, a no-network panel and a generic error panel. onViewCreated
 * runs init, which must read the arguments before it builds the view model, because the factory
 * receives targetId and title. Two LiveData streams drive the screen: the list stream switches the
 * panels, while the delete stream only toasts errors and posts a success event. The fragment stays
 * registered on the EventBus from onStart until onDestroy and refreshes when the exam screen
 * reports success. The scroll listener and the retry buttons also reach the view model.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
import app.databinding5.RecyclerBinding
import app.passes.CourseExamListAdapter
import app.passes.CourseExamListViewModel
import app.passes.CourseExamListViewModelFactory
import app.unenrolled.ItemSpacingDecoration
import app.share.CommonUtils
import com.dornerio.tbapp.R.id as IdResources
import com.dornerio.tbapp.ui.R.id as UiIdResources
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import retrofit2.HttpException

class CourseExamListFragment : BaseFragment() {
    companion object {
        fun newInstance(bundle: Bundle): CourseExamListFragment = CourseExamListFragment().apply {
            arguments = bundle
        }

        private fun onDataResult(fragment: CourseExamListFragment, result: RequestResult<*>) =
            fragment.dispatchResult(result)

        private fun onListResult(fragment: CourseExamListFragment, result: RequestResult<*>) =
            fragment.dispatchListState(result)

        private fun onNoNetworkRetryClick(fragment: CourseExamListFragment, view: View) {
            fragment.retry()
        }

        private fun onErrorRetryClick(fragment: CourseExamListFragment, view: View) {
            fragment.retry()
        }
    }

    // Class, method and line of the caller, taken from the stack trace
    private val fileLineNo: String
        /**
         * Index 3 skips the runtime's two stack-trace frames and this getter, so the frame is
         * whoever read the property; the substring drops everything up to the first dot in the
         * class name.
         */
        private get() {
            val ste = Thread.currentThread().stackTrace
            val className = ste[3].className
            return (className.substring(className.indexOf(".") + 1) + "." + Thread.currentThread().stackTrace[3].methodName
                    + "():" + Thread.currentThread().stackTrace[3].lineNumber)
        }

    /**
     * Each state method sets the visibility of all three overlay panels, so the last state applied
     * decides which one shows.
     */
    private fun showLoading() {
        view?.findViewById<View?>(UiIdResources.progress_bar_container)?.visibility = VISIBLE
        view?.findViewById<View?>(UiIdResources.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View?>(UiIdResources.empty_state_error_container)?.visibility = GONE
        binding.itemList.visibility = GONE
    }

    private fun hideLoading() {
        view?.findViewById<View?>(UiIdResources.progress_bar_container)?.visibility = GONE
        view?.findViewById<View?>(UiIdResources.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View?>(UiIdResources.empty_state_error_container)?.visibility = GONE
        binding.itemList.visibility = VISIBLE
    }

    private fun init() {
        readArguments()
        initRV()
        initViewModel()
        initViewModelObservers()
        initNetworkContainer()
    }

    /**
     * Both panels contain a view with the same retry id, so each lookup goes through its own
     * container first; either button triggers a refresh.
     */
    private fun initNetworkContainer() {
        view
            ?.findViewById<View?>(UiIdResources.empty_state_no_network_container)
            ?.findViewById<TextView?>(IdResources.retry)
            ?.setOnClickListener { onNoNetworkRetryClick(this, it) }
        view
            ?.findViewById<View?>(UiIdResources.empty_state_error_container)
            ?.findViewById<TextView?>(IdResources.retry)
            ?.setOnClickListener { onErrorRetryClick(this, it) }
    }

    private fun initRV() {
        val linearLayoutManager =
            LinearLayoutManager(activity, VERTICAL, false)
        binding.itemList.layoutManager = linearLayoutManager
        // The listener holds this fragment and reads viewModel only when scrolling asks for more,
        // and by then initViewModel has run.
        binding.itemList.addOnScrollListener(EndlessScrollListener(linearLayoutManager, this))
    }

    /**
     * Keeps a new spacing decoration from being added on every successful list result.
     */
    private var itemDecorationAdded: Boolean = false

    lateinit var targetId: String
    private var title: String = ""

    private lateinit var binding: RecyclerBinding

    lateinit var viewModel: CourseExamListViewModel

    private var adapter: CourseExamListAdapter? = null

    private fun initViewModel() {
        // ViewModelProvider keyed on this fragment returns the same instance after a configuration
        // change; the factory is used only when no instance exists yet.
        viewModel = ViewModelProvider(
            this, CourseExamListViewModelFactory(resources, targetId, title)
        ).get(CourseExamListViewModel::class.java)
    }

    private fun initViewModelObservers() {
        viewModel.examListResult.observe(viewLifecycleOwner) { result -> onListResult(this, result) }

        viewModel.deleteResult.observe(viewLifecycleOwner) { result -> onDataResult(this, result) }
    }

    /**
     * The first call creates the adapter, attaches it and submits the list; after that only
     * notifyDataSetChanged runs, and the passed list is not submitted again.
     */
    private fun showItems(list: List<Any>) {
        adapter?.notifyDataSetChanged()
            ?: run {
                adapter = CourseExamListAdapter(requireContext(), viewModel)
                binding.itemList.adapter = adapter
                adapter?.submitList(list)
            }

        if (!itemDecorationAdded) {
            binding.itemList.addItemDecoration(ItemSpacingDecoration(requireContext()))
            itemDecorationAdded = true
        }
    }

    private fun readArguments() {
        arguments
            ?.let {
                // getString yields null for a missing key, and toString turns that into the text
                // "null" rather than null; if arguments itself is null, targetId stays unset and
                // initViewModel throws.
                targetId = it.getString("TargetId").toString()
                title = it.getString("Title").toString()
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.course_exam_list_rv_adapter,
            container,
            false
        )
        return binding.root
    }

    /**
     * Handles the delete stream: loading does nothing, success notifies listeners, and errors
     * appear only as a toast without changing the panels.
     */
    private fun dispatchResult(result: RequestResult<*>) =
        when (result) {
            is RequestResult.Loading -> onLoading(result)
            is RequestResult.Success<*> -> onSuccess(result)
            is RequestResult.Error -> showErrorToast(result)
        }

    private fun showErrorToast(result: RequestResult.Error<*>) =
        result.throwable
            .let {
                // With a network present, the error is treated as coming from the server and its
                // text is shown; otherwise a generic no-network message appears.
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    showErrorMessage(it)
                } else {
                    showNoNetworkToast()
                }
            }

    private fun onLoading(result: RequestResult.Loading<*>) {

    }

    private fun onSuccess(result: RequestResult.Success<*>) {
        // This fragment is registered too, so it receives this event itself, but onEventMainThread
        // ignores this type, so no refresh loop starts.
        EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.COURSE_EXAM_PAGE))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onStart; registration survives onStop, so events still
        // arrive while the fragment is stopped.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Uses the same network check as the toast path, but for the list stream it swaps in the
     * matching empty-state panel instead.
     */
    private fun handleErrorState(result: RequestResult.Error<*>) =
        result.throwable
            .let {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    onServerError(it)
                } else {
                    onNetworkError(it)
                }
            }

    private fun retry() {
        viewModel.refresh()
    }

    private fun handleSuccessState(result: RequestResult.Success<*>) {
        // The data is cast unchecked to a list; hideLoading then hides every panel and shows the
        // list.
        showItems(result.data as MutableList<Any>)
        hideLoading()
    }

    private fun showErrorMessage(throwable: Throwable) {
        NetworkUtils.getErrorText(throwable).let { error ->
            requireContext()
                .let {
                    CommonUtils.showToastLong(it, error)
                }
        }
    }

    private fun showNoNetworkToast() {
        CommonUtils.showErrorMessage(requireContext(), getString(R.string.network_not_found))
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()

        // Of the three overlays, only the no-network panel stays visible, and it then fades in.
        view?.findViewById<View?>(UiIdResources.empty_state_no_network_container)
            ?.visibility = VISIBLE

        view?.findViewById<View?>(UiIdResources.empty_state_error_container)
            ?.visibility = GONE

        view?.findViewById<View?>(UiIdResources.progress_bar_container)
            ?.visibility = GONE

        AnimationUtils2
            .fadeInIfNotNull(
                view?.findViewById(UiIdResources.empty_state_no_network_container)
            )

        CommonUtils.showErrorMessage(
            requireContext(),
            getString(R.string.network_not_found),
        )
    }

    /**
     * printStackTrace returns Unit, so apply runs the block afterwards on that Unit; the panel
     * changes, toast and analytics all happen after the trace is printed.
     */
    private fun onServerError(throwable: Throwable) = throwable.printStackTrace().apply {
        view?.findViewById<View?>(UiIdResources.empty_state_error_container)?.visibility = VISIBLE
        view?.findViewById<View?>(UiIdResources.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View?>(UiIdResources.progress_bar_container)?.visibility = GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiIdResources.empty_state_error_container))
        CommonUtils.showErrorMessage(requireContext(), NetworkUtils.getErrorMessage(requireContext(), throwable))
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, throwable)
            fileLineNo = this@CourseExamListFragment.fileLineNo
            setConstantAttributes(requireContext())
            if (throwable is HttpException) {
                // Code and api are filled in only for HTTP failures, falling back to -1 and an
                // empty string when they cannot be read; other throwables leave both unset.
                errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
                api = RetrofitErrorUtils.getApi(throwable) ?: ""
            }
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }

    private fun showLoadingState() {
        showLoading()
    }

    private fun dispatchListState(result: RequestResult<*>) =
        when (result) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success -> handleSuccessState(result)
            is RequestResult.Error -> handleErrorState(result)
        }

    /**
     * init runs here rather than in onCreateView because its lookups go through view, which is
     * only set once onCreateView has returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    // Reloads the list once the exam screen reports success
    fun onEventMainThread(eventSuccess: EventSuccess) {
        when (eventSuccess.type) {
            // Registration starts in onStart, after onViewCreated has set viewModel, so the
            // refresh here always has a view model.
            EventSuccess.TYPE.EXAM_SCREEN_PAGE -> viewModel.refresh()
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // The check stops repeated onStart calls from registering twice, since unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }
}
