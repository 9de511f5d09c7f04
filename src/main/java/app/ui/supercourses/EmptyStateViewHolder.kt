/*
 * Inflates the empty-state layout through data binding as a RecyclerView row. Its layout resource
 * id also serves as the view type that SuperCoursesAdapter uses to choose this holder.
 */
package app.ui.supercourses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CardBinding
import com.dornerio.tbapp.tb_super.R

class EmptyStateViewHolder(private val binding: CardBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        val layoutRes = R.layout.item_empty_state_for_filter

        fun create(inflater: LayoutInflater, parent: ViewGroup): EmptyStateViewHolder {
            val binding = DataBindingUtil.inflate<CardBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return EmptyStateViewHolder(binding)
        }
    }

    /**
     * Binds no data; what the row shows comes only from the inflated layout.
     */
    fun bind() {

    }

}
