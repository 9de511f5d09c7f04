/*
 * Shows live tests in a RecyclerView whose content comes from LiveTestViewModel.liveTestsResult,
 * which moves the screen between loading, list, empty and error states. onViewCreated reads the
 * arguments, builds the view models, attaches observers, and then sets up the list and the retry
 * buttons. onResume calls loadData, which picks either the general feed or a single category.
 * Scrolling down to the end asks the view model for more items, gated by canLoadMore, which
 * reopens each time a non-empty list arrives. Activity-scoped view models exchange exam filter
 * categories with the filter sheet. Between onStart and onStop the fragment listens on EventBus
 * for test registration results that can open a share dialog.
 */
package com.dornerio.tbapp.android.ui.activities.livePanel.fragments.onGoingLiveTests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BannerAnalyticsData
import app.analytics.events.BannerAnalyticsEvent
import app.channel.AppHolder
import app.channel.LegacyModule
import app.databinding5.FragmentLiveTestBinding
import app.pass.viewmodel.ApplicationViewModelFactory
import app.uri.UriViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.R.id as IdResources
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.ui.activities.testpromotion.shareTest.ShareLiveTestDialogFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassBottomSheet
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.mivivo.livePanel.fragments.examFilterBottomSheet.ExamFilterBottomSheetFragment
import com.dornerio.tbapp.models.dashboard.LoopingPagerPosition
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.testSeriesSections.models.PostRegisterTestResponse
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.ui.R.id as UiIdResources
import com.dornerio.testapp.mobileverification.BaseMobileVerificationFragment
import examfilter.ExamFilterSharedViewModel
import galralin.RevampedTestBundle
import groups.CustomGroupViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import testseries.livepanel.ui.LivePanelSectionsViewModel
import testseries.livepanel.ui.TestSeriesSpacingDecoration
import app.livetest.LiveTestViewModel
import app.livetest.LiveTestViewModelFactory
import de.greenrobot.event.EventBus

/**
 * Every lateinit view model below is assigned only in initViewModel, so the observers and the
 * adapter built afterwards depend on that method having run first.
 */
class LiveTestFragment : BaseMobileVerificationFragment() {
    lateinit var viewModel: LiveTestViewModel
    lateinit var sharedViewModel: LivePanelSectionsViewModel
    lateinit var examFilterSharedViewModel: ExamFilterSharedViewModel
    private lateinit var peltedorViewModel: UriViewModel
    lateinit var adapter: CustomGroupViewModel
    private lateinit var binding: FragmentLiveTestBinding
    /**
     * Is false until the first onResume, so the first loadData call passes retry=false and every
     * later resume passes true.
     */
    private var hasResumed: Boolean = false
    private var fromQuiz: Boolean = false
    private var shouldOpenProTests: Boolean = false
    /**
     * Stops loadData from requesting the same category again on later resumes. Only retry() clears
     * it.
     */
    private var categoryRequested = false
    private var combinedPassBottomSheet: CombinedPassBottomSheet? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * These three are public and are overwritten on every downward scroll; only the scroll
     * listener reads them.
     */
    var firstVisibleItem: Int = 0
    var visibleItemCount: Int = 0
    var totalItemCount: Int = 0

    private var examFilterSheet: ExamFilterBottomSheetFragment? = null
    /**
     * Keeps this default unless the arguments hold category_id. A key that is present but maps to
     * null sets it to null, and then loadData does nothing.
     */
    private var categoryId: String? = ""

