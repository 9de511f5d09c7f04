/*
 * Reports every pair of items, of any types, as the same item with unchanged contents.
 */
package app.course.dashboard

import androidx.recyclerview.widget.DiffUtil

class AlwaysEqualDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = true

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = true
}
