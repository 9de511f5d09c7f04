/*
 * Shows a mixed list in which Option items become rows from options_type_qstn_item bound by
 * OptionViewHolder, and any other item gets an empty placeholder holder. getItemViewType passes
 * the layout id, or -1 for non-Options, to onCreateViewHolder as the view type. OptionDiffCallback
 * decides which rows change when a list is submitted.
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

class OptionAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(OptionDiffCallback()) {



    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is Option)
            R.layout.options_type_qstn_item
        else -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Placeholder holders are left unbound. The cast to Option holds because this holder type
        // is only created for positions whose item is an Option.
        when (holder) {
            is OptionViewHolder -> holder.bind(item as Option)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, optionsAdapterType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (optionsAdapterType) {
            R.layout.options_type_qstn_item -> {
                val binding: ItemOptionsTypeQstnItemBinding = DataBindingUtil.inflate(inflater, R.layout.options_type_qstn_item, parent, false)
                OptionViewHolder(binding)
            }
            else -> EmptyViewHolderCreator.create(parent)
        }
    }
}
