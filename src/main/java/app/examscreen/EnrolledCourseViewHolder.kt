/*
 * Shows one enrolled course as a card with its title, percentage text, progress bar and thumbnail,
 * and opens SelvoLiaActivity for that course when the card is tapped. The Factory companion
 * inflates the layout into a ProgressCardBinding and wraps it in a holder. The adapter then calls
 * bind for each row, which fills the views first and then sets the click listener.
 */
package app.examscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ProgressCardBinding
import app.extensions.loadUrl
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData

class EnrolledCourseViewHolder(private val binding: ProgressCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: EnrolledClassData) {
        // Every value is rewritten on each bind, so a recycled holder shows nothing left over from
        // its earlier course.
        bindDetails(item)
        bindClickListener(item)
    }

    private fun bindClickListener(item: EnrolledClassData) {
        // Setting the listener replaces the one from the previous bind, so a recycled card opens
        // the course it now shows.
        binding.root.setOnClickListener { openCourse(item, it) }
    }

    private fun openCourse(item: EnrolledClassData, view: View) {
        // The class id must be non-null when the card is tapped, because the !! throws there.
        SelvoLiaActivity.launch(
            view.context,
            SelvoLiaBundle(
                item.classes?._id!!,
                item.classes.titles
            )
        )
    }

    private fun bindDetails(item: EnrolledClassData) {
        binding.messageText.text = item.classes.titles
        // A percentage of 40 shows "40 %" and sets the progress bar's progress to 40.
        binding.titleText.text = "${item.percentage} %"
        binding.progressBar.progress = item.percentage
        // With no logo the thumbnail is cleared, so a recycled row does not keep the previous
        // course's image.
        val logo = item.classes.courseLogo
        if (logo != null) {
            binding.thumbnailIv.loadUrl(logo)
        } else {
            Glide.with(binding.thumbnailIv.context.applicationContext).clear(binding.thumbnailIv)
        }
    }

    companion object Factory {
        /**
         * This layout id is also the view type that ExamScreenAdapter uses to route items to this
         * holder.
         */
        private val LAYOUT_RES = R.layout.item_enrolled_courses_exam_screen

        fun getLayoutId(): Int = LAYOUT_RES
        const val SPAN_SIZE = 8

        fun create(inflater: LayoutInflater, parent: ViewGroup): EnrolledCourseViewHolder {
            val binding: ProgressCardBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return EnrolledCourseViewHolder(binding)
        }
    }

}
