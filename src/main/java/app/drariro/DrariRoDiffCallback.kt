/*
 * Treats no two items as the same, so every submitted list replaces and rebinds all rows instead
 * of updating matched ones.
 */
package app.drariro

import androidx.recyclerview.widget.DiffUtil

class DrariRoDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return false
    }
}
