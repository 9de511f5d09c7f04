/*
 * Binds a full lesson card from a Lesson (date parts, series name, title, first instructor and
 * reminder state), then captures the lesson in a card tap that sends MasterclassPageData through
 * MasterclassModule.sendPair. The border comes from either the holder-level flag fixed at creation
 * or the showBorder passed to each bind.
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
import com.google.android.material.card.MaterialCardView
import masterclass.MasterclassModule
import masterclass.MasterclassPageData

/**
 * An upcoming or live masterclass lesson: its date, series, name, time and first instructor, with
 * a remind-me toggle that goes to the listener. A tap on the card opens the lesson.
 */
class LessonItemViewHolder(
    private val context: Context,
    itemView: View,
    private val bordered: Boolean
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Nullable so that a layout without lesson_card still works, in which case the border step is
     * skipped.
     */
    private val card: MaterialCardView? = itemView.findViewById(R.id.lesson_card)
    private val monthTv: TextView = itemView.findViewById(R.id.tvMonth)
    private val dateTv: TextView = itemView.findViewById(R.id.tvDate)
    private val categoryTv: TextView = itemView.findViewById(R.id.tv_category)
    private val titleTv: TextView = itemView.findViewById(R.id.tv_title)
    private val timeTv: TextView = itemView.findViewById(R.id.tv_time)
    private val instructorTv: TextView = itemView.findViewById(R.id.tv_instructor)
    private val reminderTv: TextView = itemView.findViewById(R.id.tv_reminder)

    companion object FACTORY {
        val layoutRes = R.layout.item_masterclass_lesson

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            loadMore: Boolean = false
        ): LessonItemViewHolder {
            val view = inflater.inflate(layoutRes, parent, false)
            // loadMore becomes the holder's bordered flag, fixed for the holder's whole life, so
            // every lesson it binds gets a border.
            return LessonItemViewHolder(context, view, loadMore)
        }
    }

    /** Anything but a lesson (e.g. a placeholder of a paged list) leaves the card as it was. */
    fun bind(
        item: Any?,
        listener: MasterclassCallbacks?,
        showBorder: Boolean = false,
        analyticsSource: String? = null,
        analyticsScreen: String? = null
    ) {
        val lesson = item as? Lesson ?: return
        // The stroke is 1 pixel when either flag is set and 0 otherwise, and setting it on every
        // bind resets recycled cards.
        card?.strokeWidth = if (bordered || showBorder) 1 else 0

        val startTime = lesson.properties.startTime.ifEmpty { lesson.properties.availFrom }
        // When both startTime and availFrom are empty, all three date views are cleared, so a
        // recycled card never shows a previous lesson's date.
        if (startTime.isNotEmpty()) {
            val date = AppUtils.parseServerTime(startTime)
            // One parsed date feeds three formats; for 5 March at 19:30 the views read Mar, 05 and
            // 07:30 PM.
            monthTv.text = DateFormat.format("MMM", date)
            dateTv.text = DateFormat.format("dd", date)
            timeTv.text = DateFormat.format("hh:mm a", date)
        } else {
            monthTv.text = ""
            dateTv.text = ""
            timeTv.text = ""
        }
        titleTv.text = lesson.properties.name
        categoryTv.text = lesson.mcSeriesName.ifEmpty { "NA" }

        // Only the first instructor is shown, and a null list, an empty list or an empty name
        // hides the view.
        val instructor = lesson.instructors?.firstOrNull()?.name
        instructorTv.visibility = if (instructor.isNullOrEmpty()) View.GONE else View.VISIBLE
        instructorTv.text = instructor

        bindReminder(lesson, listener)

        itemView.setOnClickListener {
            // The page data is built at tap time from the lesson captured at bind, and each rebind
            // replaces the handler with one holding the new lesson.
            val pageData = MasterclassPageData(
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
            MasterclassModule.sendPair(Pair(context, pageData))
        }
    }

    /** The listener sets or clears the reminder and posts the lesson back with its new flag. */
    private fun bindReminder(lesson: Lesson, listener: MasterclassCallbacks?) {
        // Like the rest of the card, the label and visibility are recomputed on every bind, and a
        // missing listener hides the toggle.
        reminderTv.setText(
            if (lesson.reminderFlag) com.dornerio.tbapp.resource_module.R.string.reminder_set
            else com.dornerio.tbapp.resource_module.R.string.remind_me
        )
        reminderTv.visibility = if (listener == null) View.GONE else View.VISIBLE
        reminderTv.setOnClickListener { listener?.onLessonSelected(lesson) }
    }
}
