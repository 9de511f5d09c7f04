/*
 * Diff callback whose checks both return false, so DiffUtil treats each new list as all removals
 * and inserts.
 */
package app.analysis.summary

import androidx.recyclerview.widget.DiffUtil

class ObjectDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
