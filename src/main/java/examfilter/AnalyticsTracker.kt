/*
 * A ListAdapter over Any that renders only Category items, each as a check box. Ticking a box
 * writes straight into the Category object, so the selection lives in the shared list items, not
 * in the adapter. Items of any other type still take a row, and DIFF never counts them as the same
 * item.
 */
package examfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FilterCheckboxBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests.Category

/**
 * The exam filter sheet's list: one check box per category; checking one keeps it in the live
 * panel's category row (its isSelected).
 */
class AnalyticsTracker : ListAdapter<Any, AnalyticsTracker.CategoryViewHolder>(DIFF) {

    class CategoryViewHolder(val binding: FilterCheckboxBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(category: Category) {
            // The old listener must be removed first. Otherwise, setting isChecked on a recycled
            // check box would fire the listener and write this row's state into the category bound
            // to it before.
            binding.filterCheckbox.setOnCheckedChangeListener(null)
            binding.filterCheckbox.text = category.name
            binding.filterCheckbox.isChecked = category.isSelected
            // Reached only by changes made after bind. The category is changed in place, and no
            // new list is submitted.
            binding.filterCheckbox.setOnCheckedChangeListener { _, checked ->
                category.isSelected = checked
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.filter_checkbox, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = getItem(position)
        if (item is Category) holder.bind(item)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Two Category items with equal _id match even if their names differ.
            // areContentsTheSame then decides whether the row is rebound.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem is Category && newItem is Category && oldItem._id == newItem._id

            // Compares with each item's own equals.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
