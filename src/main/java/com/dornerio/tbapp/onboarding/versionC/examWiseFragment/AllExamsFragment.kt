/*
 * Shows a vertical list of exams that AllExamsViewModel loads, and switches the screen between
 * shimmer, progress, list, server-error and no-network states. init creates both view models,
 * observes them, sets up the list and requests data, in that order. Each RequestResult from
 * examPageData goes to one handler: Loading shows progress, Success builds a fresh adapter and
 * submits the list, and Error picks an error view by checking connectivity. examCount from the
 * activity-scoped OnboardingSharedViewModel refreshes rows of the current adapter.
 * fromAddMoreExams is written to the saved state so it survives recreation.
 */
package com.dornerio.tbapp.onboarding.versionC.examWiseFragment

import app.onboarding.exams.AllExamsViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.BaseUtilities
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.ui.R as UiR
import databindings.BottomNavBinding
import app.onboarding2.OnboardingAdapter
import app.onboarding2.OnboardingItemDecoration
import app.onboarding2.OnboardingSharedViewModel
import retrofit2.HttpException
import com.dornerio.tbapp.base.utils.ToastUtils
import viewmodel.factory.TypedViewModelFactory

class AllExamsFragment : BaseFragment() {

    /**
     * Set in onCreateView, and read by init, the shimmer toggle and the loading views, so none of
     * them may run before the view is inflated.
     */
    lateinit var binding: BottomNavBinding
    private var popularExamLinearLayoutManager: LinearLayoutManager? = null
    private var popularExamAdapter: OnboardingAdapter? = null

    /**
     * Holds the list from the latest Success and is replaced on each one.
     */
    private var popularExams: ArrayList<Any>? = null

    private lateinit var viewModel: AllExamsViewModel
    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel

    /**
     * Set through newInstance, kept across recreation, and passed to fetchExams; the adapter reads
     * isFromAddMoreExams from the arguments, so the two can differ.
     */
    private var fromAddMoreExams = false

    /**
     * Inflated with data binding; binding must be assigned here because onViewCreated calls init,
     * which uses binding.shimmerLayout and binding.recyclerView at once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_all_exams_fragment, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every visible row when the fragment resumes; before the first Success the
        // adapter is null and nothing happens.
        popularExamAdapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        BaseUtilities.trackScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored before init so that fetchExams sends the saved flag; with no saved state, or no
        // key, the value from newInstance is kept.
        savedInstanceState?.let { fromAddMoreExams = it.getBoolean(KEY_FROM_ADD_MORE_EXAMS_STATE, fromAddMoreExams) }
        init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_FROM_ADD_MORE_EXAMS_STATE, fromAddMoreExams)
    }

    /**
     * Order matters: lateinit view models must exist before the observers use them, and the
     * observers are registered before fetchExams so the Loading and Success values reach
     * dispatchResult.
     */
    fun init() {
        toggleShimmer(true)
        initViewModel()
        initViewModelObservers()
        initViews()
        initNetworkContainer()
        fetchExams()
    }

    private fun initViewModel() {

        // Scoped to the activity, so every fragment in it gets the same instance; the factory
        // lambda runs only when the activity's store has none yet.
        onboardingSharedViewModel = ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(OnboardingSharedViewModel::class) {
                OnboardingSharedViewModel(resources)
            }
        ).get(OnboardingSharedViewModel::class.java)

        // Scoped to this fragment, so the same instance and its examPageData are kept across
        // configuration changes.
        viewModel = ViewModelProvider(this, TypedViewModelFactory(AllExamsViewModel::class) {
            AllExamsViewModel(resources)
        }).get(AllExamsViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner, so observers stop with the view and a recreated view adds
        // no second copy.
        viewModel.examPageData.observe(viewLifecycleOwner, ::dispatchResult)
        onboardingSharedViewModel.examCount.observe(viewLifecycleOwner, ::onItemChanged)
    }

    private fun initViews() {
        initRV()
    }

    private fun initNetworkContainer() {
        // Each empty-state container has its own retry TextView; view? makes this a no-op when the
        // view is gone.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(UiR.id.retry)?.setOnClickListener(::onRetryClicked)
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(UiR.id.retry)?.setOnClickListener(::onErrorRetryClicked)
    }

    private fun onRetryClicked(v: View) {
        retry()
    }

    private fun onErrorRetryClicked(v: View) {
        retry()
    }

    private fun initRV() {
        // The layout manager and decoration are set once here; the adapter is attached only later
        // in setupAdapter, after data arrives.
        popularExamLinearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = popularExamLinearLayoutManager
        binding.recyclerView.addItemDecoration(OnboardingItemDecoration(context = requireContext()))
    }

