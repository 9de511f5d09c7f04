/*
 * Shows the list of test series for one goal, taken from the fragment arguments, and handles its
 * loading, error and offline states. onViewCreated runs init, which reads the arguments, builds
 * the RecyclerView adapter and asks the activity-scoped TestSeriesViewModel to load tests for
 * goalId. Each RequestResult then goes through handleResult, which shows the shimmer, the list, or
 * an error container picked by current connectivity. The retry buttons and a RefreshFragment
 * EventBus event both run init again. Item clicks and server errors are reported to
 * AnalyticsTracker.
 */
package com.dornerio.tbapp.tb_super.postPurchase.testseries.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ProductPurchaseAttributes
import app.analytics.events.ZaltetiaTestSeriesClickedEvent
import bindings.TestSeriesTabFragmentBinding
import app.goal.state.AppPrefs
import app.obredex.landing.GalraVelRepo
import app.testseries.TestRepoImpl
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.postPurchase.testseries.presentation.component.PostPurchaseTestSeriesAdapter
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.resource_module.R as ResourceR
import usecase.TestTabGetAllListUseCase
import testseries.ui.TestSeriesItemDecoration
import testseries.ui.TestSeriesViewModel
import de.greenrobot.event.EventBus
import retrofit2.HttpException
import galravel.GalraVelSharedViewModel
import viewmodel.factory.TypedViewModelFactory

class TestSeriesFragment : BaseFragment() {
    /**
     * Activity-scoped, so it is shared with the other fragments of the same activity; here it is
     * used only to post the page visit in onResume.
     */
    private val testSeriesViewModel by activityViewModels<GalraVelSharedViewModel> {
        TypedViewModelFactory(GalraVelSharedViewModel::class) {
            GalraVelSharedViewModel(GalraVelRepo(resources))
        }
    }
    /**
     * Activity-scoped, so its results outlive this fragment's view; each init still calls
     * loadTests again.
     */
    val testSeriesListViewModel by activityViewModels<TestSeriesViewModel> {
        TypedViewModelFactory(TestSeriesViewModel::class) {
            TestSeriesViewModel(TestTabGetAllListUseCase(TestRepoImpl(requireContext().resources)))
        }
    }

    private var _binding: TestSeriesTabFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the null _binding.
     */
    private val binding get() = _binding!!

    /**
     * Cleared in onDestroyView so that setupRecyclerView builds a fresh adapter for the next view.
     */
    private var adapter: PostPurchaseTestSeriesAdapter? = null

    /**
     * Stays empty until readArguments runs; the adapter and loadTests both take the value current
     * at that moment.
     */
    private var goalId: String = ""
    private var goalTitle: String = ""

    companion object {
        /**
         * Callers should put "goal_id" and "goal_title" in args; readArguments reads exactly those
         * keys.
         */
        fun newInstance(args: Bundle): TestSeriesFragment {
            return TestSeriesFragment().apply { arguments = args }
        }
    }

    private fun init() {
        binding.shimmer.setShimmer(BodyUtils.createShimmer())

        // Must come before setupRecyclerView and observeData, which capture goalId and goalTitle;
        // in the other order they would get empty strings.
        readArguments()
        setupRecyclerView()
        observeData()
        initNetworkContainer()
    }

