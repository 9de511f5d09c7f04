/*
 * Runs a search screen for previous-year papers. A submitted query starts two paged requests
 * through the view model, one for exam targets and one for tests, and both result streams go to
 * handleResponse. handleResponse looks at the runtime type of the first item to pick the
 * destination: the horizontal exam list, the vertical question list, or the no-results message.
 * Clearing the box reloads suggested terms into a separate list. Tapping a term arrives through
 * EventBus and is fed back into the box as a submitted query. The offsets and the
 * hasExamResults/hasQuestionResults flags link the steps, so binding must exist before any helper
 * runs.
 */
package com.dornerio.tbapp.pyp_submodule.pyp_search

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import databinding.FragmentPypSearchBinding
import app.defaults.TestModule
import com.dornerio.tbapp.base.utils.ToastUtils
import app.extensions.EndlessScrollListener
import app.extensions.mirror
import app.goal.state.AppPrefs
import app.ui.shared.PreviousYearPaperViewModel

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.search.PypSearchTerm
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.Target
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

import results.ResultAdapter
import events.SearchTermClickedEvent
import app.decoration.ItemOffsetDecoration
import searchterms.SearchTermAdapter
import searchterms.SearchTermItemDecoration
import viewmodel.factory.TypedViewModelFactory
import retrofit2.HttpException
import de.greenrobot.event.EventBus
import io.reactivex.disposables.CompositeDisposable

class PreviousYearPaperSearchFragment : BaseFragment(){
    /**
     * Built lazily on first access through the typed factory, with a repo over this fragment's
     * resources, and scoped to the fragment by viewModels.
     */
    private val viewModel: PreviousYearPaperViewModel by viewModels {
        TypedViewModelFactory(PreviousYearPaperViewModel::class) {
            PreviousYearPaperViewModel(
                PreviousYearPaperRepo(resources)
            )
        }
    }

    private val subscriptions = CompositeDisposable()
    /**
     * Assigned in onCreateView. Nearly every helper below dereferences it, so none of them may run
     * before the view is inflated.
     */
    lateinit var binding: FragmentPypSearchBinding
    /**
     * Both result adapters are rebuilt on each new submitted query by setupExamLayout and
     * setupQuestionLayout, so a reference held across queries points at a detached adapter.
     */
    private lateinit var adapterExam: ResultAdapter
    private lateinit var adapterQues: ResultAdapter
    private lateinit var linearHorizontalLayoutManager: LinearLayoutManager
    private lateinit var linearVerticalLayoutManager: LinearLayoutManager
    private lateinit var searchTermListLayoutManager: LinearLayoutManager
    private lateinit var searchTermListAdapter: SearchTermAdapter
    /**
     * Set to true when a page of that kind arrives and reset to false on each new query.
     * hideUnusedResultViews hides each section whose flag is false, and showNoResults needs both
     * flags false.
     */
    private var hasExamResults = false
    private var hasQuestionResults = false
    private var isSearching: Boolean = false
    /**
     * Last submitted query. onQueryTextSubmit compares against it to ignore a resubmission of the
     * same text, and the load-more listeners reuse it for later pages.
     */
    private var searchQuery: String = ""
    /**
     * Paging offsets start at 0 for each new query and grow by 10 for every load-more on that
     * list.
     */
    private var questionOffset = 0
    private var examOffset = 0
    /**
     * Holds the list from the most recent successful response, whichever kind it was.
     */
    private lateinit var results: ArrayList<Any>
    private var hasMoreResults = false

    companion object {
        fun create() = PreviousYearPaperSearchFragment()
    }

    /**
     * Reads the text straight from the SearchView's inner EditText and does not reset the offsets.
     * A retry therefore re-requests the page that was current, for example exam offset 20 after
     * two load-mores.
     */
    private fun performSearch() {
        isSearching = true
        searchQuery =
            binding.pypSearchBox.findViewById<EditText>(R.id.search_src_text)
                .text
                .toString()

        viewModel.getTargetList(searchQuery, examOffset)
        viewModel.getTestList(searchQuery, questionOffset)
    }

    private fun loadSearchTerms() {
        viewModel.getTerms()
    }

    /**
     * Also restores the two section header texts through setExamHeader. Those texts are shared by
     * every path that hides the message.
     */
    private fun hideEmptyMessage() {
        binding.apply {
            emptyState.title.visibility = View.GONE
            emptyState.subtitle.visibility = View.GONE
        }
        setExamHeader()
    }

