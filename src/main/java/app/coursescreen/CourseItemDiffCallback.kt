package app.coursescreen

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are data classes with no id, so a pair is the same item with the same contents only when the
 * two are equal; a changed row at a position is replaced and rebound.
 */
class CourseItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return old == new
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return old == new
    }
}
