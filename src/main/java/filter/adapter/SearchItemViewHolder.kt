/*
 * Renders one filter option in search results: its name with the searched text highlighted, a
 * compact count, and a checkbox showing the selection. bind runs these three steps in turn. A
 * checkbox tap writes the new state into the item itself before notifying the listener, so the
 * model matches the view when the row is recycled and rebound.
 */
package filter.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.filter_dialog.R
import com.example.filter_dialog.databinding.SearchItemBinding
import com.example.filter_dialog.models.FilterItem
import filter.FilterSelectionListener
import java.util.Locale

internal class SearchItemViewHolder(
    private val binding: SearchItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(filterItem: FilterItem, filterListeners: FilterSelectionListener) {
        highlightName(filterItem)
        setCountText(filterItem)
        bindCheckbox(filterItem, filterListeners)
    }

    private fun setCountText(filterItem: FilterItem) {
        // Counts under 1000 show as is; larger ones get one decimal and a k suffix, so 999 shows
        // (999) and 1234 shows (1.2k). String.format uses the default locale, so the separator may
        // be a comma.
        val count = if (filterItem.count < 1000) {
            "${filterItem.count}"
        } else {
            "${String.format("%.1f", filterItem.count.toFloat() / 1000)}k"
        }
        binding.countText.text = "($count)"
    }

    private fun bindCheckbox(
        filterItem: FilterItem,
        filterListeners: FilterSelectionListener
    ) {
        // Setting isChecked in code does not fire the click listener, so rebinding does not report
        // a selection.
        binding.checkbox.isChecked = filterItem.isSelected
        binding.checkbox.setOnClickListener { view ->
            filterItem.isSelected = (view as AppCompatCheckBox).isChecked
            filterListeners.onFilterItemSelected(filterItem)
        }
    }

    private fun highlightName(filterItem: FilterItem) {
        if (!TextUtils.isEmpty(filterItem.searchedText)) {
            // Matching is case-insensitive via lowercased copies, and end adds the search text's
            // length. For name Red Shoes and search sho, start is 4 and the span covers indices 4
            // to 7.
            val mainString = filterItem.name.lowercase(Locale.US)
            val substring = filterItem.searchedText.lowercase(Locale.US)
            val start = mainString.indexOf(substring)
            val end = start + filterItem.searchedText.length
            // If the search text is not found, the plain name is shown without highlighting.
            if (start != -1) {
                val spannable = SpannableString(filterItem.name)

                // Bold style; size -1 keeps the text's own size; a single-state ColorStateList
                // with an empty state set applies red in every state.
                val textAppearanceSpan = TextAppearanceSpan(
                    null, Typeface.BOLD,
                    -1,
                    /* textColorStateList */
                    ColorStateList(
                        arrayOf(intArrayOf()), intArrayOf(
                            Color.RED
                        )
                    ), null
                )

                spannable.setSpan(
                    textAppearanceSpan,
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.nameText.text = spannable
            } else {
                binding.nameText.text = filterItem.name
            }
        } else {
            binding.nameText.text = filterItem.name
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SearchItemViewHolder {
            val binding = DataBindingUtil.inflate<SearchItemBinding>(inflater,
                R.layout.search_item,
                viewGroup,
                false)
            return SearchItemViewHolder(binding)
        }
    }
}
