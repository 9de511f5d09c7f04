package hw

import androidx.recyclerview.widget.DiffUtil

/*
    DiffUtil's areItemsTheSame and areContentsTheSame methods have been overridden to return false when the
    submitList method is called on the adapter instance
*/

class AlwaysChangedDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Returning false here means every item counts as changed, so each submitList rebinds every
     * visible row.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    /**
     * Returning false means no old item ever matches a new one, so DiffUtil treats the whole list
     * as removed and re-inserted.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
