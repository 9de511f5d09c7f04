/*
 * Shows a paged list of doubts for the page described by the AllDoubtsBundle argument, with
 * subject or status chips for filtering, error states and an appreciation dialog. Setup runs from
 * onViewCreated through init, which registers on the EventBus, builds three view models, reads the
 * bundle, builds views and listeners, then starts the first fetch. DoubtsViewModel.doubtsResult
 * drives the list and error states, and GlobalFilterViewModel.subjectsResult drives the subject
 * chips. The activity-scoped AllDoubtsViewModel carries the filter-icon state and the scroll,
 * load-more and refresh signals. Events posted by other screens (votes, posts, deletions, reports,
 * filter changes) trigger reloads, and every reload reads the query state kept in
 * selectedSubjectId and selectedChipText.
 */
package com.dornerio.tbapp.doubt.allDoubts

import app.analytics.DoubtFilterEventAttributes
import app.analytics.events.DoubtFilterEvent
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.AnimationUtils2.collapse
import com.dornerio.tbapp.base_doubt.allDoubt.AllDoubtsBundle
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.doubt.AppreciationScreenDialogFragment
import com.dornerio.tbapp.doubt.globalFilters.GlobalDoubtsFilterActivity
import com.dornerio.tbapp.doubt.subjectFilter.SubjectFilterBundle
import com.dornerio.tbapp.doubt.subjectFilter.SubjectFilterFragment
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R as RM
import app.student.repo.StudentCreditsRepository
import app.lorbefen.LorbeFenEvent
import app.doubt.databinding.FragmentAllDoubtsBinding
import doubtevents.DoubtsEvent
import doubt.globalfilter.FilterSelection
import doubt.globalfilter.GlobalFilterViewModel
import doubt.answer.DoubtItemDecoration
import doubt.answer.DoubtsAdapter
import doubt.answer.DoubtsDependencies
import doubt.answer.DoubtsViewModel
import doubt.answer.DoubtsViewModelFactory
import app.doubts.allDoubts.AllDoubtsViewModel
import app.ui.util.AppUtils
import app.ui.util.disableItemAnimations
import app.ui.util.isNearBottom
import io.intercom.android.sdk.Intercom
import retrofit2.HttpException
import app.subjectfilter.FilterEvent
import app.goal.state.AppPrefs
import viewmodel.factory.TypedViewModelFactory
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable
import de.greenrobot.event.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

/**
 * The subject and status-chip selections live only in fields, not in arguments, so each new
 * instance starts with both empty.
 */
class AllDoubtsFragment : BaseFragment() {

    private lateinit var binding: FragmentAllDoubtsBinding
    /**
     * Stays null until readBundleArguments runs in init. Most methods go through bundle?.let, so
     * without a "doubts_bundle" argument no fetch is made and the filter views keep their inflated
     * visibility.
     */
    private var bundle: AllDoubtsBundle? = null
    /**
     * Paging guard. loadMoreDoubts sets it to true before requesting a page, and only a Success
     * result that carries data sets it back to false, so further load-more requests wait until
     * such a result arrives.
     */
    private var isFetching = false
    private var appreciationDialog: AppreciationScreenDialogFragment? = null
    /**
     * Written by the timer from startTimer once per tick and read only through getElapsedSeconds.
     */
    private var elapsedSeconds: Long = 0
    /**
     * Holds the highest last-visible adapter position seen so far. handleRVScroll only raises it
     * and never lowers it when the user scrolls back up.
     */
    private var lastVisiblePosition: Int = 0

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: DoubtsAdapter
    private lateinit var viewModel: DoubtsViewModel
    private lateinit var sharedViewModel: AllDoubtsViewModel
    private lateinit var filterViewModel: GlobalFilterViewModel
    /**
     * Set from doubtAddedFlag and cleared by showAppreciationDialog, so one flag from the view
     * model yields at most one dialog.
     */
    var showAppreciation = false
    private var subjectFilterFragment: SubjectFilterFragment? = null
    /**
     * Defaults to false, and FilterEvent handling is skipped until it is set to true.
     */
    var subjectFilterEnabled = false
    private val disposables = CompositeDisposable()
    /**
     * Text of the checked status chip on the my-doubts page, or empty when none is checked. It
     * becomes a query value through chipValueMap.
     */
    private var selectedChipText = ""
    private val chipValueMap = HashMap<String, String>()
    /**
     * Last doubt emitted by selectedDoubt. showAppreciationDialog reads its user name, its
     * dorlaVia id and its subjectId.
     */
    var doubtItem: DoubtItemViewType = DoubtItemViewType()
    /**
     * Subject id chosen in the subject filter sheet and passed to every fetch and reload. It stays
     * empty until applySubjectFilter sets it.
     */
    private var selectedSubjectId = ""

