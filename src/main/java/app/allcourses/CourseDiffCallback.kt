/*
 * Treats every pair as the same item with changed contents, so each submitted list rebinds all
 * positions.
 */
package app.allcourses

import androidx.recyclerview.widget.DiffUtil

class CourseDiffCallback: DiffUtil.ItemCallback<Any>(){

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

}
