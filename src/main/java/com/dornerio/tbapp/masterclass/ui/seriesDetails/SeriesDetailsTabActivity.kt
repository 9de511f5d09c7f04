/*
 * Shows a series detail screen with two tabs, upcoming and past classes, in a view pager, backed
 * by a SeriesViewModel that the tab fragments share. onCreate sets up the binding, copies the
 * launching intent's extras into fields and the view model, and loads content only when the
 * network is connected. It then wires the click and tab listeners and records a visit event. When
 * series details arrive successfully, they set the header image, rebuild the share helper with the
 * thumbnail, update the opt-in state and record an explore event. The intent extras are passed
 * unchanged to both tab fragments as their arguments.
 */
package com.dornerio.tbapp.masterclass.ui.seriesDetails

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.ActionButtonState
import app.analytics.events.ZaltetiaCaltaZaVisitedEvent
import app.analytics.events.MasterclassSeriesVisitedEvent
import events.SeriesTabSelectedEvent
import app.extensions.loadUrl
import app.goal.state.AppPrefs
import com.dornerio.tbapp.base.utils.ImageLoader
import app.masterclass.diff.RepositoryViewModelFactory
import app.masterclass.diff.SeriesViewModel
import app.module.fragments.FragmentListAdapter
import app.referral.ShareHelper
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaCaltaZaVisitedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.ui.seriesDetails.fragments.PastClassesFragment
import com.dornerio.tbapp.masterclass.ui.seriesDetails.fragments.UpcomingClassesFragment
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.Target
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import databinding.ActivitySeriesDetailsTabMotionBinding

class SeriesDetailsTabActivity : BaseActivity() {

    lateinit var binding: ActivitySeriesDetailsTabMotionBinding

    /**
     * The activity is the owner, so fragments that ask requireActivity() for SeriesViewModel get
     * this same instance. It is created lazily, and the first access is in readIntentExtras during
     * onCreate.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            RepositoryViewModelFactory()
        ).get(SeriesViewModel::class.java)
    }
    /**
     * Read on every access rather than stored. When the intent carried no extras this is null, and
     * the fragments receive null arguments.
     */
    private val intentExtras: Bundle?
        get() = intent?.extras

    private var masterclassId: String? = null
    private var seriesTitle: String? = null
    private var goalTitle: String? = null
    private var goalId: String? = null
    /**
     * Index of the tab to open first, taken from TAB_NUMBER; it defaults to 0, the first tab.
     */
    private var tabNo: Int = 0
    /**
     * Set only after a successful details load; until then buildExploreAttributes leaves the badge
     * unset.
     */
    private var targets: List<Target>? = null
    private var shareHelper: ShareHelper? = null
    /**
     * Starts as an empty string and becomes the resolved thumbnail URL once details load, so a
     * share helper created earlier gets the empty value.
     */
    private var thumbUrl: String? = ""

    /**
     * Sends the visit event only when AppPrefs has a non-empty selected goal. toString on the
     * nullable fields turns a missing extra into the text "null", not an empty string. The screen
     * label joins the goal title and fixed suffixes, so goal title "Maths" gives "Maths -
     * Dashboard Live Series".
     */
    private fun trackCaltaZaVisited() {
        val selectedGoal = AppPrefs.selectedGoalId
        if (!selectedGoal.isNullOrEmpty()) {
            val masterclassVisitedEventAttributes = ZaltetiaCaltaZaVisitedEventAttributes()
            masterclassVisitedEventAttributes.caltaZaId = masterclassId.toString()
            masterclassVisitedEventAttributes.caltaZaName = seriesTitle.toString()
            masterclassVisitedEventAttributes.productId = goalId.toString()
            masterclassVisitedEventAttributes.productName = goalTitle.toString()
            masterclassVisitedEventAttributes.goalId = goalId.toString()
            masterclassVisitedEventAttributes.goalTitle = goalTitle.toString()
            masterclassVisitedEventAttributes.screen = goalTitle + " - Dashboard" + " Live Series"
            masterclassVisitedEventAttributes.paid = true
            val event = ZaltetiaCaltaZaVisitedEvent(masterclassVisitedEventAttributes, "zaltetia_live_series_visited")
            AnalyticsTracker.track(event, this)
        }
    }

