package com.dornerio.tbapp.android.selvoLia.subjectFilter.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType

/** Subjects are the same item when their ids match; a change of selection rebinds the chip. */
class SubjectListDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is SubjectFilterItemViewType && newItem is SubjectFilterItemViewType &&
            oldItem.subjectId == newItem.subjectId

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