    /**
     * Both containers hold a retry view with the same id, so each lookup is scoped to its own
     * container. Running init again replaces the listeners rather than adding to them.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener(::onNetworkRetryClick)

        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener(::onErrorRetryClick)
    }

    private fun showLoading() {
        binding.examFragmentLoader.visibility = View.VISIBLE
        binding.shimmer.visibility = View.VISIBLE
        binding.shimmer.startShimmer()

        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE

        binding.recycler.visibility = View.GONE
        binding.examFragmentLoader.visibility = View.VISIBLE
    }

    /**
     * On a Success result this is called before hideLoading.
     */
    private fun showTestSeries(testSeries: List<Any>?) {
        if (adapter == null) {
            setupRecyclerView()
        }

        adapter?.submitList(testSeries)
        // Marks every item the adapter currently holds as changed, starting at the first position.
        adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)
        // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the adapter has
        // items.
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        updateContentVisibility(isEmpty = adapter?.itemCount == 0)
    }

    private fun showErrorToast(ex: Throwable) {
        val msg = NetworkUtils.errors.getErrorMessage(requireContext(), ex)
        AppUtils.showMessage(requireContext(), msg)
    }

    private fun showNetworkNotFoundToast() {
        AppUtils.showMessage(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun onServerError(ex: Throwable) {
        ex.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        // The loader is left visible here and only the shimmer is stopped, so the error container
        // shows in its place.
        binding.examFragmentLoader.visibility = View.VISIBLE
        binding.shimmer.visibility = View.GONE
        binding.shimmer.stopShimmer()

        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_error_container))

        showErrorToast(ex)
        // The toast and the analytics event are sent on every server error, including ones that
        // occur after a retry.
        postServerError(ex)
    }

    private fun postServerError(ex: Throwable) {
        val event = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.errors.getErrorMessage(context, ex)

            fileLineNo = this@TestSeriesFragment.getFileLineNo()

            setConstantAttributes(requireContext())

            if (ex is HttpException) {
                val retrofitException = ex as HttpException
                // When the Retrofit helpers return null, the fallbacks are -1 and an empty API
                // name; for exceptions that are not HttpException, both fields keep their
                // defaults.
                errorCode = RetrofitErrorUtils.getErrorCode(retrofitException) ?: -1
                api = RetrofitErrorUtils.getApiName(retrofitException) ?: ""
            }
        }
        this.postErrorEvent(event, ex)
    }

    // Describes the calling frame as "Class.method():line" for error reports.
    private fun getFileLineNo(): String {
        // Index 3 is the method that called getFileLineNo (0 and 1 are the runtime's stack-trace
        // methods, 2 is this method), so the report names postServerError's frame, not the failing
        // call.
        val caller = Thread.currentThread().stackTrace[3]
        val callerClassName = caller.className
        val callerFileName = callerClassName.substring(callerClassName.lastIndexOf('.') + 1)
        val callerMethodName = Thread.currentThread().stackTrace[3].methodName
        val callerLineNumber = Thread.currentThread().stackTrace[3].lineNumber
        return "$callerFileName.$callerMethodName():$callerLineNumber"
    }

    /**
     * Unlike onServerError, no analytics event is posted for the offline case.
     */
    private fun onNetworkError(ex: Throwable) {
        ex.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        binding.examFragmentLoader.visibility = View.VISIBLE
        binding.shimmer.visibility = View.GONE
        binding.shimmer.stopShimmer()

        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_no_network_container))

        showNetworkNotFoundToast()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, so returning to this screen counts as another visit for the same
        // goalId.
        testSeriesViewModel.postSuperPageVisit("ZalteTia All Test Series", goalId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.test_series_tab_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        adapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only in onDestroy keeps the fragment subscribed while it is stopped or has
        // no view, which is why onEventMainThread checks view.
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times for one instance, and the guard stops a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun updateContentVisibility(isEmpty: Boolean) {
        binding.recycler.visibility =
            if (!isEmpty) View.VISIBLE else View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            if (!isEmpty) View.VISIBLE else View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            if (!isEmpty) View.VISIBLE else View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun readArguments() {
        // With no arguments or missing keys, both fields stay as empty strings.
        arguments?.let { args ->
            goalId = args.getString("goal_id") ?: ""
            goalTitle = args.getString("goal_title") ?: ""
        }
    }

    private fun observeData() {
        testSeriesListViewModel.loadTests(goalId)
        // Each retry runs init again, so observers already on the same owner are removed first and
        // each result is handled once.
        testSeriesListViewModel.results?.removeObservers(viewLifecycleOwner)
        testSeriesListViewModel.results?.observe(viewLifecycleOwner, ::onResultReceived)
    }

    private fun onResultReceived(result: RequestResult<List<Any>>?) = handleResult(result)

    private fun handleResult(result: RequestResult<List<Any>>?) {
        // A null result, or any other RequestResult type, changes nothing.
        when (result) {
            is RequestResult.Error -> {
                handleError(result)
            }
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> {
                showTestSeries(result.data)

                // Runs after showTestSeries, so its visibility settings come last: the list is
                // shown and all three containers are hidden.
                hideLoading()
            }
            else -> Unit
        }
    }

    /**
     * The branch is chosen by connectivity when the error arrives, not by the type of the
     * exception. For example, an HttpException received while offline is shown as the no-network
     * state.
     */
    private fun handleError(result: RequestResult.Error<List<Any>>) {
        val ex = result.throwable

        val isNetworkConnected = NetworkUtils.isConnected(requireContext())

        if (isNetworkConnected) {
            onServerError(ex)
        } else {
            onNetworkError(ex)
        }
    }

    private fun setupRecyclerView() {
        // Building happens only when one of the two adapter references is missing. In any other
        // case the decoration is not added again, so decorations do not stack on the same
        // RecyclerView.
        if (adapter == null || binding.recycler.adapter == null) {

            binding.recycler.apply {
                layoutManager = LinearLayoutManager(requireContext())
                addItemDecoration(TestSeriesItemDecoration(requireContext()))
                // With animations off, the range-changed notification in showTestSeries rebinds
                // rows without running change animations.
                itemAnimator = null

                // Inside apply, adapter means the RecyclerView's property, and also() copies the
                // same instance into the fragment field.
                adapter = PostPurchaseTestSeriesAdapter(
                    context = requireContext(),
                    goalId = goalId,
                    goalTitle = goalTitle,
                    fromScreen = AnalyticsTracker.getCurrentScreenName(),
                    postTestClickedEvent = ::onTrackClick
                ).also { this@TestSeriesFragment.adapter = it }
            }
        }
    }

    /**
     * The clicked view is ignored; both retry buttons do the same thing.
     */
    private fun onErrorRetryClick(view: View) = retry()

    private fun onNetworkRetryClick(view: View) = retry()

    /**
     * This re-reads the arguments, rebuilds the adapter if it is missing, calls loadTests and
     * observes the results again.
     */
    private fun retry() {
        init()
    }

    /**
     * EventBus delivers to this method on the main thread because of its name. The view check is
     * needed because retry reaches binding, which throws when there is no view.
     */
    fun onEventMainThread(event: RefreshFragment) {
        if (event.getEnum() == ClassToReload.TEST_SERIES_FRAGMENT && view != null) {
            retry()
        }
    }

    /**
     * Passed to the adapter as its click callback, and it adds the fragment's goal fields to each
     * click.
     */
    private fun onTrackClick(testId: String, testName: String) = trackTestSeriesClick(goalId, goalTitle, testId, testName)

    private fun trackTestSeriesClick(goalId: String, goalTitle: String, testId: String, testName: String) {
        AnalyticsTracker.trackEvent(
            ZaltetiaTestSeriesClickedEvent(
                ProductPurchaseAttributes().apply {
                    this.goalId = goalId
                    this.goalTitle = goalTitle
                    // Taken from AppPrefs, so it can differ from the goalId argument that was
                    // passed to this fragment.
                    this.selectedGoalId = AppPrefs.getSelectedGoalId()
                    this.convertedGoalId = DependencyRepository.convert(AppPrefs.getSelectedGoalId())
                    this.isFromSuper = true
                    // This is the same screen name that onResume posts as the page visit.
                    this.sourceScreen = "ZalteTia All Test Series"
                    this.testId = testId
                    this.testName = testName
                }
            ),
            context
        )
    }

    /**
     * Stops the shimmer and shows only the list, hiding the progress, error and no-network
     * containers.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.examFragmentLoader.visibility = View.GONE

        binding.recycler.visibility = View.VISIBLE
        binding.examFragmentLoader.visibility = View.GONE
        binding.shimmer.visibility = View.GONE
        binding.shimmer.stopShimmer()
    }

}
