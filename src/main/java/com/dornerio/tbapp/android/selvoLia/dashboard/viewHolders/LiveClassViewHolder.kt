package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.selvoLia.TodayLiveClasses

/** A live class of today's schedule outside the select courses: its title and start time. */
class LiveClassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleTv: TextView = itemView.findViewById(R.id.live_class_title_tv)
    private val timeTv: TextView = itemView.findViewById(R.id.live_class_time_tv)

    fun bind(item: TodayLiveClasses) {
        val liveClass = item.liveClassItem
        titleTv.text = liveClass.title ?: liveClass.moduleTitle.orEmpty()
        val startTime = liveClass.startTime ?: item.startTime
        timeTv.text = if (startTime.isNullOrEmpty()) "" else DateUtils2.formatTime12(startTime)
    }

    companion object {
        val TODAY_LIVE_CLASSES = R.layout.today_live_class_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): LiveClassViewHolder =
            LiveClassViewHolder(inflater.inflate(TODAY_LIVE_CLASSES, parent, false))
    }
}
