/*
 * Shows one MasterclassUILessonItem as a row of the search results. A tap builds
 * LessonExploreActivityParams and hands them, with the tapped view's context, to
 * ActivityLauncher.launch.
 */
package gk0

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import navigation.ActivityLauncher

/** A daily live class found by the search: its name and teacher; a tap opens the lesson. */
class DailyLiveClassViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.lesson_name_tv)
    private val subtitle: TextView = view.findViewById(R.id.instructor_name_tv)

    fun bind(item: MasterclassUILessonItem, fromScreen: String) {
        title.text = item.lessonName
        subtitle.text = item.instructorName
        // The click listener is set again on every bind, so a recycled row opens the lesson it now
        // shows and not the previous one.
        itemView.setOnClickListener {
            // A null class id or lesson id is sent as an empty string, and dalteVia is always set
            // to true.
            val param = LessonExploreActivityParams().apply {
                this.courseId = item.classId ?: ""
                this.moduleId = item.lessonId ?: ""
                this.dalteVia = true
            }
            ActivityLauncher.launch(Pair(it.context, param))
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            DailyLiveClassViewHolder(inflater.inflate(R.layout.layout_daily_live_classes_in_search, parent, false))
    }
}