    companion object {

        /**
         * The bundle goes into the fragment arguments under "doubts_bundle", the key
         * readBundleArguments reads back. The analysis info goes into the companion field instead,
         * so it is shared by all instances and does not survive process recreation. A null
         * argument leaves any earlier value in place.
         */
        fun newInstance(
            doubtsBundle: AllDoubtsBundle,
            analysisResultInformation: DoubtsOnAnalysisResultInformation?
        ): AllDoubtsFragment {
            val fragmentArgs = Bundle()
            fragmentArgs.putParcelable("doubts_bundle", doubtsBundle)

            val fragment = AllDoubtsFragment()
            fragment.arguments = fragmentArgs
            if (analysisResultInformation != null) {
                analysisResultInfo = analysisResultInformation
            }
            return fragment
        }

        /**
         * Used once by showSubjectChips, which preselects the matching subject and then sets this
         * back to null.
         */
        private var analysisResultInfo: DoubtsOnAnalysisResultInformation? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.all_doubts_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops only this fragment's reference; a dialog already shown stays with
        // childFragmentManager.
        appreciationDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in init, which runs from onViewCreated, so events arrive
        // only while a view and its binding exist.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Follows the greenrobot EventBus naming convention, so delivery is on the main thread. For
     * items of type "doubt", the page type picks the reload. On "my_doubts_page", adding loads
     * related doubts and removing reloads the doubt's details. On "all_doubts_page", every action
     * reloads by type. The "added" toast shows only when isInMyDoubts is exactly false; a null
     * value shows nothing.
     */
    fun onEventMainThread(doubtsEventBus: DoubtsEvent) {
        if (doubtsEventBus.doubtItem?.type == "doubt") {
            bundle?.pageType?.let { pageType ->
                val isDeleteFromExamScreen =
                    doubtsEventBus.doubtItem?.isFromExamScreen ?: false
                if (pageType == "my_doubts_page") {
                    when (doubtsEventBus.action) {
                        "add_to_my_doubts" -> {
                            if (doubtsEventBus.isInMyDoubts == false) {
                                with(ToastUtils) {
                                    showToast(
                                        requireContext(), getString(
                                        StringUtil.stringSwitcher(
                                            RM.string.added_to_my_doubt,
                                            isDeleteFromExamScreen
                                        )
                            ))
                                }
                            }
                            viewModel.loadRelatedDoubts(doubtsEventBus.doubtItem)
                        }
                        "upvote_doubt" -> {
                            viewModel.loadDoubtsForType(doubtsEventBus.doubtItem)
                        }
                        "downVote_doubt" -> {
                            viewModel.loadDoubtsForType(doubtsEventBus.doubtItem)
                        }
                        "remove_from_my_doubts" -> {
                            viewModel.loadDoubtDetails(doubtsEventBus.doubtItem)
                        }
                    }
                } else if (pageType == "all_doubts_page") {
                    when (doubtsEventBus.action) {
                        "add_to_my_doubts" -> {
                            if (doubtsEventBus.isInMyDoubts == false) {
                                with(ToastUtils) {
                                    showToast(
                                        requireContext(), getString(
                                        StringUtil.stringSwitcher(
                                            RM.string.added_to_my_doubt,
                                            isDeleteFromExamScreen
                                        )
                            ))
                                }
                            }

                            viewModel.loadDoubtsForType(doubtsEventBus.doubtItem)
                        }
                        "upvote_doubt" -> {
                            viewModel.loadDoubtsForType(doubtsEventBus.doubtItem)
                        }
                        "downVote_doubt" -> {
                            viewModel.loadDoubtsForType(doubtsEventBus.doubtItem)
                        }
                        "remove_from_my_doubts" -> {
                            viewModel.loadDoubtsForType(doubtsEventBus.doubtItem)
                        }
                    }
                }
            }
        }
        // Runs after the block above and independently of it, for any item type. An upvote on a
        // "doubt" item therefore reaches loadDoubtsForType both in the page branch above and here.
        if (doubtsEventBus.action == "upvote_doubt" || doubtsEventBus.action == "downVote_doubt") {
            viewModel.loadDoubtsForType(doubtsEventBus.doubtItem)
        } else if (doubtsEventBus.action == "post_answer" || doubtsEventBus.action == "post_comment" || doubtsEventBus.action == "post_doubt") {
            // Posting an answer, comment or doubt reloads the list with the current filters, and
            // only a posted answer is also passed to the view model.
            refreshAfterPost()
            if (doubtsEventBus.action == "post_answer") {
                viewModel.onAnswerPosted(doubtsEventBus)
            }
        } else if (doubtsEventBus.action == "exit_doubt_posting") {
            // Leaving the posting flow without posting reloads the list only on the my-doubts
            // page.
            if (bundle?.pageType == "my_doubts_page") {
                refreshAfterPost()
            }
        }
    }

    override fun onStop() {
        // Dismisses the subject filter sheet and drops the reference on stop. A later
        // "open_filter" event builds a new sheet through showSubjectFilterSheet.
        subjectFilterFragment?.dismiss()
        subjectFilterFragment = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The order matters. Observers and readBundleArguments need the view models. The adapter built
     * in initViews reads values from bundle, and setupListeners registers on that adapter.
     * loadDoubts needs bundle, and handleRVScroll needs the layoutManager that initRecyclerView
     * creates.
     */
    private fun init() {
        EventBus.getDefault().register(this)
        initViewModel()
        initViewModelObservers()
        readBundleArguments()
        initViews()
        setupListeners()
        loadDoubts()
        startTimer()
        handleRVScroll()
    }

    /**
     * Acts only when the fragment is attached, the flag is set, and childFragmentManager holds no
     * dialog with this tag. The flag is cleared before the dialog is built, so it is spent even
     * when nothing ends up shown.
     */
    fun showAppreciationDialog(
        shouldShowEverythingCorrectDialog: Boolean,
        pageType: String
    ) {
        if (isAdded) {
            val fragment =
                childFragmentManager.findFragmentByTag("AppreciationScreenDialogFragment")
            if (showAppreciation && fragment == null) {
                showAppreciation = false
                appreciationDialog = null
                doubtItem.user?.name?.let {
                    // If the user name or doubt tag id is null, appreciationDialog stays null and
                    // nothing is shown.
                    appreciationDialog = doubtItem.dorlaVia?.id?.let { doubtId ->
                        AppreciationScreenDialogFragment.newInstance(
                            it,
                            doubtId,
                            shouldShowEverythingCorrectDialog,
                            selectedSubjectId,
                            bundle?.productId,
                            doubtItem.subjectId,
                            pageType = pageType
                        )
                    }
                }
                appreciationDialog?.show(childFragmentManager, "AppreciationScreenDialogFragment")
            }
        }
    }

    /**
     * "open_filter" opens the subject sheet except for the "global" entity type. "apply_filter"
     * expects value to be a SubjectFilter, and the cast throws on any other type.
     */
    fun onEventMainThread(subjectFilterEventBus: FilterEvent) {
        if (subjectFilterEnabled) {
            if (subjectFilterEventBus.key == "open_filter") {
                if (bundle?.entityType != "global") {
                    showSubjectFilterSheet()
                }
            } else if (subjectFilterEventBus.key == "apply_filter") {
                val filter = subjectFilterEventBus.value as SubjectFilter
                applySubjectFilter(filter)
            }
        }
    }

    /**
     * Deleting or reporting a doubt refetches that one doubt under this page's type, and only when
     * both the event and this fragment have a bundle. A blocked user instead passes the event's
     * own type, which is "doubt" at that point, and also reloads the list; the !! on doubtId
     * throws if the event carries none.
     */
    fun onEventMainThread(event: LorbeFenEvent) {
        if (event.key == "delete_doubt") {
            event.bundle?.doubtId?.let {
                bundle?.let { bundle ->
                    viewModel.fetchDoubtById(it, bundle.pageType)
                }
            }
        } else if (event.key == "doubt_reported") {
            event.bundle?.doubtId?.let {
                bundle?.let { bundle ->
                    viewModel.fetchDoubtById(it, bundle.pageType)
                }
            }
        } else if (event.key == "doubt_user_blocked") {
            val bundle = event.bundle
            if (bundle != null && bundle.type == "doubt") {
                viewModel.fetchDoubtById(bundle.doubtId!!, bundle.type!!)
                refreshDoubts()
            }
        }
    }

    /**
     * Acts only on the all-doubts page. Applying a filter refetches the subject chips, reloads
     * from the top and logs an analytics event. Clearing a filter reloads the filter and subject
     * options but not the list.
     */
    @Throws(CloneNotSupportedException::class)
    fun onEventMainThread(doubtFilterEventBus: FilterSelection) {
        if (bundle?.pageType == "all_doubts_page") {
            if (doubtFilterEventBus.key == "on_filter_applied") {
                filterViewModel.getSubjects("subject")
                refreshDoubtsAndFilters()
                trackFilterApplied(doubtFilterEventBus.tags)
            } else if (doubtFilterEventBus.key == "on_clear_filter_clicked") {
                filterViewModel.loadFilterOptions()
                filterViewModel.loadSubjectOptions()
            }
        }
    }

    private fun initViewModel() {
        // DoubtsViewModel and GlobalFilterViewModel are scoped to this fragment.
        // AllDoubtsViewModel is scoped to the activity, so fragments in that activity share its
        // fetching, scroll, load-more and refresh values.
        viewModel = ViewModelProviders.of(this, DoubtsViewModelFactory()).get(DoubtsViewModel::class.java)
        val factory = DoubtsDependencies.provideUseCase()
        filterViewModel = ViewModelProvider(this, factory).get(GlobalFilterViewModel::class.java)
        sharedViewModel = ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(AllDoubtsViewModel::class) {
                AllDoubtsViewModel(StudentCreditsRepository())
            }
        )[AllDoubtsViewModel::class.java]
    }

    /**
     * Observers use viewLifecycleOwner, so they stop with the view and are added again for each
     * view that onCreateView makes.
     */
    private fun initViewModelObservers() {
        viewModel.doubtsResult.observe(viewLifecycleOwner) { requestResult ->
            handleDoubtsResult(requestResult)
        }

        filterViewModel.subjectsResult.observe(viewLifecycleOwner) { requestResult ->
            handleFilterResult(requestResult)
        }

        // loadDoubts and refreshDoubtsAndFilters set this from isFilterApplied, and its only
        // effect here is the filter icon.
        sharedViewModel.fetchingState.observe(viewLifecycleOwner) { isActive ->
            updateFilterIcon(isActive)
        }

        viewModel.doubtAddedFlag.observe(viewLifecycleOwner) { showAppreciation ->
            this.showAppreciation = showAppreciation
        }

        viewModel.selectedDoubt.observe(viewLifecycleOwner) { doubt ->
            this.doubtItem = doubt
        }
    }
    private fun initViews() {
        initNetworkContainer()
        initRecyclerView()
    }

    private fun setupListeners() {
        setupRefreshListener()
        setupAdapterDataObserver()
        setupFilterButton()
    }

    private fun setupFilterButton() {
        binding.filterTv.setOnClickListener { openGlobalFilter() }
    }

    private fun readBundleArguments() {
        bundle = arguments?.let {
            // SDK 33 is Android 13, where the typed getParcelable is available; older versions use
            // the untyped call.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("doubts_bundle", AllDoubtsBundle::class.java)
            } else {
                it.getParcelable("doubts_bundle")
            }
        }
        // Sets the type before the first fetch; an absent type becomes an empty string.
        viewModel.type = bundle?.type ?: ""
    }

