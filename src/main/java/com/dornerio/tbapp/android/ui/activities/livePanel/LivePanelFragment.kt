/*
 * Runs the live tests screen as a two-tab pager, Ongoing and Attempted, and switches its layout
 * between loading, content, no-network and server-error states. After the view is created, init
 * reads the arguments and builds the pager. It then gets a fragment-scoped view model and an
 * activity-scoped shared sections view model and starts observing them. Each RequestResult from
 * the screen view model drives the layout: Loading shows the spinner, Success passes the ongoing
 * and attempted data to the shared view model, and Error picks a network or server error state by
 * checking connectivity. The screen also shows a campaign gift box and a delayed pass popup, and
 * reports tab views and server errors to analytics.
 */
package com.dornerio.tbapp.android.ui.activities.livePanel

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.analytics.BannerTexts
import app.analytics.TalneVikPopupActivityEventAttributes
import app.analytics.events.GkPageViewEvent
import app.course.ui2.GiftBoxAnimation
import app.symeto.SymeToSingleton
import app.goal.state.AppPrefs
import app.module.fragments.MutableFragmentListAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsModule
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.IntercomUserHelper
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.ui.activities.livePanel.fragments.onGoingLiveTests.LiveTestFragment
import testseries.livepanel.ui.LivePanelSectionsViewModel
import testseries.livepanel.ui.LivePanelViewModel
import testseries.livepanel.ui.LivePanelViewModelFactory
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base_pass.talnevik.intro.VelvoNexFullScreenDialogFragment
import com.dornerio.tbapp.mivivo.livePanel.fragments.taldeFen.AttemptedLiveTestFragment
import bindings.LivePanelBinding
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataHolder
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.mivivo_module.R as TestSeriesR
import com.dornerio.tbapp.resource_module.R as ResourceR
import io.intercom.android.sdk.UserAttributes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import theme.appTheme

class LivePanelFragment : BaseFragment() {

    /**
     * Holds the tab fragments in tab order, Ongoing at position 0 and Attempted at 1. It is
     * created in initAdapter, so it must not be read before onViewCreated.
     */
    private lateinit var adapter: MutableFragmentListAdapter
    /**
     * Scoped to this fragment and assigned in initViewModels. That runs after initAdapter, so
     * pager setup must not touch it.
     */
    lateinit var viewModel: LivePanelViewModel
    /**
     * Activity-scoped, so fragments of the same activity asking for this type get the same
     * instance. It is assigned only when activity is not null, and observeViewModels and
     * handleSuccess read it afterwards.
     */
    private lateinit var livePanelSharedViewModel: LivePanelSectionsViewModel

    /**
     * Limits the pass popup to one showing per fragment instance. It is set only once the 3 second
     * delay has passed, not when the popup is scheduled.
     */
    private var velvoNexShown = false
    /**
     * Kept so refreshLiveTestFragment can reach the Ongoing tab; each call of createTestsFragment
     * replaces it.
     */
    private var liveTestFragment : LiveTestFragment? = null

    /**
     * [binding] LivePanelBinding - data binding for the fragment layout
     */
    private lateinit var binding: LivePanelBinding

    /**
     * Tab titles by pager position. trackTabSelected uses its own matching literals, so a rename
     * must be made in both places.
     */
    private val tabNames = listOf("Ongoing", "Attempted")


    /**
     * Read once, when the fragment object is constructed; setupUserAttributes updates Intercom
     * only when this was true.
     */
    private val analyticsEnabled = AnalyticsModule.isEnabled()
    /**
     * Defaults for when the arguments lack a key; readArguments overwrites them and
     * createTestsFragment forwards them to LiveTestFragment.
     */
    private var categoryId: String? = ""
    private var fromQuiz: Boolean? = false
    private var shouldOpenProTests: Boolean? = false

