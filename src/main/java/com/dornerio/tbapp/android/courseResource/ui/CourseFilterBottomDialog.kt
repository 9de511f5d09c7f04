/*
 * Shows a bottom sheet of course-resource filters and reports the chosen radio button id through
 * the fragment result key "filterCallback", under the bundle key "radioButtonId". Clicks on the
 * inflated layout reach the private handlers wired in bindListeners. Each handler then sends a
 * result, resets the group to the all option, or closes the sheet. The binding is set in
 * onCreateView before the listeners are attached, so every handler can read it.
 */
package com.dornerio.tbapp.android.courseResource.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R
import app.databinding5.SheetCourseResourceFilterBinding

class CourseFilterBottomDialog : BottomSheetDialogFragment() {

    companion object {}

    private lateinit var binding: SheetCourseResourceFilterBinding

    override fun getTheme(): Int {
        return com.dornerio.tbapp.resource_module.R.style.BottomSheetInverseColorDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.sheet_course_resource_filter,
            container,
            false
        )
        bindListeners()
        return binding.root
    }

    private fun bindListeners() {
        binding.btnApply.setOnClickListener { onApplyClicked(binding) }
        binding.tvClear.setOnClickListener { onClearClicked(binding) }
        binding.tvClearAndDismiss.setOnClickListener { onClearAndDismissClicked(binding) }
        binding.rbFirst.setOnClickListener { onRadioButtonClicked(it) }
        binding.rbSecond.setOnClickListener { onSecondOptionClicked(it) }
        binding.rbThird.setOnClickListener { onThirdOptionClicked(it) }
    }

    private fun onApplyClicked(binding: SheetCourseResourceFilterBinding) {
        // Sends whatever the group has checked; with nothing checked RadioGroup reports -1, so the
        // listener receives -1. The sheet stays open after Apply.
        setFragmentResult("filterCallback", bundleOf("radioButtonId" to binding.rgFilters.checkedRadioButtonId))
    }

    private fun onClearClicked(binding: SheetCourseResourceFilterBinding) {
        // Only resets the selection to the all option; no result is sent, so the listener keeps
        // its previous filter until Apply is pressed.
        binding.rgFilters.check(R.id.all_rb)
    }

    private fun onClearAndDismissClicked(binding: SheetCourseResourceFilterBinding) {
        // Resets and closes without sending a result, so the listener never learns of the reset.
        binding.rgFilters.check(R.id.all_rb)
        dismiss()
    }

    private fun onRadioButtonClicked(view: View) {
        // Unlike Apply, the three option buttons send their own view id at once and close the
        // sheet, so choosing one needs no Apply press.
        setFragmentResult("filterCallback", bundleOf("radioButtonId" to  view.id))
        dismiss()
    }

    private fun onSecondOptionClicked(view: View) {
        setFragmentResult("filterCallback", bundleOf("radioButtonId" to view.id))
        dismiss()
    }

    private fun onThirdOptionClicked(view: View) {
        setFragmentResult("filterCallback", bundleOf("radioButtonId" to view.id))
        dismiss()
    }
}