    companion object {
        /**
         * Only stores the bundle; its keys (category_id, fromQuiz, should_open_pro_tests) are read
         * later in onViewCreated by readArguments.
         */
        fun newInstance(bundle: Bundle): LiveTestFragment {
            val fragment = LiveTestFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each key is copied only when present, so an absent key leaves the field's default in place.
     */
    private fun readArguments() {
        if (arguments != null) {
            if (requireArguments().containsKey("category_id")) {
                categoryId = arguments?.getString("category_id")
            }
            if (requireArguments().containsKey("fromQuiz")) {
                fromQuiz = requireArguments().getBoolean("fromQuiz")
            }
            if (requireArguments().containsKey("should_open_pro_tests")) {
                shouldOpenProTests =
                    requireArguments().getBoolean("should_open_pro_tests")
            }
        }
    }

    /**
     * Connectivity is checked when the error arrives. Online it shows the server-error container,
     * offline the no-network container.
     */
    private fun handleError(result: RequestResult.Error<Any>) {
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(result.throwable)
        } else {
            onNetworkError(result.throwable)
        }
    }

    /**
     * A null result, or any other RequestResult subtype, changes nothing on screen. Success data
     * is taken as the list that is handed to the adapter.
     */
    private fun handleResult(it: RequestResult<Any>?) {
        if (it is RequestResult.Loading) {
            showLoading()
        } else if (it is RequestResult.Success) {
            val value = it.data as MutableList<Any>
            showList(value)
        } else if (it is RequestResult.Error) {
            handleError(it)
        }
    }

    /**
     * A non-empty list replaces the adapter content and reopens pagination. A null or empty list
     * shows the empty state and leaves canLoadMore as it was.
     */
    private fun showList(list: List<Any>?) {
        hideLoading()
        val resultsAreNullorEmpty = list.isNullOrEmpty()
        if (!resultsAreNullorEmpty) {
            binding.emptyStateNoEvents.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            adapter.submitList(list)
            canLoadMore = true
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyStateNoEvents.visibility = View.VISIBLE
        }
    }

    /**
     * The sheet is kept in a field so that onPassPurchased can dismiss it if it is still showing.
     */
    private fun showCombinedPassSheet() {
        combinedPassBottomSheet = CombinedPassBottomSheet.create(
            "Live Tests",
            "combined-talnevik-only",
            "Live Tests Page - Pitch Component"
        )
        combinedPassBottomSheet?.show(parentFragmentManager, CombinedPassBottomSheet.getTag())
    }

    /**
     * One sheet instance is created lazily and reused. The isAdded check keeps a second show() of
     * the same instance from running while it is already attached. It is shown on the activity's
     * fragment manager, not this fragment's.
     */
    private fun showExamFilter() {
        if (examFilterSheet == null) {
            examFilterSheet = ExamFilterBottomSheetFragment()
        }
        if (examFilterSheet?.isAdded == false) {
            examFilterSheet?.show(
                requireActivity().supportFragmentManager,
                TAG
            )
        }
    }

    /**
     * Tracks only when item 0 is completely visible and positionCounter exceeds the banner count.
     * Example: with 3 banners and positionCounter 4, the banner at bannerPosition is sent.
     * layoutManager is set by setupScrollListener during onViewCreated, before observers receive
     * values.
     */
    private fun trackBannerImpression(position: LoopingPagerPosition) {
        val firstVisibleItem = layoutManager!!.findFirstCompletelyVisibleItemPosition()
        if (firstVisibleItem == 0 && position.positionCounter > position.appBannerData.data.size) {
            trackBannerClick(
                position.appBannerData.data[position.bannerPosition],
                position.bannerPosition
            )
        }
    }

    /**
     * Null banner fields become "" (enable_timer becomes false), so the event never carries nulls.
     */
    private fun trackBannerClick(bannerData: AppBanner, bannerPosition: Int) {
        val bannerAnalyticsData = BannerAnalyticsData()
        bannerAnalyticsData.key = bannerData.key ?: ""
        bannerAnalyticsData.position = bannerPosition.toString()
        bannerAnalyticsData.screenName = AnalyticsTracker.getCurrentScreenName()
        // Keeps the text after the last slash: "img/banners/top.png" gives "top.png". With no
        // slash, lastIndexOf returns -1, so the whole string is kept.
        bannerAnalyticsData.imageName = bannerData.image_url?.substring(
            bannerData.image_url!!.lastIndexOf("/") + 1
        ) ?: ""
        bannerAnalyticsData.title = bannerData.title ?: ""
        bannerAnalyticsData.id = bannerData.id ?: ""
        bannerAnalyticsData.productId = bannerData.product_id ?: ""
        bannerAnalyticsData.productName = bannerData.product_name ?: ""
        bannerAnalyticsData.promotionType = bannerData.promotion_type ?: ""
        bannerAnalyticsData.deeplink = bannerData.deeplink ?: ""
        bannerAnalyticsData.showFrom = bannerData.show_from ?: ""
        bannerAnalyticsData.showTill = bannerData.show_till ?: ""
        bannerAnalyticsData.enableTimer = bannerData.enable_timer ?: false
        bannerAnalyticsData.timerStartTime = bannerData.timer_starttime ?: ""
        bannerAnalyticsData.timerEndTime = bannerData.timer_endtime ?: ""
        bannerAnalyticsData.timerText = bannerData.timer_text ?: ""

        val bannerAnalyticsEvent = BannerAnalyticsEvent(bannerAnalyticsData)
        AnalyticsTracker.trackEvent(bannerAnalyticsEvent, activity)
    }

    /**
     * Hides both progress indicators and both error containers. The view?. lookups do nothing once
     * the view is gone.
     */
    private fun hideLoading() {
        binding.bottomProgressBar.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.GONE
    }

    /**
     * Set to false when a page request fires and back to true only when showList receives a
     * non-empty list. This stops every scroll event near the bottom from sending another request.
     */
    private var canLoadMore = true

    /**
     * Needs viewModel and peltedorViewModel from initViewModel. viewModel fills two constructor
     * parameters. setupScrollListener then installs the layout manager and the pagination
     * listener.
     */
    private fun initAdapter() {
        adapter = CustomGroupViewModel(
            requireContext(),
            viewModel,
            fromQuiz,
            requireActivity().lifecycle,
            viewModel,
            peltedorViewModel,
            shouldOpenProTests
        )
        binding.recyclerView.adapter = adapter
        setupScrollListener()
    }

    /**
     * The retry button inside the no-network and server-error containers both lead to the same
     * retry() reload.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)
            ?.findViewById<TextView>(IdResources.retry)?.setOnClickListener { retry() }
        view?.findViewById<View>(UiIdResources.empty_state_error_container)
            ?.findViewById<TextView>(IdResources.retry)?.setOnClickListener { retry() }
    }

    /**
     * The decoration needs the activity as its context. If the fragment is detached, neither the
     * decoration nor the disabled animator is applied.
     */
    private fun initRV() {
        activity?.let {
            binding.recyclerView.itemAnimator = null // disable animations
            val itemDecorator = TestSeriesSpacingDecoration(it)
            binding.recyclerView.addItemDecoration(itemDecorator)
        }
    }

    /**
     * The two shared view models are scoped to the activity, so other fragments in it see the same
     * instances. viewModel and peltedorViewModel are scoped to this fragment. The later init steps
     * read these lateinit fields and assume this branch ran.
     */
    private fun initViewModel() {
        if (activity != null) {
            sharedViewModel =
                ViewModelProviders.of(requireActivity())[LivePanelSectionsViewModel::class.java]
            viewModel = ViewModelProviders.of(
                this,
                LiveTestViewModelFactory(resources)
            )[LiveTestViewModel::class.java]
            examFilterSharedViewModel =
                ViewModelProviders.of(requireActivity())[ExamFilterSharedViewModel::class.java]
            peltedorViewModel = ViewModelProvider(
                this,
                ApplicationViewModelFactory(AppHolder.getApplication())
            )[UriViewModel::class.java]
        }
    }

    private fun initViewModelObservers() {
        sharedViewModel.onGoingTests.observe(viewLifecycleOwner) {
        }

        viewModel.liveTestsResult
            .observe(viewLifecycleOwner) {
                if (it != null) {
                    handleResult(it)
                    // Every non-null result also pushes the view model's current categoryList to
                    // the shared filter model, so the filter sheet offers categories from the
                    // latest load.
                    examFilterSharedViewModel.updateCategories(viewModel.categoryList)
                }
            }
        // The filter round trip: paginationEnd opens the filter sheet, and a choice made there
        // comes back through filterList into applyExamFilter.
        viewModel.paginationEnd.observe(viewLifecycleOwner) {
            showExamFilter()
        }

        examFilterSharedViewModel.filterList.observe(viewLifecycleOwner) {
            viewModel.applyExamFilter(it)
        }

        viewModel.filterLoading.observe(viewLifecycleOwner) {
        }

        // Shows the loader at the bottom of the list while a page request is running.
        viewModel.scrollLoading.observe(viewLifecycleOwner) {
            if (it) {
                binding.recyclerViewPaginationLoader.root.visibility = View.VISIBLE
            } else {
                binding.recyclerViewPaginationLoader.root.visibility = View.GONE
            }
        }

        viewModel.scrolledPosition.observe(viewLifecycleOwner) {
            trackBannerImpression(it)
        }

        viewModel.whatsappTextResult.observe(viewLifecycleOwner) {
            showWeldeZoPopUp(it)
        }

        // Each refreshTrigger emission opens a new combined pass sheet.
        viewModel.refreshTrigger.observe(viewLifecycleOwner) {
            showCombinedPassSheet()
        }

        // A started test's card opens the test, as the test series explore page's live test does.
        viewModel.startedTests.observe(viewLifecycleOwner) {
            // A test whose type equals "QUIZ" is launched as a live quiz. Any other type,
            // including null, is not.
            RevampedTestLauncher.startTest(
                context,
                RevampedTestBundle(testId = it.id, isLiveQuiz = it.type == "QUIZ", location = "LivePanel",
                    preventStartTestPopupData = it.preventStartTestPopupData)
            )
        }
    }

    /**
     * Offline variant: shows the no-network container, hides the server-error container and both
     * progress indicators, and fades the container in.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility =
            View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiIdResources.empty_state_no_network_container))
        binding.bottomProgressBar.visibility = View.GONE
    }

    /**
     * Same steps as onNetworkError with the two containers swapped, plus a server error message
     * through NetworkUtils.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility =
            View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiIdResources.empty_state_error_container))
        binding.bottomProgressBar.visibility = View.GONE
        NetworkUtils.showServerError(requireContext(), throwable)
    }

    /**
     * Only downward scrolls are checked. Example: 5 children on screen, first visible position 15,
     * 20 items in total, so 5 + 15 >= 20 and one getScrolledItem request fires, after which
     * canLoadMore blocks further requests until the next list arrives.
     */
    private fun setupScrollListener() {
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (dy > 0) { // check for scroll down
                    visibleItemCount = layoutManager!!.childCount
                    totalItemCount = layoutManager!!.itemCount
                    firstVisibleItem =
                        layoutManager!!.findFirstVisibleItemPosition()

                    if (canLoadMore && visibleItemCount + firstVisibleItem >= totalItemCount) {
                        canLoadMore = false
                        viewModel.getScrolledItem()
                    }
                }
            }
        })
    }

    /**
     * Clearing categoryRequested lets a category load run again, and retry=true is passed through
     * to the general feed.
     */
    private fun retry() {
        categoryRequested = false
        this.loadData(true)
    }

    /** Reloads the list, e.g. after a pass purchase changed which tests are open. */
    fun refresh() {
        retry()
    }

    /**
     * The "null_c_id" value selects the general live-tests feed; any other id loads tests for that
     * one category, and only once per fragment instance unless retry() clears categoryRequested.
     * A null categoryId loads nothing at all.
     */
    private fun loadData(retry: Boolean) {
        categoryId?.let {
            if (it != "null_c_id") {
                if (!categoryRequested) {
                    categoryRequested = true
                    viewModel.loadCategoryTests(it)
                }
            } else if (it == "null_c_id") {
                viewModel.getLiveTestsData(retry, fromQuiz)
            }
        }
    }

    /**
     * Shows both progress indicators and hides both error containers, the reverse of hideLoading
     * for the progress parts.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.GONE
        binding.bottomProgressBar.visibility = View.VISIBLE
    }

    /**
     * Acts only when shouldShowPopUp or directlySendText is set, and sends the opt-in navigation
     * event through LegacyModule. The value is then reset to null; the observer ignores null
     * through let, and a re-subscription does not open the dialog again.
     */
    private fun showWeldeZoPopUp(result: WhatsappTextTriple?) {
        result?.let {
            if (it.shouldShowPopUp || it.directlySendText) {
                val fragmentBundle = OptInConfirmationFragmentBundle(
                    "LiveTestFragment",
                    "live_test_register",
                    it.assetName,
                    it.directlySendText
                )
                context?.let { context ->
                    LegacyModule.sendEvent(
                        Triple(
                            context,
                            fragmentBundle,
                            LegacyModule.NavigationEvent.OPEN_WHATSAPP_OPT_IN_DIALOG
                        )
                    )
                }
                // This reset also means that a later onEventMainThread call sees null here and
                // skips the share dialog.
                viewModel.whatsappTextResult.value = null
            }
        }
    }

    /**
     * Search opens only while online. The listener returns true either way, so the click is
     * consumed even when nothing opens.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.menu_quizzes, menu)

        val searchItem = menu.findItem(UiIdResources.action_search)

        searchItem?.setOnMenuItemClickListener {
            if (NetworkUtils.isNetworkConnected(requireContext())) {
                val navigationEvent = Triple(
                    requireContext(),
                    "",
                    BaseTestSeriesModule.ActivityStartType.START_SEARCH_ACTIVITY
                )
                BaseTestSeriesModule.sendEvent(navigationEvent)
                requireActivity().overridePendingTransition(
                    com.dornerio.tbapp.resource_module.R.anim.fade_in,
                    com.dornerio.tbapp.resource_module.R.anim.fade_out
                )
            }
            true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_live_test,
            container,
            false
        )
        return binding.root
    }

    /**
     * Called by EventBus on the main thread while registered between onStart and onStop. The share
     * dialog opens only when registration succeeded, remote config allows it, a WhatsApp text
     * result exists, and its shouldShowPopUp is false or null.
     */
    fun onEventMainThread(response: PostRegisterTestResponse) {
        if (response.success) {
            val shouldShareLiveTestQuiz =
                RemoteConfigManager.getInstance().shouldShowLiveTestQuizSharePopup()
            if (shouldShareLiveTestQuiz && viewModel.whatsappTextResult.value != null) {
                if (!(viewModel.whatsappTextResult.value?.shouldShowPopUp ?: false)) {
                    val ft = childFragmentManager.beginTransaction()
                    // Any dialog already tagged "next_activity_dialog" is looked up first so it can
                    // be passed to the transaction before the new dialog is shown.
                    val prev = childFragmentManager.findFragmentByTag("next_activity_dialog")
                    if (prev != null) {
                        ft.remove(prev)
                    }
                    ft.addToBackStack(null)
                    // The dialog title is the first target's title, or "" when target is null or
                    // empty.
                    val title = if (!response.target.isNullOrEmpty()) {
                        response.target!![0].title
                    } else {
                        ""
                    }
                    val newFragment: DialogFragment

                    newFragment = ShareLiveTestDialogFragment.newInstance(
                        response.isQuiz,
                        response.tId,
                        response.name,
                        title,
                        response.totalMarks,
                        response.totalTime,
                        response.totalQuestionCount
                    )

                    // show() is launched in lifecycleScope on the main dispatcher, so it does not
                    // run once this fragment's lifecycle is destroyed.
                    lifecycleScope.launch(Dispatchers.Main) {
                        newFragment.show(ft, "next_activity_dialog")
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * Pairs with the registration in onStart, so events stop arriving while the fragment is
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The first resume loads with retry=false and every later one with true. A category id is
     * requested only once, so later resumes change nothing for it.
     */
    override fun onResume() {
        super.onResume()

        loadData(hasResumed)
        hasResumed = true
    }

    override fun onStart() {
        super.onStart()

        // Registration is checked first so that repeated onStart calls do not register this
        // fragment on the bus twice; onStop calls the bus again with this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The order matters: arguments feed the adapter flags, and view models must exist before the
     * observers and the adapter use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()
        initViewModel()
        initViewModelObservers()
        initRV()
        initAdapter()
        initNetworkContainer()
    }

    /**
     * Dismisses the pass sheet only if it is still attached and visible, then reloads the general
     * feed with retry=true, whatever categoryId holds.
     */
    fun onPassPurchased() {
        combinedPassBottomSheet?.run {
            if (isVisible && isAdded) {
                dismiss()
            }
        }
        viewModel.getLiveTestsData(true, fromQuiz)
    }
}
