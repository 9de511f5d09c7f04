package app.language.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ItemChooseLanguageBinding
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus

class LanguageViewHolder(private val binding: ItemChooseLanguageBinding) : RecyclerView.ViewHolder(binding.root) {

    private val defaultTextColors = binding.languageName.textColors
    private val defaultIndicatorVisibility = binding.selectedIndicator.visibility

    fun bind(
        screenName: String,
        language: String,
        selectedLang: String,
        chooseLanguageClickInterface: LanguageClickListener
    ) {
        with(binding) {
            languageName.text = language
            // Only the matching row is recoloured and marked; other rows get the layout's own colour
            // and indicator visibility back, so a recycled holder does not keep them after the selection moves.
            if (language == selectedLang) {
                languageName.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.dodger_blue
                    )
                )
                selectedIndicator.visibility = View.VISIBLE
            } else {
                languageName.setTextColor(defaultTextColors)
                selectedIndicator.visibility = defaultIndicatorVisibility
            }
            // The listener is replaced on every bind, so a recycled row reports its current
            // language rather than an older one.
            languageCard.setOnClickListener {
                onLanguageClick(language, screenName, chooseLanguageClickInterface, it)
            }
        }
    }

    private fun onLanguageClick(
        language: String, screenName: String, chooseLanguageClickInterface: LanguageClickListener, view: View
    ) {
        // Broadcast the screen it was picked on together with the chosen language; the
        // subscribers read the language as the pair's second part
        EventBus.getDefault().post(Pair(screenName, language))
        chooseLanguageClickInterface.onLanguageSelected(language)
    }

    companion object {
        /**
         * The layout comes from the test module's resources, not the resource module used for
         * colours.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LanguageViewHolder {
            return LanguageViewHolder(
                DataBindingUtil.inflate(
                    inflater, com.dornerio.tbapp.test.R.layout.item_choose_language, viewGroup, false
                )
            )
        }
    }
}
