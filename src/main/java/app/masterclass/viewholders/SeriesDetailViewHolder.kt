/*
 * Shows the series header row in a RecyclerView. create inflates it with the caller's inflater,
 * and bind fills the title, schedule, instructor and selling-point views, hiding each empty one,
 * then decides whether the join button appears.
 */
package app.masterclass.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ExamRequestCallback
import com.dornerio.tbapp.R
import app.masterclass.model.VideoLessonSeriesDetail
import com.google.android.material.button.MaterialButton

/**
 * The series the lesson belongs to: title, days, instructor and selling points, and a join button
 * while the student has not joined; joining hands the series to [ExamRequestCallback].
 */
class SeriesDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleTv: TextView = itemView.findViewById(R.id.mcSeriesTitleTv)
    private val scheduleTv: TextView = itemView.findViewById(R.id.mcSeriesScheduleTv)
    private val instructorTv: TextView = itemView.findViewById(R.id.mcSeriesInstructorTv)
    private val uspTv: TextView = itemView.findViewById(R.id.mcSeriesUspTv)
    private val joinBtn: MaterialButton = itemView.findViewById(R.id.mcSeriesJoinBtn)

    fun bind(item: VideoLessonSeriesDetail, callback: ExamRequestCallback?) {
        titleTv.text = item.seriesTitle.orEmpty()
        // The days are joined with commas, so ["Mon", "Wed"] shows "Mon, Wed", and the line is
        // hidden when the list is empty.
        scheduleTv.text = item.scheduleDays.joinToString(", ")
        scheduleTv.visibility = if (item.scheduleDays.isEmpty()) View.GONE else View.VISIBLE
        // Null parts are dropped before joining: name "A" with tag "T" gives "A · T", and name "A"
        // with no tag gives "A". The line's visibility follows the name alone.
        instructorTv.text = listOfNotNull(item.instructorName, item.instructorTag).joinToString(" · ")
        instructorTv.visibility = if (item.instructorName.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Each point gets a bullet on its own line, so ["Live", "Notes"] becomes "• Live" and "•
        // Notes" on two lines.
        uspTv.text = item.uspText.joinToString("\n") { "• $it" }
        uspTv.visibility = if (item.uspText.isEmpty()) View.GONE else View.VISIBLE
        // Both conditions must hold, so a locked series hides the button even when the student has
        // not joined.
        joinBtn.visibility = if (item.notJoined && !item.isLocked) View.VISIBLE else View.GONE
        joinBtn.setOnClickListener { callback?.onResultReady(item) }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SeriesDetailViewHolder =
            SeriesDetailViewHolder(inflater.inflate(R.layout.item_masterclass_video_series, parent, false))
    }
}
