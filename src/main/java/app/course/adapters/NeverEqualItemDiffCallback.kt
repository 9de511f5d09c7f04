/*
 * Same always-false rule as NeverEqualDiffCallback in expression-body form: no two items ever
 * match.
 */
package app.course.adapters

import androidx.recyclerview.widget.DiffUtil

class NeverEqualItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any) = false

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = false
}
