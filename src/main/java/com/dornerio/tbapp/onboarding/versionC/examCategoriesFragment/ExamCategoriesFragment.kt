/*
 * Shows the exams of one exam super group during onboarding: a header list of categories, a
 * vertical list of exams, and a search box that filters the loaded targets on the device. The
 * event read from the arguments drives the screen: it colours the top bar, sets the search hint
 * and supplies the IDs for the view model's loads. Results reach the fragment through three
 * LiveData result observers, which switch between shimmer, content, no-network and error states
 * before giving the data to a newly built adapter. Picking a header category, directly or from the
 * more-categories sheet, flows back through selectedCategory and starts a new load, while search
 * works only on the last all-targets response kept in memory.
 */
package com.dornerio.tbapp.onboarding.versionC.examCategoriesFragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics.ShippingDetails
import app.analytics.events.SearchQueryEvent as AnalysisRepository
import com.dornerio.tbapp.base.utils.ToastUtils
import app.extensions.loadUrlWithDefaults
import app.goal.state.AppPrefs
import app.onboarding.examcategories.CategorySpacingDecoration
import app.onboarding.examcategories.ExamCategoriesViewModel
import app.onboarding.examcategories.OnboardingAdapter
import app.onboarding.examcategories.OnboardingItemDecoration
import app.onboarding.examcategories.TargetGroupAdapter
import app.onboarding2.OnboardingSharedViewModel

import app.onboarding.items.OnboardingSubtitle
import app.onboarding.items.RequestNewExamItem

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.BaseUtilities
import com.dornerio.tbapp.models.exam.examSelection.ExamSelectionResponse
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.onboarding.R

import bindings.FragmentExamCategoriesBinding

import ui.DebouncingQueryTextListener

import viewmodel.factory.TypedViewModelFactory as ViewModelFactory

import retrofit2.HttpException

/**
 * Lives for one super group; its lateinit fields are filled during init from onViewCreated, so
 * none of the methods that use them may run before that.
 */
class ExamCategoriesFragment() : BaseFragment() {

    companion object {
        /**
         * The bundle is expected to carry an OnboardingCategoryClickedEvent under the "pageBundle"
         * key, which readArguments looks up.
         */
        fun newInstance(bundle: Bundle): ExamCategoriesFragment {
            return ExamCategoriesFragment().apply { arguments = bundle }
        }
    }

    /**
     * Set in onCreateView; every view access below goes through it.
     */
    lateinit var binding : FragmentExamCategoriesBinding

    /**
     * Null when the arguments lack the event. Every use is null-safe, so a missing event skips the
     * loads, the gradient and the header updates. bindSuperGroupHeader writes fetched header
     * values back into this object.
     */
    private var clickedEvent : OnboardingCategoryClickedEvent? = null

    private lateinit var sharedViewModel : OnboardingSharedViewModel
    private lateinit var viewModel: ExamCategoriesViewModel
    /**
     * Starts as an instance that is never shown, so the isVisible check in selectTargetItem works
     * before any sheet was opened; each "more_categories" click replaces it.
     */
    private var moreCategoriesSheet = MoreCategoriesBottomSheetFragment()

    /**
     * Last all-targets response; the search filter and the unfiltered restore both read from it,
     * and group-specific results never overwrite it.
     */
    private var examSelectionResponse: ExamSelectionResponse? = null
    private var examItems = ArrayList<Any>()
    private lateinit var adapter : OnboardingAdapter
    private lateinit var horizontalAdapter : TargetGroupAdapter
    private lateinit var linearLayoutManager : LinearLayoutManager
    private lateinit var horizontalLinearLayoutManager: LinearLayoutManager

    private var searchActive = false
    /**
     * Whatever was last passed to submitExamItems, kept even while no adapter exists yet.
     */
    private lateinit var displayedItems: List<Any>
    private var searchQuery: String = ""

    /**
     * Order matters: arguments must be read before the search hint and top bar use clickedEvent,
     * the view models must exist before observers attach and before initViews starts the loads,
     * and initRV must create the layout managers that the adapter setup methods later reuse. Both
     * shimmers start first so placeholders show until results arrive.
     */
    fun init(){
        setHeaderShimmer(true)
        setListShimmer(true)
        readArguments()

        setupSearchView()
        setupSearchListener()
        initClickListeners()
        setupPlaceholder()
        initViewModel()
        initViewModelObservers()
        initViews()
        initNetworkContainer()

    }

