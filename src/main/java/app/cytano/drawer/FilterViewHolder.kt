/*
 * Binds one filter row in the drawer and toggles it on click. Selection is stored in the
 * listener's filterDataMap, keyed by questionState. When the row is bound, the checkbox shows
 * whether the map has the key. A click adds or removes the entry and updates the FilterData's
 * isSelected flag and the checkbox together.
 */
package app.cytano.drawer

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ItemPracticeDrawerFilterBinding
import app.question.html.ItemClickListener
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.resource_module.R

class FilterViewHolder(
    private val context: Context,
    private val binding: ItemPracticeDrawerFilterBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindFilter(viewModel: ItemClickListener, data: FilterData) {
        binding.apply {
            titleText.text = data.title
            checkBox.isChecked = viewModel.filterDataMap.containsKey(data.questionState)

            // The icon is chosen by comparing the row title with localized strings, so a title
            // must match one of those resources exactly. A title that matches none of the five
            // leaves iconImage unchanged.
            if (iconImage.resources.getString(R.string.saved) == data.title) {
                iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_bookmark_vault_blue))
            } else if (iconImage.resources.getString(R.string.unattempted) == data.title) {
                iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.bg_grey_rounded_button))
            } else if (iconImage.resources.getString(R.string.incorrect) == data.title) {
                iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.bg_round_corner_red))
            } else if (iconImage.resources.getString(R.string.partially_correct) == data.title) {
                iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.bg_round_corner_yellow))
            } else if (iconImage.resources.getString(R.string.correct) == data.title) {
                iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.bg_round_corner_green))
            }
        }
    }

    fun bind(viewModel: ItemClickListener, filter: FilterData) {
        bindFilter(viewModel, filter)
        // Example: with an empty map, the first click stores the filter and checks the box; a
        // second click removes it and unchecks the box.
        itemView.setOnClickListener {
            if (viewModel.filterDataMap.containsKey(filter.questionState)) {
                viewModel.filterDataMap.remove(filter.questionState)
                filter.isSelected = false
                binding.checkBox.isChecked = false
            } else {
                viewModel.filterDataMap.put(filter.questionState, filter)
                filter.isSelected = true
                binding.checkBox.isChecked = true
            }
        }
    }
}
