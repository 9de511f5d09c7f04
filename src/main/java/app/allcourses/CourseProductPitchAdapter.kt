/*
 * Shows a list of course pitch cards, diffed by CourseDiffCallback. viewType is ignored, so every
 * row is created as a CoursePitchCardViewHolder.
 */
package app.allcourses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.CoursePitchCardViewHolder
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitch

class CourseProductPitchAdapter: ListAdapter<Any, RecyclerView.ViewHolder>(CourseDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts assume every item is a CourseProductPitch and every holder is a pitch holder;
        // any other item throws ClassCastException.
        val item=getItem(position)
        (holder as CoursePitchCardViewHolder).bind(item as CourseProductPitch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CoursePitchCardViewHolder.create(LayoutInflater.from(parent.context), parent)

}
