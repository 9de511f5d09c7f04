/*
 * Reports every pair as different items, so each new list replaces all rows.
 */
package app.analysis.graph

import androidx.recyclerview.widget.DiffUtil

class GraphStatsDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = false

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = false
}
