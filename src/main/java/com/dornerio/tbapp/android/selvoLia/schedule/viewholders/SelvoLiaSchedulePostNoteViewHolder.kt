package com.dornerio.tbapp.android.selvoLia.schedule.viewholders

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSchedulePostNoteItem

/** The note shown after the last section of a course's study plan. */
class SelvoLiaSchedulePostNoteViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    private val noteTv: TextView? = itemView.findViewById(R.id.schedule_post_note_tv)

    fun bind(item: SelvoLiaSchedulePostNoteItem) {
        noteTv?.text = item.postNote
    }
}
