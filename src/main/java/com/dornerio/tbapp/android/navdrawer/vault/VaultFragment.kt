/*
 * Shows the saved-items hub as two vertical lists, top and bottom, each fed by its own
 * SavedItemsAdapter from VaultViewModel LiveData. onViewCreated creates the view model, attaches
 * observers and builds the lists, while a shimmer placeholder covers the hidden content. Data is
 * requested on every onResume with the current network state, and the content appears when the
 * bottom list arrives. While the fragment is started it listens on the default EventBus: item
 * clicks open the matching saved-items screen, a search bar click opens search, and close or
 * refresh events reload the data.
 */
package com.dornerio.tbapp.android.navdrawer.vault

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BannerTexts
import app.channel.LegacyModule
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.downloads.DownloadCourseActivity
import com.dornerio.tbapp.android.navdrawer.vault.search.UserLibrarySearchActivity
import com.dornerio.tbapp.android.navdrawer.vault.videos.SavedVideosActivity
import com.dornerio.tbapp.android.savedArticles.SavedArticlesActivity
import com.dornerio.tbapp.android.vault.reported_questions.ReportedQuestionsActivity
import com.dornerio.tbapp.android.vault.saved_tests.SavedTestsActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.events.vault.EventVaultItem
import com.dornerio.tbapp.models.savedItems.vault.ItemType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity
import com.dornerio.tbapp.saved_module.saved_notes.savedNotes.activity.SavedNotesActivity
import com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.SavedQuestionsActivity
import com.dornerio.tbapp.saved_module.saved_notes.savedDrariRo.SavedDrariRoActivity
import databinding.FragmentNewVaultBinding
import de.greenrobot.event.EventBus
import de.greenrobot.event.SubscriberExceptionEvent
import decoration.VaultItemDecoration
import app.analytics.events.GkPageViewEvent
import events.ItemClickedEvent
import app.analytics.events.ScreenViewEvent
import vault.SavedItemsAdapter
import vault.VaultViewModel
import vault.VaultViewModelFactory

class VaultFragment : BaseFragment() {

    /**
     * Created in onViewCreated through ViewModelProviders with this fragment as owner, so the same
     * instance comes back after a configuration change; the safe calls skip any use before that.
     */
    private var viewModel: VaultViewModel? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentNewVaultBinding

    /**
     * Each RecyclerView gets its own adapter: mAdapter backs topRecyclerView and mBottomAdapter
     * backs bottomRecyclerView.
     */
    private lateinit var mAdapter: SavedItemsAdapter
    private lateinit var mBottomAdapter: SavedItemsAdapter

    companion object Factory {
        private val TAG = VaultFragment::class.java.name

        fun create(): VaultFragment {
            return VaultFragment()
        }
    }

    /**
     * Reads the network state at call time, so each call from onResume or retry passes the current
     * connectivity to the view model.
     */
    private fun loadData() {
        viewModel?.loadVaultPageData(NetworkUtils.isNetworkAvailable(context))
    }

