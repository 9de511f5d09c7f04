/*
 * Shows one RecyclerView list that mixes enrolled courses with progress, plain courses and section
 * titles, and diffs it with CourseDiffCallback. The class of each item selects a layout resource
 * id, and that id also serves as the view type. onCreateViewHolder maps the id back to a holder,
 * and onBindViewHolder casts the item according to the holder type. Before an enrolled course is
 * bound, its class data gets a live-class status worked out from the item's curTime and the live
 * video's start time and duration. fromScreen is passed only to plain course holders.
 */
package app.courses

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TitleBinding
import app.pass.pitch.CountdownTimer
import app.search.adapters.CourseViewHolder
import app.viewholder.CourseProgressViewHolder
import app.viewholder.TitleViewHolder
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.enroll.EnrolledCourseData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.resource_module.R

class CourseListAdapter(private val context: Context, private val fromScreen: String) :
    ListAdapter<Any, RecyclerView.ViewHolder>(CourseDiffCallback(context)) {

    /**
     * Changes the given EnrolledClassData in place and returns that same object, so the new status
     * stays on the list item as well as reaching the holder.
     */
    private fun updateLiveStatus(
        data: EnrolledCourseData,
        enrolledClassData: EnrolledClassData
    ): EnrolledClassData {
        val liveStatus = CountdownTimer.getLiveStatus(
            context.resources, data.curTime,
            enrolledClassData.liveVideo.startTime, enrolledClassData.liveVideo.duration
        )
        when (liveStatus) {
            "live_now" -> {
                enrolledClassData.nextLiveClassStatus =
                    context.getString(R.string.live_class_in_progress)
            }
            "live_in_x_time" -> {
                // The status text is emptied here, so the upcoming class is described only by the
                // time left that is stored next.
                enrolledClassData.nextLiveClassStatus = ""
                enrolledClassData.nextLiveClassTimeLeft =
                    CountdownTimer.getTimeLeft(enrolledClassData.liveVideo.startTime, data.curTime)
            }
            "live_class_expired" -> enrolledClassData.nextLiveClassStatus =
                "live_class_expired"
            else -> {
                // For any other result, the status is the next_live_class string directly followed
                // by the text that getLiveStatus returned, with no separator added.
                enrolledClassData.nextLiveClassStatus =
                    String.format("%s%s", context.getString(R.string.next_live_class), liveStatus)
            }
        }
        return enrolledClassData
    }

    /**
     * Made public so TitleItemDecoration can read the item at an adapter position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Layout resource ids are distinct, so they can serve as view types, and the title branch
        // in onCreateViewHolder can inflate the view type itself.
        return when {
            item is EnrolledCourseData -> {
                com.dornerio.tbapp.R.layout.course_progress_item
            }
            item is Course -> {
                com.dornerio.tbapp.R.layout.course_item
            }
            item is TitleItem -> {
                com.dornerio.tbapp.R.layout.courses_title_item
            }
            else -> {
                // Any other item type gets 0, which reaches the null branch in onCreateViewHolder
                // and makes the !! there throw.
                0
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)
        when (holder) {
            is CourseViewHolder -> {
                holder.bind(null, item as Course)
            }
            is CourseProgressViewHolder -> {
                val enrolledCourseData = item as EnrolledCourseData
                // The status is worked out again on every bind, from the curTime stored in the
                // item rather than the device clock.
                holder.bind(
                    context, null,
                    updateLiveStatus(enrolledCourseData, enrolledCourseData.enrolledData)
                )
            }
            is TitleViewHolder -> {
                holder.bind(item as TitleItem)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            com.dornerio.tbapp.R.layout.course_progress_item -> {
                CourseProgressViewHolder.create(inflater, parent)
            }
            com.dornerio.tbapp.R.layout.course_item -> {
                CourseViewHolder.factory.create(context, inflater, parent, fromScreen)
            }
            com.dornerio.tbapp.R.layout.courses_title_item -> {
                // attachToParent is false because RecyclerView adds the row to the parent itself.
                val itemView = DataBindingUtil.inflate<TitleBinding>(
                    inflater,
                    viewType, parent, false
                )
                TitleViewHolder(itemView, context)
            }
            else -> {
                null
            }
        }!!
    }

}
