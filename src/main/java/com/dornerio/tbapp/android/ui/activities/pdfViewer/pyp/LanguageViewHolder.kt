/*
 * Binds one row of the PDF language chooser and turns a tap on it into a language choice in the
 * shared PreviousYearPaperPDFViewModel. `create` inflates the row binding, and `bind` fills in the
 * label and icon and then styles the row by its `isSelected` flag and the theme setting. Binding a
 * selected row also writes that row back into the view model's `selectedLanguage`, `languages` and
 * `selectedPosition`, so the view model's selection state is updated during binding. A tap on an
 * unselected row marks it selected and posts `SelectLanguage` on `languageEvent` for whatever
 * observes that event.
 */
package com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.Event2
import databinding.ItemChooseLanguagePdfBinding
import app.extensions.loadUrlWithDefaults
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.resource_module.R

/**
 * The `context` parameter is kept, but `bind` resolves colours through `itemView.context` instead.
 */
class LanguageViewHolder(private val context: Context, private val binding: ItemChooseLanguagePdfBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(target: LanguageView, pypViewModel: PreviousYearPaperPDFViewModel) {

        binding.languageTv.text = target.language
        binding.selectLangIv.loadUrlWithDefaults(target.iconUrl)

        // Selected State
        if (target.isSelected) {
            binding.languageCv.strokeColor =
                ContextCompat.getColor(itemView.context, R.color.dodger_blue)
            binding.languageRb.isChecked = true
            binding.languageTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.dodger_blue))
            pypViewModel.selectedLanguage = target
            // `target.position` must be a valid index into `languages`, so that list has to be
            // filled before a selected row is bound.
            pypViewModel.languages[target.position] = target
            // This copies the position from the language that was just stored, so it equals
            // `target.position`. For example, a selected row at position 2 sets `selectedPosition`
            // to 2, replacing the default -1.
            pypViewModel.selectedPosition = pypViewModel.selectedLanguage.position
        } else {
            // Both theme branches use the same stroke colour; only the text colour depends on
            // whether `AppPrefs.theme` is 0.
            if (AppPrefs.theme == 0) {
                binding.languageCv.strokeColor = ContextCompat.getColor(
                    itemView.context,
                    R.color.grey_e2e7eb
                )
                binding.languageTv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.dark_grey
                    )
                )
            } else {
                binding.languageCv.strokeColor = ContextCompat.getColor(
                    itemView.context,
                    R.color.grey_e2e7eb
                )
                binding.languageTv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.text_color_dark_page_light_color_tab
                    )
                )
            }
            // The radio button is cleared explicitly because recycled holders can still carry the
            // checked state of an earlier row.
            binding.languageRb.isChecked = false
        }

        // Click on language item
        binding.languageCv.setOnClickListener {
            onLanguageClick(target, pypViewModel, it)
        }
    }

    companion object {

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): LanguageViewHolder {
            // Passing false for attach leaves adding the row view to the RecyclerView.
            val binding = DataBindingUtil.inflate<ItemChooseLanguagePdfBinding>(inflater, com.dornerio.tbapp.R.layout.item_choose_language_pdf, viewGroup, false)
            return LanguageViewHolder(context, binding)
        }

        private fun onLanguageClick(
            target: LanguageView,
            pypViewModel: PreviousYearPaperPDFViewModel,
            view: View
        ) {

            // Tapping a row that is already selected does nothing, so repeated taps post no
            // further events. This method never clears other rows' flags.
            if (!target.isSelected) {
                pypViewModel.selectedLanguage = target
                target.isSelected = true
                pypViewModel.languageEvent.value = Event2(PreviousYearPaperPDFViewModel.LanguageAction.SelectLanguage)
            }
        }
    }

}
