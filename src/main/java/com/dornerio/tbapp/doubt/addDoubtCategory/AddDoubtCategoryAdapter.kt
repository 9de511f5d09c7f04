/*
 * Lists DoubtCategory items in a RecyclerView, each row inflated from item_add_doubt_category as a
 * RadioButton whose checked state mirrors isActive. The adapter keeps no selection of its own: a
 * tap only passes the row position to CategoryClickListener. Other rows are unchecked only when a
 * new list is submitted and DiffUtil rebinds the rows whose contents changed.
 */
package com.dornerio.tbapp.doubt.addDoubtCategory

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.addDoubtCategory.model.DoubtCategory

/**
 * The subjects a doubt can be posted under, one radio row each; the active one is checked and a
 * tap reports the row's position to the listener, which submits a new list with it active.
 */
class AddDoubtCategoryAdapter(private val listener: CategoryClickListener) :
    ListAdapter<DoubtCategory, AddDoubtCategoryAdapter.CategoryViewHolder>(DiffCallback()) {

    /**
     * i is the adapter position of the tapped row, not a category id.
     */
    interface CategoryClickListener {
        fun onCategorySelected(i: Int)
    }

    /**
     * The layout's root must be a RadioButton, or the cast throws when a row is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_add_doubt_category, parent, false) as RadioButton
        )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class CategoryViewHolder(private val button: RadioButton) : RecyclerView.ViewHolder(button) {
        fun bind(category: DoubtCategory) {
            button.text = category.categoryName
            button.isChecked = category.isActive
            button.setOnClickListener {
                // Read at click time, not at bind, because rows can shift after binding; it is
                // NO_POSITION while the row is being removed, and then the tap is ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onCategorySelected(position)
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<DoubtCategory>() {
        /**
         * Rows are matched by categoryId, so a change to isActive counts as a content change and
         * only that row is rebound.
         */
        override fun areItemsTheSame(oldItem: DoubtCategory, newItem: DoubtCategory) =
            oldItem.categoryId == newItem.categoryId

        override fun areContentsTheSame(oldItem: DoubtCategory, newItem: DoubtCategory) = oldItem == newItem
    }
}
