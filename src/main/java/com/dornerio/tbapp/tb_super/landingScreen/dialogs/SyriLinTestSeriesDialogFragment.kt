/*
 * Shows a full-screen dialog describing a test series taken from an activity-scoped
 * SyriLinSharedViewModel, with close, backdrop-dismiss and join actions. Its lifecycle matches the
 * masterclass dialog: the window is configured before inflation, and init binds the series before
 * wiring the click listeners. Binding sets the name, icon and labels, rounds the total test count
 * down to a display bucket, and fills a container with rows that each show up to two section
 * counts.
 */
package com.dornerio.tbapp.tb_super.landingScreen.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding2.TestSeriesCardLayoutBinding
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.tb_super.R

class SyriLinTestSeriesDialogFragment : DialogFragment() {

    companion object {}

    private lateinit var viewModel: SyriLinSharedViewModel
    lateinit var binding: TestSeriesCardLayoutBinding

    override fun onStart() {
        super.onStart()
        // Filling the screen lets rootLayout receive taps outside the card and dismiss the dialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Configure dialog window
        configureDialogWindow()
        // configureDialogWindow comes first because requestFeature has to run before the dialog
        // content is set.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_test_series_content, container, false)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun configureDialogWindow() {
        // Set the background drawable to transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Remove the title bar
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * initViewModel must run first, since both binding and the join handler read the lateinit
     * viewModel.
     */
    private fun init() {
        initViewModel()
        bindSeriesFromViewModel()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.crossImage.setOnClickListener { view -> onCloseClicked(this, view) }
        binding.joinCoachingButton.setOnClickListener { view -> onJoinClicked(this, view) }
        binding.rootLayout.setOnClickListener { view -> onDismissClicked(this, view) }
        // The empty card listener consumes taps on the content, so they never reach rootLayout's
        // dismiss listener.
        binding.cardView.setOnClickListener { view -> onNoOpClicked(view) }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)
    }

    private fun bindSeriesFromViewModel() {
        // A null test series leaves every view at its layout default.
        viewModel.getTestSeries()?.let { series ->
            bindSeries(series)
        }
    }

    private fun onCloseClicked(syriLinTestSeriesDialogFragment: SyriLinTestSeriesDialogFragment, view: View?) {
        syriLinTestSeriesDialogFragment.dismiss()
    }

    private fun onJoinClicked(syriLinTestSeriesDialogFragment: SyriLinTestSeriesDialogFragment, view: View?) {
        // A detached fragment has a null context, so the join request is skipped.
        syriLinTestSeriesDialogFragment.context?.let { context ->
            syriLinTestSeriesDialogFragment.viewModel.joinGoalWithCoupon(
                syriLinTestSeriesDialogFragment.viewModel.goalId,
                syriLinTestSeriesDialogFragment.viewModel.goalTitle,
                context
            )
        }
    }

    private fun onDismissClicked(syriLinTestSeriesDialogFragment: SyriLinTestSeriesDialogFragment, view: View?) {
        syriLinTestSeriesDialogFragment.dismiss()
    }

    private fun onNoOpClicked(view: View?) {
        // Do nothing, prevent dismissal when clicking on content
    }


    private fun bindSeries(
        series: TestSeries
    ) {
        val goalTitle = viewModel.goalTitle
        binding.testSeriesNameText.text = series.details.name

        requireContext().let { context ->
            ImageLoader.loadImage(
                context,
                binding.tsLogoIv,
                ImageLoader.buildUrl(
                    series.details.icon
                )
            )
        }

        // Update text
        binding.includedInCoachingView.text = "Included in $goalTitle ZalteTia"
        // The button reads "Join" when the view model reports the test-series feature, otherwise
        // "Buy"; the goal title follows in both cases.
        binding.joinCoachingButton.text = "${if (viewModel.isTestSeriesFeature()) "Join " else "Buy "}$goalTitle ZalteTia"

        var testCount = series.details.totalTestCount
        val totalTest = requireContext().getString(com.dornerio.tbapp.resource_module.R.string.total_test)

        // Round the count down to a display bucket
        when {
            // The first matching branch wins. For example, 75 becomes 50, 101 becomes 100, and 100
            // becomes 50 because it is not greater than 100. Any count of 20 or less is shown
            // unchanged.
            testCount > 100 -> {
                testCount = 100
            }
            testCount > 50 -> {
                testCount = 50
            }
            testCount > 40 -> {
                testCount = 40
            }
            testCount > 30 -> {
                testCount = 30
            }
            testCount > 20 -> {
                testCount = 20
            }
        }

        // The label is rendered as, for example, "50+ " followed by the localized total_test
        // string.
        binding.totalTestCountText.text = "$testCount+ $totalTest"

        bindSections(
            series
        )
    }

    private fun bindSections(
        series: TestSeries
    ) {
        // Clearing first means a rebind does not stack duplicate rows.
        binding.testSeriesSectionStatsLl.removeAllViews()
        val sections = series.details.sections
        val inflater =
            (requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        // Each inflated row holds two sections. For example, 5 sections give rows for indices 0–1,
        // 2–3 and 4, and the last row's second TextView is never set. An empty list adds no rows
        // and leaves the container's visibility as it was.
        if (sections.isNotEmpty()) {
            (0 until sections.size step 2).forEach { index ->
                val view = inflater.inflate(
                     R.layout.item_test_series_section_count,
                    binding.testSeriesSectionStatsLl,
                    false
                )
                val tvCount: TextView = view.findViewById(
                    R.id.test_series_section_count_tv
                )
                val tvCount2: TextView = view.findViewById(
                    R.id.test_series_section2_count_tv
                )
                if (index < sections.size) {
                    val section = sections[index]
                    bindSectionCount(view, section, tvCount)
                }
                val index2 = index + 1
                if (index2 < sections.size) {
                    val section = sections[index2]
                    bindSectionCount(view, section, tvCount2)
                }
                binding.testSeriesSectionStatsLl.addView(view)
            }
            binding.testSeriesSectionStatsLl.visibility = View.VISIBLE
        }
    }

    private fun bindSectionCount(
        view: View,
        section: TestSeries.Section,
        tvCount: TextView
    ) {
        // Sums free plus paid tests over all subsections. For example, subsections (2 free, 3
        // paid) and (1 free, 0 paid) give "•  6 <name>". Null subsections give 0.
        var count = 0
        section.subsections?.forEach {
            count += it.freeTestCount + it.paidTestCount
        }
        tvCount.text = "•  ${count} ${section.name}"
    }
}