    companion object{
        /**
         * The bundle becomes the fragment arguments as-is, so it should carry the category_id,
         * fromQuiz and should_open_pro_tests keys that readArguments looks for.
         */
        fun newInstance(bundle: Bundle): LivePanelFragment {
            val fragment = LivePanelFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Makes the compose view visible and hosts the gift box in it. When the trailing lambda given
     * to GiftBoxAnimation is invoked, the view is hidden and the view model is told to disable the
     * entry point for campaign.skipSessions. An exception while setting the content is printed and
     * sent to Crashlytics instead of being thrown.
     */
    private fun showCgForPassEntryPoint(campaign: GameCampaign) {
        try {
            val composeView = binding.cgEntryPointComposeView
            composeView.visibility = View.VISIBLE
            composeView.setContent {
                appTheme {
                    GiftBoxAnimation(
                        campaignData = campaign, eventLabel = "LivePanel"
                    ) {
                        composeView.visibility = View.GONE
                        viewModel.disableCgEntryPoint(campaign.skipSessions)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Shown only for users with a pass pro expiry date, at most
     * velvoNexPopupScreenWiseShowCount times in total, and once per fragment instance.
     */
    private fun showVelvoNexPopup() {
        if (AppPrefs.getTalneVikExpiryDate() != null && !velvoNexShown) {
            val currentVelvoNexPopupCount = AppPrefs.getVelvoNexPopupCountLivePanel()
            val maxCountToShow = RemoteConfigManager.getInstance().velvoNexPopupScreenWiseShowCount()
            // Example: with a stored count of 2 and a remote limit of 3 the popup is scheduled; at
            // 3 of 3 nothing happens.
            if (currentVelvoNexPopupCount < maxCountToShow) {
                // Launched on the view lifecycle scope, so leaving the view before the 3 second
                // delay ends cancels the job, and the count is not increased.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(3000L)
                    velvoNexShown = true
                    try {
                        viewModel.increaseVelvoNexPopupShownCount()
                        // The tag lookup stops a second dialog being added while one with the same
                        // tag is already in the child fragment manager.
                        if (childFragmentManager.findFragmentByTag("VelvoNexFullScreenDialogFragment") == null) {
                            val fullScreenDialogFragment = VelvoNexFullScreenDialogFragment.newInstance(
                                false,
                                TalneVikPopupActivityEventAttributes.EventNames.TabEventNames().livePanel
                            )
                            fullScreenDialogFragment.show(childFragmentManager, "VelvoNexFullScreenDialogFragment")
                        }
                    } catch (e: Exception) {
                        // A failure here is only logged; velvoNexShown is already true, so this
                        // instance does not try again.
                        Log.e("PasProIntroPopup", "WasCrashingPrevented")
                    }
                }
            }
        }
    }

    /**
     * Builds a "Class.method():line" tag from a fixed stack depth of 3, i.e. the frame that called
     * this method. Moving the call into another helper or lambda changes which frame is reported.
     * For a class name "a.b.LivePanelFragment" only the part after the last dot is kept, giving
     * e.g. "LivePanelFragment.postServerError():254".
     */
    private fun getFileLineNo(): String {
        val elements = Thread.currentThread().stackTrace
        val fullClassName: String =
            elements[3].className
        val callerClassName = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return callerClassName + "." + elements[3].methodName + "():" + elements[3].lineNumber
    }

    /**
     * Order matters. readArguments must run before initAdapter, because createTestsFragment copies
     * the argument fields. initViewModels must run before observeViewModels and loadCgCampaign,
     * which use the view models.
     */
    private fun init() {
        readArguments()
        initAdapter()
        initViewModels()
        observeViewModels()
        initNetworkContainer()
        setupUserAttributes()
        loadCgCampaign()
        showVelvoNexPopup()
    }

    private fun initAdapter() {
        // The pager pages are child fragments of this fragment and follow its lifecycle.
        adapter = MutableFragmentListAdapter(childFragmentManager, lifecycle)
        view?.findViewById<ViewPager2>(UiR.id.tests_vp)?.adapter = adapter
        // With swiping off, pages change only through the tab layout or setCurrentItem calls.
        view?.findViewById<ViewPager2>(UiR.id.tests_vp)?.isUserInputEnabled = false
        setupTabs(
            adapter,
            view?.findViewById(UiR.id.tests_vp),
            view?.findViewById(UiR.id.tests_tl),
            tabNames.toList()
        )

        // Every page change, whether from a tab tap or from the refresh trigger, fires a page view
        // event for that position.
        view?.findViewById<ViewPager2>(UiR.id.tests_vp)?.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                trackTabSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun initNetworkContainer() {
        val noNetworkContainer = view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        val errorContainer = view?.findViewById<View>(UiR.id.empty_state_error_container)
        // Both retry buttons are found by the same id, one inside each error container, and both
        // call retry.
        noNetworkContainer?.findViewById<TextView>(TestSeriesR.id.retry)?.setOnClickListener { retry() }
        errorContainer?.findViewById<TextView>(TestSeriesR.id.retry)?.setOnClickListener { retry() }
    }

    private fun initViewModels() {
        // The factory passes resources to a newly created view model; if an instance already
        // exists for this owner, ViewModelProvider returns that one instead.
        viewModel = ViewModelProvider(this, LivePanelViewModelFactory(resources))
            .get(LivePanelViewModel::class.java)

        if (activity != null) {
            livePanelSharedViewModel = ViewModelProvider(requireActivity()).get(LivePanelSectionsViewModel::class.java)
        }
    }

    private fun setupTabs(adapter: MutableFragmentListAdapter, viewPager: ViewPager2?, tabLayout: TabLayout?,
                          tabNames: List<String>) {
        // Fragments are added in tab order so that tabNames[position] labels them; tabNames needs
        // at least as many entries as fragments added, two here.
        adapter.addFragment(createTestsFragment())
        adapter.addFragment(AttemptedLiveTestFragment())

        // If the tab layout or the pager is missing, the fragments are still added but no tabs are
        // attached.
        if (tabLayout != null && viewPager != null) {
            TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
                tab.text = tabNames[position]
            }.attach()
        }
    }

    private fun loadCgCampaign() {
        viewModel.fetchCgCampaign()
    }


    private fun createTestsFragment() : Fragment {
        // category_id is always put, even when it is null, while the two booleans are added only
        // when they are non-null.
        val arguments =  Bundle().apply {
            putString("category_id", categoryId)
            fromQuiz?.let {
                putBoolean("fromQuiz", it)
            }
            shouldOpenProTests?.let {
                putBoolean("should_open_pro_tests", it)
            }
        }
        // Each call creates a new LiveTestFragment and stores it, so refreshLiveTestFragment
        // reaches the latest one.
        liveTestFragment = LiveTestFragment.newInstance(arguments)
        return liveTestFragment!!
    }


    /**
     * Shows the no-network container over the spinner and hides the server error container; the
     * pager and tabs are left as they are.
     */
    private fun onNetworkError(it: Throwable) {
        it.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_no_network_container))
        AppUtils.showMessage(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Replaces the pager and tabs with the server error container, shows the error text through
     * AppUtils and then posts an analytics error event.
     */
    private fun onServerError(it: Throwable) {
        view?.findViewById<View>(UiR.id.loading_items)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<ViewPager2>(UiR.id.tests_vp)?.visibility = View.GONE
        view?.findViewById<TabLayout>(UiR.id.tests_tl)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_error_container))

        val errorMsg: String = NetworkUtils.getErrorMessage(requireContext(), it)
        AppUtils.showMessage(requireContext(), errorMsg)
        postServerError(it)
    }

    /**
     * The error message is resolved a second time here, for the analytics attributes.
     */
    private fun postServerError(it: Throwable) {
        val attributes = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, it)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            // For an HttpException, errorCode and api come from RetrofitErrorUtils, falling back
            // to -1 and an empty string when those return null; other throwables leave both unset
            // here.
            when (it) {
                is HttpException -> {
                    errorCode = RetrofitErrorUtils.getErrorCode(it) ?: -1
                    api = RetrofitErrorUtils.getErrorApi(it) ?: ""
                }
            }
        }

        postErrorEvent(attributes, it)
    }

    private fun readArguments() {
        val arguments = arguments
        // Each field changes only if its key is in the bundle, so missing keys keep the defaults
        // of an empty string and false.
        arguments?.apply {
            if (containsKey("category_id")) {
                categoryId = getString("category_id")
            }
            if (containsKey("fromQuiz")) {
                fromQuiz = getBoolean("fromQuiz")
            }
            if (containsKey("should_open_pro_tests")) {
                shouldOpenProTests = getBoolean("should_open_pro_tests")
            }
        }
    }

    private fun observeViewModels() {
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on the next onViewCreated.
        viewModel.requestResult.observe(viewLifecycleOwner) {
            onRequestResult(it)
        }
        viewModel.campaign.observe(viewLifecycleOwner) { campaign ->
            campaign?.let {
                // A null campaign is ignored. One with an empty campaignId, or one that
                // SymeToSingleton rejects, is not shown.
                if(it.campaignId.isNotEmpty() && SymeToSingleton.shouldShowCampaign(it.isHidden, false)) {
                    showCgForPassEntryPoint(it)
                }
            }
        }

        livePanelSharedViewModel.refreshTrigger.observe(this.viewLifecycleOwner) {
            // Every refresh trigger moves the pager back to the Ongoing tab at position 0, with a
            // smooth scroll.
            view?.findViewById<ViewPager2>(UiR.id.tests_vp)?.setCurrentItem(0, true)
        }
    }

    private fun onRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Loading<*> -> onShowLoading()
            is RequestResult.Error -> handleError(result.throwable)
        }
    }

