/*
 * Feeds DownloadedCourses items to a RecyclerView. ListAdapter diffs each submitted list with
 * DownloadedCoursesDiffCallback, and onCreateViewHolder makes every row a
 * DownloadedCourseViewHolder.
 */
package app.downloads.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courses.DownloadedCourses
import app.databinding5.DownloadCourseItemBinding

/**
 * The view model is passed to every row as its CourseClickListener.
 */
class DownloadedCoursesAdapter(
    private val clickListener: DownloadedCoursesViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(DownloadedCoursesDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The list is typed Any, so each item is cast to DownloadedCourses. There is only one view
        // type, so every holder here is a DownloadedCourseViewHolder.
        return (holder as DownloadedCourseViewHolder).bind(getItem(position) as DownloadedCourses, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DownloadedCourseViewHolder(
            DataBindingUtil.inflate<DownloadCourseItemBinding>(
                LayoutInflater.from(parent.context), R.layout.download_course_item, parent, false
            )
        )
    }
}
