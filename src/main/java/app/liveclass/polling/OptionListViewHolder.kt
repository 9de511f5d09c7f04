package app.liveclass.polling

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.liveClassPolling.Option
import com.jaltetia.liveclasspolling.databinding.ItemOptionsTypeQstnItemBinding

/**
 * An option in a list of a poll's options: its HTML text, with its label only when the option is
 * shown as part of the question.
 */
class OptionListViewHolder(private val binding: ItemOptionsTypeQstnItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(option: Option) {
        binding.optionPromptTv.visibility = if (option.isForQuestionView) View.VISIBLE else View.GONE
        binding.optionPromptTv.text = option.prompt.orEmpty()
        binding.optionValueTv.text = HtmlCompat.fromHtml(option.value.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
