/*
 * Shows the select-tab list for one exam and switches the screen between loading, list, empty,
 * no-network and server-error states. Each new view runs init in a fixed order: arguments are
 * read, the view model is built, the recycler and adapter are set up (they need the view model and
 * the skill-course flag), and then the list is fetched and observed. Results from the view model's
 * two LiveData streams drive the state methods, which show and hide views. EventBus events can
 * start a retry or ask for more items.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen.selectTab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import app.share.CommonUtils
import databinding.LearnFragmentBinding
import decoration.ListItemDecoration
import de.greenrobot.event.EventBus
import app.examscreen.ExamScreenAdapter
import app.examscreen2.ExamScreenViewModel
import app.examscreen2.ExamViewModelFactory
import app.masterclass.adapter.ViewMoreFlag
import app.goal.state.AppPrefs
import retrofit2.HttpException
import ui.toast.ToastHelper

class SelectFragment : BaseFragment() {

    /**
     * Set while a view exists and cleared in onDestroyView.
     */
    private var _binding: LearnFragmentBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because of the non-null
     * assertion.
     */
    val binding: LearnFragmentBinding
        get() = _binding!!

    companion object {
        /**
         * The bundle becomes the arguments that readArguments reads: exam_id, supergroup_id and
         * is_skill_course.
         */
        fun newInstance(bundle: Bundle) = SelectFragment().apply {
            arguments = bundle
        }
    }

    private var supergroupId : String? = null
    private var adapter: ExamScreenAdapter? = null
    /**
     * Set in initViewModel; reading it before then throws, which is why retry checks
     * isInitialized.
     */
    lateinit var examViewModel: ExamScreenViewModel

    private var isSkillCourse : Boolean = false

    lateinit var examId : String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment object, and with it the adapter and the fields read from the arguments,
        // survives configuration changes while its view is rebuilt.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With retainInstance the fragment object outlives its view, so the binding is cleared in
        // onDestroyView and inflated again here for each new view.
        if (_binding == null || binding.root == null) {
            _binding = DataBindingUtil.inflate(inflater, R.layout.learn_fragment, container, false)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, but unregistering happens only in
        // onDestroy, and EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration spans onStart to onDestroy, so events can arrive while no view exists.
        EventBus.getDefault().unregister(this)
    }

    private fun init() {
        readArguments()
        initViewModel()
        setupRecycler()
        observeViewModel()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        // Both the no-network and the error container hold a retry view, and either one restarts
        // the fetch.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    private fun initViewModel() {
        // The provider is scoped to this fragment, so later calls return the same view model for
        // as long as the fragment lives; the factory receives the resources.
        examViewModel =
            ViewModelProvider(this, ExamViewModelFactory(resources))
                .get(ExamScreenViewModel::class.java)
    }

    private fun readArguments() {
        arguments?.run {
            // For a missing key, toString on the null result gives the text "null" rather than a
            // null value.
            examId = getString("exam_id").toString()
            supergroupId = getString("supergroup_id").toString()
            isSkillCourse = getBoolean("is_skill_course", false)
        }
    }

    private fun observeViewModel() {
        // Starts the first fetch. The observers below use the view's lifecycle, so they are
        // removed with each view and added again on the next init.
        examViewModel.fetchSelectTabList(examId, this.isPaidUser(), supergroupId, isSkillCourse)
        examViewModel.selectTabListResponse.observe(viewLifecycleOwner) { result ->
            onListResult(result)
        }
        examViewModel.reminderResponse.observe(viewLifecycleOwner) { result ->
            onLessonResult(result)
        }
    }

    /**
     * Read from AppPrefs on every call, so a retry passes the current paid status.
     */
    private fun isPaidUser() = AppPrefs.isPaidUser()

    private fun retry() {
        // If the view model was never created, init builds everything and fetches once; the fetch
        // below then runs as well.
        if (!this::examViewModel.isInitialized) {
            init()
        }
        examViewModel.fetchSelectTabList(examId, this.isPaidUser(), supergroupId, isSkillCourse)
    }

    private fun onListResult(result: RequestResult<List<Any>?>) {
        when (result) {
            is RequestResult.Error -> handleErrorResult(result)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> {
                updateList(result.data)
                hideLoading()
            }
        }
    }

    private fun handleErrorResult(result: RequestResult.Error<List<Any>?>) {
        val error = result.throwable
        // The choice between server error and network error comes from NetworkUtils and the
        // context, not from the type of the throwable.
        if (NetworkUtils.isServerError(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        // While loading, the recycler is hidden and the loading view with the running shimmer
        // takes its place.
        binding.recycler.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        shimmerState(true)
    }

    private fun shimmerState(visible: Boolean) {
        val shimmerFrameLayout = binding.shimmerLayout

        if (visible)
            shimmerFrameLayout.startShimmer()
        else
            shimmerFrameLayout.stopShimmer()

        // The shimmer animation is started or stopped together with its visibility.
        shimmerFrameLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recycler.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE

        shimmerState(false)
    }

    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
        shimmerState(false)
        // Fades the no-network container in after it has been made visible.
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_no_network_container))
        showNetworkError()
    }

    private fun showNetworkError() {
        CommonUtils.showErrorMessage(
            requireContext(),
            getString(ResourceR.string.network_not_found)
        )
    }

    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        shimmerState(false)
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_error_container))
        // The toast text comes from NetworkUtils for this error, and the same text is sent to
        // analytics.
        showErrorToast(error)
        postServerError(error)
    }

    private fun showErrorToast(error: Throwable) {
        CommonUtils.showErrorMessage(requireContext(), NetworkUtils.getErrorMessage(requireContext(), error))
    }

    private fun postServerError(error: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, error)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        if (error is HttpException) {
            errorStateEventAttributes.errorCode =
                RetrofitErrorUtils.getErrorCode(error) ?: -1
            errorStateEventAttributes.api = RetrofitErrorUtils.getErrorApi(error) ?: ""
        }
        postErrorEvent(errorStateEventAttributes, error)
    }

    private fun updateList(list: List<Any>?) {
        // Normally set by init; this covers a result that arrives before the adapter exists.
        if (adapter == null)
            setupRecycler()
        val previousSize = adapter?.itemCount
        adapter?.submitList(list)
        // The range starts at the old item count and covers the new list's size. For example, 5
        // items before and a new list of 8 give start 5 and count 8; a null list gives count 0.
        adapter?.notifyItemRangeChanged(previousSize ?: 0,list?.size ?: 0)
        // The recycler's saved scroll state is held back until the adapter has items.
        adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // The empty view is shown when the adapter reports no items after the new list was
        // submitted.
        setEmptyState(adapter?.itemCount == 0)
    }

    private fun setupRecycler() {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Each call adds another decoration to the recycler; a new view brings a new recycler
            // with none.
            addItemDecoration(ListItemDecoration(requireContext()))
            // Without an item animator, item changes redraw without animation.
            itemAnimator = null
            adapter = ExamScreenAdapter(
                requireContext(),
                examViewModel,
                lifecycle,
                requireFragmentManager(),
                requireActivity(),
                isSkillCourse
            )
                .also {
                    // Kept in the field so that updateList and onLessonLoaded can reach the
                    // adapter.
                    this@SelectFragment.adapter = it
                }
        }
    }

    private fun setEmptyState(isEmpty: Boolean) {
        binding.emptyView.rootLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // The shimmer stays off once the list result has been applied.
        shimmerState(false)
        binding.recycler.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.space2.visibility = if (isEmpty) View.GONE else View.VISIBLE
        // The error, no-network and progress containers are hidden in both cases. An empty
        // list shows only the empty view.
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.GONE
    }

    // Caller's simple class name, method and line number from the stack trace
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, so the frame read is
        // postServerError, not the code that raised the error. Moving this call into a helper
        // shifts the reported frame.
        val className: String = Thread.currentThread().stackTrace.get(3).className
        // Keeps only the text after the last dot, giving a line like
        // "SelectFragment.postServerError():N". With no dot, lastIndexOf returns -1, and the +1
        // keeps the whole name.
        return (className.substring(className.lastIndexOf(".") + 1)
                + "." + Thread.currentThread().stackTrace.get(3).methodName
                + "():" + Thread.currentThread().stackTrace.get(3).lineNumber)
    }

    private fun onLessonResult(result: RequestResult<Lesson>) {
        when (result) {
            is RequestResult.Loading -> {}
            is RequestResult.Success -> {
                // Only a Lesson is passed on; any other data in a Success is ignored.
                if (result.data is Lesson) {
                    onLessonLoaded(result.data as Lesson)
                }
            }
            else -> {
                // Any result other than Loading or Success shows a generic server-error toast.
                Toast.makeText(
                    requireContext(),
                    requireContext().getString(ResourceR.string.server_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun onLessonLoaded(lesson: Lesson) {
        // The adapter receives the lesson first; then, if reminderFlag is set, a join message is
        // shown.
        adapter?.setLesson(lesson)
        if (lesson.reminderFlag)
            ToastHelper().showToast(
                requireContext(),
                requireContext().getString(ResourceR.string.masterclass_join_toast_msg),
                null
            )
        // Analytics are sent for every loaded lesson, whether or not the flag is set.
        examViewModel.sendAnalytics(requireContext(), lesson)
    }

    /**
     * Called by EventBus on the main thread. A flag with loadMore false is ignored.
     */
    fun onEventMainThread(viewMoreFlag: ViewMoreFlag) {
        if (viewMoreFlag.loadMore) {
            // Asks the view model to add more items to the list.
            examViewModel.insertViewMoreItems()
        }
    }

    fun onEventMainThread(refreshFragment: RefreshFragment) {
        // Only SELECT_FRAGMENT concerns this fragment; any other value does nothing.
        when (refreshFragment.getEnum()) {
            ClassToReload.SELECT_FRAGMENT -> retry()
            else -> {}
        }
    }
}
