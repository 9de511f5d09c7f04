/*
 * Runs a goal-scoped search screen made of a search bar, a list of search terms and a strip of
 * tabbed result pages. Typing, tapping a listed term and retrying all submit through
 * onQueryTextSubmit. That handler asks the activity-scoped SuperSearchViewModel for results and
 * records the term. The view model answers through LiveData streams observed here, and these drive
 * the loading, error, empty and tabbed states. On each non-empty result the tabs are rebuilt from
 * the returned title list. Click tags emitted by the view model become launch requests on
 * SearchModule's channel, and EventBus events are handled only between onStart and onStop.
 */
package com.dornerio.tbapp.search.superSearchBar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.search.SuperSearchTerm
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.search.R
import com.dornerio.tbapp.search.SearchModule
import databinding.SuperSearchFragmentBinding
import de.greenrobot.event.EventBus
import eventattributes.SuperSearchEventAttributes
import events.SuperSearchEvent
import app.extensions.ClassNameExtensions
import helpers.SectionHelper
import app.module.fragments.MutableFragmentListAdapter
import app.search3.SuperSearchRepository
import app.adapters.landing.SuperSearchAdapter
import app.adapters.landing.SuperSearchTermClickEvent
import com.dornerio.tbapp.base.utils.ToastUtils
import viewmodel.factory.TypedViewModelFactory

/**
 * Create it through newInstance so the goal arguments are present. All wiring happens in init,
 * which runs from onActivityCreated once the binding exists.
 */
class SuperSearchFragment : BaseFragment() {

    /**
     * Set in onCreateView and read by almost every method, so view work must not start before that
     * callback has run.
     */
    lateinit var binding: SuperSearchFragmentBinding
    /**
     * Taken from the host activity's ViewModelProvider, so other fragments of the same activity
     * share this instance and the data it has loaded.
     */
    private lateinit var viewModel: SuperSearchViewModel

    private val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Titles of the pages added to pagerAdapter, kept in the same order. The TabLayoutMediator
     * reads a title by page index, so titles and pages must be added together.
     */
    private val tabTitles: ArrayList<String> = ArrayList()
    /**
     * The last term list handed to searchTermListAdapter.
     */
    private var searchTerms: ArrayList<Any> = arrayListOf()
    /**
     * The query submitted most recently. sendSearchRequest reads this field instead of taking a
     * parameter, so it must be set before each request.
     */
    private var searchQuery = ""
    /**
     * Read from the goal_id argument. Other code can read it but only this class changes it. It is
     * sent with every search request and passed to each result page.
     */
    var goalId = ""
        private set
    var goalTitle = ""
        private set
    /**
     * Tab the screen was opened from, taken from the tab_no argument and 0 when absent. Values 0
     * to 4 choose the analytics source name, and 1 to 4 also choose a result tab to preselect.
     */
    private var tabNo = 0
    /**
     * Analytics source screen derived from tabNo and sent with each search event. It is empty when
     * tabNo falls outside 0 to 4.
     */
    var purchasedScreenName = ""
        private set

    /**
     * Replaced by a new adapter on every non-empty result, so the pages of an earlier search are
     * dropped.
     */
    private var pagerAdapter: MutableFragmentListAdapter? = null
    /**
     * Kept so the previous mediator can be detached before a new one is attached to the same pager
     * and tab layout.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private lateinit var searchTermListAdapter: SuperSearchAdapter
    private lateinit var superSearchTermListLayoutManager: LinearLayoutManager
    /**
     * Per-tab result map, copied from the view model on each non-empty result.
     */
    private var tabCounts: HashMap<Int, List<Any>> = hashMapOf()


