package com.dornerio.tbapp.android.selvoLia.announcement

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Announcements and their headers are data classes, so equal values are the same row. */
class SelvoLiaAnnouncementDiffCallback : DiffUtil.ItemCallback<Any>() {
    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
