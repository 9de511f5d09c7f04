package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.mivivo.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.mivivo.testSeriesSections.sections.SectionFragment
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import testseries.sections.CouponCodeApplyViewModel
import testseries.sections.TestSeriesSectionsViewModel
import viewmodels.BaseRepository

/**
 * The sections screen of one test series (TestSeriesSectionsActivity): loads the series named by
 * its TestSeriesSectionsBundle into the activity's TestSeriesSectionsViewModel, shows one tab per
 * section (a SectionFragment, which reads the loaded series from the activity's
 * CouponCodeApplyViewModel), and reloads it after a purchase.
 */
class TestSeriesSectionsFragment : Fragment() {

    private var sectionsBundle: TestSeriesSectionsBundle? = null

    private var shownSeriesId: Any? = null

    private var tabsMediator: TabLayoutMediator? = null

    /** The goal the series belongs to, when it was opened from a goal (null otherwise). */
    val goalId: String?
        get() = sectionsBundle?.goalId

    /** Shared with the activity, which reads the loaded series from it. */
    fun getSectionsViewModel(): TestSeriesSectionsViewModel =
        ViewModelProvider(requireActivity(), BaseRepository(requireContext()))
            .get(TestSeriesSectionsViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sectionsBundle = arguments?.getParcelable(BUNDLE_KEY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.test_series_sections_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSectionsViewModel().testSeriesResponseLiveData.observe(viewLifecycleOwner) { result ->
            ViewModelProvider(requireActivity()).get(CouponCodeApplyViewModel::class.java).resultLiveData.value = result
            (result as? RequestResult.Success)?.let { (it.data as? TestSeriesSectionsResponses)?.let(::showSections) }
            when (result) {
                is RequestResult.Success -> (result.data as? TestSeriesSectionsResponses)
                    ?.testSeriesResponse?.testSeries?.details?.name
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { activity?.title = it }
                is RequestResult.Error -> ToastUtils.showToast(
                    context, NetworkUtils.getErrorMessage(context, result.throwable)
                )
                else -> {}
            }
        }
        loadTestSeries()
    }

    /** One tab per section of the loaded series, set up again when the series changes. */
    private fun showSections(responses: TestSeriesSectionsResponses) {
        val pager = view?.findViewById<ViewPager2>(R.id.sections_pager) ?: return
        val details = responses.testSeriesResponse.testSeries.details
        if (pager.adapter != null && details.id == shownSeriesId) return
        shownSeriesId = details.id
        tabsMediator?.detach()
        val sections = details.sections
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = sections.size
            override fun createFragment(position: Int) = SectionFragment.newInstance(
                SectionFragment.createSectionBundle(position, details.id, "", false, 0, 0, ""), false, goalId, null
            )
        }
        tabsMediator = TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.sections_tabs), pager) { tab, position ->
            tab.text = sections[position].name
        }.also { it.attach() }
    }

    private fun loadTestSeries() {
        val bundle = sectionsBundle ?: return
        if (bundle.testSeriesId.isNotEmpty()) {
            getSectionsViewModel().loadTestSeriesResponses(bundle)
        }
    }

    /** Points the screen at another test series (the one just bought) and loads it. */
    fun setSectionsTestSeriesId(testSeriesId: String) {
        sectionsBundle = sectionsBundle?.copy(testSeriesId = testSeriesId)
            ?: TestSeriesSectionsBundle(testSeriesId = testSeriesId)
        if (view != null) loadTestSeries()
    }

    /**
     * A purchase went through: the series is loaded again so it shows as bought; when
     * showSuccess is set the user is also told so.
     */
    fun onPaymentSuccess(showSuccess: Boolean = true) {
        if (showSuccess) {
            ToastUtils.showToast(context, com.dornerio.tbapp.R.string.payment_successful)
        }
        if (view != null) loadTestSeries()
    }

    companion object {
        private const val BUNDLE_KEY = "TestSeriesSectionsBundle"
        private const val FRAGMENT_TAG = "TestSeriesSectionsFragment"

        fun getBundleKey(): String = BUNDLE_KEY

        fun getFragmentTag(): String = FRAGMENT_TAG

        /** The fragment gets the activity's whole extras as its arguments. */
        fun newInstance(extras: Bundle?): TestSeriesSectionsFragment {
            val fragment = TestSeriesSectionsFragment()
            fragment.arguments = extras
            return fragment
        }
    }
}
