/*
 * Presents a bottom sheet that hosts a Compose unlock-doubts section under a close icon. onStart
 * makes the sheet container transparent and stretches the dialog window to full size.
 * onViewCreated wires the close icon and sets the themed Compose content, passing
 * onUnlockButtonClicked as the unlock callback. That callback dismisses the sheet and opens the
 * combined pass screen through BaseUiModule. newInstance stores an optional
 * UnlockDoubtSectionBundle in the arguments under "bundle".
 */
package com.dornerio.tbapp.base.unlockDoubt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.utils.setSafeClickListener
import com.dornerio.tbapp.models.passes.combinedPass.CombinedPassBundle

import databinding.BottomsheetUnlockDoubtSectionBinding

import doubt.unlock.ui.UnlockDoubtsSectionComponent as UnlockDoubtsSection

import theme.appTheme

class UnlockDoubtSectionBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding: BottomsheetUnlockDoubtSectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.ui.R.layout.bottomsheet_unlock_doubt_section,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs only while attached. If the dialog is not a BottomSheetDialog, the safe cast yields
        // null and only the window size changes.
        if (isAdded && context != null) {
            dialog?.let { dialog ->
                val bottomSheet: FrameLayout?
                bottomSheet = (dialog as? BottomSheetDialog)?.findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet
                ) as? FrameLayout
                bottomSheet?.setBackgroundResource(android.R.color.transparent)

                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIv.setSafeClickListener {
            dismiss()
        }
        binding.unlockDoubtSection.setContent {
            appTheme {
                UnlockDoubtsSection(this::onUnlockButtonClicked)
            }
        }
    }

    private fun onUnlockButtonClicked() {
        // Checked before requireContext, which throws when the fragment has no context. The sheet
        // is dismissed first, then the pass screen opens with two empty strings in its bundle.
        if (isAdded && context != null) {
            dismiss()
            BaseUiModule.openCombinedPass(
                Pair(requireContext(), CombinedPassBundle("", ""))
            )
        }
    }

    companion object {
        fun newInstance(unlockSectionBundle: UnlockDoubtSectionBundle?): UnlockDoubtSectionBottomSheet {
            val bottomSheet = UnlockDoubtSectionBottomSheet()
            val args = Bundle().apply {
                // A null bundle leaves the arguments empty instead of storing a null entry.
                unlockSectionBundle?.let { putParcelable("bundle", it) }
            }
            bottomSheet.arguments = args
            return bottomSheet
        }
    }
}
