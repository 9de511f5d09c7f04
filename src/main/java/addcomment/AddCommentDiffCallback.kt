/*
 * Tells DiffUtil that no two items match, so each submitted list replaces and rebinds every row.
 */
package addcomment

import androidx.recyclerview.widget.DiffUtil

class AddCommentDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
