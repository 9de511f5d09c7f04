/*
 * Holds a "view more" row. bind sets the label text and makes a tap on the whole row post a
 * ViewAllEvent with the item to the default EventBus. create inflates the row without attaching
 * it, because RecyclerView adds it.
 */
package com.dornerio.tbapp.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import searchevents.ViewAllEvent
import de.greenrobot.event.EventBus

/** The "view more" row under a kind of search results; a tap opens that kind's results tab. */
class ViewMoreViewHolder(private val context: Context, view: View) : RecyclerView.ViewHolder(view) {

    private val label: TextView = view.findViewById(R.id.view_more_label)

    fun bind(item: ViewMoreItemViewType) {
        label.text = context.getString(com.dornerio.tbapp.R.string.view_more)
        // The listener is replaced on each bind, so a recycled row posts the item it was last
        // bound to.
        itemView.setOnClickListener { EventBus.getDefault().post(ViewAllEvent(item)) }
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup) =
            ViewMoreViewHolder(context, inflater.inflate(R.layout.item_view_more, parent, false))
    }
}