    /**
     * Visibility and the shimmer animation change together, so the placeholder never animates
     * while hidden and never sits frozen while shown.
     */
    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding.shimmerLayout.apply {
                visibility = View.VISIBLE
                startShimmer()
            }
        } else {
            binding.shimmerLayout.apply {
                visibility = View.GONE
                stopShimmer()
            }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this, VaultViewModelFactory(resources)).get(VaultViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not pile up duplicates. LiveData delivers only once that owner is
        // started, which comes after initRecyclerViews has set both adapters.
        viewModel?.topData?.observe(viewLifecycleOwner) { submitTopList(it) }
        viewModel?.bottomData?.observe(viewLifecycleOwner) { submitBottomList(it) }
    }

    private fun initRecyclerViews() {
        val fragmentManager: FragmentManager = this.childFragmentManager
        val activity: FragmentActivity = requireActivity()
        mAdapter = SavedItemsAdapter(fragmentManager, activity)

        val fragmentManager2: FragmentManager = this.childFragmentManager
        val activity2: FragmentActivity = requireActivity()
        mBottomAdapter = SavedItemsAdapter(fragmentManager2, activity2)

        // Only the top list sets VERTICAL explicitly; the bottom list keeps the layout manager's
        // default orientation.
        val layoutManager = SmoothScrollLayoutManager(this.activity)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        binding.topRecyclerView.addItemDecoration(VaultItemDecoration(requireContext()))
        binding.topRecyclerView.layoutManager = layoutManager
        binding.topRecyclerView.adapter = mAdapter

        // With no item animator, updates from submitList redraw rows in place without change
        // animations.
        binding.topRecyclerView.itemAnimator = null

        binding.bottomRecyclerView.addItemDecoration(VaultItemDecoration(requireContext()))
        binding.bottomRecyclerView.layoutManager = SmoothScrollLayoutManager(this.activity)
        binding.bottomRecyclerView.adapter = mBottomAdapter
        binding.bottomRecyclerView.itemAnimator = null
    }

    private fun submitTopList(list: List<Any?>?) {
        mAdapter.submitList(list)
    }

    /**
     * Only the bottom list ends the loading state: when it arrives the content becomes visible and
     * the shimmer stops, whether or not the top list has been delivered yet.
     */
    private fun submitBottomList(list: List<Any?>?) {
        mBottomAdapter.submitList(list)
        binding.contentLayout.visibility = View.VISIBLE
        setShimmerVisible(false)
    }

    /**
     * Logs a page view whose heading and caption are both "SavedGlobal". It is called from
     * onViewCreated, so it runs once per created view and not once per resume.
     */
    private fun trackScreenView() {
        val event = BannerTexts()
        event.setHeading("SavedGlobal")
        event.setCaption("SavedGlobal")
        AnalyticsTracker.logEvent(GkPageViewEvent(event), context)
    }

    private fun retry() {
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.fragment_new_vault, container, false)
        return binding.root
    }

    /**
     * EventBus posts SubscriberExceptionEvent when a subscriber method throws. This handler logs
     * the throwable and records it in Crashlytics on the posting thread, because the method is
     * named onEvent.
     */
    fun onEvent(_event: SubscriberExceptionEvent) {
        Log.e(TAG, "onEvent: EventBus exception - " + _event.throwable)
        FirebaseCrashlytics.getInstance().recordException(_event.throwable)
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it starts the screen for the clicked
     * item type, logging an ItemClickedEvent first for saved questions, tests, articles and
     * reported questions.
     */
    fun onEventMainThread(event: EventVaultItem.OnClick) {
        activity?.let { activity ->
            when (event.data.itemType) {
                ItemType.SAVED_VIDEOS -> {
                    val intent = Intent(activity, SavedVideosActivity::class.java)
                    activity.startActivity(intent)
                }
                ItemType.DOWNLOADED_VIDEOS -> {
                    val intent = Intent(activity, DownloadCourseActivity::class.java)
                    activity.startActivity(intent)
                }
                ItemType.SAVED_LESSONS -> {
                    val intent = Intent(activity, ZalsaTixActivity::class.java)
                    activity.startActivity(intent)
                }
                ItemType.SAVED_QUESTIONS -> {
                    AnalyticsTracker.logEvent(ItemClickedEvent("Saved", "", "Saved Questions", ""), activity)
                    val intent = Intent(activity, SavedQuestionsActivity::class.java)
                    activity.startActivity(intent)
                }
                ItemType.CLASS_NOTES -> {
                    val intent = Intent(activity, SavedNotesActivity::class.java)
                    activity.startActivity(intent)
                }
                ItemType.SAVED_NOTES -> {
                    val intent = Intent(activity, SavedDrariRoActivity::class.java)
                    activity.startActivity(intent)
                }
                ItemType.TESTS -> {
                    AnalyticsTracker.logEvent(ItemClickedEvent("Saved", "", "Saved Tests", ""), activity)
                    val intent = Intent(activity, SavedTestsActivity::class.java)
                    activity.startActivity(intent)
                }
                ItemType.BLOG_ARTICLES -> {
                    AnalyticsTracker.logEvent(ItemClickedEvent("Saved", "", "Saved Articles", ""), activity)
                    val intent = Intent(activity, SavedArticlesActivity::class.java)
                    activity.startActivity(intent)
                }
                // Saved news is opened by sending a navigation event through LegacyModule with the
                // context, not by building an explicit intent.
                ItemType.SAVED_NEWS -> {
                    context?.let { context ->
                    LegacyModule.sendEvent(Triple(context, "", LegacyModule.NavigationEvent.START_SAVED_NEW_ACTIVITY))
                    }
                }
                ItemType.REPORTED_QUESTIONS -> {
                    AnalyticsTracker.logEvent(ItemClickedEvent("Saved", "", "Reported Questions", ""), activity)
                    val intent = Intent(activity, ReportedQuestionsActivity::class.java)
                    activity.startActivity(intent)
                }
                else -> {}
            }
            // Runs after every branch, including the empty else, so the slide transition is set
            // even when no screen was started.
            activity.overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right, com.dornerio.tbapp.resource_module.R.anim.slide_out_left)
        }
    }

    /**
     * Logs the "Saved" screen view and reloads on every resume, so coming back from a detail
     * screen refreshes both lists.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreenViewEvent(ScreenViewEvent("Saved"), requireContext())
        loadData()
    }

    /**
     * Registration follows super.onStart and unregistration comes before super.onStop, so the
     * handlers below receive events only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        val event = ScreenViewEvent("Saved", "", false)
        AnalyticsTracker.logScreenViewEvent(event, activity)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initViewModelObservers()
        initRecyclerViews()
        // The content stays hidden and the shimmer runs until submitBottomList delivers the first
        // bottom list.
        binding.contentLayout.visibility = View.GONE
        setShimmerVisible(true)
        trackScreenView()
    }

    /**
     * Opens the search screen with a fade transition; it is skipped when no context is attached.
     */
    fun onEventMainThread(event: EventVaultItem.OnSearchBarClick) {
        context?.let { ctx ->
            UserLibrarySearchActivity.start(ctx)
            activity?.overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
        }
    }

    /**
     * Reloads the lists when the lesson explore view closes, so changes made there show up here.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    /**
     * Reloads, then shows a toast for the known types. For example, type "Video" reloads and shows
     * you_removed_saved_video, while a type not listed here only reloads.
     */
    fun onEventMainThread(event: EventSavedSavedItem.OnBackPageRefresh) {
        retry()
        when (event.type) {
            "Lesson" -> Toast.makeText(
                context,
                getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_lesson), Toast.LENGTH_SHORT
            ).show()
            "savedQuestion" -> Toast.makeText(
                context, getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_question),
                Toast.LENGTH_SHORT
            ).show()
            "blogPost" -> Toast.makeText(
                context,
                getString(com.dornerio.tbapp.resource_module.R.string.article_removed), Toast.LENGTH_SHORT
            ).show()
            "Video" -> Toast.makeText(
                context,
                getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_video), Toast.LENGTH_SHORT
            ).show()
        }
    }
}
