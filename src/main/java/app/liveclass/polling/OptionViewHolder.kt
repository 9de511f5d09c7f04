package app.liveclass.polling

import android.graphics.Typeface
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.liveClassPolling.Option
import com.jaltetia.liveclasspolling.databinding.ItemOptionsTypeQstnItemBinding

/** An option of the poll question being answered: its label and HTML text; a ticked option is bold. */
class OptionViewHolder(private val binding: ItemOptionsTypeQstnItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(option: Option) {
        binding.optionPromptTv.text = option.prompt.orEmpty()
        binding.optionValueTv.text = HtmlCompat.fromHtml(option.value.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        val style = if (option.isChecked) Typeface.BOLD else Typeface.NORMAL
        binding.optionPromptTv.setTypeface(null, style)
        binding.optionValueTv.setTypeface(null, style)
    }
}
