/*
 * Shows one enrolled class with its progress bar, title and timer line, and acts as the fallback
 * click handler when no listener is passed. bind picks one of three timer states from the
 * next-live-class status string. The timer is hidden for "live_class_expired", shows a countdown
 * when the string is null or empty, and otherwise shows the string itself. The default click opens
 * SelvoLiaActivity with the class id and titles.
 */
package app.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.allcourses.EnrolledClassListener
import app.databinding5.CourseProgressItemBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import java.util.concurrent.TimeUnit

class CourseProgressViewHolder(private val binding: CourseProgressItemBinding) :
    RecyclerView.ViewHolder(binding.root),EnrolledClassListener {

    private var timeFormat = ""

    companion object {
        /**
         * layoutId use [create] for inflating view.
         * */
        val layoutId = R.layout.course_progress_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseProgressViewHolder {
            val binding = DataBindingUtil
                .inflate<CourseProgressItemBinding>(
                    inflater,
                    R.layout.course_progress_item,
                    viewGroup,
                    false
                )

            return CourseProgressViewHolder(binding)
        }
    }

    override fun onEnrolledClassSelected(enrolledClassData: EnrolledClassData) {
        val context = binding.root.context

        // Requires classes._id to be non-null; otherwise !! throws before the activity is
        // launched.
        val selvoLiaBundle = SelvoLiaBundle(enrolledClassData.classes?._id!!,enrolledClassData.classes.titles)
        SelvoLiaActivity.launch(context,selvoLiaBundle)
    }

    fun bind(context: Context,listener: EnrolledClassListener?,enrolledClassData:EnrolledClassData){
        binding.enrolledClass = enrolledClassData
        // A null listener makes this holder handle clicks itself, through onEnrolledClassSelected.
        if(listener==null)
            binding.enrolledClassListener = this
        else
        binding.enrolledClassListener = listener
        binding.linearProgressIndicator.progress= enrolledClassData.progressPercentage
        binding.className.text = enrolledClassData.classes.titles
        // The status string is computed again in each branch that is reached, so it can be
        // computed up to three times per bind.
        if (enrolledClassData.getNextLiveClassStatusString(context)
            == "live_class_expired") {
            binding.timer.visibility = View.GONE
        }
        else if (enrolledClassData.getNextLiveClassStatusString(context)
                .isNullOrEmpty()){
            binding.timer.visibility = View.VISIBLE
            updateCountdown(enrolledClassData.nextLiveClassTimeLeft)
        } else {
            binding.timer.visibility = View.VISIBLE
            binding.timer.text =enrolledClassData.getNextLiveClassStatusString(context)
        }
    }

    /**
     * Shows only the minutes and seconds within the current hour, because whole hours are
     * subtracted. Example: 3,725,000 ms gives 62 − 60 = 2 minutes and 3,725 − 3,720 = 5 seconds,
     * so "02 m 05 s". That text replaces {time} in the next_live_video_in string.
     */
    private fun  updateCountdown(timeLeft:Long){
        timeFormat = "%02d m %02d s"
        binding.timer.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.next_live_video_in).replace(
            "{time}",
            String.format(
                timeFormat, TimeUnit.MILLISECONDS.toMinutes(timeLeft) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(timeLeft)),
                TimeUnit.MILLISECONDS.toSeconds(timeLeft) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timeLeft))
            ))
    }
}