    /**
     * Hides only the sections that have no results yet, so data already shown stays visible during
     * loading, errors and later responses.
     */
    private fun hideUnusedResultViews() {
        binding.apply {
            if (!hasExamResults) {
                resultsLayout.listRecycler.visibility = View.GONE
                resultsLayout.emptyText.visibility = View.GONE
            }

            if (!hasQuestionResults) {
                resultsLayout.footerText.visibility = View.GONE
                resultsLayout.gridRecycler.visibility = View.GONE
            }
        }
    }

    /**
     * Unlike hideUnusedResultViews, this ignores the flags. The suggestion list uses it to take
     * over the whole area.
     */
    private fun hideAllResultViews() {
        binding.apply {
            resultsLayout.listRecycler.visibility = View.GONE
            resultsLayout.emptyText.visibility = View.GONE
            resultsLayout.footerText.visibility = View.GONE
            resultsLayout.gridRecycler.visibility = View.GONE
        }
    }

    private fun hideSearchTermList() {
        binding.searchTermList.visibility = View.GONE
    }

    /**
     * Adds decorations to the recyclers
     */
    private fun addItemDecorations() {
        // Called once per view from init. Decorations stay on the recyclers when their adapters
        // and layout managers are swapped per query.
        binding.resultsLayout.listRecycler.addItemDecoration(ItemOffsetDecoration())
        binding.resultsLayout.gridRecycler.addItemDecoration(ItemOffsetDecoration())
    }

    // setup list of exams
    private fun setupExamAdapter() {
        adapterExam = ResultAdapter(
            requireContext(), viewModel, lifecycle, AnalyticsTracker.getCurrentScreenName()
        )
        binding.resultsLayout.listRecycler.apply {
            adapter = adapterExam
            layoutManager = linearHorizontalLayoutManager
            adapter = adapterExam
        }
    }

    /**
     * The layout manager must be created first, because the scroll listener captures it and
     * setupExamAdapter assigns it again.
     */
    private fun setupExamLayout() {
        linearHorizontalLayoutManager = LinearLayoutManager(
            activity, RecyclerView.HORIZONTAL, false
        )
        binding.resultsLayout.listRecycler.layoutManager = linearHorizontalLayoutManager
        // Must follow the assignment above. EndlessScrollListener is built with the manager that
        // is current at this point.
        addExamScrollListener()
        setupExamAdapter()
    }

    // setup list of questions
    private fun setupQuestionAdapter() {
        adapterQues = ResultAdapter(
            requireContext(),
            viewModel,
            lifecycle,
            AnalyticsTracker.getCurrentScreenName()
        )
        binding.resultsLayout.gridRecycler.apply {
            adapter = adapterQues
            layoutManager = linearVerticalLayoutManager
            adapter = adapterQues
        }
    }

    /**
     * Mirrors setupExamLayout for the vertical question list, with the same ordering constraint on
     * the layout manager.
     */
    private fun setupQuestionLayout() {
        linearVerticalLayoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        binding.resultsLayout.gridRecycler.layoutManager = linearVerticalLayoutManager
        addQuestionScrollListener()
        setupQuestionAdapter()
    }

    private fun focusSearchBox() {
        binding.pypSearchBox.requestFocus()
    }

