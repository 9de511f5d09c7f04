package app.ixdaza

import androidx.recyclerview.widget.DiffUtil

/**
 * Because both checks always return true, DiffUtil never reports a change. A new list of the same
 * size leaves bound rows showing stale data.
 */
class IxdaZaDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
       return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
