/*
 * Shows a mixed list in which Option items become rows from options_type_qstn_item bound by
 * OptionListViewHolder, and every other item gets an empty placeholder holder. The view type is
 * the layout id for Options and -1 otherwise, and onCreateViewHolder switches on it.
 * OptionDiffCallback decides which rows are rebound after a list is submitted.
 */
package app.liveclass.polling

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaltetia.liveclasspolling.R
import com.jaltetia.liveclasspolling.databinding.ItemOptionsTypeQstnItemBinding
import com.dornerio.tbapp.models.liveClassPolling.Option
import com.dornerio.tbapp.ui.EmptyItemViewHolder.EmptyViewHolderCreator

class OptionListAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(OptionDiffCallback()) {


    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is Option)
            R.layout.options_type_qstn_item
        else -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Only OptionListViewHolder is bound. Its cast to Option holds because that holder is
        // created only for Option positions, and placeholders need no data.
        when (holder) {
            is OptionListViewHolder -> holder.bind(item as Option)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, optionsAdapterType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (optionsAdapterType) {
            R.layout.options_type_qstn_item -> {
                val binding: ItemOptionsTypeQstnItemBinding = DataBindingUtil.inflate(inflater, R.layout.options_type_qstn_item, parent, false)
                OptionListViewHolder(binding)
            }
            else -> EmptyViewHolderCreator.create(parent)
        }
    }
}
