/*
 * Diff callback that returns false from both checks, so DiffUtil never pairs an old item with a
 * new one.
 */
package app.analysis.summary

import androidx.recyclerview.widget.DiffUtil

class PlaceholderDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
