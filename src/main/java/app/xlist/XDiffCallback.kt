/*
 * Reports every pair of items as different, so each submitted list replaces all rows.
 */
package app.xlist

import androidx.recyclerview.widget.DiffUtil

class XDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return false
    }
}
