/*
 * Reports no old item as matching any new one, so each submitted list rebinds every row as new.
 */
package payment.adapter

import androidx.recyclerview.widget.DiffUtil

class AlwaysChangedDiffCallback: DiffUtil.ItemCallback<Any>(){
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
