/*
 * Shows one test series in a bottom sheet and lets the user start it. The companion's show stores
 * a TestSeriesDetails parcelable in the arguments under "DetailsBundle" and displays the sheet.
 * onViewCreated reads that parcelable back and binds the logo, title, test counts, a two-column
 * grid of section names and the take-test button. A click on that button logs an analytics event,
 * dismisses the sheet and opens TestSeriesSectionsActivity for the series id. If the arguments or
 * the parcelable are absent, details stays null and nothing is bound.
 */
package com.dornerio.tbapp.android.ui.activities.testpromotion.testSeries

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsEventBuilder2
import app.analytics.events.SelectScreenClickEvent
import databinding.DialogTestSeriesDetailsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.tests.testPromotion.testSeriesDetails.TestSeriesDetails
import app.ui.components.ensureScheme

class TestSeriesDetailsBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var binding: DialogTestSeriesDetailsBinding

    private var details: TestSeriesDetails? = null

    override fun getTheme(): Int {
        return com.dornerio.tbapp.resource_module.R.style.BottomSheetInverseColorDialogTheme
    }

    companion object {
        /**
         * The details go through fragment arguments so a recreated fragment can read them again;
         * the key must match the one in readArguments.
         */
        fun show(fragmentManager: FragmentManager, testSeriesDetails: TestSeriesDetails) {
            val bundle = Bundle().apply {
                putParcelable("DetailsBundle", testSeriesDetails)
            }
            TestSeriesDetailsBottomSheetFragment().apply {
                arguments = bundle
                this.show(fragmentManager, "TestSeriesDetailsFragment")
            }
        }
    }

    private fun init() {
        readArguments()
        bindDetails()
    }

    private fun bindTakeTestButton(testSeriesId: String, testSeriesTitle: String) {
        binding.takeTest.setOnClickListener { v ->
            onTakeTestClick(testSeriesId, testSeriesTitle, v)
        }
    }

    private fun onTakeTestClick(testSeriesId: String, testSeriesTitle: String, view: View) {
        trackTakeFreeTest(testSeriesId, testSeriesTitle)
        dismiss()
        TestSeriesSectionsActivity.launchWithId(requireContext(), testSeriesId)
    }

    /**
     * Prefixes the text with a bullet character (U+2022) and a space.
     */
    private fun setBulletText(view: View, text: String, textView: TextView) {
        textView.text = "\u2022 $text"
    }

    private fun populateSections(list: List<String>) {
        // Clearing the container first keeps rows from piling up if this runs more than once.
        binding.testSeriesSectionStatsLl.removeAllViews()
        val li = requireContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (list.isNotEmpty()) {
            // Each row shows two sections side by side
            for (i in list.indices step 2) {
                // Rows come from stepping by two. For example, five sections give i = 0, 2 and 4,
                // so there are three rows, and the last row fills only its first column.
                val view: View =
                    li.inflate(
                        R.layout.test_series_details_ll_view,
                        binding.testSeriesSectionStatsLl,
                        false
                    )
                val countTv1 = view.findViewById<TextView>(R.id.test_series_section_count_tv)
                val countTv2 = view.findViewById<TextView>(R.id.test_series_section2_count_tv)
                if (i < list.size) {
                    val value = list[i]
                    setBulletText(view, value, countTv1)
                }
                // The second column is filled only when the pair has a partner; otherwise that
                // TextView keeps whatever the layout gives it.
                if (i + 1 < list.size) {
                    val value = list[i + 1]
                    setBulletText(view, value, countTv2)
                }
                binding.testSeriesSectionStatsLl.addView(view)
            }
            // The container is made visible only here, so an empty list leaves it with the
            // visibility set in the layout.
            binding.testSeriesSectionStatsLl.visibility = View.VISIBLE
        }
    }

    private fun readArguments() {
        arguments?.let {
            val details =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.getParcelable(
                        "DetailsBundle",
                        TestSeriesDetails::class.java
                    )
                else @Suppress("DEPRECATION") it.getParcelable<TestSeriesDetails>("DetailsBundle")
            // A null parcelable leaves details at its previous value, so bindDetails then does
            // nothing.
            details?.let {
                this.details = details
            }
        }
    }

    private fun trackTakeFreeTest(testSeriesId: String, testSeriesTitle: String) {
        AnalyticsTracker.track(
            SelectScreenClickEvent(
                AnalyticsEventBuilder2().apply {
                    setTestTitle(testSeriesTitle)
                    setAction("TakeFreeTest")
                    setLabel("TakeFreeTest")
                    setScreen("liveTestPromotionsPage")
                }
            ), context
        )
    }

    private fun bindDetails() {
        details?.let { details ->
            loadLogo(details.testSeriesLogoUrl)
            binding.testSeriesTitleTv.text = details.testSeriesTitle
            // The counts use fixed English suffixes; for example, 12 becomes "12 Total Tests".
            binding.totalTestsTv.text = "${details.totalTestCount} Total Tests"
            binding.freeTestsTv.text = "${details.freeTestCount} Free Tests"
            populateSections(details.sections)
            bindTakeTestButton(details.testSeriesId, details.testSeriesTitle)
        }
    }

    private fun loadLogo(url: String) {
        ImageLoader.load(
            requireContext(),
            binding.tsLogoIv,
            url.ensureScheme()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_test_series_details, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding starts here because the binding field is assigned in onCreateView, which runs
        // before this callback.
        init()
    }
}