    /**
     * The attributes come from the view model, so the event carries its current series data.
     */
    private fun trackTabSelected() {
        val event = SeriesTabSelectedEvent(viewModel.buildSeriesEvent())
        AnalyticsTracker.track(event, this)
    }

    private fun trackExploreEvent() {
        val event = MasterclassSeriesVisitedEvent(buildExploreAttributes())
        AnalyticsTracker.track(event, this)
    }

    /**
     * Creates the helper here if details have not loaded yet. The shared text is the localized
     * share message, a blank line, and a link ending in masterclassId.
     */
    private fun shareSeries() {
        if (shareHelper == null) {
            createShareHelper()
        }
        shareHelper?.shareText(
            getString(com.dornerio.tbapp.resource_module.R.string.masterclass_share) +
                "\n\n" + "https://link.learnhub.example/SHARE_LINK_ID?\$deeplink_path=learnhub://app/masterseries/" + masterclassId
        )
    }

    /**
     * Only selecting position 1 is tracked; selecting position 0, unselecting or reselecting sends
     * nothing.
     */
    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object :
                com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                    // Position 1 is the previous classes tab
                    tab?.let { if (it.position == 1) trackTabSelected() }
                }
                override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                }
                override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}
            })
    }

    /**
     * Does nothing when no masterclass id was passed. Success binds the details, Error marks the
     * series as not opted in, and any other result is ignored. The activity is the lifecycle
     * owner, so updates stop once it is destroyed.
     */
    private fun observeSeriesDetails() {
        masterclassId?.let { id ->
            viewModel.getSeriesDetails(id).observe(this, Observer { result ->
                when (result) {
                    is RequestResult.Success -> bindSeriesDetails(result)
                    is RequestResult.Error -> viewModel.optInLiveData.value = false
                    else -> {}
                }
            })
        }
    }

    /**
     * Called from onCreate and from the retry button. With a connection it hides the offline
     * layout, shows progress, builds the pager and requests details. Without one it shows the
     * offline layout and hides progress, leaving the pager empty.
     */
    private fun loadContent() {
        if (NetworkUtils.isConnected(applicationContext)) {
            binding.noNetworkLayout.root.visibility = View.GONE
            setProgressVisibility(View.VISIBLE)
            setupViewPager()
            observeSeriesDetails()
        } else {
            binding.noNetworkLayout.root.visibility = View.VISIBLE
            setProgressVisibility(View.GONE)
        }
    }

    private fun setProgressVisibility(visibility: Int) {
        binding.progressLayout.visibility = visibility
    }

    /**
     * Must run before loadContent, because observeSeriesDetails needs masterclassId. It also
     * publishes the id to the shared view model so the fragments can read it.
     */
    private fun readIntentExtras() {
        masterclassId = intent.getStringExtra(MASTERCLASS_ID)
        seriesTitle = intent.getStringExtra(SERIES_TITLE)
        goalId = intent.getStringExtra(GOAL_ID)
        goalTitle = intent.getStringExtra(GOAL_TITLE)
        tabNo = intent.getIntExtra(TAB_NUMBER, 0)
        viewModel.masterclassseriedId.value = masterclassId
    }

    /**
     * Page order must match title order, with index 0 upcoming and 1 past, and the tab listener's
     * position check depends on this. tabNo is applied after attach only if it lies in 1 until
     * tabCount. With two tabs, tabNo 1 opens the past tab, while 0, a negative value or 2 and
     * above keep the first tab.
     */
    private fun setupViewPager() {
        val pagerTitles = listOf(
            getString(com.dornerio.tbapp.resource_module.R.string.upcoming_class_tab),
            getString(com.dornerio.tbapp.resource_module.R.string.previous_classes)
        )
        val pages: List<BaseFragment> = listOf(
            UpcomingClassesFragment.newInstance(intentExtras),
            PastClassesFragment.newInstance(intentExtras)
        )
        binding.viewPager.adapter = FragmentListAdapter(this, pages)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(pagerTitles, tab, position)
        }.attach()

        val tabCount = binding.tabLayout.tabCount
        if (tabNo in 1 until tabCount) binding.viewPager.setCurrentItem(tabNo, true)
    }

    /**
     * The mediator supplies position, which stays within the two titles because the adapter holds
     * two pages.
     */
    private fun configureTab(pagerTitles: List<String>, tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        tab.text = pagerTitles[position]
    }

    /**
     * Replaces any earlier helper so sharing uses the current thumbUrl.
     */
    private fun createShareHelper() {
        shareHelper = ShareHelper(this, thumbUrl, isMasterclass = true)
    }

    private fun setupListeners() {
        binding.noNetworkLayout.retryButton.setOnClickListener { onRetryClick(it) }
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.shareButton.setOnClickListener { onShareClick(it) }
        setupTabListener()
    }

    /**
     * Does nothing when the success data is null. An exception while loading the image is
     * swallowed; the placeholder URL is used only when thumbUrl is null. The explore event is sent
     * last so that targets is already set for its badge.
     */
    private fun bindSeriesDetails(result: RequestResult.Success<SeriesDetailsModel>) {
        result.data?.let {
            val details = it.details.masterclassSeries
            thumbUrl = ImageLoader.resolveUrl(details.marketingDetails.thumb)
            createShareHelper()
            try {
                binding.expandedImage.loadUrl(thumbUrl ?: "https://learnhub.example", isCircular = false)
            } catch (e: Exception) {
                // Ignore
            }
            viewModel.optInLiveData.value = details.isSeriesEnrolledByUser()
            targets = it.details.masterclassSeries.properties.target
            trackExploreEvent()
        }
    }

    /**
     * Puts the id into ctaText, or "NA" when it is absent. The view model's series name goes into
     * iconUrl and a fixed label into ctaUrl. The first target's title becomes the badge only when
     * both the list and that title are non-empty.
     */
    private fun buildExploreAttributes(): ActionButtonState {
        val attrs = ActionButtonState()
        attrs.ctaText = masterclassId ?: "NA"
        attrs.iconUrl = viewModel.seriesName.value ?: ""
        attrs.ctaUrl = "Masterseries Explore"
        targets?.takeIf { it.isNotEmpty() }?.firstOrNull()?.title?.let { if (it.isNotEmpty()) attrs.badge = it }
        return attrs
    }

    /**
     * Returns RESULT_OK when the view model's reminder LiveData still has an active observer and
     * RESULT_CANCELED otherwise; the activity finishes either way.
     */
    override fun onBackPressed() {
        if (viewModel.reminderLiveData.hasActiveObservers()) {
            setResult(RESULT_OK)
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    /**
     * Order matters: the binding must exist before loadContent and setupListeners touch views, and
     * the extras must be read before content loads and before the visit event uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_series_details_tab_motion)
        readIntentExtras()
        loadContent()
        setupListeners()
        trackCaltaZaVisited()
    }

    /**
     * Rechecks connectivity, so a tap while offline only shows a toast and does not run the load
     * again.
     */
    private fun onRetryClick(view: View?) {
        if (NetworkUtils.isConnected(this)) {
            loadContent()
        } else {
            Toast.makeText(this, "No connection found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onBackClick(view: View?) { onBackPressed() }
    /**
     * Sharing is skipped when no masterclass id was passed.
     */
    private fun onShareClick(view: View?) { if (masterclassId != null) shareSeries() }

    /**
     * Keys for the intent extras; the tab fragments read the same strings from their arguments.
     */
    companion object {
        const val MASTERCLASS_ID = "masterclassID"
        const val SERIES_TITLE = "seriesTitle"
        const val GOAL_ID = "goalId"
        const val GOAL_TITLE = "goalTitle"
        const val TAB_NUMBER = "tabNo"
    }
}
