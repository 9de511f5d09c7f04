/*
 * Shows a full-screen bottom sheet for picking one language. newInstance stores a
 * ChooseLanguageBundle in the arguments, and onViewCreated reads it back and hands its fields to
 * the Compose ChooseLanguageBottomSheet. A click on a language sends the chosen name to the parent
 * as a fragment result and closes the sheet. The close action only dismisses, so no result is
 * sent.
 */
package com.dornerio.tbapp.base.language

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import databinding.BottomsheetChooseLanguageStringBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.ui.R
import app.qna.answers.ChooseLanguageBottomSheet
import theme.appTheme

class ChooseLanguageStringBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding : BottomsheetChooseLanguageStringBinding

    /**
     * If the fragment is no longer attached, the guard skips both the result and the dismiss, so
     * the click does nothing.
     */
    private fun publishResult(selectedLanguage: String) {
        if (isAdded && context != null) {
            // Listeners register for request key "bundle" and read the "selectedLanguage" string
            // from the result.
            setFragmentResult("bundle", bundleOf("selectedLanguage" to selectedLanguage))
            dismiss()
        }
    }

    companion object {
        fun newInstance(chooseLanguageBundle: ChooseLanguageBundle): ChooseLanguageStringBottomSheet {
            val args = Bundle()
            args.putParcelable("bundle", chooseLanguageBundle)
            val fragment = ChooseLanguageStringBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_choose_language_string, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Clearing the sheet container's background leaves only the layout's own drawing visible.
        // Setting the window to MATCH_PARENT on both axes makes it fill the screen.
        if (isAdded && context != null) {
            (dialog as? BottomSheetDialog)?.let { d ->
                d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.let { it as? FrameLayout }
                    ?.setBackgroundResource(android.R.color.transparent)
            }

            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On TIRAMISU and later the class-typed getParcelable is used, and older releases use the
        // untyped call. Missing arguments leave the bundle null.
        val chooseLanguageBundle = if (arguments != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelable("bundle", ChooseLanguageBundle::class.java)
            else arguments?.getParcelable<ChooseLanguageBundle>("bundle")
        } else null

        binding.composeView.setContent {
            appTheme {
                // With no bundle the sheet shows an empty list with "English" marked as selected.
                ChooseLanguageBottomSheet(listOfLanguages = chooseLanguageBundle?.languages?:listOf(), selectedLanguage = chooseLanguageBundle?.selectedLanguage?:"English", onLanguageClicked = { language ->
                    publishResult(language)
                }, closeBottomSheet = {
                    dismiss()
                })
            }
        }
    }

}
