package app.velvira

import android.content.Context
import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Compares the rows of a course's selling and demo lists (section titles and item models): items
 * of different classes are never the same, items of one class are compared by their equality.
 */
class CourseDemoDiffCallback(private val context: Context) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
