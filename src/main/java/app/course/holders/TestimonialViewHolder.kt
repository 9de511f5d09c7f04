/*
 * Renders one student review card with rating, name, review text and photo, plus an optional
 * course link. When the testimonial names a course, a debounced tap on the card sends a
 * SelectScreenClickEvent and opens VelviRaActivity for its classId, passing along the fromScreen
 * given to create. Otherwise the card has no click handling.
 */
package app.course.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventBuilder2
import app.analytics.events.SelectScreenClickEvent
import app.databinding4.TbselectStudentReviewsItemBinding
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.course.Testimonial
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity

class TestimonialViewHolder(
    private val context: Context,
    val binding: TbselectStudentReviewsItemBinding,
    val fromScreen: String
): RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Testimonial) {
        bindRating(item)
        binding.nameText.setText(item.name)
        binding.reviewText.setText(item.review)

        // The placeholder is set before any load so that a recycled holder does not keep the
        // previous student's photo when image is null.
        binding.studentImageIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)
        item.image?.let { url ->
            ToolbarUtils.loadImage(
                context,
                binding.studentImageIv,
                url,
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark
            )
        }

        // The course name and click listener are shown only when a course name exists; otherwise
        // they are hidden and cleared.
        if (!item.courseName.isNullOrEmpty()) {
            binding.courseName.visibility = View.VISIBLE
            binding.courseName.text = item.courseName
            binding.tbselectStudentReviewsCv.setDebouncedClickListener {
                // This check runs at tap time, so a testimonial with a course name but a null or
                // empty classId shows the course, yet a tap on it neither tracks nor navigates.
                if (!item.classId.isNullOrEmpty()) {
                    trackClick(item)
                    VelviRaActivity.startCourse(
                        binding.root.context,
                        item.classId.orEmpty()
                    , false, fromScreen = fromScreen)
                }
            }
        } else {
            binding.courseName.visibility = View.GONE
            // Clearing the listener matters because a recycled holder may still carry the one set
            // for an earlier testimonial that had a course.
            binding.tbselectStudentReviewsCv.setOnClickListener(null)
        }

    }

    private fun bindRating(testimonial: Testimonial) {
        // rating is converted to Float because RatingBar takes a float value.
        binding.ratingBar.rating = testimonial.rating.toFloat()
    }

    private fun trackClick(testimonial: Testimonial) {
        AnalyticsTracker.track(
            SelectScreenClickEvent(
                AnalyticsEventBuilder2().apply {
                    // Screen and source labels are fixed strings joined to classId with "~", e.g.
                    // "SelectVelviRa~abc".
                    setScreen("SelectVelviRa")
                    setLabel("SelectVelviRa~${testimonial.classId}")
                    // A null courseName is sent as an empty string. A null classId would show up
                    // as "null" in the labels above and below through string templating.
                    setCourseName(testimonial.courseName.orEmpty())
                    setSource("SelectCourseInternal")
                    setSourceLabel("SelectCourseInternal~${testimonial.classId}")
                }
            ),
            itemView.context
        )
    }


    companion object {
        private val layoutId = R.layout.tbselect_student_reviews_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup,
                   fromScreen: String): TestimonialViewHolder {
            val binding: TbselectStudentReviewsItemBinding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return TestimonialViewHolder(context, binding, fromScreen)
        }

        fun getLayoutId() = layoutId
    }

}