    private fun setupPlaceholder() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_exam_categories, container, false)
        return binding.root
    }

    /**
     * Paired with the same call in onStop, one on each side of the period the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        BaseUtilities.toggle(this)
    }

    override fun onStop() {
        BaseUtilities.toggle(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun applyTopBarGradient() {
        // Without a start colour the layout's own background is kept unchanged.
        val startColor = clickedEvent?.startColor ?: return
        val background = binding.topBar.background
        // Requires the top bar background to be a layer list whose first layer is a
        // GradientDrawable; with any other drawable these casts throw ClassCastException.
        val gradientDrawable = (background as LayerDrawable).getDrawable(0) as GradientDrawable
        // Theme 1 and every other theme value differ only in the first gradient colour; the second
        // colour always comes from the event.
        if (AppPrefs.theme == 1)
            gradientDrawable.colors = intArrayOf(Color.parseColor("#60070809"), Color.parseColor(startColor))
        else gradientDrawable.colors = intArrayOf(Color.parseColor("#60e1e6f0"), Color.parseColor(startColor))
    }


   private fun setupSearchView() {
        binding.examCategorySearchSv.apply {
            // SearchView has no public accessor for its text field, so the inner EditText is
            // looked up by the AppCompat id.
            val searchText = findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
            // Only theme 0 forces black text; other themes keep the widget's own text colour.
            if (AppPrefs.theme == 0) {
                searchText.setTextColor(this@ExamCategoriesFragment.resources.getColor(R.color.black))
            }
            searchText.setHintTextColor(this@ExamCategoriesFragment.resources.getColor(R.color.blue_grey))
           // Skill super groups get the skills hint; every other type, or a missing event, gets
           // the target-exams hint.
           if(clickedEvent?.type == OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_SKILL) {
               searchText.hint = getString(R.string.search_skills)
           } else {
               searchText.hint = getString(R.string.search_target_exams)
           }
        }
    }

    private fun readArguments() {
        arguments?.let {
            // API 33 added the type-checked getParcelable; older versions need the deprecated
            // untyped call.
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("pageBundle", OnboardingCategoryClickedEvent::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<OnboardingCategoryClickedEvent>("pageBundle")
            }
            data?.let { event ->
                clickedEvent = event
            }
        }
    }

    private fun onBackClicked(view: View){
        // Pops the activity's back stack, not this fragment's child stack, so the whole screen is
        // left.
        activity?.supportFragmentManager?.popBackStack()
    }

    fun initClickListeners(){
        binding.backButton.setOnClickListener(::onBackClicked)
    }

   /**
    * The exams list runs without item animations; both managers are kept in fields because
    * initAdapter and setupHorizontalList attach them again.
    */
   private fun initRV() {
       linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.examsRv.apply {
            layoutManager = linearLayoutManager
            addItemDecoration(OnboardingItemDecoration(requireContext()))
            itemAnimator = null
        }
       horizontalLinearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
       binding.horizontalRv.apply {
           layoutManager = horizontalLinearLayoutManager
           addItemDecoration(CategorySpacingDecoration(requireContext()))
       }
    }

   /**
    * Runs after each successful header load, so the header text and logo follow the latest fetched
    * super group category.
    */
   private fun bindSuperGroupHeader() {
        val category = viewModel.superGroupCategory
        clickedEvent?.let {
            // Missing values keep the event's current ones, so the fallback below runs when no
            // logo is known.
            it.superGroupName = category?.properties?.title?.toString() ?: it.superGroupName
            it.superGroupLogo = category?.properties?.logo?.toString() ?: it.superGroupLogo
            it.superGroupSubtitle = category?.properties?.description?.toString() ?: it.superGroupSubtitle
        }
        bindSuperGroupLogo()
    }
    /**
     * A logo URL is loaded with grey10 as placeholder and the default logo as fallback; with no
     * URL the default logo is set directly.
     */
    private fun bindSuperGroupLogo() {
        val superGroupLogo = clickedEvent?.superGroupLogo
        superGroupLogo?.let {
            binding.imageView3.loadUrlWithDefaults(it, R.color.grey10, R.drawable.default_logo_exam)
        } ?: run {
            binding.imageView3.setImageResource(R.drawable.default_logo_exam)
        }
        binding.superGroupNameTv.text = clickedEvent?.superGroupName
    }

    private fun onNetworkRetryClicked(view: View){
        retry()
    }

    private fun onErrorRetryClicked(view: View){
        retry()
    }

    /**
     * Both retry buttons repeat the two initial requests, list and header, whichever of them
     * failed.
     */
    private fun retry(){
        loadSuperGroupExams()
    }

    private fun initViews() {
        initRV()
        applyTopBarGradient()
        loadSuperGroupExams()
    }
    /**
     * Starts two independent requests whose results arrive on allTargetsResult and
     * headerDataResult. With no event nothing is requested, and the shimmers started in init keep
     * running.
     */
    private fun  loadSuperGroupExams(){
        clickedEvent?.let { event ->
            viewModel.getAllTargets(event)
            viewModel.getHeaderData(event.superGroupID, event.type)
        }
    }

    private fun initViewModel()
    {
        // Scoped to the activity, so the same instance, and its examCount, is shared with any
        // fragment of that activity that asks for it; the category view model below is scoped to
        // this fragment.
        sharedViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory(OnboardingSharedViewModel::class) { OnboardingSharedViewModel(resources) }
        ).get(OnboardingSharedViewModel::class.java)
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(ExamCategoriesViewModel::class) { ExamCategoriesViewModel(resources) }
        ).get(ExamCategoriesViewModel::class.java)
    }

    private  fun initViewModelObservers() {
        // Both list sources feed the same exams list, so whichever answers last decides what is
        // shown.
        viewModel.allTargetsResult.observe(viewLifecycleOwner) { handleExamSelectionResult(it) }
        viewModel.targetsByGroupResult.observe(viewLifecycleOwner) { handleAdapterResult(it) }
        sharedViewModel.examCount.observe(viewLifecycleOwner) { refreshItem(it) }
        viewModel.headerDataResult.observe(viewLifecycleOwner) { handleHorizontalResult(it) }
        // A pick from the sheet comes through categorySelection, which then sets selectedCategory,
        // so both paths end in handleItemClick.
        viewModel.selectedCategory.observe(viewLifecycleOwner) { handleItemClick(it) }
        viewModel.categorySelection.observe(viewLifecycleOwner) { selectTargetItem(it) }
    }

    /**
     * Moves a category picked in the sheet into the header's main list and out of the sheet's list
     * before selecting it; a null value is ignored.
     */
    private fun selectTargetItem(item: TargetCategoryItem?) {

        item?.let {
            viewModel.addMainCategory(item)
            viewModel.removeMoreCategory(item)

            if(moreCategoriesSheet.isVisible) {
                moreCategoriesSheet.dismiss()

            }
            // Setting this value re-enters through the selectedCategory observer, which loads that
            // category's exams.
            viewModel.selectedCategory.value = item
        }
    }

    private fun handleExamSelectionResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleExamSelectionSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleAdapterResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleAdapterSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * Header loading drives the header shimmer while both list sources drive the list shimmer;
     * errors from all three go to the same handler.
     */
    private fun handleHorizontalResult(result: RequestResult<Any>){
        when (result) {
            is RequestResult.Loading -> showInitialLoading()
            is RequestResult.Success -> handleHorizontalSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun showInitialLoading(){
        setLoadingState(true)
    }

    private fun showLoading() {
        setLoadingState(false)
    }

    /**
     * The progress container shows for either kind, and only the list being loaded is hidden, so
     * the other list keeps its content.
     */
    private fun setLoadingState(isHorizontal: Boolean) {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        if (isHorizontal) {
            setHeaderShimmer(true)
            binding.horizontalRv.visibility = View.GONE
        } else {
            setListShimmer(true)
            binding.examsRv.visibility = View.GONE
        }
    }

    /**
     * The cast requires allTargetsResult to deliver an ExamSelectionResponse. The adapter is
     * rebuilt on each success, and the list goes through submitExamItems so displayedItems stays
     * in step.
     */
    private fun handleExamSelectionSuccess(success: RequestResult.Success<Any>) {
        val response = success.data as ExamSelectionResponse
        examSelectionResponse = response
        examItems = response.items
        initAdapter()
        showContentState(false)
        submitExamItems(examItems)
    }

    /**
     * Results for one group replace the shown list but not examSelectionResponse, so a later
     * search still filters the full target set.
     */
    private fun handleAdapterSuccess(success: RequestResult.Success<Any>){
        val data = success.data
        initAdapter()
        showContentState(false)
        adapter.submitList(data as ArrayList<*>)
    }

    /**
     * The header adapter is rebuilt for each success, and the header details are bound only after
     * its list is submitted.
     */
    private fun handleHorizontalSuccess(success: RequestResult.Success<Any>){
        val data = success.data
        setupHorizontalList()
        showContentState(true)
        horizontalAdapter.submitList(data as List<*>)
        bindSuperGroupHeader()
    }

    private fun setupHorizontalList() {
        horizontalAdapter = TargetGroupAdapter(requireContext(),viewModel)
        binding.horizontalRv.apply {
            adapter = horizontalAdapter
            layoutManager = horizontalLinearLayoutManager
            this.adapter = horizontalAdapter
        }
    }

    /**
     * Mirror of setLoadingState: hides progress and both empty-state panels, then shows only the
     * list that just loaded.
     */
    private fun showContentState(isHorizontal: Boolean) {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        if (isHorizontal) {
            setHeaderShimmer(false)
            binding.horizontalRv.visibility = View.VISIBLE
        } else {
            setListShimmer(false)
            binding.examsRv.visibility = View.VISIBLE
        }

    }

    /**
     * Both shimmers stop whichever request failed. A connected device is treated as a server
     * error, otherwise as missing network.
     */
    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        setHeaderShimmer(false)
        setListShimmer(false)
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Shows the no-network panel with a fade and a fixed toast message; nothing is sent to
     * analytics on this path.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        ToastUtils.show(requireContext(), getString(com.dornerio.tbapp.ui.R.string.network_not_found))
    }

    /**
     * Shows the error panel with a toast built from the throwable, then reports the failure.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        ToastUtils.show(requireContext(), NetworkUtils.getErrorMessage(requireContext(), throwable))

        postServerError(throwable)
    }


    /**
     * Only an HttpException carries an error code and API name; when RetrofitErrorUtils cannot
     * extract them the event gets -1 and an empty name, and for other throwables both fields are
     * left as they are.
     */
    private fun postServerError(throwable: Throwable) {
        val mErrorStateEventAttributes = ErrorStateEventAttributes()
        mErrorStateEventAttributes.screen = (AnalyticsTracker.getCurrentScreenName())
        mErrorStateEventAttributes.errorMsg = (NetworkUtils.getErrorMessage(context, throwable))
        mErrorStateEventAttributes.fileLineNo = (getFileLineNo())
        mErrorStateEventAttributes.setConstantAttributes(requireContext())

        if (throwable is HttpException) {
            mErrorStateEventAttributes.errorCode = (RetrofitErrorUtils.getErrorCode(throwable) ?: -1)
            mErrorStateEventAttributes.api = (RetrofitErrorUtils.getApiName(throwable) ?: "")
        }
        postErrorEvent(mErrorStateEventAttributes, throwable)
    }


    /**
     * A hidden shimmer becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private fun setHeaderShimmer(show: Boolean) {
        if (show) {
            binding.horizontalShimmer.visibility = View.VISIBLE
            binding.horizontalShimmer.startShimmer()
        } else {
            binding.horizontalShimmer.visibility = View.INVISIBLE
            binding.horizontalShimmer.stopShimmer()
        }
    }

    private fun setListShimmer(show: Boolean) {
        if (show) {
            binding.examsShimmer.visibility = View.VISIBLE
            binding.examsShimmer.startShimmer()
        } else {
            binding.examsShimmer.visibility = View.INVISIBLE
            binding.examsShimmer.stopShimmer()
        }
    }

    /**
     * Both empty-state panels hold a view with the same retry id, so each is looked up inside its
     * own container. This runs in onViewCreated, when view is already set.
     */
    private fun initNetworkContainer() {
        view
            ?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.retry)
            ?.setOnClickListener(::onNetworkRetryClicked)

        view
            ?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.retry)
            ?.setOnClickListener(::onErrorRetryClicked)
    }

    private fun handleItemClick(item: TargetCategoryItem?) {

        // The header adapter is redrawn on every selection; the check skips it until the first
        // header load has created it.
        if (::horizontalAdapter.isInitialized) {
            horizontalAdapter.notifyDataSetChanged()

        }
        item?.let {
            // all_exams reloads the full list, more_categories opens a new sheet for the event,
            // both group types load that group's targets, and any other type or a null item does
            // nothing.
            when (it.type) {
                "all_exams" -> {
                    clickedEvent?.let { event ->
                        viewModel.getAllTargets(event)
                    }
                }
                "more_categories" -> {
                    moreCategoriesSheet = MoreCategoriesBottomSheetFragment.newInstance(clickedEvent)
                    moreCategoriesSheet.show(childFragmentManager,null)
                }
                "named_groups", "other_exams" -> {
                    // A missing event sends empty strings for the ID and name but still makes the
                    // request.
                    val superGroupID = clickedEvent?.superGroupID ?: ""
                    val superGroupName = clickedEvent?.superGroupName ?: ""
                    viewModel.getTargetsByGroup(
                        item = item,
                        superGroupID = superGroupID,
                        superGroupName = superGroupName,
                        type = (clickedEvent?.type)
                    )
                }
                else -> {
                }
            }
        }
    }

    // Simple class name, method and line of the caller, for error reporting
    private fun getFileLineNo(): String {
        // Indexes 0 and 1 are the runtime's stack-trace methods and 2 is this method, so index 3 is
        // its caller. For example, a call from postServerError gives
        // "ExamCategoriesFragment.postServerError():393".
        val ste = Thread.currentThread().stackTrace[3]
        val clazz = ste.className
        val fullClassName = clazz.substring(clazz.lastIndexOf(".") + 1)
        return fullClassName + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    private fun setupSearchListener() {
        // The listener is tied to the fragment lifecycle; a null query is ignored.
        binding.examCategorySearchSv.setOnQueryTextListener(DebouncingQueryTextListener(this@ExamCategoriesFragment.lifecycle) { query ->
            query?.let {
                // Clearing the box restores the unfiltered list and the header; any text hides the
                // header and filters locally without a network call.
                if (it.isEmpty()) {
                    showUnfilteredExams()
                }else if (it.isNotEmpty()) {
                    hideHorizontalRecycler()
                    searchActive = true
                    // searchQuery must be set before showSearchResults, because
                    // sendSearchAnalytics reads the query from this field.
                    searchQuery = it
                    showSearchResults(it)
                }
            }
        })

    }

    private fun showSearchResults(query: String) {
        sendSearchAnalytics()
        val searchResults = buildSearchList(query)
        // buildSearchResultItems always starts with one subtitle, so size 1 means nothing matched
        // and a request-new-exam row is added. For example a query with no matching title gives
        // [no_search_results subtitle, RequestNewExamItem].
        if (searchResults.size == 1) {
            searchResults.add(RequestNewExamItem("No Exam Found"))
        }
        val combined = ArrayList<Any>()
        combined.addAll(searchResults)
        // The empty submission clears the previous list before the results go in.
        submitExamItems(ArrayList())
        submitExamItems(searchResults)
    }
    private fun hideHorizontalRecycler() {
        binding.horizontalRv.visibility = View.GONE
    }

    private fun buildSearchList(query: String): ArrayList<Any> {
        val items = ArrayList<Any>()
        items.addAll(buildSearchResultItems(query))
        return items
    }

    /**
     * Matches are headed by a search_results subtitle; with none, the no_search_results subtitle
     * stands alone.
     */
    private fun buildSearchResultItems(query: String): ArrayList<Any> {
        val items = ArrayList<Any>()
        val matchTargets = filterTargets(query)
        addPlaceholderItems(items)
        if (matchTargets.size > 0) {
            items += OnboardingSubtitle(R.string.search_results)
            items.addAll(matchTargets)
        } else {
            items += OnboardingSubtitle(R.string.no_search_results)
        }
        return items
    }

    /**
     * Restores the items of the last all-targets response, or an empty list if none has arrived,
     * then asks the view model to select its first main category.
     */
    private fun showUnfilteredExams() {
        showHorizontalIfNonEmpty()
        val items = ArrayList<Any>()
        examSelectionResponse?.let { response ->
            items.addAll(response.items)
        }
        submitExamItems(items)
        viewModel.selectFirstMainCategory()
    }

    private fun showHorizontalIfNonEmpty(){
        // The header is shown again only when the view model holds at least one main category.
        if(viewModel.targetGroupItems.mainCategory.size > 0){
            binding.horizontalRv.visibility = View.VISIBLE
        }
    }

    /**
     * Sends one event per search: orderId carries the query, phone the fixed "Onboarding" value,
     * and state a label such as "<super group name> - Skills"; an unknown or missing type gives an
     * empty label.
     */
    private fun sendSearchAnalytics() {
        val shippingDetails = ShippingDetails()
        shippingDetails.orderId = searchQuery
        shippingDetails.phone = "Onboarding"
        val superGroupType = when (clickedEvent?.type) {
            OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_NORMAL_TARGET -> {
                "${clickedEvent?.superGroupName} - Target"
            }
            OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_SKILL -> {
                "${clickedEvent?.superGroupName} - Skills"
            }
            OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_STATE -> {
                "${clickedEvent?.superGroupName} - State"
            }
            else -> ""
        }
        shippingDetails.state = superGroupType
        AnalyticsTracker.sendEvent(AnalysisRepository(shippingDetails), context)
    }

    /**
     * Matches titles ignoring case: prefix matches come first, then titles that only contain the
     * query, each group in response order. For query "ba", titles "Railway Bank", "Bank PO",
     * "Civil" give [Bank PO, Railway Bank]. A title lands in at most one group, and without a
     * stored response the result is empty.
     */
    private fun filterTargets(query: String): ArrayList<Target> {
        val resultST = ArrayList<Target>()
        val resultDT = ArrayList<Target>()
        val resultDT1 = ArrayList<Target>()
        val targets = examSelectionResponse?.targetResponse?.data?.targets
        targets?.forEach { item ->
            if (item.properties.title.lowercase().startsWith(query.lowercase())) {
                resultST.add(item)
            } else if (item.properties.title.lowercase().contains(query.lowercase())) {
                resultDT.add(item)
            }
        }
        resultDT1.addAll(resultST)
        resultDT1.addAll(resultDT)

        return resultDT1
    }

    /**
     * A new adapter for each success, given the event type and isFromAddMoreExams (false without
     * an event); it reuses the vertical manager created in initRV.
     */
    private fun initAdapter() {
        adapter = OnboardingAdapter(
            requireContext(),
            sharedViewModel,
            clickedEvent?.type,
            clickedEvent?.isFromAddMoreExams ?: false)

        binding.examsRv.apply {
            adapter = this@ExamCategoriesFragment.adapter
            layoutManager = linearLayoutManager
            this.adapter = this@ExamCategoriesFragment.adapter
        }
    }

    /**
     * -2 redraws every row, -1 changes nothing, and any other value is the position of the one row
     * to redraw. Updates that arrive before the first list load are dropped.
     */
    private fun refreshItem(index: Int) {
        if (::adapter.isInitialized) {
            when (index) {
                -2 -> adapter.notifyDataSetChanged()
                -1 -> {}
                else -> adapter.notifyItemChanged(index)
            }
        }
    }

    private fun addPlaceholderItems(items: ArrayList<Any>) {
    }

    /**
     * Before any adapter exists the items are only stored in displayedItems and not shown;
     * afterwards every row is redrawn after the list is submitted.
     */
    private fun submitExamItems(items: ArrayList<Any>) {
        displayedItems = items
        if (::adapter.isInitialized) {
            adapter.submitList(displayedItems)
            adapter.notifyDataSetChanged()
        }
    }
}
