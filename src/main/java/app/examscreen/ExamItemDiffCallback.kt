package app.examscreen

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

// Every item is reported as changed, so each list update rebinds all rows.
class ExamItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Because no two items ever match, DiffUtil treats every update as removing all rows and
     * inserting new ones.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = false

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = false
}