    /**
     * Entries from mains answer writing fetch with the entity type "mainsAnswer"; all others use
     * the bundle's own entity type. The page then decides the filter views. On the all-doubts
     * page, "product" entities and "Exam Screen" types hide them, and other cases request subjects
     * for chips. The my-doubts page shows the status chips, and any other page hides the filter
     * views.
     */
    private fun loadDoubts() {
        bundle?.let {
            viewModel.fetchAllDoubts(
                if (it.isFromMainsAnswerWriting) "mainsAnswer" else it.entityType,
                it.productId,
                it.pageType,
                selectedSubjectId,
                it.type,
                getSelectedFilterValue(),
                bundle?.answerWritingCategory ?: ""
            )
            if (it.pageType == "all_doubts_page") {
                when {
                    it.entityType == "product" || it.type == "Exam Screen" -> hideFilterViews()
                    else -> filterViewModel.getSubjects("subject")
                }
            } else if (it.pageType == "my_doubts_page") {
                binding.filterTv.visibility = View.GONE
                binding.filterChipGroupContainer.visibility = View.VISIBLE
                setupChips()
            } else {
                hideFilterViews()
            }
        }
        // Runs even when bundle is null, so the filter icon follows the view model on every load.
        sharedViewModel.fetchingState.value = viewModel.isFilterApplied()
    }

