/*
 * Shows course resources as a tab pager whose tabs come from a filter list fetched for a subject
 * and course. After the view is created, the arguments are read into ids, and if two of them are
 * present the view model's tab-order LiveData is observed; each RequestResult is routed to
 * loading, error or success handling. On success the shared filters list is rebuilt with a fixed
 * first entry, then the pager and a TabLayoutMediator are bound, and the mediator names tabs from
 * that same list. Tab selections, plus the first tab configured, are sent as analytics events
 * tagged with examId and courseId.
 */
package com.dornerio.tbapp.android.courseResource.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsEventBuilder2
import app.analytics.events.SelectScreenClickEvent
import app.courseresource.repo.CourseResourceRepo
import app.databinding5.TabPagerBinding
import app.module.fragments.MutableFragmentListAdapter
import app.share.CommonUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.courseResource.data.CResourceTabResponse
import com.dornerio.tbapp.android.courseResource.ui.activity.CourseResourceActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import courseresource.viewmodel.CourseResourceViewModel
import viewmodel.factory.TypedViewModelFactory

class CourseResourceFragment : BaseFragment() {

    /**
     * Reads the resourceTypeKey argument, so it holds the same value as courseId, but it is an
     * empty string rather than null when that argument is absent.
     */
    private val courseIdArg: String
        get() = arguments?.getString(CourseResourceActivity.resourceTypeKey) ?: ""

    lateinit var binding : TabPagerBinding
    private var courseId : String? = null
    private var subjectId : String? = null
    private var examId : String? = null
    lateinit var pagerAdapter: MutableFragmentListAdapter
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var tabSelected = false

    /**
     * Created lazily and scoped to this fragment, and the factory builds the repo from this
     * fragment's resources.
     */
    val viewModel: CourseResourceViewModel by viewModels {
        TypedViewModelFactory(CourseResourceViewModel::class) {
            CourseResourceViewModel(
                CourseResourceRepo(resources)
            )
        }
    }

    companion object {

        /**
         * Copies only the three string arguments. With a null bundle, or missing keys, each one is
         * stored as null, and readArguments then leaves the matching id null.
         */
        fun newInstance(bundle: Bundle?) : CourseResourceFragment {
            val fragment = CourseResourceFragment()
            val args = Bundle()
            args.putString(CourseResourceActivity.resourceTypeKey,
                bundle?.getString(CourseResourceActivity.resourceTypeKey)
            )
            args.putString(CourseResourceActivity.courseIdKey,
                bundle?.getString(CourseResourceActivity.courseIdKey)
            )
            args.putString(CourseResourceActivity.courseNameKey,
                bundle?.getString(CourseResourceActivity.courseNameKey)
            )
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    )
            : View {
        // Inflates fragment_course_resource and casts the result to TabPagerBinding. Every later
        // call through binding depends on this cast having succeeded.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_course_resource,
            container,
            false
        )
        this.binding = binding as TabPagerBinding
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init(){
        readArguments()
        observeResources()
    }

    private fun readArguments() {
        // Each id is read under a different key: courseId from resourceTypeKey, subjectId from
        // courseIdKey and examId from courseNameKey.
        courseId = arguments?.getString(CourseResourceActivity.resourceTypeKey, null)
        subjectId = arguments?.getString(CourseResourceActivity.courseIdKey, null)
        examId = arguments?.getString(CourseResourceActivity.courseNameKey, null)
    }

    private fun observeResources() {
        // Nothing is requested when either id is missing, so the screen keeps its initial state.
        // The observer is tied to viewLifecycleOwner, so results stop arriving once the view is
        // destroyed.
        if (courseId != null && subjectId != null) {
            viewModel.getTabOrder(subjectId!!,courseId!!).observe(
                viewLifecycleOwner) {
                handleResult(it)
            }
        }
    }

    private fun handleResult(result: RequestResult<BaseResponse<CResourceTabResponse>>?) {
        // Every result except Loading, including null, first clears the loading state and makes
        // the content visible before it is handled.
        if ((result is RequestResult.Loading<*>).not()) {
            hideLoading()
        }
        when (result) {
            null -> showError(Exception("Something went wrong"))
            is RequestResult.Error -> handleError(result)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result.data)
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        // setContentVisible(false) also shows headerView while loading is in progress.
        setContentVisible(false)
    }

    private fun handleError(errorResult: RequestResult.Error<*>?) {
        val error = errorResult?.throwable
        // A failure while online shows the resolved error message, and a failure while offline
        // shows the fixed network_not_found string instead.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            showError(error)
        } else {
            showNetworkError()
        }
    }

    private fun handleSuccess(baseResponse: BaseResponse<CResourceTabResponse>) {
        // The subject-wise tab always comes first
        val allFilter = CResourceTabResponse.Filters("", "Subjectwise", "")
        // Filters are cleared on each success, so the Subjectwise tab is always first and the
        // response filters follow it.
        filters.clear()
        filters.add(allFilter)
        val resources = baseResponse.data
        if (resources != null) {
            val showTabs = !(resources.filters.isNullOrEmpty())
            binding.tabs.isVisible = showTabs
            if (showTabs) {
                filters.addAll(resources.filters!!)
            }
        }
        setupTabs()
    }

