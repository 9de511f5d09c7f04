package app.common

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Diffs rows of any type by equality: equal rows are the same row with the same content. */
class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
