/*
 * Shows one lesson row in a RecyclerView. create inflates the row layout, the constructor looks up
 * its three text views once, and bind fills them from a lesson item and sets the tap handler each
 * time the row is reused.
 */
package app.masterclass.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.LessonItemCallback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

/** Another lesson of the series: name, start date and instructor; a tap selects it through [LessonItemCallback]. */
class LessonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once per holder and reused on every bind, so bind only sets text and visibility.
     */
    private val nameTv: TextView = itemView.findViewById(R.id.mcLessonNameTv)
    private val timeTv: TextView = itemView.findViewById(R.id.mcLessonTimeTv)
    private val instructorTv: TextView = itemView.findViewById(R.id.mcLessonInstructorTv)

    fun bind(item: MasterclassUILessonItem, callback: LessonItemCallback?) {
        nameTv.text = item.lessonName.orEmpty()
        timeTv.text = item.startTime?.let { DateUtils2.formatDayMonthYear(it) }.orEmpty()
        // Visibility is checked on the raw value, so a null or empty start time hides the date
        // line whatever the formatted text holds.
        timeTv.visibility = if (item.startTime.isNullOrEmpty()) View.GONE else View.VISIBLE
        instructorTv.text = item.instructorName.orEmpty()
        instructorTv.visibility = if (item.instructorName.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The listener is replaced on each bind so a recycled row reports the item it now shows;
        // with a null callback a tap does nothing.
        itemView.setOnClickListener { callback?.onLessonSelected(item) }
    }

    companion object {
        /**
         * The parent supplies layout params but attachToRoot is false, because RecyclerView adds
         * the row itself.
         */
        fun create(parent: ViewGroup): LessonViewHolder =
            LessonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_masterclass_video_lesson, parent, false))
    }
}
