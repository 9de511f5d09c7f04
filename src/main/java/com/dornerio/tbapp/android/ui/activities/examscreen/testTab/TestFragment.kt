/*
 * Shows an exam's tests in a RecyclerView and switches between shimmer loading, list, empty,
 * no-network and server-error states. onCreateView inflates the binding and starts the presenter.
 * onViewCreated runs init to read the exam id and name, get ExamScreenViewModel, build the
 * adapter, observe LiveData and wire the retry buttons, and onResume asks the view model to fetch.
 * Each RequestResult goes through handleResult, while reattempt data opens an attempt and is then
 * cleared. EventBus delivers ResultCallback events to the presenter and RefreshFragment events to
 * retry.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen.testTab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import testlist.JallaRixPresenter
import testlist.TestAnalyticsTracker
import testlist.TestDataSourceImpl
import com.dornerio.tbapp.R as AppR
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.mivivo.TestAttemptNavigator
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.testapp.mobileverification.BaseMobileVerificationFragment
import app.share.CommonUtils
import databinding.TestFragmentBinding
import app.unenrolled.ItemSpacingDecoration
import de.greenrobot.event.EventBus
import app.examscreen2.ExamScreenViewModel
import app.examscreen2.ExamViewModelFactory
import retrofit2.HttpException
import app.shared.ResultCallback
import testlist.TestListAdapter

class TestFragment : BaseMobileVerificationFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter throws
     * NullPointerException outside that window, so view-state helpers must not run after the view
     * is gone.
     */
    private var _binding: TestFragmentBinding? = null
    val binding: TestFragmentBinding
        get() = _binding!!
    /**
     * Set by readArguments; if the fragment has no arguments it stays unset, and setupRecycler or
     * a fetch throws UninitializedPropertyAccessException.
     */
    lateinit var examId: String
    private var examName = ""

    private var adapter: TestListAdapter? = null

    /**
     * Built on first access, which is the start() call in onCreateView, and requireContext means
     * that access must happen while attached. Later accesses in onStop and the event handler reuse
     * the same presenter.
     */
    val controllerLazy by lazy {
        JallaRixPresenter(
            TestActionListener(this),
            TestDataSourceImpl(requireContext(), ""),
            TestAnalyticsTracker(requireContext())
        )
    }


    companion object Factory {
        fun newInstance(bundle: Bundle): TestFragment {
            return TestFragment().apply { arguments = bundle }
        }
    }


    lateinit var examViewModel: ExamScreenViewModel

    /**
     * Order matters: the arguments and view model must exist before setupRecycler builds the
     * adapter with examId, examName and the view model, and before observeData subscribes to that
     * view model.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setupRecycler()
        observeData()
        initNetworkContainer()
    }

    private fun showLoading() {
        view?.apply {
            findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
            findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
            findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        }
        binding.recycler.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        shimmerState(true)
    }

    private fun hideLoading() {
        view?.apply {
            findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
            findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
            findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        }
        binding.recycler.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
        shimmerState(false)
    }

    private fun retry() {
        // When the view model has not been set yet, init runs first so the fetch below does not
        // hit an uninitialized lateinit; init also reads binding, so the view must exist.
        if (!::examViewModel.isInitialized) {
            init()
        }
        examViewModel.fetchTestTabList(examId, examName)
    }

    private fun initNetworkContainer() {
        view?.apply {
            // Both empty-state layouts hold a view with the same retry id; the safe calls skip
            // wiring when a container is not in the layout.
            findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(AppR.id.retry)?.setOnClickListener { retry() }
            findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(AppR.id.retry)?.setOnClickListener { retry() }

        }
    }

    private fun initViewModel() {
        val factory = ExamViewModelFactory(resources)
        examViewModel = ViewModelProvider(this, factory).get(ExamScreenViewModel::class.java)
    }

    private fun readArguments() {
        val arguments = arguments
        arguments?.let {
            // getString returns null for a missing key and toString turns that into the text null,
            // so examId is always assigned when arguments exist.
            examId = it.getString("exam_id").toString()
            examName = it.getString("exam_name").toString()
        }
    }

    private fun setupRecycler() {
        val recyclerView = binding.recycler
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
        // With no item animator, the full-range change notification in submitItems rebinds rows
        // without change animations.
        recyclerView.itemAnimator = null
        adapter = TestListAdapter(
            requireContext(),
            examViewModel,
            requireFragmentManager(),
            examId,
            "Exam Screen",
            examName
        )
        recyclerView.adapter = adapter
    }


    // Trigger API call when ready
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen refetches the list; onViewCreated has
        // already run init, so examViewModel is set by now.
        examViewModel.fetchTestTabList(examId, examName)
    }

    private fun observeData () {
        // Bound to viewLifecycleOwner, so these observers are removed when the view is destroyed
        // and added again by the next init.
        examViewModel.testTabListResponse.observe(viewLifecycleOwner) {
            handleResult(it)
        }

        examViewModel.reattemptTestData.observe(viewLifecycleOwner) { dataForReattemptingTest ->
            dataForReattemptingTest?.let {
                launchReattempt(dataForReattemptingTest)
            }
        }
    }

    private fun shimmerState(visible: Boolean) {
        val shimmer = binding.shimmerLayout
        if (visible) shimmer.startShimmer() else shimmer.stopShimmer()
        shimmer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // region : onEventMainThread
    fun onEventMainThread(dataHandler: ResultCallback<Boolean, Test>) {
        // EventBus delivers ResultCallback events here on the main thread, and the presenter
        // handles them.
        controllerLazy.onEventMainThread(dataHandler)
    }
    // endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, AppR.layout.test_fragment, container, false)
        controllerLazy.start()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration made in onStart is kept through onStop, so events can still arrive while
        // the fragment is stopped; it ends only here.
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // The check stops a second onStart from registering again, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        controllerLazy.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun handleError(it: RequestResult.Error<List<Any>?>) {
        val throwable = (it as RequestResult.Error).throwable
        // Connectivity decides the case: with a connection the failure is treated as a server
        // error, and without one as a missing network.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }


    /**
     * Shows only the no-network container, fades it in, stops the loading indicators and posts the
     * network-not-found message.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.apply {
            findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
            findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
            findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        }
        binding.loadingView.visibility = View.GONE
        shimmerState(false)
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        showNetworkNotFound()
    }


    /**
     * Shows the error container, stops the shimmer, shows the throwable's message and records an
     * analytics error event.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.apply {
            findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
            findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
            findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        }
        shimmerState(false)
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_error_container))
        showErrorToast(throwable)
        postServerError(throwable)

    }

    private fun postServerError(throwable: Throwable) {
        // Screen, message, source location and constant attributes are filled for every error.
        // Code and API name are set only for an HttpException, and fall back to -1 and an empty
        // string when RetrofitErrorUtils returns null.
        val errorEvent = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, throwable)
            fileLineNo =getFileLineNo()
            setConstantAttributes(requireContext())
        }

        (throwable as? HttpException)?.let { e ->
            errorEvent.errorCode = RetrofitErrorUtils.getErrorCode(e) ?: -1
            errorEvent.api = RetrofitErrorUtils.getApiName(e) ?: ""
        }

        postErrorEvent(errorEvent, throwable)

    }

    private fun showNetworkNotFound() {
        CommonUtils.showErrorMessage(requireContext(), getString(R.string.network_not_found))
    }

    private fun showErrorToast(throwable: Throwable) {
        CommonUtils.showErrorMessage(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), throwable)
        )
    }
    private fun getFileLineNo(): String {

        // Index 3 skips the runtime's two stack-trace frames and this method, so it reports the
        // caller, here postServerError. The class name is cut after its first dot, so "a.b.C"
        // becomes "b.C".
        return Thread.currentThread().stackTrace[3].className.substring(
            Thread.currentThread().stackTrace[3].className.indexOf(".") + 1
        ) + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber

    }

    /**
     * Loading shows the shimmer, Error goes to the network or server path, and Success fills the
     * list before hideLoading reveals it.
     */
    private fun handleResult(it: RequestResult<List<Any>?>) {
        when (it) {
            is RequestResult.Error -> handleError(it)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> {
                submitItems(it.data)
                hideLoading()
            }
        }
    }

    private fun launchReattempt(it: DataForReattemptingTest) {
        TestAttemptNavigator.onReattemptRequested(
            it,
            activity,
            context,
            childFragmentManager
        )
        examViewModel.clearReattemptTest()
    }

    private fun submitItems(list: List<Any>?) {
        // Builds the adapter if none exists yet, so the submitted result has an adapter to go
        // into.
        if (adapter == null) {
            setupRecycler()
        }

        val beforeItemCount = adapter?.itemCount
        adapter?.submitList(list)
        // The range starts at position 0, so with 5 items submitted it notifies positions 0 to 4,
        // covering the whole list.
        adapter?.notifyItemRangeChanged(0, list?.size ?: 0)
        // PREVENT_WHEN_EMPTY makes RecyclerView hold back restoring its saved scroll state until
        // the adapter has items.
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        showEmptyState(adapter?.itemCount == 0)
    }

    /**
     * handleResult calls hideLoading right after this, which hides the three containers, stops the
     * shimmer and shows the recycler. A non-empty list therefore ends as the list alone, while for
     * an empty one the empty view stays visible alongside the empty recycler.
     */
    private fun showEmptyState(it: Boolean) {
        binding.apply {
            emptyView.rootLayout.visibility = if (it) View.VISIBLE else View.GONE
            shimmerState(!it)
            recycler.visibility = if (!it) View.VISIBLE else View.GONE
        }

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            if (!it) View.VISIBLE else View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            if (!it) View.VISIBLE else View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            if (it) View.GONE else View.VISIBLE
    }

    fun onEventMainThread(refreshFragment: RefreshFragment) {
        // Only refresh events aimed at TEST_FRAGMENT cause a refetch; other targets are ignored
        // here.
        if (refreshFragment.getEnum() == ClassToReload.TEST_FRAGMENT) {
            retry()
        }
    }
}
