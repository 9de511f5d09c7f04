/*
 * Reads the exam id and the first tab from its arguments, then asks the view model for the exam's
 * details. Loading, Error and Success switch between the progress bar, the error view and the
 * pager. The first success builds the tabs and then asks for a goal, and a non-empty goal adds the
 * super tab once. The enrol button toggles between adding and deleting the target; a success
 * updates the label, shows a toast and sets the activity result to OK. The binding and the tab
 * adapter are dropped in onDestroyView.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.examscreen2.ExamScreenViewModel
import app.examscreen2.ExamViewModelFactory
import bindings.ExamFragmentBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.examscreen.superTab.NorveRaInExamScreenFragment
import com.dornerio.tbapp.android.ui.activities.examscreen.learnTab.LearnFragment
import com.dornerio.tbapp.android.ui.activities.examscreen.liveClassesTab.LiveClassesExamFragment
import com.dornerio.tbapp.android.ui.activities.examscreen.selectTab.SelectFragment
import com.dornerio.tbapp.android.ui.activities.examscreen.testTab.TestFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails
import com.dornerio.tbapp.models.galveVan.response.GroupID
import com.dornerio.tbapp.network.RequestResult
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The screen of one exam (target): its title with an add/remove action, and its tabs (learn when
 * the exam has a study group, select, tests, live classes, and super when a goal covers the exam).
 * The arguments are the activity's extras: "exam_id", and "tab_name" for the tab to open first.
 */
class ExamScreenFragment : BaseFragment() {

    private var _binding: ExamFragmentBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading it outside that
     * span throws.
     */
    private val binding: ExamFragmentBinding
        get() = _binding!!

