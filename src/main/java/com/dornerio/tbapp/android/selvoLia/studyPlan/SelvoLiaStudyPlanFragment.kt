/*
 * Builds a tabbed study-plan screen for one course, with daily plan, subject-wise and timetable
 * child fragments placed in a ViewPager2 whose tab titles come from a TabLayoutMediator.
 * newInstance writes the course settings into the arguments bundle, and the computed properties
 * read them back on each access. onCreateView inflates the binding first, and then
 * onActivityCreated calls init, which gets the activity-scoped view models, fills the adapter with
 * either the live-class or the self-paced page set, and observes a reset event that returns the
 * pager to page 0. Which pages exist depends on the premium flag, the class type and a
 * remote-config timetable switch.
 */
package com.dornerio.tbapp.android.selvoLia.studyPlan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.selvoLia.studyPlan.dailyplan.DailyPlanFragment
import com.dornerio.tbapp.android.selvoLia.studyPlan.subjectwise.SubjectWise2.SubjectWise2Fragment
import com.dornerio.tbapp.android.selvoLia.studyPlan.timetable.SelvoLiaTimetableFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.resource_module.R as ResR
import app.module.fragments.MutableFragmentListAdapter
import course.navigation.SelvoLiaViewModel
import app.dailyplan.DailyPlanItemViewModel
import app.dailyplan.DailyPlanViewModelFactory
import databinding.FragmentPurchasedCourseStudyPlanBinding
import app.analytics.ShareEventBuilder
import app.analytics.events.ShareEventParams
import viewmodel.SignalViewModel

class SelvoLiaStudyPlanFragment : BaseFragment() {
    private lateinit var binding: FragmentPurchasedCourseStudyPlanBinding
    private lateinit var studyPlanViewModel: DailyPlanItemViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private var sharedViewModel: SignalViewModel? = null
    var timetableFragment: SelvoLiaTimetableFragment? = null
        private set
    private lateinit var adapter: MutableFragmentListAdapter
    /**
     * If a bundle exists but has no "course_id", the !! throws; the empty string is returned only
     * when there is no arguments bundle at all.
     */
    private val courseId: String get() = if (arguments != null) arguments?.getString("course_id")!! else ""
    private val courseName: String get() = if (arguments != null) arguments?.getString("course_name")!! else ""
    private val goalId: String? get() = arguments?.getString("goal_id")
    private val goalTitle: String? get() = arguments?.getString("goal_title")
    private val isSkillCourse: Boolean get() = arguments?.getBoolean("is_skill_course", false) ?: false
    /**
     * Reads the "is_super_course" key, which newInstance fills from its isDalteVia parameter.
     */
    private val isDalteVia: Boolean get() = arguments?.getBoolean("is_super_course", false) ?: false
    /**
     * The key is spelled "dalyPlanDate", the same spelling used in newInstance, and the two must
     * stay identical.
     */
    private val dailyPlanDate: String? get() = arguments?.getString("dalyPlanDate")
    private val studyPlanTab: Int get() = arguments?.getInt("study_plan_tab", -1) ?: -1
    private val isPremium: Boolean get() = arguments?.getBoolean("is_premium") ?: false
    private val classType: String? get() = arguments?.getString("class_type")
    /**
     * Both checks compare case-insensitively, and a null classType fails both, so a course with no
     * class type goes down the self-paced branch in initAdapter.
     */
    private val isSelfPaced get() = classType.equals("Self Paced", ignoreCase = true)
    private val isClassTypeLiveClass get() = classType.equals("Live Class", ignoreCase = true)

    /**
     * initViewModel must run before observeResetEvent, which reads selvoLiaViewModel.
     */
    private fun init() {
        initViewModel()
        initAdapter()
        observeResetEvent()
        if (isDalteVia) {
            // The event is always sent with isPremium set to true, whatever the course's own
            // premium argument is.
            trackZalteTiaEvent(goalId ?: "", goalTitle ?: "", courseId, courseName, "ZalteTia All Courses", true)
        }
    }

