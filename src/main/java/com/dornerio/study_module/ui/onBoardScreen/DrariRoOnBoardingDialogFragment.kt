/*
 * Shows a full-screen dialog with a swipeable onboarding carousel and page-indicator tabs, fed by
 * a view model whose repository is built from the fragment's resources. onCreateView inflates the
 * binding and onStart stretches the window. onViewCreated then wires the close button, the pager
 * and the observers, in that order, all of which need the binding. Item lists from the view model
 * go to the adapter, and any loading emission closes the dialog.
 */
package com.dornerio.study_module.ui.onBoardScreen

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
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.OnBoardingViewPagerBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.base.SpacingItemDecoration
import com.dornerio.tbapp.resource_module.R
import viewmodel.factory.TypedViewModelFactory
import kotlin.math.abs
import onboarding.OnBoardingAdapter
import onboarding.OnBoardingViewModel
import app.repo.galvevan.GalveVanRepository

class DrariRoOnBoardingDialogFragment : DialogFragment() {
    lateinit var binding: OnBoardingViewPagerBinding

    /**
     * The view model is scoped to this fragment and built through the typed factory, so the
     * repository is created from this fragment's resources.
     */
    private val viewModel: OnBoardingViewModel by viewModels {
        TypedViewModelFactory(OnBoardingViewModel::class) { OnBoardingViewModel(GalveVanRepository(resources)) }
    }

    companion object {
        fun create(fm: FragmentManager) {
            DrariRoOnBoardingDialogFragment().show(fm, "DrariRoOnBoardingDialogFragment")
        }

        // Pulls neighbouring pages towards the current one and shrinks them vertically
        private fun transformPage(offset: Float, page: View, position: Float) {
            // With offset 40 and position 1, the page shifts by -40 and its scaleY drops to 0.75;
            // at position -1 it shifts by +40 with the same scale.
            page.translationX = -offset * position
            page.scaleY = 1 - 0.25f * abs(position)
        }

    }

    lateinit var adapter: OnBoardingAdapter

    private fun init() {
        registerListeners()
        // setupViewPager must run before the observers, because the items observer submits to the
        // lateinit adapter that it assigns.
        setupViewPager()
        initViewModelObservers()
    }

    private fun initViewModelObservers() {
        viewModel.items.observe(viewLifecycleOwner) { items ->
            items?.let { adapter.submitList(it) }
        }
        // The emitted value is ignored, so every loading update dismisses the dialog.
        viewModel.loading.observe(viewLifecycleOwner) { dismiss() }
    }

    private fun createPageTransformer(): ViewPager2.PageTransformer {
        val next = resources.getDimension(R.dimen.viewpager_next_item_visible)
        val current = resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        // The shift combines the visible width of the neighbour and the current page margin.
        val offset = next + current
        return ViewPager2.PageTransformer { page, position ->
            transformPage(offset, page, position)
        }
    }

    private fun setupViewPager() {
        binding.viewPager.setPageTransformer(createPageTransformer())
        binding.viewPager.addItemDecoration(
            SpacingItemDecoration(requireContext(), R.dimen.viewpager_current_item_horizontal_margin)
        )
        // Keeping one page alive on each side, with clipping off, lets the neighbours render
        // beside the current page.
        binding.viewPager.offscreenPageLimit = 1
        adapter = OnBoardingAdapter()
        binding.viewPager.adapter = adapter
        binding.viewPager.clipToPadding = false

        // Tabs only act as page indicators, so nothing is configured per tab
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
    }

    private fun registerListeners() {
        binding.closeIv.setOnClickListener { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.study_module.R.layout.study_notes_on_boarding_dialog_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here, once the dialog exists, to fill the screen both ways.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
