package com.dornerio.tbapp.masterclass.v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.StringCallback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesDetailsModel
import com.google.android.material.button.MaterialButton

/**
 * The series header row of a masterclass lesson list: title, instructor, days, the series' selling
 * points (first one only until expanded) and the join button.
 */
class MasterclassSeriesViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** Told when the user taps the show more / show less toggle; the adapter flips the item's isExpanded. */
    interface ExpandToggleListener {
        fun onExpandToggle()
    }

    private val titleTv: TextView = itemView.findViewById(R.id.seriesTitleTv)
    private val instructorTv: TextView = itemView.findViewById(R.id.seriesInstructorTv)
    private val scheduleTv: TextView = itemView.findViewById(R.id.seriesScheduleTv)
    private val uspTv: TextView = itemView.findViewById(R.id.seriesUspTv)
    private val expandTv: TextView = itemView.findViewById(R.id.seriesExpandTv)
    private val joinBtn: MaterialButton = itemView.findViewById(R.id.seriesJoinBtn)

    fun bind(
        item: MasterclassUISeriesDetailsModel,
        listener: ExpandToggleListener,
        isEnrolled: Boolean,
        courseId: String?,
        batchId: String?,
        callback: StringCallback
    ) {
        titleTv.text = item.title.orEmpty()
        instructorTv.text = item.instructorName.orEmpty()
        instructorTv.visibility = if (item.instructorName.isNullOrEmpty()) View.GONE else View.VISIBLE
        scheduleTv.text = item.days.joinToString(", ")
        scheduleTv.visibility = if (item.days.isEmpty()) View.GONE else View.VISIBLE

        // Collapsed shows the first selling point only; the toggle appears when there are more.
        val usps = item.uspArray.orEmpty()
        val expanded = item.isExpanded == true
        uspTv.text = (if (expanded) usps else usps.take(1)).joinToString("\n") { "• $it" }
        uspTv.visibility = if (usps.isEmpty()) View.GONE else View.VISIBLE
        expandTv.visibility = if (usps.size > 1) View.VISIBLE else View.GONE
        expandTv.text = context.getString(if (expanded) R.string.show_less else R.string.show_more)
        expandTv.setOnClickListener { listener.onExpandToggle() }

        // The series' own flag wins; while it is unknown the course enrolment stands for it.
        val joined = item.isSeriesEnrolledByUser ?: isEnrolled
        joinBtn.text = context.getString(if (joined) R.string.series_joined else R.string.join_now)
        joinBtn.isEnabled = !joined
        joinBtn.setOnClickListener {
            item.id?.let { callback.onResult(it) }
        }
    }

    companion object FACTORY {
        fun getLayoutId(): Int = R.layout.item_masterclass_series_header

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): MasterclassSeriesViewHolder =
            MasterclassSeriesViewHolder(context, inflater.inflate(getLayoutId(), parent, false))
    }
}
