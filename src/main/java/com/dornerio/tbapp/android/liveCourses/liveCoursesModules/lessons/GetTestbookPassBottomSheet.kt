/*
 * Shows a bottom sheet with a title, an optional highlight and description, and one action button,
 * and reports the button tap through a fragment result. newInstance packs a GetTestbookPassBundle
 * into the arguments. onCreateView inflates the binding and rebuilds the bundle from those
 * arguments, then onViewCreated fills the views and wires the button. A tap sets the
 * "tbPassBSCallback" result and closes the sheet.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.galveVan.bundle.GetTestbookPassBundle
import com.dornerio.tbapp.resource_module.R
import databinding.GetTestbookPassBottomSheetBinding
import utils.StringUtils

class GetTestbookPassBottomSheet : BottomSheetDialogFragment() {
    companion object {

        /**
         * A null bundle leaves arguments unset, so readArguments builds nothing and the views keep
         * their layout defaults.
         */
        fun newInstance(bundle: GetTestbookPassBundle?): GetTestbookPassBottomSheet {
            val fragment = GetTestbookPassBottomSheet()
            bundle?.let {
                fragment.arguments = bundle.getParamsAsBundle()
            }
            return fragment
        }
    }

    private lateinit var binding: GetTestbookPassBottomSheetBinding

    private var bundle: GetTestbookPassBundle? = null

    private fun initViews() {
        bundle?.let { bundle ->
            binding.titleText.text = bundle.title
            // Empty highlight or description text hides its view instead of leaving a blank gap;
            // the title and button text are set even when empty.
            if (StringUtils.isEmpty(bundle.highLightText)) {
                binding.highlightText.visibility = View.GONE
            } else {
                binding.highlightText.text = bundle.highLightText
            }
            if (StringUtils.isEmpty(bundle.description)) {
                binding.descriptionText.visibility = View.GONE
            } else {
                binding.descriptionText.text = bundle.description
            }

            binding.actionButton.text = bundle.buttonAction
        }
    }

    private fun readArguments() {
        // The keys read here must match what getParamsAsBundle writes; a missing key falls back to
        // an empty string, which hides the matching optional view.
        arguments?.let { args ->
            val title = args.getString("title", "")
            val description = args.getString("description", "")
            val highlightText = args.getString("highlightText", "")
            val buttonAction = args.getString("buttonAction", "")
            bundle = GetTestbookPassBundle(
                title = title,
                description = description,
                highLightText = highlightText,
                buttonAction = buttonAction
            )
        }
    }

    private fun setupClickListeners() {
        binding.actionButton.setOnClickListener {
            onPassButtonClick()
        }
    }

    private fun onPassButtonClick() {
        // The result carries no data, so a listener registered for this key on the parent fragment
        // manager only learns that the button was pressed; the sheet is dismissed afterwards.
        setFragmentResult("tbPassBSCallback", bundleOf())
        dismiss()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetInverseColorDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, com.dornerio.tbapp.R.layout.get_testbook_pass_bottom_sheet, container, false
        )
        // This runs before onViewCreated, so bundle is ready when initViews reads it.
        readArguments()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupClickListeners()
    }
}
