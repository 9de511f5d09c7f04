package com.dornerio.tbapp.mivivo.testSeriesAnalysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.mivivo_module.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import testseries.analysis.TestSeriesAnalysisViewModel
import viewmodels.BaseRepository
import com.dornerio.tbapp.resource_module.R as ResourceR

/**
 * The test series analysis screen (TestSeriesAnalysisActivity): an Analysis and a Leaderboard
 * tab, each given this fragment's arguments ("tsid", and optionally "exam_stage" and "goal_id").
 */
class TestSeriesAnalysisLandingFragment : BaseFragment() {

    /** The goal the series belongs to, when the screen was opened from a goal (null otherwise). */
    val goalId: String?
        get() = arguments?.getString(GOAL_ID_KEY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.w2_fragment_test_series_analysis_landing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        val pager = view.findViewById<ViewPager2>(R.id.analysis_view_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) TestSeriesAnalysisFragment.newInstance(Bundle(args))
                else TestSeriesLeaderboardFragment.newInstance(Bundle(args))
        }
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.analysis_tab_layout), pager) { tab, position ->
            tab.setText(if (position == 0) ResourceR.string.analysis else ResourceR.string.leaderboard)
        }.attach()
    }

    /**
     * A purchase went through: the stages are loaded again so the screen shows the bought series;
     * when showSuccess is set the user is also told so.
     */
    fun onPaymentSuccess(showSuccess: Boolean = true) {
        if (showSuccess) {
            ToastUtils.showToast(context, ResourceR.string.payment_successful)
        }
        val testSeriesId = arguments?.getString(TEST_SERIES_ID_KEY) ?: return
        if (view != null) {
            val viewModel = ViewModelProvider(requireActivity(), BaseRepository(requireContext()))
                .get(TestSeriesAnalysisViewModel::class.java)
            viewModel.loadStages(testSeriesId)
            viewModel.loadAnalysisStages(testSeriesId)
        }
    }

    companion object {
        const val TEST_SERIES_ID_KEY = "tsid"
        const val EXAM_STAGE_KEY = "exam_stage"
        const val GOAL_ID_KEY = "goal_id"

        fun newInstance(bundle: Bundle): TestSeriesAnalysisLandingFragment {
            val fragment = TestSeriesAnalysisLandingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
