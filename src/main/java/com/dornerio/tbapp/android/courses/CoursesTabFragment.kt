/*
 * Shows courses grouped by category as swipeable pages with a tab strip, plus loading, no-network
 * and server-error panels. Once the view exists, onViewCreated wires the toolbar and retry
 * buttons, fetches two activity-scoped view models, subscribes to them, and asks
 * CoursesTabViewModel to load the categories. Each non-empty category list rebuilds the pager
 * adapter and the tabs. State strings switch between the status panels and the content.
 * DashboardViewModel carries a category id that picks the first tab shown, and the id is cleared
 * when the fragment stops.
 */
package com.dornerio.tbapp.android.courses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import bindings.CoursesFragmentBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.courses.allCourses.AllCoursesFragment
import com.dornerio.tbapp.android.courses.coursesCategory.CoursesCategoryFragment
import com.dornerio.tbapp.android.unEnrollCourse.activity.UnEnrolledCourseActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.models.course.CategoryData
import com.dornerio.tbapp.ui.R
import app.share.CommonUtils
import app.channel.AppHolder
import courses.tabs.viewmodel.CoursesTabViewModel
import courses.tabs.viewmodel.CoursesTabViewModelFactory
import dashboard.DashboardViewModel
import eventdata.LearnCourseEventData
import events.LearnCourseEvent
import app.analytics.events.ScreenViewEvent
import host.ActivityHost
import app.module.fragments.MutableFragmentListAdapter
import app.dashboard.CoursesTabRepo
import status.model.StatusMessage


class CoursesTabFragment : BaseFragment() {

    /**
     * Created anew in initAdapter for every non-empty category list, so it is null until the first
     * list arrives.
     */
    private var pagerAdapter: MutableFragmentListAdapter? = null

    /**
     * Argument keys for the bundle that CoursesCategoryFragment receives in addCategoryFragments.
     */
    private val classTypeKey = "classType"

    private val categoryIdKey = "categoryId"

    private val categoryNameKey = "categoryName"

    /**
     * Scoped to the host activity rather than this fragment, so the loaded list and state outlive
     * the fragment's own view.
     */
    private lateinit var viewModel: CoursesTabViewModel

    /**
     * Activity-scoped as well; its course category id picks the initial tab and is reset in
     * onStop.
     */
    private lateinit var dashboardViewModel: DashboardViewModel

