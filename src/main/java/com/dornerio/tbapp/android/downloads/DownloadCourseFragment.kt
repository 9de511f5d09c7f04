/*
 * Lists downloaded courses from a DownloadedCoursesViewModel scoped to the host activity. It
 * switches between progress, list, empty and error panels as RequestResult values arrive.
 * onCreateView inflates the binding first; onActivityCreated then sets up views, the view model,
 * observers, the toolbar and tracking, and only afterwards asks for the load, so the observers are
 * in place before results are posted. When selectedCourseId emits, SelvoLiaDownloadActivity opens
 * for that id.
 */
package com.dornerio.tbapp.android.downloads

import app.analytics.BannerTexts
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.bundles.activities.SelvoLiaDownloadBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import app.channel.AppHolder
import app.databinding5.RecyclerFooterBinding
import app.downloads.ui.DownloadedCoursesAdapter
import app.downloads.ui.DownloadedCoursesViewModel
import app.downloads.ui.DownloadedCoursesViewModelFactory
import app.analytics.events.GkPageViewEvent
import app.analytics.events.ScreenViewEvent

class DownloadCourseFragment : BaseFragment() {

    /**
     * Assigned only in initViewModel when an activity is attached; if it is not assigned, the
     * later observer setup and fetchData throw UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DownloadedCoursesViewModel
    /**
     * Built once, on the first non-empty success.
     */
    private lateinit var adapter: DownloadedCoursesAdapter
    lateinit var binding: RecyclerFooterBinding

    companion object {
        fun create(): DownloadCourseFragment = DownloadCourseFragment()
    }

    /**
     * Called after onCreateView, so binding already exists when init uses it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
        fetchData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.downloads_fragment, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, whereas trackScreen runs only once per onActivityCreated.
        AnalyticsTracker.trackScreenEvent(ScreenViewEvent("Downloaded Courses"), context)
    }

    // Internal methods

    private fun fetchData() {
        viewModel.loadDownloadedCourses()
    }

    /**
     * Order matters: initViewModel must assign viewModel before the observers attach to its
     * LiveData.
     */
    private fun init() {
        initViews()
        initViewModel()
        initViewModelObservers()
        setupToolbar()
        trackScreen()
    }

    private fun initViews() {
        // The empty state on this screen offers no action button.
        binding.includedPanel.emptyStateLayout.emptyStateAction.visibility = View.GONE
    }

    private fun setupToolbar() {
        // Toolbar views are found through view with safe calls, so a missing view is skipped
        // instead of crashing.
        view?.findViewById<TextView>(R.id.toolbar_title_tv)?.text = getString(com.dornerio.tbapp.resource_module.R.string.downloaded_videos)
        view?.findViewById<TextView>(R.id.toolbar_sub_title)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.toolbar_navigation_iv)?.setOnClickListener { onToolbarBack(it) }
    }

    private fun onToolbarBack(v: View) {
        activity?.onBackPressed()
    }

    private fun initViewModel() {
        activity?.let { activity ->
            val application = AppHolder.getApplication()
            val vmFactory = DownloadedCoursesViewModelFactory(application)
            // Activity scope keeps the view model, and its LiveData, alive across recreation of
            // this fragment's view.
            viewModel = ViewModelProviders.of(activity, vmFactory).get(DownloadedCoursesViewModel::class.java)
        }
    }

    private fun initViewModelObservers() {
        viewModel.apply {
            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed
            // and is not stacked on recreation.
            results.observe(
                this@DownloadCourseFragment.viewLifecycleOwner,
                Observer(this@DownloadCourseFragment::dispatchResult)
            )

            // Each id delivered while the view is active starts SelvoLiaDownloadActivity with that
            // id.
            selectedCourseId.observe(viewLifecycleOwner, {
                SelvoLiaDownloadActivity.start(
                    requireContext(),
                    SelvoLiaDownloadBundle(it, false, false)
                )
            })
        }
    }

    private fun dispatchResult(result: RequestResult<*>) {
        // Only these three result types change the UI; any other subtype falls through with no
        // effect.
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * Shows the empty panel and hides the list, spinner, error and no-network containers.
     */
    private fun showEmptyState() {
        binding.includedPanel.root.visibility = View.VISIBLE
        binding.includedPanel.emptyStateLayout.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
    }

    private fun hideLoading() {
        // Unlike showEmptyState and handleError, this does not change includedPanel.root or the
        // error containers.
        binding.recyclerView.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        binding.includedPanel.emptyStateLayout.root.visibility = View.GONE
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        binding.includedPanel.emptyStateLayout.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun initRV() {
        binding.recyclerView.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // The cast throws if data is null or not an ArrayList. An empty list shows the empty
        // state; a list of, say, 3 courses goes to initAdapter and the list is shown.
        val downloadedCourses = success.data as ArrayList<*>
        if (downloadedCourses.isEmpty()) showEmptyState()
        else {
            initAdapter(downloadedCourses)
            hideLoading()
        }
    }

    private fun initAdapter(downloadedCourses: Any) {
        // Because of this guard, only the first success submits data; later successes just call
        // hideLoading, and the adapter keeps the first list.
        if (!::adapter.isInitialized) {
            initRV()
            adapter = DownloadedCoursesAdapter(viewModel)
            binding.recyclerView.adapter = adapter
            (binding.recyclerView.itemAnimator as SimpleItemAnimator)
                .supportsChangeAnimations = false
            adapter.submitList(downloadedCourses as ArrayList<*>)
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        // The throwable is read but not used to pick a panel; the generic error container is
        // always the one shown, never the no-network one.
        val throwable = error.throwable
        binding.includedPanel.root.visibility = View.VISIBLE
        binding.includedPanel.emptyStateLayout.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
    }

    private fun trackScreen() {
        // Heading and caption are both the fixed text "Download", sent once per onActivityCreated.
        val bannerTexts = BannerTexts()
        bannerTexts.heading = "Download"
        bannerTexts.caption = "Download"
        val gkPageViewEvent = GkPageViewEvent(bannerTexts)
        AnalyticsTracker.trackScreenView(gkPageViewEvent, context)
    }
}
