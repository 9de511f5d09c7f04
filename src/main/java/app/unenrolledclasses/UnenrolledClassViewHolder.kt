/*
 * Shows one course row in a RecyclerView through data binding and opens the course screen on tap.
 * create inflates the row layout into the parent without attaching it. bind fills the title and
 * logo from the item's classInfo.
 */
package app.unenrolledclasses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.UnenrolledCourseItemBinding
import app.extensions.loadUrlWithDefaults
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.UnenrolledClasses

/** A purchased course the student has not enrolled in: its logo and title; a tap opens the course. */
class UnenrolledClassViewHolder(private val binding: UnenrolledCourseItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UnenrolledClasses) {
        val course = item.classInfo
        binding.courseTitleTv.text = course.titles
        binding.courseLogoIv.loadUrlWithDefaults(course.courseLogo)
        // The listener is set again on every bind, so a recycled row always opens the course it
        // now shows, with that course's id and title.
        binding.root.setOnClickListener {
            SelvoLiaActivity.launch(it.context, SelvoLiaBundle(course.id, course.titles))
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): UnenrolledClassViewHolder =
            UnenrolledClassViewHolder(DataBindingUtil.inflate(inflater, R.layout.unenrolled_course_item, parent, false))
    }
}
