package app.ixdaza

import androidx.recyclerview.widget.DiffUtil

/**
 * Both checks compare items by equality, so DiffUtil reports changed items and a new list of the
 * same size rebinds the rows that differ.
 */
class IxdaZaDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
       return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