    /**
     * Assigned in onCreateView; handleBackPressed checks isInitialized because it can be called
     * before that.
     */
    private lateinit var binding: CoursesFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_unenrolled_items, menu)
        // The menu is inflated but this entry stays hidden here.
        menu.findItem(R.id.unenrolled_courses).isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.courses_fragment, container, false)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.unenrolled_courses) {
            openUnenrolledCourses()
        }

        // Returns the superclass result even when the unenrolled item was handled.
        return super.onOptionsItemSelected(item)
    }
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume, in addition to initViews, so the title is restored whenever
        // this screen returns to the foreground.
        setupToolbar()
        AnalyticsTracker.trackScreenView(ScreenViewEvent("Study Tab - Course"), context)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()

        // Clears the requested category so that preselection applies only to the visit during
        // which it was set.
        dashboardViewModel.setCourseCategoryId("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Must run before the observers and loadCategories, because both touch the lateinit view
        // models.
        initViewModel()
        initViewModelObservers()
        loadCategories()
        trackScreenOpened()
    }

    fun retry() {
        // Posts the loading state synchronously so the spinner shows before the new request
        // starts.
        viewModel.stateLiveData.value = StatusMessage("loading")
        viewModel.loadCourses()
    }

    private fun hideLoading() {
        binding.statusContainer.setVisibility(View.GONE)
        view?.findViewById<View>(R.id.progress_bar_container)?.setVisibility(View.GONE)
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.setVisibility(View.GONE)
        view?.findViewById<View>(R.id.empty_state_error_container)?.setVisibility(View.GONE)
    }

    private fun hideViews() {
        binding.tabLayout.setVisibility(View.GONE)
        binding.coursesContent.setVisibility(View.GONE)
    }

    private fun initAdapter(list: ArrayList<CategoryData>?) {
        // A null or empty list leaves the current adapter, pages and tabs untouched.
        if (!list.isNullOrEmpty()) {
            pagerAdapter = MutableFragmentListAdapter(childFragmentManager, lifecycle)
            addCategoryFragments(list)
            binding.viewPager.adapter = pagerAdapter
            val tabTitles = buildTabTitles(list)

            // Titles are looked up by position. buildTabTitles and addCategoryFragments walk the
            // same list in order, so titles and pages line up.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = tabTitles[position] }
                    .attach()

            // Runs after the adapter is set so the target page exists.
            selectInitialTab()

            // With a single category the tab strip is hidden and only that page shows.
            if (list.size > 1) {
                binding.tabLayout.setVisibility(View.VISIBLE)
                // Space out the individual tab views
                for (i in 0 until binding.tabLayout.tabCount) {
                    // The tab layout's first child is the strip that holds one view per tab. Index
                    // i walks those views.
                    val child: View = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
                    val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
                    // Margins in dp: left 4, top 8, right 6, bottom 8.
                    layoutParams.setMargins(
                            DimenResolver.dpToPx(4),
                            DimenResolver.dpToPx(8),
                            DimenResolver.dpToPx(6),
                            DimenResolver.dpToPx(8)
                    )
                    child.requestLayout()
                }
            } else {
                binding.tabLayout.visibility = View.GONE
            }
        }
    }

    private fun initNetworkContainer() {
        // Both the no-network and the error panels have their own retry view, and both trigger the
        // same reload.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
            retry()
        }

        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
            retry()
        }
    }

    private fun initViewModel() {
        // The factory, with a repo built from the app resources, is only used when the activity
        // has no CoursesTabViewModel yet.
        viewModel = ViewModelProviders.of(requireActivity(), CoursesTabViewModelFactory(AppHolder.getApplication(), CoursesTabRepo(requireContext().resources)))
                .get(CoursesTabViewModel::class.java)

        dashboardViewModel = ViewModelProviders.of(requireActivity()).get(DashboardViewModel::class.java)
    }

    private fun initViewModelObservers() {
        viewModel.coursesLiveData.observe(viewLifecycleOwner, Observer {
            // Every emission rebuilds the pager from scratch through initAdapter.
            initAdapter(it)
        })

        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                // Null states and unrecognised strings fall through, leaving the screen as it is.
                if (it.state != null) {
                    when (it.state) {
                        "loading" -> showLoading()
                        "loaded" -> {
                            showViews()
                            hideLoading()
                        }
                        "network_failed_state", "request_failed_state" -> {
                            if ("network_failed_state" == it.state) {
                                onNetworkError()
                            } else if ("request_failed_state" == it.state) {
                                onServerError(it.message)
                            }
                        }
                    }
                }
            }
        })

        viewModel.countLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                // The page is offset by one, so a count of 0 selects page 1 and a count of 2
                // selects page 3.
                binding.viewPager.setCurrentItem(it + 1)
            }
        })
    }

    private fun initViews() {
        setupToolbar()
        initNetworkContainer()
    }

    private fun onNetworkError() {
        binding.statusContainer.setVisibility(View.VISIBLE)
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.setVisibility(View.VISIBLE)
        view?.findViewById<View>(R.id.empty_state_error_container)?.setVisibility(View.GONE)
        view?.findViewById<View>(R.id.progress_bar_container)?.setVisibility(View.GONE)
        AnimationUtils2.animateIn(view?.findViewById<View>(R.id.empty_state_no_network_container))
        // Besides the panel, a message shows the network-not-found string.
        CommonUtils.showMessage(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
        hideViews()
    }

    private fun onServerError(message: String?) {
        binding.statusContainer.setVisibility(View.VISIBLE)
        view?.findViewById<View>(R.id.empty_state_error_container)?.setVisibility(View.VISIBLE)
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.setVisibility(View.GONE)
        view?.findViewById<View>(R.id.progress_bar_container)?.setVisibility(View.GONE)
        AnimationUtils2.animateIn(view?.findViewById<View>(R.id.empty_state_error_container))
        CommonUtils.showMessage(requireContext(), message)
        hideViews()
    }

    private fun addCategoryFragments(list: ArrayList<CategoryData>?) {
        list?.forEach {
            // A category id of "-1" becomes the all-courses page with no arguments. Every other
            // category gets a category page with classType "Both" and its id and name.
            if (it.categoryId == "-1") {
                pagerAdapter?.addFragment(AllCoursesFragment.createFragment())
            } else {
                val bundle = Bundle().apply {
                    putString(classTypeKey, "Both")
                    putString(categoryIdKey, it.categoryId)
                    putString(categoryNameKey, it.categoryName)
                }

                pagerAdapter?.addFragment(CoursesCategoryFragment.newInstance(bundle))
            }
        }
    }

    private fun findTabPosition(categoryId: String?): Int {
        // Linear search over the currently loaded list, so the first matching id wins. A match at
        // the third entry returns 2. No match, or no list, falls back to page 0.
        viewModel.coursesLiveData.value?.forEachIndexed { index, data ->
            if (data.categoryId == categoryId) return index
        }

        return 0
    }

    private fun loadCategories() {
        viewModel.loadCourses()
    }

    private fun buildTabTitles(list: ArrayList<CategoryData>?): ArrayList<String> {
        val tabTitles = ArrayList<String>()
        list?.forEach {
            // Titles come from getCategoryName with a context, not from the raw categoryName
            // field.
            tabTitles.add(it.getCategoryName(requireContext()))
        }

        return tabTitles

    }

    private fun openUnenrolledCourses() {
        UnEnrolledCourseActivity.launch(requireContext())
    }

    private fun showLoading() {
        binding.statusContainer.setVisibility(View.VISIBLE)
        view?.findViewById<View>(R.id.progress_bar_container)?.setVisibility(View.VISIBLE)
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.setVisibility(View.GONE)
        view?.findViewById<View>(R.id.empty_state_error_container)?.setVisibility(View.GONE)
    }

    private fun showViews() {
        // Uses the same rule as initAdapter: the tabs are shown only when there is more than one.
        binding.tabLayout.setVisibility(if (binding.tabLayout.tabCount > 1) View.VISIBLE else View.GONE)
        binding.coursesContent.setVisibility(View.VISIBLE)
    }

    private fun trackScreenOpened() {
        // Sent once per view creation, from onViewCreated, unlike the screen view sent on every
        // resume.
        AnalyticsTracker.trackEvent(LearnCourseEvent(LearnCourseEventData().apply {
            locked = true
            linkTitle = "LearnCourseGlobal"
            pageName = "LearnCourse"
        }), requireContext())
    }

    private fun setupToolbar() {
        // The title is only set when the host implements ActivityHost.
        if (activity is ActivityHost) {
            (activity as BaseActivity).setToolBarTitle(getString(com.dornerio.tbapp.resource_module.R.string.study_tab_title), "")
        }

        val toolbarTexts = (activity as BaseActivity).findViewById<LinearLayout>(R.id.toolbar_texts)
        // Removes any click handler on the toolbar text area while this tab is shown.
        toolbarTexts.setOnClickListener(null)
    }

    private fun selectInitialTab() {
        // Reads the category requested through DashboardViewModel and maps it to a page index with
        // findTabPosition.
        val initialTabPosition = findTabPosition(dashboardViewModel.getCourseCategoryId())
        binding.viewPager.setCurrentItem(initialTabPosition)
    }

    companion object {
        fun create(): CoursesTabFragment {
            return CoursesTabFragment()
        }
    }

    fun handleBackPressed(): Boolean {
        // Consumes back presses by smooth-scrolling to the first page from any later page. It
        // returns false on the first page, or before the view exists, so the caller handles back
        // itself.
        if (::binding.isInitialized && binding.viewPager.currentItem > 0) {
            binding.viewPager.setCurrentItem(0, true)
            return true
        }
        return false
    }
}