    private fun handleError(it: Throwable) {
        // Connectivity is checked when the error arrives: if the device is connected the server
        // error state is shown, otherwise the no-network state.
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(it)
        } else {
            onNetworkError(it)
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // setResponseData runs first. data is then cast to LivePanelDataHolder, so any other type
        // throws ClassCastException, and its ongoing and attempted parts go to the shared view
        // model.
        setResponseData(result.data)
        livePanelSharedViewModel.loadOnGoingTests((result.data as LivePanelDataHolder).onGoing)
        livePanelSharedViewModel.loadJallaRix((result.data as LivePanelDataHolder).attempted)
    }

    fun retry() {
    }

    /**
     * [trackTabSelected] : Fires a GK Page View Event
     */
    private fun trackTabSelected(position: Int) {
        // Any position other than 0 counts as Attempted; position 1, for example, gives the
        // caption "LiveTests~Attempted".
        val title = if (position == 0) "Ongoing" else "Attempted"

        AnalyticsTracker.trackEvent(GkPageViewEvent(BannerTexts().apply {
            heading = "LiveTests"
            caption = "LiveTests~$title"
        }), context)
    }

    /**
     * [setupUserAttributes] - updates the Intercom user attributes with the current screen name
     */
    private fun setupUserAttributes() {
        if (analyticsEnabled) {
            val userAttributes: UserAttributes = UserAttributes.Builder()
                .withCustomAttribute("currentScreenName", "Live Tests")
                .build()
            IntercomUserHelper.updateUser(userAttributes)
        }
    }

    /**
     * Content state: hides the spinner, both error containers and loading_items, and shows the
     * pager and tabs, undoing showCommonLoading.
     */
    override fun hideCommonLoading() {
        super.hideCommonLoading()
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.loading_items)?.visibility = View.GONE
        view?.findViewById<ViewPager2>(UiR.id.tests_vp)?.visibility = View.VISIBLE
        view?.findViewById<TabLayout>(UiR.id.tests_tl)?.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false, because the fragment container attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_panel, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here rather than in onCreateView because it finds views through view, which is
        // only set after onCreateView has returned.
        init()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Loading state: shows the spinner and loading_items and hides the error containers, the pager
     * and the tabs until hideCommonLoading or an error state replaces them.
     */
    override fun showCommonLoading() {
        super.showCommonLoading()
        view?.findViewById<View>(UiR.id.loading_items)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<ViewPager2>(UiR.id.tests_vp)?.visibility = View.GONE
        view?.findViewById<TabLayout>(UiR.id.tests_tl)?.visibility = View.GONE
    }

    fun refreshLiveTestFragment() {
        // Does nothing when the Ongoing fragment has not been created yet.
        liveTestFragment?.refresh()
    }
}
