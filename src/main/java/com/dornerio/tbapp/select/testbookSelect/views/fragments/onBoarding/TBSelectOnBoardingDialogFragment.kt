/*
 * Shows an onboarding dialog that fills the screen on a transparent background, with pages drawn
 * from a view model's LiveData and shown in a ViewPager2 where neighbouring pages peek in, scaled
 * down, above tab indicators. onCreateView inflates the layout, then onViewCreated wires the close
 * button, builds the pager and adapter, and only then starts observing, because the item observer
 * writes to the adapter. The dialog closes from the close button or whenever the view model's
 * dismissed LiveData emits.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments.onBoarding

import app.course.dashboard.OnBoardingAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.base.PageMarginDecoration
import com.dornerio.tbapp.repo.repositories.OnBoardingProvider
import com.dornerio.tbapp.resource_module.R
import app.databinding4.ActivityOnBoardingBinding
import viewmodel.factory.TypedViewModelFactory
import app.select.viewmodels.OnBoardingViewModel

class TBSelectOnBoardingDialogFragment : DialogFragment() {

    lateinit var adapter: OnBoardingAdapter

    companion object {
        fun show(fm: FragmentManager) {
            // Each call creates a new instance and adds it under this tag.
            TBSelectOnBoardingDialogFragment().show(fm, "OnBoardingActivity")
        }
    }

    /**
     * Scoped to this fragment, so the factory builds a view model with a fresh OnBoardingProvider
     * only when none exists yet.
     */
    private val viewModel: OnBoardingViewModel by viewModels {
        TypedViewModelFactory(OnBoardingViewModel::class) { OnBoardingViewModel(OnBoardingProvider()) }
    }

    lateinit var binding: ActivityOnBoardingBinding

    private fun init() {
        registerListeners()
        setupViewPager()
        initViewModelObservers()
    }

    private fun initViewModelObservers() {
        // A null list is ignored, so the pager keeps its current pages.
        viewModel.onBoardingItems.observe(viewLifecycleOwner, Observer {
            it?.let { items -> adapter.submitList(items) }
        })

        // Any emission dismisses, whatever its value.
        viewModel.dismissed.observe(viewLifecycleOwner, Observer {
            dismiss()
        })
    }

    // Pulls neighbouring pages towards the current one and shrinks them vertically
    private fun createPageTransformer(): ViewPager2.PageTransformer {
        // The offset a page is pulled by: the part of the next page that stays visible plus the
        // current page's margin.
        val pageWidth = resources.getDimension(R.dimen.viewpager_next_item_visible) +
                resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        return ViewPager2.PageTransformer { page, position ->
            applyPageTransform(pageWidth, page, position)
        }
    }

    private fun applyPageTransform(pageWidth: Float, page: View, position: Float) {
        // Position 1 (next page) moves left by pageWidth and -1 moves right, so neighbours sit
        // beside the current page; scale is 0.75 at ±1 and 0.875 at ±0.5.
        page.translationX = -pageWidth * position
        val scale = 1 - 0.25f * Math.abs(position)
        page.scaleY = scale
    }

    private fun setupViewPager() {
        binding.viewPager.setPageTransformer(createPageTransformer())

        binding.viewPager.addItemDecoration(PageMarginDecoration(requireContext(), R.dimen.viewpager_current_item_horizontal_margin))
        // Keeps one page on each side laid out so the peeking neighbours are drawn.
        binding.viewPager.offscreenPageLimit = 1
        adapter = OnBoardingAdapter(viewModel)
        binding.viewPager.adapter = adapter
        binding.viewPager.apply {
            // Lets neighbouring pages draw into the padding instead of being cut off.
            clipToPadding = false
        }

        // The empty callback leaves tabs unlabelled; the mediator matches tab count and selection
        // to the pager.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
    }

    private fun registerListeners() {
        binding.closeButton.setOnClickListener { dismiss() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clears the default window background so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.select.R.layout.activity_on_boarding,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog's window exists, so the dialog fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

}
