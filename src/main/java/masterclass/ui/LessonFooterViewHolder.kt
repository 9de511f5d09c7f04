/*
 * Fills a compact lesson row from a Lesson and wires two taps: the reminder text forwards the
 * lesson to the MasterclassCallbacks listener, and the row sends the context with a
 * MasterclassPageData through MasterclassModule.sendPair.
 */
package masterclass.ui

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.MasterclassCallbacks
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import masterclass.MasterclassModule
import masterclass.MasterclassPageData

/**
 * A compact lesson row of a series' lesson list: the lesson's name and start, with the remind-me
 * toggle; a tap opens the lesson.
 */
class LessonFooterViewHolder(
    private val context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val titleTv: TextView = itemView.findViewById(R.id.tv_title)
    private val timeTv: TextView = itemView.findViewById(R.id.tv_time)
    private val reminderTv: TextView = itemView.findViewById(R.id.tv_reminder)

    companion object LessonFooterViewHolderFactory {
        val layoutRes = R.layout.item_masterclass_lesson_footer

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): LessonFooterViewHolder {
            return LessonFooterViewHolder(context, inflater.inflate(layoutRes, parent, false))
        }
    }

    fun bind(
        lesson: Lesson?,
        listener: MasterclassCallbacks?,
        showBorder: Boolean = false,
        analyticsSource: String? = null,
        analyticsScreen: String? = null
    ) {
        // A null lesson returns before any view is touched, so a recycled row keeps the text and
        // click handlers of the last lesson it showed.
        if (lesson == null) return
        titleTv.text = lesson.properties.name
        // startTime falls back to availFrom when it is empty, and when both are empty the time
        // line is left blank.
        val startTime = lesson.properties.startTime.ifEmpty { lesson.properties.availFrom }
        // For example, a parsed start of 5 March at 19:30 renders as 05 Mar, 07:30 PM in an
        // English locale.
        timeTv.text = if (startTime.isEmpty()) "" else DateFormat.format("dd MMM, hh:mm a", AppUtils.parseServerTime(startTime))

        reminderTv.setText(
            if (lesson.reminderFlag) com.dornerio.tbapp.resource_module.R.string.reminder_set
            else com.dornerio.tbapp.resource_module.R.string.remind_me
        )
        // Without a listener the reminder toggle is hidden, which also makes its click handler
        // unreachable.
        reminderTv.visibility = if (listener == null) View.GONE else View.VISIBLE
        reminderTv.setOnClickListener { listener?.onLessonSelected(lesson) }

        itemView.setOnClickListener {
            // Enrollment is inverted into isNotEnrolled, and callFrom is left at its null default.
            MasterclassModule.sendPair(
                Pair(
                    context,
                    MasterclassPageData(
                        lesson._id,
                        lesson.mcSeriesId,
                        lesson.mcSeriesName,
                        lesson.pitchId,
                        lesson.moduleIDIfExists,
                        !lesson.isSeriesEnrolledByUser,
                        lesson.isSkillCourse,
                        showBorder = showBorder,
                        analyticsScreen = analyticsScreen,
                        analyticsSource = analyticsSource
                    )
                )
            )
        }
    }
}