    private fun initAdapter() {
        if (activity != null) {
            adapter = MutableFragmentListAdapter(childFragmentManager, lifecycle)
            binding.studyPlanVp.adapter = adapter
            if (isClassTypeLiveClass) {
                addLiveClassFragments(adapter)
                setupLiveClassTabs(binding.studyPlanTl, binding.studyPlanVp)
            } else {
                addSelfPacedFragments(adapter)
                setupSelfPacedTabs(binding.studyPlanTl, binding.studyPlanVp)
            }
            // Neither page set has more than three pages, so a limit of 3 keeps every page alive
            // while the user switches tabs.
            binding.studyPlanVp.offscreenPageLimit = 3
            // The banner is hidden for non-premium or self-paced courses; otherwise the layout's
            // own visibility is kept.
            if (!isPremium || isSelfPaced) {
                binding.studyPlanBanner.visibility = View.GONE
            }
        }
        // Only live-class courses jump to the tab requested through "study_plan_tab".
        if (isClassTypeLiveClass) {
            binding.studyPlanVp.setCurrentItem(studyPlanTab)
        }
        binding.studyPlanVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Swiping is turned back on for every page and then turned off again only for the
                // timetable page. For example, with pages [DailyPlan, SubjectWise, Timetable],
                // selecting position 2 locks swiping. When timetableFragment is null the index is
                // -1, which never matches a position.
                binding.studyPlanVp.isUserInputEnabled = true
                // Swiping is turned off while the timetable page is shown
                if (position == (timetableFragment?.let { adapter.getFragments().indexOf(it) } ?: -1)) {
                    binding.studyPlanVp.isUserInputEnabled = false
                }
            }
        })
    }

    private fun initViewModel() {
        // The view models are scoped to the activity, so other fragments in the same activity
        // share these instances.
        studyPlanViewModel = ViewModelProvider(requireActivity(), DailyPlanViewModelFactory(resources)).get(DailyPlanItemViewModel::class.java)
        selvoLiaViewModel = ViewModelProvider(requireActivity()).get(SelvoLiaViewModel::class.java)
        sharedViewModel = activity?.run { ViewModelProvider(this).get(SignalViewModel::class.java) }
    }

    /**
     * Live-class page order: the daily plan (premium only), then subject-wise if goalId and
     * goalTitle are both non-null, then the timetable if premium and the remote flag allows it.
     * newInstance defaults both goal values to "", so subject-wise is added unless the bundle
     * lacks them. Example: non-premium with a goal gives one page, subject-wise at index 0.
     */
    private fun addLiveClassFragments(adapter: MutableFragmentListAdapter) {
        if (isPremium) adapter.addFragment(DailyPlanFragment.newInstance(courseId, courseName, isPremium, dailyPlanDate, isSkillCourse, isDalteVia))
        goalId?.let {
            (if (goalTitle != null)
                SubjectWise2Fragment.newInstance(courseId, courseName, isPremium, isSkillCourse, isDalteVia, classType)
            else null)?.let { fragment ->
                adapter.addFragment(fragment)
            }
        }
        if (isPremium && RemoteConfigManager.getInstance().showTimetable()) {
            timetableFragment = SelvoLiaTimetableFragment.newInstance(courseId, courseName, isSkillCourse)
            adapter.addFragment(timetableFragment!!)
        }
    }

    /**
     * The subject-wise page is always added. The daily plan before it and the timetable after it
     * each also require premium and a live-class type.
     */
    private fun addSelfPacedFragments(adapter: MutableFragmentListAdapter) {
        if (isPremium && isClassTypeLiveClass) {
            adapter.addFragment(DailyPlanFragment.newInstance(courseId, courseName, isPremium, dailyPlanDate, isSkillCourse, isDalteVia))
        }
        adapter.addFragment(SubjectWise2Fragment.newInstance(courseId, courseName, isPremium, isSkillCourse, isDalteVia, classType))
        if (isPremium && RemoteConfigManager.getInstance().showTimetable() && isClassTypeLiveClass) {
            timetableFragment = SelvoLiaTimetableFragment.newInstance(courseId, courseName, isSkillCourse)
            adapter.addFragment(timetableFragment!!)
        }
    }

    /**
     * Observing with viewLifecycleOwner needs the view to exist, which holds because init runs
     * after onCreateView.
     */
    private fun observeResetEvent() {
        selvoLiaViewModel.resetEvent.observe(
            viewLifecycleOwner,
            {
                binding.studyPlanVp.setCurrentItem(0)
            }
        )
    }

    /**
     * The fixed type "ZalteTia Course" is set, while the courseType argument becomes the event's
     * source.
     */
    private fun trackZalteTiaEvent(
        goalId: String,
        goalTitle: String,
        courseId: String,
        courseTitle: String,
        courseType: String,
        isPremium: Boolean
    ) {
        val shareEventBuilder = ShareEventBuilder().apply {
            setGoalId(goalId)
            setGoalTitle(goalTitle)
            setCourseId(courseId)
            setCourseName(courseTitle)
            setIsPremium(isPremium)
            setType("ZalteTia Course")
            setSource(courseType)
        }

        val event = ShareEventParams(
            shareEventBuilder
        )
        AnalyticsTracker.trackEvent(event, context)
    }

    private fun setupLiveClassTabs(tabLayout: TabLayout, viewPager: ViewPager2) {
        // Titles are chosen by position, not by page, so they assume the page order built in
        // addLiveClassFragments.
        TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int -> setLiveClassTabTitle(tab, position) }.attach()
        adapter.notifyDataSetChanged()
    }

    /**
     * Premium order is daily plan, subject-wise, timetable. Non-premium puts subject-wise at 0,
     * and position 2 stays untitled unless premium and the remote flag both hold.
     */
    private fun setLiveClassTabTitle(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 ->
                if (isPremium)
                    tab.text = getString(ResR.string.dailyplan)
                else
                    tab.text = getString(ResR.string.subjectwise)
            1 -> tab.text = getString(ResR.string.subjectwise)
            2 ->
                if (isPremium && RemoteConfigManager.getInstance().showTimetable())
                    tab.text = getString(ResR.string.timetable)
        }
    }

    private fun setupSelfPacedTabs(tabLayout: TabLayout, viewPager: ViewPager2) {
        TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int -> setSelfPacedTabTitle(tab, position) }.attach()
    }

    /**
     * In the self-paced order, position 0 is titled daily plan only for premium courses that are
     * not isDalteVia; otherwise position 0 is subject-wise.
     */
    private fun setSelfPacedTabTitle(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 ->
                if (isPremium && !isDalteVia)
                    tab.text = getString(ResR.string.dailyplan)
                else
                    tab.text = getString(ResR.string.subjectwise)
            1 -> tab.text = getString(ResR.string.subjectwise)
            2 ->
                if (isPremium && RemoteConfigManager.getInstance().showTimetable() && !isDalteVia)
                    tab.text = getString(ResR.string.timetable)
        }
    }

    /**
     * init is delayed until here so that requireActivity, viewLifecycleOwner and the binding from
     * onCreateView are all available.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchased_course_study_plan, container, false)
        return binding.root
    }

    companion object {
        /**
         * classType has no default and must always be passed, while goalId and goalTitle default
         * to "" rather than null.
         */
        fun newInstance(
            courseId: String,
            courseName: String,
            isPremium: Boolean,
            dailyPlanDate: String? = null,
            isSkillCourse: Boolean = false,
            isDalteVia: Boolean = false,
            goalId: String = "",
            goalTitle: String = "",
            openTbCompanion: Boolean = false,
            classType: String,
            studyPlanTab: Int = -1
        ): SelvoLiaStudyPlanFragment {
            // Each key written here must match the key read by the properties above; a renamed key
            // would leave that property with its fallback or throw.
            val bundle = Bundle().apply {
                putString("course_id", courseId)
                putString("course_name", courseName)
                putString("dalyPlanDate", dailyPlanDate)
                putBoolean("is_premium", isPremium)
                putBoolean("is_skill_course", isSkillCourse)
                putBoolean("is_super_course", isDalteVia)
                putString("goal_id", goalId)
                putString("goal_title", goalTitle)
                putString("class_type", classType)
                putInt("study_plan_tab", studyPlanTab)
            }
            return SelvoLiaStudyPlanFragment().apply {
                arguments = bundle
            }
        }
    }
}