    private fun fetchExams() {
        viewModel.loadExamPageData(fromAddMoreExams)
    }

    // -2 refreshes every item, -1 refreshes none, any other value is the changed position
    private fun onItemChanged(position: Int) {
        // Counts that arrive before the first Success are dropped because no adapter exists yet;
        // for example, position 3 later calls notifyItemChanged(3).
        if (popularExamAdapter != null) {
            when (position) {
                -2 -> {
                    popularExamAdapter!!.notifyDataSetChanged()
                }
                -1 -> {
                    // do nothing
                }
                else -> {
                    popularExamAdapter!!.notifyItemChanged(position)
                }
            }
        }
    }

    private fun dispatchResult(result: RequestResult<*>) {
        // The result types map one-to-one to the loading, success and error paths.
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Unchecked cast: data of any type other than an ArrayList throws ClassCastException here.
        val response: ArrayList<Any> = result.data as ArrayList<Any>
        popularExams = response

        // A new adapter replaces the old one on every Success, so onResume and onItemChanged
        // always act on the latest list.
        setupAdapter()

        // The list is made visible before submitList runs.
        hideLoading()
        popularExamAdapter?.submitList(response)
    }

    private fun setupAdapter() {
        // isSelectionMode comes from the arguments, through isFromAddMoreExams.
        popularExamAdapter = OnboardingAdapter(
            context = requireContext(),
            onboardingSharedViewModel = onboardingSharedViewModel,
            isSelectionMode = isFromAddMoreExams
        )
        binding.recyclerView.adapter = popularExamAdapter
        binding.recyclerView.layoutManager = popularExamLinearLayoutManager
        binding.recyclerView.adapter = popularExamAdapter
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val throwable: Throwable = result.throwable
        // The shimmer is stopped first. Connectivity is checked when the error arrives: if
        // connected, the server-error path runs; otherwise the no-network path runs.
        toggleShimmer(false)
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun getFileLineNo(): String {
        // Index 3 is the caller of this method, so the result names postServerError, e.g.
        // "SomeClass.postServerError():193", with the text before the first dot dropped.
        return Thread.currentThread().stackTrace[3].className.substring(
            Thread.currentThread().stackTrace[3].className.indexOf(".") + 1
        ) + "." + Thread.currentThread().stackTrace[3].methodName + "():" +
                Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * The errorCode and api fields are set only for an HttpException, falling back to -1 and ""
     * when RetrofitErrorUtils returns null. getFileLineNo is called directly from here, which its
     * stack index depends on.
     */
    private fun postServerError(throwable: Throwable) {
        val erorrAttributes = ErrorStateEventAttributes()
        erorrAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        erorrAttributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        erorrAttributes.fileLineNo = getFileLineNo()
        erorrAttributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            erorrAttributes.errorCode = RetrofitErrorUtils.getErrorCode(throwable)?.toInt() ?: -1
            erorrAttributes.api = RetrofitErrorUtils.getApi(throwable) ?: ""
        }
        postErrorEvent(erorrAttributes, throwable)
    }

    /**
     * Shows only the error container, toasts the error text and then posts an analytics event; the
     * no-network path posts no event.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val msg: String = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.show(requireContext(), msg)
        postServerError(throwable)
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        ToastUtils.show(requireContext(), getString(UiR.string.network_not_found))
    }

    /**
     * Hides the list and both empty states and runs the shimmer, so only loading views show.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        toggleShimmer(true)
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        toggleShimmer(false)
    }

    /**
     * Visibility and the shimmer animation are switched together, so a hidden shimmer never keeps
     * animating.
     */
    private fun toggleShimmer(display: Boolean) {
        if (display) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    private fun retry() {

    }

    companion object {
        private const val CATEGORY_TAG = "category_all_exams"
        private const val KEY_FROM_ADD_MORE_EXAMS_STATE = "all_exams_from_add_more_exams_state"

        /**
         * The flag is stored through the setter, while extras become the arguments that
         * isFromAddMoreExams reads through the from_add_more_exams key.
         */
        fun newInstance(
            extras: Bundle?,
            fromAddMoreExams: Boolean = false
        ): AllExamsFragment {
            return AllExamsFragment().apply {
                setFromAddMoreExams(fromAddMoreExams)
                arguments = extras
            }
        }
    }

    /**
     * False when there are no arguments; requireArguments is reached only after the null check, so
     * it cannot throw.
     */
    val isFromAddMoreExams: Boolean
        get() = arguments != null && requireArguments().getBoolean("from_add_more_exams", false)

    fun setFromAddMoreExams(fromAddMoreExams: Boolean) {
        this.fromAddMoreExams = fromAddMoreExams
    }
}
