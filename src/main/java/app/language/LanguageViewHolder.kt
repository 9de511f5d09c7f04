/*
 * Renders one language row and forwards taps. bind fills the text and image, styles the card by
 * isSelected, and wires a click that goes through onItemClick to the adapter's listener. That
 * listener resubmits the list, so the rows rebind with their new styles. Binding a selected row
 * and tapping an unselected one both write the language to the view model's fbAppIdResult.
 */
package app.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language
import ui.binding.SelectLanguageBindingBase

class LanguageViewHolder(
    private val binding: SelectLanguageBindingBase
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        lang: Language,
        selectLangViewModel: SelectLangViewModel,
        onLanguageSelectedListener: LanguageAdapter.OnLanguageSelectedListener
    ) {
        binding.languageName.text = lang.name
        binding.altText.text = lang.altText
        ImageLoader.loadImageWithTransformations(itemView.context, binding.selectLangIv, lang.img)
        // Binding a selected row also publishes it as a RequestResult.Success, so the language the
        // repository preselects reaches the view model without a tap.
        if (lang.isSelected) {
            selectLangViewModel.fbAppIdResult.value = RequestResult.Success(lang)
            binding.languageCard.strokeColor =
                ContextCompat.getColor(itemView.context, R.color.dodger_blue)
            binding.languageCard.strokeWidth = 3
            binding.tickIcon.visibility = View.VISIBLE
            binding.languageName.setTextColor(ContextCompat.getColor(itemView.context, R.color.dodger_blue))
        } else {
            binding.languageCard.strokeColor =
                ContextCompat.getColor(itemView.context, R.color.divider_light_page)
            binding.languageCard.strokeWidth = 2
            binding.tickIcon.visibility = View.GONE
            binding.languageName.setTextColor(ThemeUtils.getThemeValue(itemView.context, R.attr.color_darkGrey))
        }
        binding.languageCard.setOnClickListener {
            onItemClick(lang, selectLangViewModel, onLanguageSelectedListener, this)
        }
    }

    private fun onItemClick(
        lang: Language,
        selectLangViewModel: SelectLangViewModel,
        onLanguageSelectedListener: LanguageAdapter.OnLanguageSelectedListener,
        holder: LanguageViewHolder
    ) {
        // Tapping the row that is already selected does nothing. Otherwise a copy flagged as
        // selected is passed on, and the bound item stays unchanged until the adapter submits the
        // new list.
        if (!lang.isSelected) {
            selectLangViewModel.fbAppIdResult.value = RequestResult.Success(lang)
            onLanguageSelectedListener.onLanguageSelected(lang.copy(isSelected = true), holder.adapterPosition)
        }
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LanguageViewHolder {
            val binding: SelectLanguageBindingBase = DataBindingUtil.inflate(
                inflater, com.dornerio.tbapp.login.R.layout.select_lang_item, viewGroup, false
            )
            return LanguageViewHolder(binding)
        }
    }
}
