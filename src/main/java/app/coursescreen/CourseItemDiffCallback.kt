package app.coursescreen

import androidx.recyclerview.widget.DiffUtil

/**
 * Every pair counts as the same item with the same contents, so the diff never reports an existing
 * position as changed.
 */
class CourseItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return true
    }
}
