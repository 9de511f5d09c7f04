package com.dornerio.tbapp.android.selvoLia.dashboard

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement

/** Announcements are the same card when their ids match. */
class AnnouncementsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is Announcement && newItem is Announcement) oldItem._id == newItem._id else oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
