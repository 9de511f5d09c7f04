/*
 * Shows a paged list of attempted tests or quizzes and switches the screen between loading, list,
 * empty, server-error and no-network states. Arguments from the bundle configure the view model,
 * which the fragment asks to reload on every resume and to fetch more rows on scroll. Its result,
 * reattempt and pass-click streams are observed for the view's lifetime. Reattempt requests go to
 * the attempt navigator and are then cleared, pass clicks open the pass screen, and a payment
 * success unlocks the tests already shown.
 */
package com.dornerio.tbapp.android.ui.activities.jallaRix.fragments

import app.analytics.ReattemptTestClickedEventAttributes
import app.analytics.events.ReattemptTestClickedEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.jallarix.JallaRixViewModel
import app.jallarix.JallaRixViewModelFactory
import com.razorpay.PaymentData
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.clickListeners.ReattemptTestClickInterface
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base.utils.debounceClick
import com.dornerio.tbapp.base.utils.fadeInIfNotNull
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassActivity
import analysis.ui.ReattemptClickListener as ReattemptProPitchClickInterface
import com.dornerio.tbapp.mivivo.TestAttemptNavigator
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.testapp.mobileverification.BaseMobileVerificationFragment
import databinding.FragmentAttemptedTestsBinding
import testseries.livepanel.ui.TestSeriesSpacingDecoration
import app.mapping.QuizTestDecorator
import reattempt.ReattemptTestAdapter
import retrofit2.HttpException
import app.share.CommonUtils

/**
 * Fragment displaying attempted tests and quizzes
 */
class JallaRixFragment : BaseMobileVerificationFragment() {

    companion object{
        /**
         * The bundle becomes the fragment's arguments, which are later read for "goalId",
         * "isSuper", "isQuiz" and "targetId".
         */
        fun newInstance(bundle: Bundle) : JallaRixFragment{
            val fragment = JallaRixFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: FragmentAttemptedTestsBinding
    lateinit var viewModel: JallaRixViewModel

    /**
     * Filled by readArguments and passed to both loadJallaRix and retryFetch; stays "" when the
     * argument is missing or not a String.
     */
    private var goalId:String = ""
    /**
     * Stays false when "isSuper" is missing or not a Boolean.
     */
    private var isSuper: Boolean = false
    /**
     * Created once per fragment instance, so its items outlive a recreated view and decide whether
     * an error replaces the list or only shows a message.
     */
    lateinit var adapter : ReattemptTestAdapter

    private inner class EndlessScrollListener(manager: LinearLayoutManager) : app.extensions.EndlessScrollListener(manager)
    {
        /**
         * The page number and item count are ignored; each load-more simply asks the view model to
         * refresh.
         */
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            viewModel.refreshJallaRix()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_attempted_tests,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after the user returns from a reattempt or
        // the pass screen.
        loadTests()
    }

    /**
     * The order matters: the adapter casts the view model, the RecyclerView needs the adapter, and
     * the view lookups need the view that onViewCreated already has.
     */
    private fun init() {
        readArguments()
        initViewModels()
        initAdapter()
        initRV()
        observeViewModel()

        initNetworkContainer()
        setShowAllText()
        initClickListeners()
    }

    private fun initAdapter() {
        if(!(::adapter.isInitialized)){
            // The view model must implement both click interfaces, or these casts throw
            // ClassCastException.
            adapter = ReattemptTestAdapter(
                resources,
                isQuiz(),
                viewModel as ReattemptTestClickInterface,
                viewModel as ReattemptProPitchClickInterface
            )
        }
    }
    private fun initClickListeners(){
        binding.emptyState.ctaTv.debounceClick {
            activity?.finish()
        }
    }
    private fun initNetworkContainer(){
        // Both containers use the same retry id, so each button is found inside its own container.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                onNetworkRetryClick(it)
            }

        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                onErrorRetryClick(it)
            }
    }
    private fun initRV(){
        if(::adapter.isInitialized){
            with(binding.recyclerView){
                this.adapter = this@JallaRixFragment.adapter
                val manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                layoutManager = manager
                addItemDecoration(TestSeriesSpacingDecoration(requireActivity()))
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

                this.addOnScrollListener(EndlessScrollListener(manager))
            }
        }
    }
    private fun initViewModels(){
        // Scoped to this fragment, so the same view model is returned across configuration
        // changes; the factory receives the quiz flag and target id.
        viewModel = ViewModelProvider(
                this,
                JallaRixViewModelFactory(
                    requireContext(),
                    isQuiz(),
                    getTargetId()
                )
            ).get(JallaRixViewModel::class.java)
    }

    private fun getArgument(key : String) = arguments?.get(key)
    /**
     * Missing arguments mean "not a quiz".
     */
    private fun isQuiz() = arguments?.getBoolean("isQuiz", false) ?: false
    private fun getTargetId() = arguments?.getString("targetId") ?: ""

    private fun hideEmptyState() {
        binding.emptyState.root.visibility = View.GONE
    }