    private fun setupSearchTermList() {
        // Builds the term adapter only once, so its loaded terms are kept; each new view gets its
        // own layout manager and decoration.
        if (!::searchTermListAdapter.isInitialized) {
            searchTermListAdapter = SearchTermAdapter()
        }
        searchTermListLayoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        // The cast on the next line works only while the recycler's item animator is a
        // SimpleItemAnimator. Turning change animations off lets item changes rebind without a
        // crossfade.
        binding.searchTermList.layoutManager = searchTermListLayoutManager
        (binding.searchTermList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        binding.searchTermList.adapter = searchTermListAdapter

        binding.searchTermList.addItemDecoration(SearchTermItemDecoration())
    }

    /**
     * The list must be set up before loading, because the success handler submits to
     * searchTermListAdapter and scrolls searchTermListLayoutManager.
     */
    private fun initSearchTerms() {
        setupSearchTermList()
        loadSearchTerms()
    }

    /**
     * Treats each value emitted by getSearchTerms as a URL. It passes that value with the context
     * in a PDFViewerActivityBundle to TestModule.initTestChannel, and every other bundle field is
     * empty, false or null.
     */
    private fun observePdfOpen() {
        viewModel.getSearchTerms().observe(viewLifecycleOwner, Observer { searchUrl ->
            TestModule.initTestChannel(
                Pair(
                    context,
                    PDFViewerActivityBundle(
                        "",
                        Uri.EMPTY,
                        "",
                        false,
                        "",
                        "",
                        null,
                        null,
                        false,
                        searchUrl,
                        false
                    )
                )
            )
        })
    }

    /**
     * Forces black text only when AppPrefs.getTheme() returns 0, so other themes keep the
     * SearchView's default color. Size, hint color, typeface, hint and spacing (6 px extra,
     * multiplier 1) apply to every theme.
     */
    private fun styleSearchText() {
        binding.pypSearchBox.findViewById<EditText>(R.id.search_src_text)
            .let {
                if (AppPrefs.getTheme() == 0) {
                    it.setTextColor(resources.getColor(ResourceR.color.black))
                }

                it.textSize = 14f
                it.setHintTextColor(resources.getColor(ResourceR.color.grey_89959b))
                it.typeface = Typeface.SANS_SERIF
                it.setLineSpacing(6f, 1f)
                it.hint = getString(ResourceR.string.search_pyp_text)
            }
    }

    /**
     * Add load more to exam list
     */
    private fun addExamScrollListener() {
        binding.resultsLayout.listRecycler.clearOnScrollListeners()
        binding.resultsLayout.listRecycler.addOnScrollListener(object : EndlessScrollListener(
            linearHorizontalLayoutManager
        ) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The step is fixed at 10 whatever page or totalItemsCount the listener reports.
                examOffset += 10

                viewModel.getTargetList(searchQuery, examOffset)
            }
        })
    }

    /**
     * Add load more to question list
     */
    private fun addQuestionScrollListener() {
        // Same pattern as the exam listener, advancing questionOffset for the vertical list.
        binding.resultsLayout.gridRecycler.clearOnScrollListeners()
        binding.resultsLayout.gridRecycler.addOnScrollListener(
            object : EndlessScrollListener(linearVerticalLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    questionOffset += 10

                    viewModel.getTestList(searchQuery, questionOffset)
                }
            }
        )
    }

    private fun setupSearchListener() {
        binding.pypSearchBox.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Emptying the box cancels in-flight loading and reloads the suggested terms.
                // Typing non-empty text starts nothing until the query is submitted.
                when (newText.length == 0) {
                    true -> {
                        viewModel.cancelLoading()
                        loadSearchTerms()
                    }
                    false -> {
                    }
                }
                // Returning true marks the text change as handled by this listener.
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                isSearching = true

                // A null query, or one equal to searchQuery, changes nothing. Resubmitting the
                // same text keeps the current offsets and lists.
                if (query != null) {
                    if (query != searchQuery) {
                        questionOffset = 0
                        examOffset = 0
                        searchQuery = query
                        showLoading()
                        // Creates fresh layout managers and adapters and replaces the
                        // endless-scroll listener on every new query, so each recycler keeps
                        // only one.
                        setupExamLayout()
                        setupQuestionLayout()
                        // Clears the fresh adapters and drops any child views still attached, so
                        // no rows from the previous query remain.
                        adapterExam.submitList(null)
                        adapterQues.submitList(null)
                        binding.resultsLayout.gridRecycler.removeAllViews()
                        binding.resultsLayout.listRecycler.removeAllViews()
                        viewModel.getTargetList(
                            query,
                            examOffset
                        )
                        viewModel.getTestList(
                            query,
                            questionOffset
                        )

                        // Both flags are reset so the new query treats both sections as empty
                        // until its own pages arrive.
                        hasExamResults = false
                        hasQuestionResults = false
                        binding.pypSearchBox.clearFocus()
                    }
                }

                // Returning false lets the SearchView also perform its default submit action.
                return false
            }
        })
    }

    /**
     * Both result streams share handleResponse and are told apart only by item type. Every
     * observer is bound to viewLifecycleOwner, so it is removed with the view and is not added
     * twice when the view is recreated.
     */
    private fun observeViewModel() {

        viewModel.getTargetListLiveData().mirror().observe(
            viewLifecycleOwner,
            Observer {
                handleResponse(it)
            }
        )

        viewModel.testsLiveData.mirror().observe(
            viewLifecycleOwner,
            Observer {
                handleResponse(it)
            }
        )

        // The emitted loading status is ignored. Each emission only re-hides sections that have no
        // results.
        viewModel.loadingStatusLiveData.observe(
            viewLifecycleOwner,
            Observer {
                handleResult(it)
            }
        )

        viewModel.searchTermsLiveData.observe(
            viewLifecycleOwner,
            Observer {
                handleSearchTermResult(it as RequestResult<*>)
            }
        )
    }

    /**
     * The result parameter is unused. The call depends only on the two result flags.
     */
    private fun handleResult(result: RequestResult<Any>) {
        hideUnusedResultViews()
    }

    /**
     * Picks the error kind from current connectivity, not from the throwable. With a network, the
     * server-error panel is shown and an analytics event is posted. Without one, the no-network
     * panel and a toast appear.
     */
    private fun handleError(result: RequestResult.Error<Any>) {
        hasMoreResults = false
        hideUnusedResultViews()
        hideEmptyMessage()

        val throwable = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun showLoadingState() {
        hideUnusedResultViews()
        hideEmptyMessage()
        showLoading()
    }

    private fun handleResponse(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoadingState()
            }
            is RequestResult.Success -> {
                handleSuccessList(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    /**
     * The first item's type decides how the whole list is handled, so each list is treated as one
     * kind. An empty list only hides loading and leaves every section as it was.
     */
    private fun handleSuccessList(result: RequestResult.Success<Any>) {
        val resultList = result.data as ArrayList<Any>
        results = resultList

        hideLoading()

        hasMoreResults = resultList.size >= 3

        if (resultList.isNotEmpty()) {
            resultList.toString()

            val first = resultList[0]

            when (first) {
                is SearchQuery -> {
                    if (!hasQuestionResults) adapterQues.submitList(results)
                    if (!hasExamResults) adapterExam.submitList(results)

                    binding.emptyState.title.text = getString(ResourceR.string.no_results_found_for_term)
                        .replace("{term}", first.query)
                    binding.emptyState.subtitle.text =
                        getString(ResourceR.string.try_searching_another_keyword)
                    showNoResults()
                    hideUnusedResultViews()

                    hideSearchTermList()
                }
                is Target -> {
                    // The flag is set before any hiding runs, so hideUnusedResultViews keeps this
                    // section. notifyDataSetChanged then forces a full rebind after submitList.
                    hasExamResults = true
                    hideSearchTermList()
                    adapterExam.submitList(results)
                    adapterExam.notifyDataSetChanged()
                    hideEmptyMessage()

                    showExamResults()
                }
                is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> {
                    // Same handling as the Target case, for tests going into the vertical question
                    // list.
                    hasQuestionResults = true
                    hideSearchTermList()
                    adapterQues.submitList(results)
                    adapterQues.notifyDataSetChanged()
                    hideEmptyMessage()

                    showQuestionResults()
                }
            }
        }
    }

    /**
     * Only success updates the term list. Loading and errors leave whatever the list showed
     * before.
     */
    private fun handleSearchTermResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                handleSearchTermSuccess(result)
            }
            is RequestResult.Error -> {
            }
        }
    }

    /**
     * A null result or null data is skipped. Otherwise the data is cast to a mutable list, the
     * result area is replaced by the terms, and the list scrolls back to position 0.
     */
    private fun handleSearchTermSuccess(result: RequestResult.Success<*>?) {
        result?.data?.let {
            searchTermListAdapter.submitList(it as MutableList<Any?>)
            showSearchTermList()
            searchTermListLayoutManager.smoothScrollToPosition(binding.searchTermList, null, 0)
        }
    }

    private fun showExamResults() {
        binding.resultsLayout.listRecycler.visibility = View.VISIBLE
        binding.resultsLayout.emptyText.visibility = View.VISIBLE
    }

    private fun showQuestionResults() {
        binding.resultsLayout.footerText.visibility = View.VISIBLE
        binding.resultsLayout.gridRecycler.visibility = View.VISIBLE
    }

    private fun showSearchTermList() {
        binding.loadingContainer.visibility = View.GONE
        hideEmptyMessage()
        hideAllResultViews()
        binding.searchTermList.visibility = View.VISIBLE
    }

    /**
     * The exam header is uppercased at runtime with Kotlin's uppercase(), and the question header
     * uses a string resource that is already capitalised.
     */
    private fun setExamHeader() {
        binding.resultsLayout.emptyText.text = getString(ResourceR.string.exam).uppercase()
        binding.resultsLayout.footerText.text = getString(ResourceR.string.question_paper_caps)
    }

    /**
     * The message appears only when neither section has results, so one empty response cannot
     * cover a section that has data.
     */
    private fun showNoResults() {
        if (!hasExamResults && !hasQuestionResults) {
            binding.emptyState.title.visibility = View.VISIBLE
            binding.emptyState.subtitle.visibility = View.VISIBLE
        }
    }

    /**
     * A retained instance survives configuration changes, so searchQuery, the offsets and the
     * flags carry over while only the view is recreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        retainInstance = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, and a retained instance skips it on rotation. It forces
        // the soft keyboard through toggleSoftInput.
        showKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_previous_year_paper_search, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Observe click on term
     */
    fun onEventMainThread(event: SearchTermClickedEvent) {
        val term = event.searchTerm
        hideSearchTermList()
        showLoading()
        // A tapped term always runs a search, even if it equals the last query.
        searchQuery = ""
        setSearchTerm(term)
    }

    /**
     * Sets the search term
     */
    fun setSearchTerm(searchTerm: PypSearchTerm) {
        // Passing true submits the query, so onQueryTextSubmit runs the full reset and search for
        // the term.
        binding.pypSearchBox.setQuery(searchTerm.term, true)
    }

    /**
     * Refreshes unlock state for the current query and the test details on every resume. Their
     * results go through the view model, not through the observers set here.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getUnlockState(searchQuery)
        viewModel.getTestDetails()
    }

    /**
     * Registration is paired with onStop, so events are not delivered to a stopped fragment.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The observers are registered before initSearchTerms, so the suggestion response has a
     * handler when it arrives.
     */
    private fun init() {
        styleSearchText()
        observeViewModel()
        addItemDecorations()
        initNetworkContainer()
        initClickListeners()
        setupSearchListener()
        focusSearchBox()
        observePdfOpen()
        initSearchTerms()
    }

    /**
     * Both retry buttons call retry, which repeats the search at the current offsets. Each lookup
     * goes through the root view by id and is skipped if that view or container is absent.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(UiR.id.retry)
            ?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(UiR.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    private fun initClickListeners() {

    }

    /**
     * Shows only the no-network panel, hides the progress bar and fades the panel in. It then
     * hides the empty message and the sections that have no results.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_no_network_container))

        ToastUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))

        hideEmptyMessage()
        hideUnusedResultViews()
    }

    /**
     * Shows only the server-error panel and toasts a message built from the throwable, then
     * reports the same error to analytics.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_error_container))

        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), errorMessage)
        postServerError(throwable)
    }

    /**
     * For an HttpException, a missing code becomes -1 and a missing API becomes an empty string.
     * For other throwables those fields stay at their defaults.
     */
    private fun postServerError(throwable: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = AnalyticsTracker.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        attributes.fileLineNo = getFileLineNo()
        attributes.setConstantAttributes(requireContext())

        if (throwable is HttpException) {
            attributes.errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
            attributes.api = RetrofitErrorUtils.getApi(throwable) ?: ""
        }

        postErrorEvent(attributes, throwable)
    }

    /**
     * Takes a fresh stack trace for each of the three reads. The class name is cut after its last
     * dot, so "a.b.C" in method m gives "C.m():" followed by the line.
     */
    private fun getFileLineNo(): String {
        // Frame 3 is the caller of this method
        val fullClassName = Thread.currentThread().stackTrace[3].className
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val lineNumber = Thread.currentThread().stackTrace[3].lineNumber
        return "$className.$methodName():$lineNumber"
    }

    private fun showKeyboard() {
        val imm = activity
            ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Delegates to performSearch, so the text in the box and the current offsets decide what is
     * fetched again.
     */
    private fun retry() {
        performSearch()
    }

    /**
     * Shows the loading container and progress bar, clears both error panels, and keeps only the
     * sections that already have results.
     */
    private fun showLoading() {
        binding.loadingContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        hideUnusedResultViews()
    }

    /**
     * Leaves binding.loadingContainer untouched. Only showSearchTermList sets that container to
     * GONE.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }
}
