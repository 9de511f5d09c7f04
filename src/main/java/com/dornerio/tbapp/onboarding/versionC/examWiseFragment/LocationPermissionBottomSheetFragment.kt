/*
 * Shows a bottom sheet with close and allow buttons. Each button dismisses the sheet, then writes
 * false or true into suggestionsVisible on the activity-scoped OnboardingSharedViewModel, where
 * other screens in that activity can observe it. onActivityCreated clears the sheet's parent
 * background and removes the click listener from the Material touch_outside view.
 */
package com.dornerio.tbapp.onboarding.versionC.examWiseFragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.onboarding.R
import databindings.LocationPermissionBottomsheetBinding
import app.onboarding2.OnboardingSharedViewModel

class LocationPermissionBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var binding: LocationPermissionBottomsheetBinding

    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.location_permission_bottomsheet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun init() {
        initViewModel()
        initListeners()
        initViews()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Both handlers dismiss before writing the value, so the sheet is already closing when
        // observers react; close writes false and allow writes true.
        ToolbarUtils.setDebouncedClickListener(binding.closeButton) {
            dismiss()
            onboardingSharedViewModel.suggestionsVisible.value = false
        }
        ToolbarUtils.setDebouncedClickListener(binding.allowCta) {
            dismiss()
            onboardingSharedViewModel.suggestionsVisible.value = true
        }
    }

    private fun initViews() {
    }

    private fun initListeners() {
    }

    private fun initViewModel() {
        // scoped to the activity so the view model is shared
        onboardingSharedViewModel =
            ViewModelProvider(requireActivity()).get(OnboardingSharedViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
        // The touch_outside click listener is set to null, so taps outside the sheet no longer run
        // the dismiss handler set there.
        dialog!!.window?.decorView?.
        findViewById<View>(com.google.android.material.R.id.touch_outside)?.setOnClickListener(null)
    }

    companion object
}