    companion object Factory {
        private val TAG = ClassNameExtensions.getClassName(this)

        fun getFragmentTag(): String {
            return TAG
        }

        // The bundle should carry goal_id, goal_title and tab_no, the keys read by readArguments.
        fun newInstance(bundle: Bundle): SuperSearchFragment {
            val fragment = SuperSearchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Must run first in init, because the hint, requests, result pages and screen name all use
     * these fields. A missing goal_id goes through toString and becomes the text "null". A missing
     * goal_title becomes an empty string instead.
     */
    private fun readArguments() {
        arguments?.let {
            goalId = it.getString("goal_id").toString()
            goalTitle = it.getString("goal_title") ?: ""
            tabNo = it.getInt("tab_no",0)
        }
    }

    /**
     * Called last in init. The value is only read inside onQueryTextSubmit.
     */
    private fun initPurchasedScreenName() {
        purchasedScreenName = when(tabNo) {
            0 -> "Super Purchased Dashboard"
            1 -> "Super Purchased Course"
            2 -> "Super Purchased Study Notes"
            3 -> "Super Purchased Practice"
            4 -> "Super Purchased Test Series"
            else -> ""
        }
    }

    /**
     * Safe to call again: the adapter check stops a second divider or a replaced adapter. The
     * layout manager is built once and reused, because handleTermsSuccess scrolls through this
     * same instance.
     */
    private fun setupTermList() {
        if (!::searchTermListAdapter.isInitialized) {
            if (!::superSearchTermListLayoutManager.isInitialized) {
                superSearchTermListLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            }
            binding.superSearchTermRv.layoutManager = superSearchTermListLayoutManager
            searchTermListAdapter = SuperSearchAdapter()
            SectionHelper.addDivider(binding.superSearchTermRv)
            binding.superSearchTermRv.adapter = searchTermListAdapter
        }
    }

    /**
     * setupTermList must come before the load so that searchTermListAdapter exists when the terms
     * arrive.
     */
    private fun initSearchTerms() {
        setupTermList()
        triggerViewModelLoad()
    }

    /**
     * Uses goalTitle, so it has to follow readArguments.
     */
    private fun setSearchHint() {
        binding.searchBar.searchView?.queryHint = "Search in $goalTitle"
    }

    private fun setupQueryListener() {
        // Every submission path arrives at onQueryTextSubmit: a typed query, a tapped term through
        // onSearchTermSelected, and a retry.
        binding.searchBar.searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                "newText - $newText"
                // Typing alone starts no search; only a submission does.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                "query - $query"
                // sendSearchRequest fetches the tabbed results, and setQueryTerms saves the term
                // to the recent searches.
                if (query != null) {
                    // Stored before sendSearchRequest because that method reads the field, not
                    // this local.
                    searchQuery = query
                    sendSearchRequest("enterKey")
                    val attributes = SuperSearchEventAttributes()
                    attributes.searchTerm = query
                    attributes.goalId = goalId
                    attributes.goalTitle = goalTitle
                    // The screen name is fixed, while sourceScreen records which purchased tab the
                    // user came from.
                    attributes.screen = "GalraVelExplore"
                    attributes.sourceScreen = purchasedScreenName
                    AnalyticsTracker.track(SuperSearchEvent(attributes), context)
                    // The string resource holds a {term} placeholder that is replaced with the raw
                    // query text. For example, the query algebra puts algebra where {term} stood.
                    binding.searchingFor.searchingForText.text = getString(com.dornerio.tbapp.resource_module.R.string.searching_results_for_term).replace("{term}", query)
                    // Swaps the term list for the searching-for banner while results load.
                    hideSearchTermList()
                    binding.searchingFor.root.visibility = View.VISIBLE
                    binding.searchingFor.searchingForText.visibility = View.VISIBLE
                    binding.searchingFor.searchingForSubtitle.visibility = View.VISIBLE
                    viewModel.setQueryTerms(query)
                }
                // Returning false leaves SearchView's own submit handling in place.
                return false
            }
        })
    }

    /**
     * Runs after onCreateView, so binding and viewLifecycleOwner are both available when init
     * wires the views and observers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * Order matters. Arguments come first, then the view model before its observers, then the term
     * list before the load that fills it.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObservers()
        initViews()
        setSearchHint()
        initSearchTerms()
        initClickListeners()
        initNetworkContainer()
        setupQueryListener()
        initPurchasedScreenName()
    }

    private fun initClickListeners() {
        // Replaces the close button's own listener. Tapping it now only empties a non-empty query;
        // on an empty query it does nothing.
        binding.searchBar.searchView?.findViewById<ImageView>(R.id.search_close_btn)?.setOnClickListener {
            onClearClicked(it)
        }

        binding.searchBar.backButton?.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View){
        // The fade pair is set right after the back press so it replaces the default transition of
        // the closing screen.
        activity?.onBackPressed()
        requireActivity().overridePendingTransition(
            com.dornerio.tbapp.resource_module.R.anim.fade_in,
            com.dornerio.tbapp.resource_module.R.anim.fade_out
        )
    }

    private fun initNetworkContainer() {
        // Both the no-network panel and the server-error panel retry the same way, by resubmitting
        // the current query.
        ViewUtils.setOnClickListenerWithDelay(binding.noNetworkState.retry) { retry() }
        ViewUtils.setOnClickListenerWithDelay(binding.errorState.retry) { retry() }
    }

    private fun initViewModel() {
        // Scoped to requireActivity. The factory lambda runs only when the activity holds no
        // instance yet, so the repository is built from these resources once per activity.
        viewModel = ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(SuperSearchViewModel::class) {
                SuperSearchViewModel(SuperSearchRepository(resources))
            }
        ).get(SuperSearchViewModel::class.java)
    }

    /**
     * All four streams are observed with viewLifecycleOwner. Updates stop when the view is
     * destroyed, and a new view receives the latest value once it is started.
     */
    private fun initViewModelObservers() {
        viewModel.searchResponseLiveData.observe(viewLifecycleOwner, Observer { result ->
            handleSearchResult(result)
        })

        viewModel.courseListLiveData.observe(viewLifecycleOwner, Observer { result ->
            handleTermsResult(result)
        })

        // Each click tag the view model emits is dispatched by onModuleClicked.
        viewModel.clickTagLiveData.observe(viewLifecycleOwner, Observer{ result ->
            onModuleClicked(result)
        })

        // Lets the view model switch the visible result page by index, where All is index 0.
        viewModel.positionLiveData.observe(viewLifecycleOwner, Observer{ result ->
            showTab(result)
        })
    }

    private fun initViews() {
        binding.searchBar.backButton.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back)
        // Focuses the search field when the screen opens; onPause removes that focus again.
        binding.searchBar.searchView?.requestFocus()
    }

    /**
     * Loading and error leave the term list as it was; only a success replaces it.
     */
    private fun handleTermsResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> onTermsLoading()
            is RequestResult.Success<*> -> handleTermsSuccess(result)
            is RequestResult.Error<*> -> onTermsError()
        }
    }

    private fun handleTermsSuccess(result: RequestResult.Success<*>) {
        (result.data)?.let {
            // Unchecked cast: a success payload that is not an ArrayList throws ClassCastException
            // here.
            searchTerms = (it as ArrayList<Any>)
            searchTermListAdapter.submitList(searchTerms)
            showSearchTermList()
            // Scrolls back to the first row so a refreshed list is shown from its top.
            superSearchTermListLayoutManager.smoothScrollToPosition(binding.superSearchTermRv, null, 0)
        }

    }

    private fun onTermsError() {
        // no impl
    }

    private fun onTermsLoading() {
        // no impl
    }

    /**
     * Nothing launches when either id is null. With both ids present, a null courseName still
     * throws at the !! below. An inactive item is sent with moduleAvailable false, and an active
     * one keeps the bundle's default.
     */
    private fun onCytaNoModuleClicked(bundle: SelvoLiaModuleBundle) {
        val moduleId = bundle.moduleId
        val courseId = bundle.courseId
        if (moduleId != null && courseId != null) {
            val cytaNoBundle = CytaNoBundle(courseId, moduleId)
            if (!bundle.isActive) cytaNoBundle.moduleAvailable = false
            cytaNoBundle.courseName = viewModel.selvoLiaLiveData.courseName!!
            SearchModule.sendToSearchChannel(
                Triple(
                    requireContext(),
                    cytaNoBundle,
                    SearchModule.Destination.START_COURSE_PRACTICE_ACTIVITY
                )
            )
        }
    }

    private fun clearQuery() {
        // Passing false only sets the text and does not submit, so no search starts.
        binding.searchBar.searchView.setQuery("", false)
        binding.searchBar.searchView.requestFocus()
    }

    /**
     * The branch depends on connectivity at the moment the error arrives. Offline shows the
     * no-network panel; online treats the error as a server failure.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Loading hides the panels, success builds tabs or the empty state, and errors pick a panel
     * through handleError.
     */
    private fun handleSearchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> showLoading()
            is RequestResult.Success<*> -> handleSearchSuccess(result)
            is RequestResult.Error<*> -> handleError(result)
        }
    }

    /**
     * The panels are reset before the data is checked. A payload that is not an ArrayList
     * therefore leaves the old results container visible and unchanged.
     */
    private fun handleSearchSuccess(result: RequestResult.Success<*>) {
        binding.resultsContainer.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.emptyState.root.visibility = View.GONE

        val tabList = result.data
        hideLoading()
        // Example: an empty list shows the empty state. A list of three titles builds the All page
        // plus one page for each title that matches a known string.
        if (tabList is ArrayList<*>) {
            if (tabList.size > 0) {
                tabCounts = viewModel.getSearchResultMap()
                setupTabs(tabList)
            } else {
                showEmptyState()
            }
        }
    }

    private fun setupTabs(tabList: ArrayList<*>) {
        // A fresh adapter for each search clears every page from the previous one. It uses
        // childFragmentManager so the pages live under this fragment.
        pagerAdapter = MutableFragmentListAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter
        tabTitles.clear()
        addTabs(tabList)
        // Keeps every page alive offscreen. Because All is always added, the limit is at least 1.
        binding.viewPager.offscreenPageLimit = tabTitles.size

        // The old mediator is detached first so its listeners on the tab layout and pager are
        // removed before the new one builds tabs from the current titles.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.also { it.attach() }

    }

    /**
     * Dispatches a click tag to an activity launch. The details come from
     * viewModel.selvoLiaLiveData, which must already hold the clicked item. Most branches
     * use !! on courseId or moduleId and throw if either is null. Tags that are not listed are
     * ignored.
     */
    fun onModuleClicked(it: Any?) {
        // Tags are compared with equals and the first matching branch runs. A value that matches
        // no branch, null included, does nothing.
        when {
            it == ClickTagConstants.courseVideoSuperTag -> {
                val courseVideoActivityParams = CourseVideoActivityParams()
                courseVideoActivityParams.courseId = viewModel.selvoLiaLiveData.courseId!!
                courseVideoActivityParams.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                courseVideoActivityParams.sectionId = viewModel.selvoLiaLiveData.sectionId
                courseVideoActivityParams.isSkillCourse = false

                SearchModule.sendToSearchChannel(
                    Triple(
                        requireContext(),
                        courseVideoActivityParams,
                        SearchModule.Destination.START_COURSE_VIDEO_ACTIVITY
                    )
                )
            }
            it == ClickTagConstants.courseVideoTag -> {
                val courseVideoActivityParams = CourseVideoActivityParams()
                courseVideoActivityParams.courseId = viewModel.selvoLiaLiveData.courseId!!
                courseVideoActivityParams.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                courseVideoActivityParams.sectionId = viewModel.selvoLiaLiveData.sectionId
                courseVideoActivityParams.isSkillCourse = false

                SearchModule.sendToSearchChannel(
                    Triple(
                        requireContext(),
                        courseVideoActivityParams,
                        SearchModule.Destination.START_COURSE_VIDEO_ACTIVITY
                    )
                )
            }
            it == ClickTagConstants.courseVideoSectionTag -> {
                val courseVideoActivityParams = CourseVideoActivityParams()
                courseVideoActivityParams.courseId = viewModel.selvoLiaLiveData.courseId!!
                courseVideoActivityParams.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                courseVideoActivityParams.sectionId = viewModel.selvoLiaLiveData.sectionId
                courseVideoActivityParams.isSkillCourse = false

                SearchModule.sendToSearchChannel(
                    Triple(
                        requireContext(),
                        courseVideoActivityParams,
                        SearchModule.Destination.START_COURSE_VIDEO_ACTIVITY
                    )
                )
            }
            // Unlike the other video tags, this one sends a null moduleId as empty and marks the
            // launch as coming from search.
            it == ClickTagConstants.courseVideoSearchTag -> {
                val courseVideoActivityParams = CourseVideoActivityParams()
                courseVideoActivityParams.courseId = viewModel.selvoLiaLiveData.courseId!!
                courseVideoActivityParams.moduleId = viewModel.selvoLiaLiveData.moduleId ?: ""
                courseVideoActivityParams.sectionId = viewModel.selvoLiaLiveData.sectionId
                courseVideoActivityParams.isSkillCourse = false
                courseVideoActivityParams.isDalteVia = true
                courseVideoActivityParams.fromSearch = true

                SearchModule.sendToSearchChannel(
                    Triple(
                        requireContext(),
                        courseVideoActivityParams,
                        SearchModule.Destination.START_COURSE_VIDEO_ACTIVITY
                    )
                )
            }
            // Opens notes with isSuper set. moduleName, moduleId, courseName and courseId must all
            // be non-null.
            it == ClickTagConstants.ixbeVexNotesTag -> {
                val startNotesActivityParams = IxbeVexNotesActivityParams()
                startNotesActivityParams.moduleName = viewModel.selvoLiaLiveData.moduleName!!
                startNotesActivityParams.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                startNotesActivityParams.courseName = viewModel.selvoLiaLiveData.courseName!!
                startNotesActivityParams.moduleAvailable = viewModel.selvoLiaLiveData.isActive
                startNotesActivityParams.courseId = viewModel.selvoLiaLiveData.courseId!!
                startNotesActivityParams.isSuper = true
                SearchModule.sendToSearchChannel(
                    Triple(
                        requireContext(),
                        startNotesActivityParams,
                        SearchModule.Destination.START_LIVE_COURSE_NOTES_ACTIVITY
                    )
                )
            }
            it == ClickTagConstants.testAnalysisTag -> {
                val params = TestAnalysisActivityParams()
                params.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                SearchModule.sendToSearchChannel(
                    Triple(
                        requireContext(),
                        params,
                        SearchModule.Destination.START_TEST_ANALYSIS2_ACTIVITY
                    )
                )
            }

            // This branch and the premium one below build identical parameters, both with
            // isFromPremiumCourse set to true.
            it == ClickTagConstants.testQuestionsTag -> {
                val params = TestQuestionsActivityParams()
                params.courseId = viewModel.selvoLiaLiveData.courseId!!
                params.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                params.screenName = "Live Courses Notes"
                params.moduleAvailable = viewModel.selvoLiaLiveData.isActive
                params.isFromPremiumCourse = true
                SearchModule.sendToSearchChannel(
                    Triple(
                        requireContext(),
                        params,
                        SearchModule.Destination.START_TEST_QUESTION_ACTIVITY
                    )
                )
            }
            it == ClickTagConstants.testQuestionsPremiumTag -> {
                val params = TestQuestionsActivityParams()
                params.courseId = viewModel.selvoLiaLiveData.courseId!!
                params.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                params.screenName = "Live Courses Notes"
                params.moduleAvailable = viewModel.selvoLiaLiveData.isActive
                params.isFromPremiumCourse = true
                SearchModule.sendToSearchChannel(
                    Triple(
                        requireContext(),
                        params,
                        SearchModule.Destination.START_TEST_QUESTION_ACTIVITY
                    )
                )
            }
            // moduleName falls back to empty here, but courseId and moduleId still throw when
            // null. The destination is START_TEST_PROMOTION_ACTIVITY.
            it == ClickTagConstants.dailyQuizAnalysisTag -> {
                val dailyQuizAnalysisActivityParams = DailyQuizAnalysisActivityParams()
                dailyQuizAnalysisActivityParams.courseId = viewModel.selvoLiaLiveData.courseId!!
                dailyQuizAnalysisActivityParams.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                dailyQuizAnalysisActivityParams.screenName = "Live Courses"
                dailyQuizAnalysisActivityParams.isFromPremiumCourse = true
                dailyQuizAnalysisActivityParams.moduleName = viewModel.selvoLiaLiveData.moduleName ?: ""
                SearchModule.sendToSearchChannel(
                    Triple(
                        requireContext(),
                        dailyQuizAnalysisActivityParams,
                        SearchModule.Destination.START_TEST_PROMOTION_ACTIVITY
                    )
                )

            }
            it == ClickTagConstants.dailyQuizAttemptTag -> {
                val dailyQuizAttemptActivityParams = DailyQuizAttemptActivityParams()
                dailyQuizAttemptActivityParams.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                dailyQuizAttemptActivityParams.courseId = viewModel.selvoLiaLiveData.courseId!!
                dailyQuizAttemptActivityParams.courseName = viewModel.selvoLiaLiveData.courseName!!
                dailyQuizAttemptActivityParams.screenName = "Quiz Analysis"
                dailyQuizAttemptActivityParams.moduleAvailable = viewModel.selvoLiaLiveData.isActive
                dailyQuizAttemptActivityParams.isFromPremiumCourse = true
                SearchModule.sendToSearchChannel(
                    Triple(
                        requireContext(),
                        dailyQuizAttemptActivityParams,
                        SearchModule.Destination.START_TEST_ATTEMPT_ACTIVITY
                    )
                )
            }
            // Differs from the branch above: it sends secondCourseId, which may be null, and it
            // sends no courseName.
            it == ClickTagConstants.dailyQuizAttemptSecondTag -> {
                val dailyQuizAttemptActivityParams = DailyQuizAttemptActivityParams()
                dailyQuizAttemptActivityParams.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                dailyQuizAttemptActivityParams.courseId = viewModel.selvoLiaLiveData.courseId!!
                dailyQuizAttemptActivityParams.screenName = "Quiz Analysis"
                dailyQuizAttemptActivityParams.moduleAvailable = viewModel.selvoLiaLiveData.isActive
                dailyQuizAttemptActivityParams.secondCourseId = viewModel.selvoLiaLiveData.secondCourseId
                dailyQuizAttemptActivityParams.isFromPremiumCourse = true
                SearchModule.sendToSearchChannel(
                    Triple(
                        requireContext(),
                        dailyQuizAttemptActivityParams,
                        SearchModule.Destination.START_TEST_ATTEMPT_ACTIVITY
                    )
                )
            }

            // Both cyta tags go through onCytaNoModuleClicked, which skips the launch instead of
            // throwing when an id is missing.
            it == ClickTagConstants.cytaNoTag -> {
                onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
            }

            it == ClickTagConstants.cytaNoSecondTag -> {
                onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
            }
            it == ClickTagConstants.lessonExploreExcludedTag -> {
                // no action for this tag
            }
            // Opens lesson explore as a non-skill course; both ids are required.
            it == ClickTagConstants.lessonExploreTag -> {
                val params: LessonExploreActivityParams = LessonExploreActivityParams()
                params.moduleId = viewModel.selvoLiaLiveData.moduleId!!
                params.courseId = viewModel.selvoLiaLiveData.courseId!!
                params.isSkillCourse = false
                SearchModule.sendToSearchChannel(
                    Triple(
                        requireContext(),
                        params,
                        SearchModule.Destination.START_LESSON_EXPLORE_ACTIVITY
                    )
                )
            }
        }
    }

    /**
     * Adds All first, then one page for each entry of tabList, in the server's order, whose title
     * equals a known string resource. Entries with any other title or type get no page. The test
     * and test_series titles both open a testSeries category page.
     */
    private fun addTabs(tabList: ArrayList<*>) {
        fragments.apply {
            pagerAdapter?.addFragment(SuperAllSearchTabFragment.newInstance(goalId, goalTitle))
            tabTitles.add("All")
            for (tab in tabList) {
                if (tab is LandingScreenTitleWithPosition) {
                    if (tab.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.chapters)) {
                        pagerAdapter?.addFragment(SuperSearchTabCategoryFragment.newInstance(tab.position, "galveVanChapter", goalId, goalTitle))
                        tabTitles.add(tab.title)
                    }
                    if (tab.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.practice)) {
                        pagerAdapter?.addFragment(SuperSearchTabCategoryFragment.newInstance(tab.position, "galveVanPractice", goalId, goalTitle))
                        tabTitles.add(tab.title)
                        // Preselection is posted so it runs after setupTabs has finished and the
                        // mediator is attached. It selects index tab.position, not this page's
                        // index in the pager. The two match when positions follow pager order
                        // after All at 0, for example Courses at 1 and Notes at 2.
                        if (tabNo == 3) {
                            binding.viewPager.post{ selectPracticeTab(tab) }
                        }
                    }
                    if (tab.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.notes)) {
                        pagerAdapter?.addFragment(SuperSearchTabCategoryFragment.newInstance(tab.position, "galveVanNote", goalId, goalTitle))
                        tabTitles.add(tab.title)
                        if (tabNo == 2) {
                            binding.viewPager.post{ selectNotesTab(tab) }
                        }
                    }
                    // Only the test_series title below takes part in preselection for tabNo 4;
                    // this test title never preselects.
                    if (tab.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.test)) {
                        pagerAdapter?.addFragment(SuperSearchTabCategoryFragment.newInstance(tab.position, "testSeries", goalId, goalTitle))
                        tabTitles.add(tab.title)
                    }
                    if (tab.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.test_series)) {
                        pagerAdapter?.addFragment(SuperSearchTabCategoryFragment.newInstance(tab.position, "testSeries", goalId, goalTitle))
                        tabTitles.add(tab.title)
                        if (tabNo == 4) {
                            binding.viewPager.post{ selectTestSeriesTab(tab) }
                        }
                    }
                    if (tab.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.courses)) {
                        pagerAdapter?.addFragment(SuperSearchTabCategoryFragment.newInstance(tab.position, "courses", goalId, goalTitle))
                        tabTitles.add(tab.title)
                        if (tabNo == 1) {
                            binding.viewPager.post{ selectCoursesTab(tab) }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, because the fragment system attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.super_search_fragment, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        binding.searchBar.searchView.clearFocus()
    }

    private fun sendSearchRequest(source: String) {
        // An empty query sends nothing and leaves the current results in view.
        if (searchQuery.isNotEmpty()) {
            val body = SearchRequest(searchTerm = searchQuery, goalId = goalId)
            viewModel.getSearchResponse(body)
            // Results stay hidden until handleSearchResult shows them again.
            binding.resultsContainer?.visibility = View.GONE
        }
    }

    private fun showEmptyState() {
        binding.resultsContainer.visibility = View.GONE
        binding.searchingFor.searchingForText.visibility = View.GONE
        binding.searchingFor.searchingForSubtitle.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
        // The listener is set again each time the empty state appears. Its button leaves the
        // screen rather than retrying.
        binding.emptyState.goBackButton.setOnClickListener {
            onEmptyRetryClicked(it)
        }
    }

    private fun onEmptyRetryClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Called from positionLiveData; the index counts pages with All at 0.
     */
    private fun showTab(tabIndex: Int) {
        binding.viewPager.currentItem = tabIndex
    }

    private fun setCurrentTab(position: Int) {
        binding.viewPager?.currentItem = position
    }

    /**
     * The cast holds because addTabs only posts entries it has already checked as
     * LandingScreenTitleWithPosition.
     */
    private fun selectTestSeriesTab(tab: Any?) {
        (tab as LandingScreenTitleWithPosition).position.let {
            setCurrentTab(it)
        }
    }

    private fun selectCoursesTab(tab: Any?) {
        (tab as LandingScreenTitleWithPosition).position.let {
            setCurrentTab(it)
        }
    }

    private fun selectPracticeTab(tab: Any?) {
        (tab as LandingScreenTitleWithPosition).position.let {
            setCurrentTab(it)
        }
    }

    private fun selectNotesTab(tab: Any?) {
        (tab as LandingScreenTitleWithPosition).position.let {
            setCurrentTab(it)
        }
    }

    /**
     * Shows the banner at once. The submit started by onSearchTermSelected then repeats this and
     * also reveals the text and subtitle.
     */
    private fun showSearchingFor(searchTerm: String) {
        binding.searchingFor.searchingForText.text = getString(com.dornerio.tbapp.resource_module.R.string.searching_results_for_term).replace("{term}", searchTerm)
        hideSearchTermList()
        binding.searchingFor.root.visibility = View.VISIBLE
    }

    private fun showSearchTermList() {
        binding.superSearchTermRv.visibility = View.VISIBLE
    }

    private fun hideSearchTermList() {
        binding.superSearchTermRv.visibility = View.GONE
    }

    /**
     * Runs on the main thread, and only while the fragment is registered between onStart and
     * onStop. A term with null text skips the banner but is still set as the query.
     */
    fun onEventMainThread(superSearchTermClickedEvent: SuperSearchTermClickEvent) {
        val searchTerm = superSearchTermClickedEvent.searchTerm
        searchTerm.term?.let { showSearchingFor(it) }
        onSearchTermSelected(searchTerm)
    }

    fun onSearchTermSelected(searchTerm: SuperSearchTerm) {
        // Passing true submits the text, so the term goes through onQueryTextSubmit exactly like a
        // typed query.
        binding.searchBar.searchView.setQuery(searchTerm.term, true)
    }

    fun closeActivity() {
        activity?.finish()
    }

    /**
     * The terms arrive later through courseListLiveData, which handleTermsResult consumes.
     */
    private fun triggerViewModelLoad() {
        viewModel.observeCourseList()
    }

    private fun retry() {
        // Resubmits whatever text the field holds, so a fresh request goes through
        // onQueryTextSubmit.
        binding.searchBar.searchView.setQuery(binding.searchBar.searchView.query, true)
    }

    /**
     * Clears the results and both error panels while a request runs; no progress view is toggled
     * here.
     */
    private fun showLoading() {
        binding.resultsContainer?.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    /**
     * Shows the results container again and hides both error panels.
     */
    private fun hideLoading() {
        binding.resultsContainer?.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    private fun onClearClicked(view: View) {
        if (binding.searchBar.searchView.query.isNotEmpty()) {
            clearQuery()
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        // Prints the cause, then shows only the no-network panel, with a fade-in and a toast.
        throwable.printStackTrace()

        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        binding.resultsContainer.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.noNetworkState.noNetworkContainer)

        ToastUtils.show(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        binding.resultsContainer.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(binding.errorState.errorContainer)

        // The message text comes from NetworkUtils for this throwable.
        val errorMessage = NetworkUtils.errorMessage(requireContext(), throwable)
        ToastUtils.show(requireContext(), errorMessage)
    }

    /**
     * When a child lesson screen closes, the current query is resubmitted so the results are
     * fetched again.
     */
    fun onEventMainThread(onClose: EventLessonExplore.OnClose) {
        retry()
    }

    fun onEventMainThread(onClose: EventStudyPractice.OnClose) {
        retry()
    }

    override fun onStart() {
        super.onStart()
        // Register and unregister are paired with onStart and onStop. Events reach this fragment
        // only while it is started, and it is never registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
