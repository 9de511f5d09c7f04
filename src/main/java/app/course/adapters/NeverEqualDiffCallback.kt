/*
 * Makes DiffUtil treat no old item as matching any new one, so each submitted list rebinds every
 * row as removals and insertions.
 */
package app.course.adapters

import androidx.recyclerview.widget.DiffUtil

class NeverEqualDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