    private fun handleResult(result: RequestResult<*>) {
        // Loading hides the list, Success shows rows or the empty state, and Error depends on
        // whether rows are already on screen.
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success<*> -> {
                hideLoading()
                showSuccess(result)
            }

            is RequestResult.Error -> {
                // With no rows yet the full error screen is shown; otherwise the existing rows
                // stay and only a network message pops up.
                if (adapter.items.isNullOrEmpty()) {
                    handleError(result.throwable)
                } else {
                    CommonUtils.showErrorMessage(
                        requireContext(),
                        getString(ResourceR.string.network_not_found)
                    )
                }
            }
        }
    }

    private fun showSuccess(success: RequestResult.Success<*>) {
        // The data must be a list, or this cast throws; an empty list shows the empty state and
        // leaves the adapter's old rows in place.
        if ((success.data as MutableList<Any>).isNotEmpty()) {
            hideEmptyState()
            submitItems(success.data)
        } else {
            showEmptyState()
        }
    }

    private fun submitItems(items: Any?) {
        adapter.submitList(items as MutableList<Any>)
    }

    /**
     * The empty state and the list are both left visible, while the error, no-network and progress
     * containers are hidden.
     */
    private fun showEmptyState() {
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun setShowAllText() {
        if (isQuiz()) {
            // The call-to-action text depends on the quiz flag; its click finishes the activity.
            binding.emptyState.ctaTv.text = "Show all Quizzes"
        } else {
            binding.emptyState.ctaTv.text = "Show all Tests"
        }
    }
    private fun showLoading(){
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        // During loading the list is hidden and only the state container with the progress bar
        // shows.
        binding.recyclerView.visibility = View.GONE
        binding.stateContainer.visibility = View.VISIBLE
    }
    private fun hideLoading(){
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.stateContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }
    private fun observeViewModel() {

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again by the next init.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }

        // Null values are skipped, because launchReattempt clears the data after handling it.
        viewModel.reattemptData.observe(viewLifecycleOwner) { dataForReattemptingTest ->
            dataForReattemptingTest?.let {
               launchReattempt(it)
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { isClicked ->
            if (isClicked) {
                context?.let { context ->
                    trackScreenView()
                    CombinedPassActivity.launch(
                        context,
                        "JallaRix",
                        "combined-talnevik-only"
                    )
                }

            }

        }
    }

    private fun trackScreenView() {
        // The attributes carry two empty strings and -1 along with the "AttemptedTest" and "Test"
        // labels and the current user type.
        val event = ReattemptTestClickedEvent(
            ReattemptTestClickedEventAttributes(
                "",
                "",
                -1,
                "AttemptedTest",
                "Test",
                AppUtils.getUserType()
            )
        )
        AnalyticsTracker.track(event, context)
    }

    private fun unlockAllTests() {
        // Only TestSeriesSectionTest rows are changed; each is marked free and its displayed state
        // is recomputed.
        adapter.items?.forEach {
            if (it is TestSeriesSectionTest) {
                it.isFree = true
                QuizTestDecorator.updateState(it)
            }
        }
        // Items were changed in place rather than replaced by a new list, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }

    private fun launchReattempt(test: DataForReattemptingTest){

        TestAttemptNavigator.onReattemptRequested(
            test,
            activity,
            context,
            childFragmentManager
        )

        // clear the reattempt data once it has been handled
        viewModel.clearReattemptData()
    }

    /**
     * Only the rows already loaded are unlocked locally; the payment arguments are not read.
     */
    fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) {
        unlockAllTests()
    }

    private fun readArguments() {
        goalId = getArgument("goalId") as? String ?: ""
        isSuper = getArgument("isSuper") as? Boolean ?: false
    }

    private fun postServerError(e: Throwable) {
        // Only HTTP failures get an error code and API, falling back to -1 and "" when they can't
        // be read; other errors leave both at their defaults.
        postErrorEvent(ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, e)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())

            if (e is HttpException) {
                errorCode = RetrofitErrorUtils.getErrorCode(e) ?: -1
                api = RetrofitErrorUtils.getErrorApi(e) ?: ""
            }

        }, e)
    }

    fun loadTests() {
        viewModel.clearRepoCache()
        // The reload asks for as many tests as are shown now, so a refresh keeps the list length.
        // With 23 test rows among other rows it asks for 23; with no rows it asks for 10; with
        // rows but no tests it asks for 0.
        val extractedData = if (!adapter.items.isNullOrEmpty()) {
            adapter.items?.count { it is TestSeriesSectionTest } ?: 0
        } else {
            10
        }
        // The first argument is always 0L, so each reload starts from the beginning.
        viewModel.loadJallaRix(
            0L,
            goalId,
            isSuper,
            extractedData
        )

    }

    private fun onServerError(e: Throwable) {
        // The error container is shown inside the state container, fades in, and the error is
        // shown as a message and also sent to analytics.
        binding.stateContainer.visibility = View.VISIBLE

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        view?.findViewById<View>(UiR.id.empty_state_error_container).fadeInIfNotNull()

        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), e)
        CommonUtils.showErrorMessage(requireContext(), errorMessage)
        postServerError(e)
    }

    private fun onNetworkError(e: Throwable) {
        // Unlike a server error, a connectivity failure shows a fixed network message and posts no
        // analytics event.
        binding.stateContainer.visibility = View.VISIBLE

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        view?.findViewById<View>(UiR.id.empty_state_no_network_container).fadeInIfNotNull()

        CommonUtils.showErrorMessage(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun handleError(e: Throwable) {
        // Connectivity is checked when the error arrives, not when the request was made.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    private fun onNetworkRetryClick(view: View) {
        retry()
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }
    private fun retry(){
        // Unlike loadTests, retrying neither clears the repository cache nor passes a count.
        viewModel.retryFetch(isSuper, goalId)
    }

    /**
     * Index 3 of the stack trace is the caller of this method, since 0 and 1 are the runtime's
     * stack-trace methods and 2 is this method; the text before the first dot is dropped, e.g.
     * "com.a.B" with method "postServerError" at line 40 gives "a.B.postServerError():40".
     */
    private fun getFileLineNo() = Thread.currentThread().stackTrace[3].run {
        className.substring((className.indexOf(".") + 1)) + "." +
                methodName + "():" + lineNumber
    }

}