    private lateinit var viewModel: ExamScreenViewModel
    /**
     * A missing argument leaves the id empty, and it is still sent to the view model.
     */
    private var examId: String = ""
    private var tabName: String? = null
    private var details: ExamScreenDetails.Details? = null
    /**
     * It is set from the first non-empty goal and never cleared, and it decides whether the super
     * tab exists.
     */
    private var goalId: String? = null
    private var isEnrolled = false
    private var tabsAdapter: ExamTabsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.exam_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            examId = it.getString(EXAM_ID).orEmpty()
            tabName = it.getString(TAB_NAME)
        }
        // The view model is scoped to this fragment and made by a factory that is given the
        // resources.
        viewModel = ViewModelProvider(this, ExamViewModelFactory(resources))[ExamScreenViewModel::class.java]
        setupToolbar()
        observeViewModel()
        binding.examRetry.setOnClickListener { loadDetails() }
        loadDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tabsAdapter = null
        _binding = null
    }

    private fun setupToolbar() {
        binding.examToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        binding.examToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.enrollButton.setOnClickListener {
            // The stored enrolment picks the request, and only a successful result flips it.
            if (isEnrolled) viewModel.deleteTarget(examId) else viewModel.addTarget(examId)
        }
    }

    private fun loadDetails() {
        viewModel.fetchExamScreenDetails(examId)
    }

    private fun observeViewModel() {
        viewModel.examScreenDetailsResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Loading -> showState(loading = true, error = false)
                is RequestResult.Error -> showState(loading = false, error = true)
                is RequestResult.Success -> {
                    showState(loading = false, error = false)
                    // Details may be null. The title is then empty, the exam counts as not
                    // enrolled, and the tabs are built without a learn tab.
                    onDetailsLoaded(result.data.data?.details)
                }
            }
        }
        viewModel.goalForTarget.observe(viewLifecycleOwner) { goal ->
            if (!goal.isNullOrEmpty() && goalId == null) {
                goalId = goal
                tabsAdapter?.addTab(superTab())
            }
        }
        viewModel.targetAddResponse.observe(viewLifecycleOwner) { onEnrolmentResult(it, enrolled = true) }
        viewModel.targetDeleteResponse.observe(viewLifecycleOwner) { onEnrolmentResult(it, enrolled = false) }
    }

    private fun showState(loading: Boolean, error: Boolean) {
        binding.examProgress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.examErrorView.visibility = if (error) View.VISIBLE else View.GONE
        // The pager shows only when the details are neither loading nor failed.
        binding.examPager.visibility = if (loading || error) View.GONE else View.VISIBLE
    }

    private fun onDetailsLoaded(examDetails: ExamScreenDetails.Details?) {
        details = examDetails
        binding.examTitle.text = examDetails?.title.orEmpty()
        setEnrolled(examDetails?.isEnrolled == true)
        binding.enrollButton.visibility = View.VISIBLE
        // The tabs are built once; a reload after an error keeps the pages already shown.
        if (tabsAdapter == null) setupTabs()
        // The goal is asked for after the tabs exist, so its super tab is appended through addTab.
        // Every reload asks again, and addTab ignores the repeat.
        viewModel.fetchGoalForTarget(examId)
    }

    private fun setupTabs() {
        val tabs = mutableListOf<ExamTab>()
        if (!details?.studyGroupId.isNullOrEmpty()) {
            tabs.add(ExamTab(TAB_LEARN, R.string.exam_tab_learn) { LearnFragment.newInstance(tabArguments()) })
        }
        tabs.add(ExamTab(TAB_SELECT, R.string.exam_tab_select) { SelectFragment.newInstance(tabArguments()) })
        tabs.add(ExamTab(TAB_TEST, R.string.exam_tab_tests) { TestFragment.newInstance(tabArguments()) })
        tabs.add(ExamTab(TAB_LIVE, R.string.exam_tab_live_classes) { LiveClassesExamFragment.newInstance(tabArguments()) })
        // This adds the super tab only when goalId was already set before the tabs were built.
        goalId?.let { tabs.add(superTab()) }

        val adapter = ExamTabsAdapter(this, tabs)
        tabsAdapter = adapter
        binding.examPager.adapter = adapter
        binding.examTabs.visibility = View.VISIBLE
        // Titles are read from the adapter by position, so a tab added later gets its title as
        // well.
        TabLayoutMediator(binding.examTabs, binding.examPager) { tab, position ->
            tab.text = getString(adapter.tabAt(position).title)
        }.attach()
        // indexOfFirst gives -1 when no key matches or tabName is null, and tab 0 is already
        // showing, so only a later tab moves the pager. For example, "TEST" with no study group
        // gives keys select, test, live_classes and index 1.
        val first = tabs.indexOfFirst { it.key.equals(tabName, ignoreCase = true) }
        if (first > 0) binding.examPager.setCurrentItem(first, false)
    }

    private fun superTab() = ExamTab(TAB_SUPER, R.string.exam_tab_super) {
        NorveRaInExamScreenFragment.newInstance(tabArguments())
    }

    /** The arguments every tab reads: the exam, its name, super group, study group and goal. */
    private fun tabArguments() = Bundle().apply {
        putString(EXAM_ID, examId)
        putString("exam_name", details?.title.orEmpty())
        putString("supergroup_id", details?.superGroupId)
        putString("goal_id", goalId)
        // The study group is passed as a GroupID parcel, or as null when the exam has none.
        putParcelable("exam_group", details?.studyGroupId?.let { GroupID(it) })
        putBoolean("is_skill_course", details?.isSkillCourse == true)
    }

    private fun setEnrolled(enrolled: Boolean) {
        isEnrolled = enrolled
        binding.enrollButton.setText(if (enrolled) R.string.remove_exam else R.string.add_exam)
    }

    /**
     * The button is disabled while a request runs and enabled again on either outcome, and only a
     * success changes its label.
     */
    private fun onEnrolmentResult(result: RequestResult<Any?>, enrolled: Boolean) {
        when (result) {
            is RequestResult.Loading -> binding.enrollButton.isEnabled = false
            is RequestResult.Success -> {
                binding.enrollButton.isEnabled = true
                setEnrolled(enrolled)
                ToastUtils.showToast(requireContext(), if (enrolled) R.string.exam_added else R.string.exam_removed)
                // The screen that opened this one reloads its exams when it sees a change.
                requireActivity().setResult(Activity.RESULT_OK)
            }
            is RequestResult.Error -> {
                binding.enrollButton.isEnabled = true
                ToastUtils.showToast(requireContext(), R.string.something_went_wrong)
            }
        }
    }

    /** One tab: its key (the "tab_name" that opens it first), its title and how to make its page. */
    private class ExamTab(val key: String, @StringRes val title: Int, val create: () -> Fragment)

    private class ExamTabsAdapter(fragment: Fragment, private val tabs: MutableList<ExamTab>) :
        FragmentStateAdapter(fragment) {

        fun tabAt(position: Int) = tabs[position]

        fun addTab(tab: ExamTab) {
            // A key that is already present is skipped, so the super tab is never added twice.
            if (tabs.any { it.key == tab.key }) return
            tabs.add(tab)
            // The tab is appended at the end, so existing positions and the pages already made
            // keep their places.
            notifyItemInserted(tabs.size - 1)
        }

        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment = tabs[position].create()

        /**
         * Ids come from the key's hash, so FragmentStateAdapter keeps each page matched to its tab
         * when a tab is inserted.
         */
        override fun getItemId(position: Int): Long = tabs[position].key.hashCode().toLong()

        /**
         * This must agree with getItemId, or the adapter would discard pages it thinks are gone.
         */
        override fun containsItem(itemId: Long): Boolean = tabs.any { it.key.hashCode().toLong() == itemId }
    }

    companion object {
        private const val EXAM_ID = "exam_id"
        private const val TAB_NAME = "tab_name"
        private const val TAB_LEARN = "learn"
        private const val TAB_SELECT = "select"
        private const val TAB_TEST = "test"
        private const val TAB_LIVE = "live_classes"
        private const val TAB_SUPER = "super"

        fun newInstance(extras: Bundle): ExamScreenFragment = ExamScreenFragment().apply {
            // The extras are copied, so later changes to the caller's bundle do not reach this
            // fragment.
            arguments = Bundle(extras)
        }
    }
}
