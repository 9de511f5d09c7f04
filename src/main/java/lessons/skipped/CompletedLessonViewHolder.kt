/*
 * Shows a completed lesson in the skipped-lessons list. The companion's create inflates
 * w3_skipped_completed_lesson_item without attaching it, and bind writes the lesson name into the
 * row's text view each time the row is reused.
 */
package lessons.skipped

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonCompleted

/** The row telling that the lesson is completed: the lesson's name. */
class CompletedLessonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looks the TextView up by id on every call rather than keeping a reference.
     */
    fun bind(item: LessonCompleted) {
        itemView.findViewById<TextView>(R.id.w3_completed_lesson_tv).text = item.lessonName
    }

    companion object Factory {
        /**
         * Returns the companion itself, so a caller holding factory reaches layoutRes and create.
         */
        val factory: Factory get() = this

        val layoutRes: Int = R.layout.w3_skipped_completed_lesson_item

        /**
         * attachToRoot is false so the RecyclerView adds the row itself. parent still supplies the
         * layout parameters.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): CompletedLessonViewHolder =
            CompletedLessonViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
