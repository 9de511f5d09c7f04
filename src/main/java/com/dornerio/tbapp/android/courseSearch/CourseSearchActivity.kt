/*
 * Hosts a course search screen: it shows the search fragment and a toolbar with a search box, a
 * back button and a share menu. Submitting a query stores it as the view model's keyword and runs
 * startCourseSearch, which the view model's refresh event also triggers. Each run sends a request
 * and may log an analytics event. For sharing, the menu asks SelvoLiaViewModel for the course
 * link, and its request status drives the progress dialog and then the share sheet. Course data
 * comes from the CourseSearchBundle that start stores under the pageBundle extra.
 */
package com.dornerio.tbapp.android.courseSearch

import app.analytics.ShippingDetails
import app.analytics.events.SearchQueryEvent as AnalysisRepository
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.models.course.search.CourseSearchRequest
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ResourceTextProvider
import course.navigation.SelvoLiaViewModel
import app.courseSearch.CourseSearchViewModel
import app.courseSearch.CourseSearchViewModelFactory
import databinding.ActivityCourseSearchBinding
import app.extensions.FragmentNavigator
import app.share.CommonUtils
import com.dornerio.tbapp.resource_module.R as resource_moduleR
import com.dornerio.tbapp.ui.R as uiR

class CourseSearchActivity : BaseActivity() {
    lateinit var binding: ActivityCourseSearchBinding
    private lateinit var courseSearchViewModel: CourseSearchViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private var searchQuery: String = ""

    private fun showOverflowMenu(anchor: View) {
        val popup = PopupMenu(this, anchor)
        popup.inflate(uiR.menu.menu_course_share)
        // The search entry of the shared menu is hidden in this popup, leaving the share entry to
        // act on.
        val item = popup.menu.findItem(uiR.id.action_search)
        item.isVisible = false
        popup.setOnMenuItemClickListener(this::onShareMenuItemClicked)
        popup.show()
    }

    private fun onShareMenuItemClicked(item: MenuItem): Boolean {
        if (item.itemId == uiR.id.share_course) {
            shareCourse()
        }
        // Returns true for every item, so each click counts as handled even when it is not share.
        return true
    }

    /**
     * Like pageBundle, this is read from the intent on each access and is null when the extra is
     * absent.
     */
    private val courseId: String?
        get() = intent?.getParcelableExtra<CourseSearchBundle?>("pageBundle")?.courseId

    private fun init() {
        // The view models must exist before observers attach to them and before the toolbar
        // listener can set the keyword.
        initViewModel()
        initViewModelObservers()
        setupToolbarListeners()
    }

    private fun initFragment() {
        val bundle = intent?.getParcelableExtra<CourseSearchBundle?>("pageBundle")
        // The fragment gets the same bundle, possibly null, that the activity reads its course
        // data from.
        FragmentNavigator.replaceFragment(
            this,
            binding.fragmentContainer.id,
            CourseSearchFragment.newInstance(bundle)
        )
    }

    private fun initViewModel() {
        val viewModelFactory = CourseSearchViewModelFactory(
            resources,
            ResourceTextProvider(resources)
        )

        courseSearchViewModel =
            ViewModelProvider(this, viewModelFactory)[CourseSearchViewModel::class.java]
        selvoLiaViewModel = ViewModelProviders.of(this)[SelvoLiaViewModel::class.java]
    }

    private fun initViewModelObservers() {
        courseSearchViewModel.searchRefreshEvent().observe(this, Observer { startCourseSearch() })
        selvoLiaViewModel.requestStatus.observe(this, Observer { handleResult(it) })
    }

    private fun startCourseSearch() {
        // Without a bundle, the request carries an empty course id and a null module list. The
        // keyword is whatever was last stored in the view model.
        val request =
            CourseSearchRequest(
                pageBundle?.courseId ?: "",
                courseSearchViewModel.searchKeyword,
                "",
                "en",
                pageBundle?.moduleListBundle
            )
        courseSearchViewModel.searchCourses(request)
        trackSelection()
    }

    private fun shareCourse() {
        selvoLiaViewModel.loadCourseName(pageBundle?.courseId!!)
    }

    private val pageBundle: CourseSearchBundle?
        get() = intent?.getParcelableExtra<CourseSearchBundle?>("pageBundle")

    private fun setupToolbarListeners() {
        binding.toolbarActionbar.backButton.setOnClickListener { onBackPressed() }
        binding.toolbarActionbar.toolbarTexts.menuButton.setOnClickListener { showOverflowMenu(it) }

        binding.toolbarActionbar.toolbarTexts.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                "query - $query"
                // A null query does nothing. Returning false leaves SearchView's default submit
                // handling in place.
                query?.let {
                    searchQuery = it
                    courseSearchViewModel.searchKeyword = it
                    startCourseSearch()
                    binding.toolbarActionbar.toolbarTexts.searchView.clearFocus()
                }
                return false
            }

            // No search runs while typing; only submit starts one.
            override fun onQueryTextChange(newText: String?): Boolean {
                "newText - $newText"
                return false
            }
        })
    }

    private fun showSearchView() {
        binding.toolbarActionbar.toolbarTexts.searchView.visibility = View.VISIBLE
        binding.toolbarActionbar.toolbarTexts.searchView.requestFocus()
        // Uses the extension below to set the inner text field to 14 sp.
        binding.toolbarActionbar.toolbarTexts.searchView.setSearchTextSize(14f)
    }

    private fun hideLoading() {
        hideProgressDialog()
    }

    private fun showLoading() {
        showProgressDialog(getString(resource_moduleR.string.loading))
    }

    /**
     * An error only closes the progress dialog, and nothing is shown to the user.
     */
    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> hideLoading()
            is RequestResult.Success -> onSuccess(result)
        }
    }

    private fun onSuccess(success: RequestResult.Success<Any>) {
        // The success payload is taken as the course link string and shared with the bundle's
        // course name, which may be null.
        val courseUrl = success.data as String
        CommonUtils.shareCourse(false, this, pageBundle?.courseName, courseUrl)
        hideProgressDialog()
    }

    private fun trackSelection() {
        // Only non-empty keywords are logged. For course id c1 and keyword algebra, the event gets
        // phone "SelectCourseInternal - c1", orderId algebra and state enterKey.
        if (courseSearchViewModel.searchKeyword.isNotEmpty()) {
            val shippingDetails =
                ShippingDetails()
            shippingDetails.phone = "SelectCourseInternal - $courseId"
            shippingDetails.orderId = courseSearchViewModel.searchKeyword
            shippingDetails.state = "enterKey"
            val analysisRepository =
                AnalysisRepository(shippingDetails)
            AnalyticsTracker.track(analysisRepository, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before init, because the toolbar listeners and the fragment
        // container come from it.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_course_search
        )
        init()
        showSearchView()
        initFragment()
    }

    /**
     * Reaches the SearchView's inner EditText by its id; the textSize setter takes scaled pixels.
     */
    fun SearchView.setSearchTextSize(size: Float) {
        val searchAutoComplete =
            findViewById<View>(R.id.search_src_text) as EditText
        searchAutoComplete.textSize = size
    }

    companion object CourseSearchLauncher {
        private val TAG: String = CourseSearchActivity::class.java.simpleName

        fun start(context: Context, startParams: CourseSearchBundle) {
            // The key must match the pageBundle extra read by pageBundle, courseId and
            // initFragment.
            val arguments = Bundle().apply {
                putParcelable("pageBundle", startParams)
            }
            val starter = Intent(context, CourseSearchActivity::class.java)
                .apply {
                    putExtras(arguments)
                }

            context.startActivity(starter)
        }
    }

}
