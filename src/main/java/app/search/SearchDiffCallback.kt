package app.search

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Search result rows are model objects of many kinds; two rows are the same when they are equal. */
class SearchDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
