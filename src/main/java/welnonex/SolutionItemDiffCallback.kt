package welnonex

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Rows of the solutions screen's lists (data classes): same when equal. */
class SolutionItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
