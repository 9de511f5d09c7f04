/*
 * Shows a list of learn items for one exam, fetched through ExamScreenViewModel and rendered by
 * LearnAdapter in a RecyclerView. On each new view, init reads the exam arguments, builds the view
 * model and adapter, starts the fetch and observes learnTabListResponse. Each RequestResult then
 * switches the screen between shimmer loading, list, empty, no-network and server-error states.
 * Server errors, chosen when the device reports a network, also post an analytics error event.
 * Retry buttons and a RefreshFragment event on the EventBus both rerun the fetch, and a referrer
 * event from the view model opens a pass bottom sheet.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen.learnTab

import adapter.LearnAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassBottomSheet
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.galveVan.response.GroupID
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import databinding.LearnFragmentBinding
import decoration.ListItemDecoration
import de.greenrobot.event.EventBus as EventDispatcher
import app.examscreen2.ExamScreenViewModel
import app.examscreen2.ExamViewModelFactory
import viewmodel.factory.TypedViewModelFactory
import retrofit2.HttpException
import app.share.CommonUtils
import viewmodel.ReattemptViewModel

class LearnFragment : BaseFragment() {

    /**
     * Set by setupRecyclerView, which replaces it with a fresh manager each time a new view is set
     * up.
     */
    lateinit var layoutManager1: LinearLayoutManager
    private var _binding: LearnFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    val binding: LearnFragmentBinding
        get() = _binding!!

    /**
     * Scoped to the activity, so other fragments asking the same provider for ReattemptViewModel
     * get this same instance; it is handed to LearnAdapter.
     */
    val learnViewModel: ReattemptViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(
                ReattemptViewModel::class
            ) {
                ReattemptViewModel(CytaNoRepo())
            }
        ).get(ReattemptViewModel::class.java)
    }

    /**
     * Filled by readArguments before the first fetch; observeViewModel and retry read it, so they
     * depend on init having run first.
     */
    lateinit var examId: String
    lateinit var examName: String
    /**
     * Stays null when the bundle has no parcelable under the group key, and is passed as is to
     * fetchLearnTabList.
     */
    private var groupId: GroupID? = null
    lateinit var examViewModel: ExamScreenViewModel
    lateinit var learnAdapter: LearnAdapter

    companion object {
        private const val EXAM_ID = "exam_id"
        private const val GROUP_ID = "exam_group"
        private const val EXAM_NAME = "exam_name"

        /**
         * The bundle should carry the "exam_id" and "exam_name" strings and the "exam_group"
         * GroupID that readArguments reads.
         */
        fun newInstance(bundle: Bundle): LearnFragment {
            return LearnFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment object, and with it its lateinit fields and fragment-scoped view model, is
        // kept across configuration changes while its view is rebuilt.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With retainInstance the fragment object survives recreation; the binding is cleared in
        // onDestroyView, so each new view is inflated with the current context.
        if (_binding?.root == null) {
            _binding = DataBindingUtil.inflate(
                inflater,
                R.layout.learn_fragment,
                container,
                false
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration from onStart lasts through onStop, so refresh events can still trigger
        // retry until the fragment is destroyed.
        EventDispatcher.getDefault().unregister(this)
    }

    private fun showItems(list: List<Any>?) {
        if (learnAdapter == null) setupRecyclerView()
        // A null list counts as non-empty: null ?: false gives false, so the recycler is shown and
        // the empty view hidden; an empty list gives true and shows the empty view.
        updateEmptyState(list?.isEmpty() ?: false)
        learnAdapter.submitList(list)
        // PREVENT_WHEN_EMPTY makes RecyclerView hold a saved scroll position until the adapter has
        // items, so it is not lost while the list is still empty.
        learnAdapter.setStateRestorationPolicy(
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        )
    }

    private fun setShimmerVisible(visible: Boolean) {
        with(binding.shimmerLayout) {
            if (visible)
                startShimmer()
            else
                stopShimmer()
            // The animation is stopped as well as hidden, so a gone layout does not keep
            // animating.
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun showNetworkErrorToast() {
        CommonUtils.showToast(
            requireContext(),
            getString(ResourceR.string.network_not_found)
        )
    }

    private fun showErrorToast(error: Throwable) {
        val message = NetworkUtils.getErrorMessage(requireContext(), error)
        CommonUtils.showToast(requireContext(), message)
    }

    /**
     * Index 3 of the stack trace is the caller of this method (0 and 1 are the runtime's
     * stack-trace methods, 2 is this method), so the result names postServerError, e.g.
     * "LearnFragment.postServerError():219"-style text.
     */
    private fun getFileLineNo(): String {
        val fileName =
            Thread.currentThread().stackTrace[3].className.let {
                // Keeps the simple class name: "a.b.LearnFragment" has its last dot at 3, so
                // substring(4) gives "LearnFragment"; with no dot, -1 + 1 = 0 keeps the whole
                // name.
                it.substring(it.lastIndexOf(".") + 1)
            }
        return "$fileName.${Thread.currentThread().stackTrace[3].methodName}():${Thread.currentThread().stackTrace[3].lineNumber}"
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recycler.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.GONE
        binding.emptyView.rootLayout.visibility = View.GONE
        setShimmerVisible(false)
    }

    private fun updateEmptyState(shouldShow: Boolean) {
        binding.emptyView.rootLayout.visibility = if (shouldShow) View.VISIBLE else View.GONE
        setShimmerVisible(shouldShow.not())
        binding.recycler.visibility = if (shouldShow.not()) View.VISIBLE else View.GONE
        binding.space2.visibility = if (shouldShow.not()) View.VISIBLE else View.GONE

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            if (shouldShow.not()) View.VISIBLE else View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            if (shouldShow.not()) View.VISIBLE else View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            if (shouldShow.not()) View.VISIBLE else View.GONE
    }

    /**
     * Order matters: arguments must be read before the fetch, and examViewModel must exist before
     * setupRecyclerView hands it to the adapter and before observeViewModel uses it.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setupRecyclerView()
        observeViewModel()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {

        // The no-network and error layouts each hold a view with id retry; each is looked up
        // inside its own container so both buttons get the listener.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { retry() }

        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { retry() }

    }

    private fun initViewModel() {
        // Scoped to this fragment, which is retained, so the same ExamScreenViewModel and its data
        // survive view recreation.
        examViewModel = ViewModelProvider(this, ExamViewModelFactory(resources)).get(
            ExamScreenViewModel::class.java
        )
    }

    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        binding.loadingLayout.visibility = View.GONE
        setShimmerVisible(false)
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        // The toast text here is a fixed string, while the server path derives its message from
        // the error.
        showNetworkErrorToast()
    }

    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        setShimmerVisible(false)
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_error_container))
        showErrorToast(error)
        // Analytics are sent only on this server path, not on the no-network path.
        postServerError(error)
    }

    private fun postServerError(error: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, error)
            fileLineNo = this@LearnFragment.getFileLineNo()
            setConstantAttributes(requireContext())
        }

        if (error is HttpException) {
            errorStateEventAttributes.apply {
                // Defaults of -1 and an empty api name fill the event when RetrofitErrorUtils
                // finds no code or endpoint in the HTTP error.
                errorCode = RetrofitErrorUtils.getErrorCode(error) ?: -1
                api = RetrofitErrorUtils.getApi(error) ?: ""
            }
        }
        postErrorEvent(
            errorStateEventAttributes,
            error
        )
    }

    private fun readArguments() =
        arguments?.let {
            // A missing key makes getString return null, and toString on it gives the text "null";
            // if arguments itself is null the whole block is skipped and the lateinit fields stay
            // unset.
            examId = it.getString(EXAM_ID).toString()
            // From API 33 the typed getParcelable overload is used; older releases only have the
            // untyped one.
            groupId = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(GROUP_ID, GroupID::class.java)
            } else {
                it.getParcelable(GROUP_ID)
            }
            examName = it.getString(EXAM_NAME).toString()
        }

    private fun retry() {
        // retry can run from an event before any view has called init; init starts one fetch
        // itself, so this path fetches twice.
        if (!this::examViewModel.isInitialized) init()
        examViewModel.fetchLearnTabList(examId, groupId, examName)
    }

    private fun showLoading() {
        // The progress-bar container stays hidden while loading; the shimmer inside loadingLayout
        // serves as the loading indicator.
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recycler.visibility = View.GONE
        binding.loadingLayout.visibility = View.VISIBLE

        binding.emptyView.rootLayout.visibility = View.GONE
        setShimmerVisible(true)
    }

    private fun setupRecyclerView() = with(binding.recycler) {
        layoutManager1 = LinearLayoutManager(requireContext())
        this.layoutManager = this@LearnFragment.layoutManager1
        addItemDecoration(ListItemDecoration(requireContext()))
        // With no item animator, list updates apply without change animations.
        itemAnimator = null
        learnAdapter = LearnAdapter(
            requireContext(),
            examViewModel,
            lifecycle,
            requireFragmentManager(),
            requireActivity(),
            "learn_exam_screen",
            learnViewModel,
        )
        adapter = learnAdapter
    }

    private fun observeViewModel() {
        examViewModel.fetchLearnTabList(
            examId,
            groupId,
            examName
        )

        // Observers are bound to viewLifecycleOwner, so they are dropped with each destroyed view
        // and attached again by the next init.
        examViewModel.learnTabListResponse
            .observe(
                viewLifecycleOwner
            ) { handleResultState(it) }

        examViewModel.referrerEvent.observe(
            viewLifecycleOwner
        ) { showCombinedPassSheet() }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        // With a connection present the failure is treated as a server error; without one it is
        // treated as a lost connection.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(throwable)
        else
            onNetworkError(throwable)
    }

    private fun handleResultState(state: RequestResult<*>) = when (state) {
        is RequestResult.Success -> {
            // Success data is cast to a list for the adapter; Loading and Error results go to
            // their own branches.
            val result = state.data as List<Any>
            showItems(result)
            // hideLoading runs after showItems, so for views both methods set, hideLoading's
            // values are the ones left on screen.
            hideLoading()
        }
        is RequestResult.Loading -> {
            showLoading()
        }
        is RequestResult.Error -> handleError(state)
    }

    private fun showCombinedPassSheet() = CombinedPassBottomSheet.create(
        "Individual Exam Page",
        "combined-talnevik-only",
        "Individual Exam - Unlock Pro Practice"
    ).show(childFragmentManager, CombinedPassBottomSheet.getTag())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs for every new view, so observers, the adapter and retry listeners attach to
        // the current view lifecycle.
        init()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check keeps a repeated onStart from registering this fragment a second
        // time.
        if (!EventDispatcher.getDefault().isRegistered(this))
            EventDispatcher.getDefault().register(this)
    }

    /**
     * Called by EventBus on the main thread for each posted RefreshFragment; only events aimed at
     * LEARN_FRAGMENT trigger a refetch.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        if (refreshFragment.enum == ClassToReload.LEARN_FRAGMENT) {
            retry()
        }
    }
}