    private fun setupTabs() {
        // The adapter is built once per view, from the filters present at that moment. Later
        // successes on the same view reuse it, so filters added afterwards get tab titles from
        // configureTab but no new fragments.
        if (!::pagerAdapter.isInitialized || binding.viewPager.adapter == null) {
            pagerAdapter = MutableFragmentListAdapter(
                childFragmentManager,
                lifecycle,
                buildTabFragments()
            )
        }
        binding.viewPager.adapter = pagerAdapter
        // The previous mediator is detached first, so that only one mediator drives the tabs when
        // setupTabs runs again.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator( binding.tabs, binding.viewPager) { tab, position ->
            configureTab(tab,position)
        }.also { it.attach() }
        // This is always true here, because handleSuccess adds the Subjectwise filter first. Tabs
        // are finally hidden by adjustTabMode when there is at most one tab.
        binding.tabs.isVisible = filters.isNotEmpty()
        postTabModeUpdate()

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.text?.toString()?.let { name -> trackTabSelection(name) }
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {}
            override fun onTabReselected(p0: TabLayout.Tab?) {}

        })
    }

    /**
     * Builds one CourseResourceCommonFragment per filter, in list order, so pager position n
     * matches filters[n].
     */
    private fun buildTabFragments(): List<Fragment> = mutableListOf<Fragment>().apply {
        filters.forEachIndexed { _, filter ->
            add(createTabFragment(filter.name, filter.id))
        }
    }

    /**
     * Missing subjectId and examId are passed as empty strings, and courseIdArg is already empty
     * when its argument is absent.
     */
    private fun createTabFragment(name: String, id: String) = CourseResourceCommonFragment.newInstance(
        name,
        courseIdArg,
        subjectId ?: "",
        examId ?: "",
        id
    )

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = getTabName(position)
        // Only the first tab that the mediator configures is tracked as a selection. The flag
        // lives on the fragment, so it stays set across later successes and view recreation.
        if (!tabSelected) {
            trackTabSelection(getTabName(position))
            tabSelected = true
        }
    }

    /**
     * Positions past the end of the list get "NA". For example, with 3 filters, position 3 is
     * named "NA".
     */
    private fun getTabName(position: Int) = if (filters.size > position) filters[position].name else "NA"
    private fun showNetworkError() {
        CommonUtils.showErrorMessage(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun showError(error: Throwable?) {
        // A null error shows nothing at all.
        error?.let {
            val message = NetworkUtils.errorResolver.getMessage(requireContext(), it)
            CommonUtils.showErrorMessage(requireContext(), message)
        }
    }

    private fun postTabModeUpdate() {
        // Posted so that it runs after the mediator has added the tabs, which lets the measured
        // width include them.
        binding.tabs.post {
            adjustTabMode()
        }
    }

    // Uses fixed tabs stretched to full width when all tabs fit on the screen
    private fun adjustTabMode() {
        val screenWidth = ToolbarUtils.screenWidth(binding.tabs.context)
        // A spec of 0 is an unspecified measure, so measuredWidth is the width the tabs want. For
        // example, a screen width of 1080 and a tab width of 700 gives fixed, full-width tabs;
        // otherwise the current tab mode is kept.
        binding.tabs.measure(0, 0)
        val tabWidth = binding.tabs.measuredWidth
        if (screenWidth > tabWidth) {
            binding.tabs.tabMode = TabLayout.MODE_FIXED
            binding.tabs.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        binding.tabs.isGone = binding.tabs.tabCount <= 1
    }

    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        setContentVisible(true)
        // Both this line and setContentVisible(true) leave headerView hidden once loading ends.
        binding.headerView.isGone = true
    }

    private fun setContentVisible(isVisible: Boolean) {
        binding.tabs.isVisible = isVisible
        binding.viewPager.isVisible = isVisible
        binding.headerView.isGone = isVisible
    }

    private fun trackTabSelection(tabName: String) {
        AnalyticsTracker.track(SelectScreenClickEvent(buildSelectEvent(tabName)), context)
    }

    private fun buildSelectEvent(tabName: String): AnalyticsEventBuilder2 {
        return AnalyticsEventBuilder2().apply {
            setCategory("SelectCourseInternal")
            // String templates render a null id as "null". For example, examId "E1" with courseId
            // null gives "SelectCourseInternal~E1~null".
            setAction("SelectCourseInternal~${examId}~${courseId}")
            setLabel(tabName)
            setEventName("SelectCourseInternal")
            setScreen("SelectCourseInternal~${examId}~${courseId}")
        }
    }

    /**
     * Shared by the success handling, the adapter building and the tab naming. Its order sets both
     * tab order and fragment order.
     */
    private var filters : MutableList<CResourceTabResponse.Filters> = mutableListOf()
}