    /**
     * Loading has no visible effect because showLoadingState is empty, and a null result is
     * ignored.
     */
    private fun handleDoubtsResult(requestResult: RequestResult<Any>?) {
        when (requestResult) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success -> handleSuccessResult(requestResult)
            is RequestResult.Error -> handleErrorResult(requestResult)
            null -> Unit
        }
    }

    /**
     * With a connection available the failure is shown as a server error and also logged. Without
     * a connection only the offline state is shown.
     */
    private fun handleErrorResult(requestResult: RequestResult.Error<Any>) {
        val result = requestResult.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(result)
        } else {
            onNetworkError(result)
        }
    }

    private fun handleFilterResult(requestResult: RequestResult<Any>?) {
        when (requestResult) {
            is RequestResult.Loading -> showLoadingMoreState()
            is RequestResult.Success -> handleFilterSuccess(requestResult)
            is RequestResult.Error -> handleFilterErrorResult()
            null -> Unit
        }
    }

    /**
     * Any failure of the subjects request hides both filter views and shows no error.
     */
    private fun handleFilterErrorResult() {
        hideFilterViews()
    }

    /**
     * Data that is not an ArrayList is ignored, and an empty list hides the filter views. With 14
     * subjects, only items 0 to 9 get chips. The cast is unchecked, so element types are not
     * verified here.
     */
    private fun handleFilterSuccess(requestResult: RequestResult.Success<Any>) {
        requestResult.data?.let {
            if (it is ArrayList<*>) {
                if (it.isEmpty()) {
                    hideFilterViews()
                } else {
                    // At most ten subjects are shown as chips
                    val items = (it as ArrayList<DoubtSubjectItem>).take(10)
                    showSubjectChips(ArrayList(items))
                }
            }
        }
    }

    /**
     * Null data leaves both the screen and isFetching unchanged. Otherwise the data must be an
     * ArrayList, and isFetching is cleared after submission so the next page can be requested.
     */
    private fun handleSuccessResult(requestResult: RequestResult.Success<Any>) {
        requestResult.data?.let {
            hideNetworkState()
            showRecyclerView()
            submitDoubtList(it as ArrayList<*>)
            isFetching = false
        }
    }

    private fun showLoadingState() {}

    private fun showLoadingMoreState() {}

    /**
     * Called once from init, after the recycler view is set up. The first listener keeps the
     * highest last-visible position: starting at 4, showing item 9 raises it to 9, and scrolling
     * back to item 3 leaves it at 9. The second listener publishes true to the shared scrolling
     * value while the user drags and false in any other scroll state.
     */
    private fun handleRVScroll() {
        if (this::layoutManager.isInitialized) {
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            setLastVisiblePosition(lastVisibleItemPosition)
            binding.allDoubtsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val currentLastVisiblePosition = getLastVisiblePosition()
                    if (currentLastVisiblePosition < layoutManager.findLastVisibleItemPosition()) {
                        val currentlastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        setLastVisiblePosition(currentlastVisibleItemPosition)
                    }
                }
            })
            binding.allDoubtsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    val state = recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                    sharedViewModel.getScrollingLiveData().value = state
                }
            })
        }
    }

    fun startTimer() {
        elapsedSeconds = 0
        // Emits every second on the scheduler from AndroidSchedulers.mainThread(). The emitted tick count becomes
        // elapsedSeconds, so it counts from 0 again on each start.
        disposables.addAll(
            Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    it?.let { seconds -> setElapsedSeconds(seconds) }
                }
        )
    }

    /**
     * Builds the my-doubts status chips. Tapping an unchecked chip clears the group and checks
     * only that chip. Tapping the checked chip clears the selection. Every tap reloads the list:
     * tapping "Solved" sends "solved", and tapping it again sends "".
     */
    private fun setupChips() {
        binding.filterChipGroup.removeAllViews()
        val filterOptions = createFilterOptions()
        populateChipValueMap()
        filterOptions.forEach { filter ->
            val chip = createChip(filter)
            chip.setOnClickListener {
                binding.filterChipGroup.clearCheck()
                if (chip.text.toString() != selectedChipText) {
                    selectedChipText = ""
                    selectedChipText = chip.text.toString()
                    chip.isChecked = true
                } else {
                    selectedChipText = ""
                    chip.isChecked = false
                }
                refreshDoubts()
            }
            binding.filterChipGroup.addView(chip)
        }
    }

    /**
     * A plain status chip with no close icon, starting unchecked. The click listener in setupChips
     * manages its checked state.
     */
    private fun createChip(name: String): Chip {
        return (layoutInflater.inflate(R.layout.doubt_filter_chip, null) as Chip).apply {
            text = name
            isCloseIconVisible = false
            setOnCloseIconClickListener {
                performClick()
            }
            isChecked = false
            if (isChecked) {
                isEnabled
            }
        }
    }

    /**
     * These labels are also the keys of chipValueMap, so renaming one needs the same change in
     * populateChipValueMap.
     */
    private fun createFilterOptions(): ArrayList<String> {
        val options = ArrayList<String>()
        options.add("Solved")
        options.add("Unsolved")
        options.add("Similar Doubts")
        return options
    }

    private fun populateChipValueMap() {
        chipValueMap["Solved"] = "solved"
        chipValueMap["Unsolved"] = "unsolved"
        chipValueMap["Similar Doubts"] = "similarDoubts"
    }


    /**
     * Empty or unknown chip text maps to an empty filter; both "" and "Pending" give "".
     */
    private fun getSelectedFilterValue(): String {
        return if (chipValueMap.containsKey(selectedChipText)) {
            chipValueMap[selectedChipText] ?: ""
        } else {
            ""
        }
    }

    fun setLastVisiblePosition(g1: Int) {
        lastVisiblePosition = g1
    }

    fun getLastVisiblePosition(): Int {
        return lastVisiblePosition
    }

    fun setElapsedSeconds(f1: Long) {
        elapsedSeconds = f1
    }

    fun getElapsedSeconds(): Long = elapsedSeconds

    private fun hideNetworkState() {
        // Hides the included network-state view, found by id, as well as the binding's own layout.
        view?.findViewById<View>(R.id.include_network_states)?.visibility = View.GONE
        binding.networkStatesLayout.visibility = View.GONE
    }

    private fun showRecyclerView() {
        binding.allDoubtsRv.visibility = View.VISIBLE
    }

    private fun hideFilterViews() {
        binding.filterChipGroupContainer.visibility = View.GONE
        binding.filterTv.visibility = View.GONE
    }

    private fun initRecyclerView() {
        // The adapter is built once and set on each new view; a new view (made again after the
        // old one was destroyed) also gets a new manager, as a manager serves one list only.
        if (!this::layoutManager.isInitialized || binding.allDoubtsRv.layoutManager == null) {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.allDoubtsRv.layoutManager = layoutManager
        }

        // The adapter is built only once, so it keeps the bundle values it read at that moment.
        // One-on-one doubt clicks go to the credit confirmation dialog.
        if (!this::adapter.isInitialized) {
            adapter = DoubtsAdapter(
                fragmentManager = childFragmentManager,
                entityType = bundle?.type,
                if (bundle?.isFromMainsAnswerWriting == true) true else false,
                if (bundle?.isFromSuperPostPurchase == true) true else false,
                bundle?.goalId ?: "",
                bundle?.goalName ?: "",
                bundle?.screen ?: "",
                bundle?.answerWritingCategory ?: "",
                oneOnOneDoubtClicked = ::oneOnOneDoubtClicked
            )
        }
        binding.allDoubtsRv.adapter = adapter
        binding.allDoubtsRv.disableItemAnimations()

        // The check keeps a second call on the same RecyclerView from stacking decorations.
        if (binding.allDoubtsRv.itemDecorationCount == 0) {
            binding.allDoubtsRv.addItemDecoration(DoubtItemDecoration())
        }
    }

    private fun oneOnOneDoubtClicked(doubtItem: DoubtItemViewType) {
        showCreditUsageDialog(doubtItem)
    }
    /**
     * Continue spends a credit through the shared view model and opens the Intercom composer with
     * the doubt link; Cancel only dismisses. Nothing is shown while the fragment is detached or
     * has no context.
     */
    private fun showCreditUsageDialog(doubtItem: DoubtItemViewType) {
        if (isAdded && context != null) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(getString(RM.string.credit_usage_confirmation))
                .setPositiveButton(getString(RM.string.continue_text)) { dialog, _ ->
                    shareDoubtLink(doubtItem)
                }
                .setNegativeButton(getString(RM.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    private fun hideEmptyStateView() {
        binding.emptyStateLayout.root.visibility = View.GONE
    }

    private fun hideRecyclerView() {
        binding.allDoubtsRv.visibility = View.INVISIBLE
    }

    /**
     * The first callback pages through loadMoreDoubts. The second only publishes a refresh signal
     * to the activity-scoped view model.
     */
    private fun setupRefreshListener() {
        ToolbarUtils.setScrollCallbacks(binding.allDoubtsRv, { loadMoreDoubts() }, { signalRefresh() })
    }

    /**
     * When items are inserted at position 0, the list scrolls smoothly to the top so they come
     * into view. Inserts further down leave the scroll position alone.
     */
    private fun setupAdapterDataObserver() {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (positionStart == 0) {
                    binding.allDoubtsRv?.let {
                        layoutManager.smoothScrollToPosition(it, null, 0)
                    }
                }
            }
        })
    }

    /**
     * Publishes the load-more signal on every call. The next page is requested only near the
     * bottom and while no page request is pending.
     */
    private fun loadMoreDoubts() {
        sharedViewModel.getLoadMoreLiveData().value = true
        if (layoutManager.isNearBottom() && isFetching.not()) {
            isFetching = true
            viewModel.type = bundle?.type ?: ""
            viewModel.loadNextPage(bundle?.answerWritingCategory ?: "")
        }
    }

    /**
     * Reloads with the current subject id and chip filter, without scrolling or touching the
     * filter icon, unlike refreshDoubtsAndFilters.
     */
    private fun refreshDoubts() {
        bundle?.let {
            viewModel.reloadDoubts(
                if (it.isFromMainsAnswerWriting) "mainsAnswer" else it.entityType,
                it.productId,
                it.pageType,
                selectedSubjectId,
                it.type,
                getSelectedFilterValue(),
                it.answerWritingCategory
            )
        }
    }

    private fun refreshDoubtsAndFilters() {
        // Scrolling to the top first makes the reloaded list show from its start. After the reload
        // the filter icon is updated from isFilterApplied.
        layoutManager.scrollToPosition(0)
        bundle?.let {
            viewModel.reloadDoubts(
                if (it.isFromMainsAnswerWriting) "mainsAnswer" else it.entityType,
                it.productId,
                it.pageType,
                selectedSubjectId,
                it.type,
                getSelectedFilterValue(),
                it.answerWritingCategory
            )
            sharedViewModel.fetchingState.value = viewModel.isFilterApplied()
        }
    }

    fun refreshAfterPost() {
        refreshDoubts()
    }

    private fun signalRefresh() {
        sharedViewModel.getRefreshLiveData().value = true
    }

    /**
     * Offline state: shows the no-network container, hides the error and progress containers, and
     * hides the list, the filters and the empty state.
     */
    private fun onNetworkError(throwable: Throwable) {
        binding.networkErrorContainer.visibility = View.VISIBLE
        binding.networkStatesLayout.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        collapse(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        AppUtils.showError(
            requireContext(),
            getString(RM.string.network_not_found)
        )
        hideRecyclerView()
        hideFilterViews()
        hideEmptyStateView()
    }

    /**
     * Same layout handling as onNetworkError but with the error container. The message is taken
     * from the throwable, and an analytics error event is posted.
     */
    private fun onServerError(throwable: Throwable) {
        binding.networkErrorContainer.visibility = View.VISIBLE
        binding.networkStatesLayout.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        collapse(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        AppUtils.showError(requireContext(), errorMessage)
        hideRecyclerView()
        hideEmptyStateView()
        hideFilterViews()
        postServerError(throwable)
    }

    private fun initNetworkContainer() {
        // Both error layouts stay hidden until a load fails.
        binding.networkErrorContainer.visibility = View.GONE
        binding.networkStatesLayout.visibility = View.GONE
        view?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
            loadDoubts()
        }
        view?.findViewById<Button>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
            refreshAfterPost()
        }
    }

    /**
     * The event carries the screen, the message and the caller location from getFileLineNo. HTTP
     * failures also carry the status code, or -1 when it is unknown, and the API name, or an empty
     * string.
     */
    private fun postServerError(throwable: Throwable) {
        val errorStateEvent = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, throwable)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (throwable is HttpException) {
                errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
                api = RetrofitErrorUtils.getApiName(throwable) ?: ""
            }
        }
        postErrorEvent(errorStateEvent, throwable)
    }

    private fun getFileLineNo(): String {
        // Frame 3 is expected to be the caller of this helper, giving a string such as
        // "AllDoubtsFragment.postServerError():742". Inlining or moving the call changes which
        // frame is reported.
        val className = Thread.currentThread().stackTrace[3].className
        val javaClassName: String = className.substring(className.lastIndexOf(".") + 1)
        val stringMethodName: String = Thread.currentThread().stackTrace[3].methodName
        val lineNumber: Int = Thread.currentThread().stackTrace[3].lineNumber
        return "$javaClassName.$stringMethodName():$lineNumber"
    }

    /**
     * An empty result shows the empty state and clears the adapter. The filter views stay only
     * while a status chip is checked, so that chip can still be unchecked. A non-empty result
     * hides the empty state and restores filter visibility for the page.
     */
    private fun submitDoubtList(list: ArrayList<*>) {
        if (list.size == 0) {
            showEmptyState()
            hideNetworkState()
            hideRecyclerView()
            if (selectedChipText.isEmpty()) {
                hideFilterViews()
            }
            adapter.submitList(ArrayList())
        } else {
            hideEmptyStateView()
            showRecyclerView()
            updateFilterVisibility()
            hideNetworkState()
            adapter.submitList(list)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showEmptyState() {
        // Starts from the no-doubts title, using the exam variant when the type is "Exam Screen",
        // ignoring case. Mains answer writing entries replace that title. With the post-purchase
        // flag they get the evaluation prompt; otherwise they get the remote config text, or a
        // local string when that text is empty.
        val isExamScreen = bundle?.type.equals("Exam Screen", true)
        binding.emptyStateLayout.emptyTitleTv.text =
            getString(StringUtil.stringSwitcher(RM.string.no_doubts_added, isExamScreen))
        binding.emptyStateLayout.root.visibility = View.VISIBLE
        if (bundle?.isFromMainsAnswerWriting == true) {
            if (bundle?.isFromSuperPostPurchase == true) {
                binding.emptyStateLayout.emptyTitleTv.text = getString(RM.string.submit_and_get_expert_evaluation)
            } else {
                binding.emptyStateLayout.emptyTitleTv.text = RemoteConfigManager.getInstance().mainsAnswerEmptyStateText().ifEmpty {
                            getString(RM.string.be_among_first_three) }}
        }
    }

    /**
     * Logged when a subject chip is checked. noOfFilters is the stored subject count plus one, so
     * 4 stored subjects give "5". type is set only when pageType is non-null, and the !! calls
     * throw if the database or DAO is missing.
     */
    private fun trackDoubtPosting() {
        val doubtAttributes = DoubtFilterEventAttributes().apply {
            studentId = AppPrefs.getUserId()
            if (bundle?.pageType != null) {
                type = bundle?.type.toString()
            }
            val doubtsListSize = AppDatabase.instance!!.doubtDao!!.getSubjects()
            noOfFilters = (doubtsListSize.size + 1).toString()
        }
        AnalyticsTracker.trackEvent(
            DoubtFilterEvent(doubtAttributes),
            context
        )
    }
    /**
     * Rebuilds the subject chips from scratch. A subject whose id matches analysisResultInfo's
     * dorlaVia id is marked selected before its chip is built. Checking or unchecking a chip
     * updates the selection in filterViewModel and reloads from the top.
     */
    private fun showSubjectChips(items: ArrayList<DoubtSubjectItem>) {
        binding.filterChipGroup.removeAllViews()
        items.forEach { item ->
            if (analysisResultInfo?.dorlaVia?.id == item.id) {
                item.isSelected = true
            }
            val chip = createSubjectChip(item)
            chip.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    filterViewModel.selectSubject(chip.tag as DoubtSubjectItem)
                    trackDoubtPosting()
                } else {
                    filterViewModel.unselectSubject(chip.tag as DoubtSubjectItem)
                }
                filterViewModel.setSelectedItems()
                refreshDoubtsAndFilters()
            }
            binding.filterChipGroup.addView(chip)
        }
        // Applies the analysis preselection once. The selected items come from the analysis info,
        // the subjects are refetched and the list reloads. The companion field is then cleared so
        // that later chip rebuilds do not apply it again.
        analysisResultInfo?.dorlaVia?.id?.let {
            filterViewModel.setSelectedItems(filterViewModel.getSubjectsFromAnalysis(analysisResultInfo))
            filterViewModel.setSelectedItems()
            filterViewModel.getSubjects("subject")
            refreshDoubtsAndFilters()
            analysisResultInfo = null
        }
    }
    /**
     * The chip text has its spaces normalized, and the subject item is kept in tag, which the
     * check listener casts back. Selected subjects show a close icon and others an add icon, and
     * tapping the icon acts as a tap on the chip.
     */
    private fun createSubjectChip(item: DoubtSubjectItem): Chip {
        return (layoutInflater.inflate(R.layout.doubt_filter_chip, null) as Chip).apply {
            text = item.title?.let { with(AppUtils) { it.normalizeSpaces() } }
            tag = item
            closeIcon = if (item.isSelected) {
                ContextCompat.getDrawable(requireContext(), RM.drawable.ic_close_svg)
            } else {
                ContextCompat.getDrawable(requireContext(), RM.drawable.ic_add)
            }
            setOnCloseIconClickListener {
                performClick()
            }
            isChecked = item.isSelected
            if (isChecked) {
                isEnabled
            }
        }
    }
    /**
     * Stores the chosen subject id, which every later fetch and reload passes on, then reloads
     * from the top.
     */
    private fun applySubjectFilter(filter: SubjectFilter) {
        selectedSubjectId = filter.id
        layoutManager.scrollToPosition(0)
        bundle?.let {
            viewModel.reloadDoubts(
                if (it.isFromMainsAnswerWriting) "mainsAnswer" else it.entityType,
                it.productId,
                it.pageType,
                selectedSubjectId,
                it.type,
                getSelectedFilterValue(),
                it.answerWritingCategory
            )
        }
    }
    /**
     * Needs a productId; without one no sheet opens. The sheet receives the current
     * selectedSubjectId.
     */
    private fun showSubjectFilterSheet() {
        bundle?.productId?.let { productId ->
            subjectFilterFragment = SubjectFilterFragment.newInstance(
                SubjectFilterBundle(
                    productId,
                    selectedSubjectId
                )
            )
            subjectFilterFragment?.show(childFragmentManager, "tag")
        }
    }
    /**
     * Credits are posted only once the shared view model exists. A link built from the doubt id
     * replaces the "{Doubt Link}" placeholder in the template, and a template without that
     * placeholder is shown unchanged. The result opens in the Intercom composer after an Intercom
     * event is logged.
     */
    private fun shareDoubtLink(doubtItem: DoubtItemViewType) {
        if (this::sharedViewModel.isInitialized) {
            sharedViewModel.postStudentsCredit()
        }
        val templateId = "oneOnOneExpertDoubt"
        Intercom.client().logEvent(templateId)
        val messageTemplate = getString(RM.string.student_doubt_link_message)
        val doubtId = doubtItem.id
        val doubtLink = "https://learnhub.example/doubts/$doubtId"
        val updatedMessage = messageTemplate.replace("{Doubt Link}", doubtLink)
        Intercom.client().displayMessageComposer(updatedMessage)
    }
    /**
     * Unlike trackDoubtPosting, noOfFilters is the plain subject count, and it is left unset when
     * the database or DAO is missing.
     */
    private fun trackFilterApplied(selectedSubject: String) {
        val doubtAttributes = DoubtFilterEventAttributes().apply {
            studentId = AppPrefs.getUserId()
            if (bundle?.pageType != null) {
                type = bundle?.type.toString()
            }
            AppDatabase.instance?.doubtDao?.getSubjects()?.let { doubtsListSize ->
                noOfFilters = doubtsListSize.size.toString()
            }
        }
        AnalyticsTracker.trackEvent(
            DoubtFilterEvent(doubtAttributes),
            context
        )
    }
    /**
     * Only ever shows views. On the all-doubts page, "global" entities show both views unless the
     * type is "Exam Screen". The my-doubts page shows the chips and hides the filter button. All
     * other cases keep the current visibility.
     */
    private fun updateFilterVisibility() {
        bundle?.let {
            if (it.pageType == "all_doubts_page") {
                if (it.entityType == "global") {
                    binding.filterChipGroupContainer.visibility = if (it.type == "Exam Screen") View.GONE else View.VISIBLE
                    binding.filterTv.visibility = if (it.type == "Exam Screen") View.GONE else View.VISIBLE
                }
            }
            if (it.pageType == "my_doubts_page") {
                binding.filterTv.visibility = View.GONE
                binding.filterChipGroupContainer.visibility = View.VISIBLE
            }
        }
    }
    private fun openGlobalFilter() {
        GlobalDoubtsFilterActivity.start(requireContext())
    }
    /**
     * Sets the filter button's start drawable: the selected icon while a filter is applied, the
     * unselected icon otherwise. Nothing changes while the fragment has no context.
     */
    private fun updateFilterIcon(isActive: Boolean) {
        context?.let {
            binding.filterTv.setCompoundDrawablesWithIntrinsicBounds(
                if (isActive) ContextCompat.getDrawable(it, RM.drawable.ic_filter_selected_blue)
                else ContextCompat.getDrawable(it, RM.drawable.ic_filter_unselected_blue), null, null, null
            )
        }
    }
}
