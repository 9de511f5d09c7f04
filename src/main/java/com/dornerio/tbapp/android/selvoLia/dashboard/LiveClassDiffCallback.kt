package com.dornerio.tbapp.android.selvoLia.dashboard

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.TodayLiveClasses

/** Today's classes are the same row when they start together and hold the same module. */
class LiveClassDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is TodayLiveClasses && newItem is TodayLiveClasses) {
            oldItem.startTime == newItem.startTime && moduleId(oldItem) == moduleId(newItem)
        } else oldItem === newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem

    private fun moduleId(item: TodayLiveClasses): String? = when {
        item.isLesson || item.isLiveLesson -> item.liveLessonItem.id
        item.isRecordedVideo -> item.videoItem.id
        else -> item.liveClassItem.id
    }
}
