/*
 * Shows one course search result through BaseCourseViewHolder and routes taps on it. bind hands
 * drawing to bindCourse, stores the adapter position on the course, and gives data binding either
 * the supplied listener or this holder. When the holder itself handles clicks, onCourseClick
 * checks the first purchase entry. A goalSubs entry opens the super-course screen. Any other
 * course posts search events, then premium courses open the selling screen and free courses the
 * course screen, all through SearchModule's search channel.
 */
package app.search.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics.ClickEventBuilder
import app.analytics.events.ProductClickedEvent
import app.course.databinding.CourseItemBinding
import app.course.viewholders.BaseCourseViewHolder
import app.course.viewholders.BaseCourseViewHolder.CourseClickListener
import app.analytics.SearchAnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.search.R
import com.dornerio.tbapp.search.SearchModule
import com.dornerio.tbapp.search.SearchModule.Destination
import org.greenrobot.eventbus.EventBus

class CourseViewHolder(
    private val context: Context,
    override val binding: CourseItemBinding,
    private val fromScreen: String,
) : BaseCourseViewHolder(context, binding),
    CourseClickListener {

    companion object {
        val layoutId: Int = R.layout.course_item

        fun createViewHolder(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fromScreen: String,
        ): CourseViewHolder {
            // attachToParent is false because RecyclerView attaches the view itself.
            val binding = DataBindingUtil.inflate<CourseItemBinding>(inflater, layoutId, viewGroup, false)
            return CourseViewHolder(context, binding, fromScreen)
        }
    }

    /**
     * Builds a ProductClickedEvent with the fixed tracking type "SelectCourse" and section
     * "PopularCourses"; a null screen is sent as "".
     */
    private fun trackCourseView(course: Course) {
        val eventBuilder = ClickEventBuilder()
        eventBuilder.setTitle(course.titles)
        eventBuilder.setCourseId(course._id)
        eventBuilder.setTrackingType("SelectCourse")
        eventBuilder.setPosition(bindingAdapterPosition)
        eventBuilder.setCost(course.cost.toString())
        eventBuilder.setSection("PopularCourses")
        eventBuilder.setOldCost(course.oldCost.toString())
        eventBuilder.setScreen(course.screen ?: "")
        AnalyticsTracker.track(ProductClickedEvent(eventBuilder), itemView.context)
    }

    fun bind(clickListener: CourseClickListener?, course: Course) {
        super.bindCourse(course)
        // This is the position at bind time, and it is only updated when the holder is bound
        // again.
        course.position = bindingAdapterPosition
        binding?.setCourse(course)
        // With no listener supplied, clicks come back to this holder's onCourseClick.
        if (clickListener != null) {
            binding?.setListener(clickListener)
        } else {
            binding?.setListener(this)
        }
    }

    private fun trackSearchClick(course: Course) {
        trackCourseView(course)
        if (course.searchPage == "IndividualCoursesSearchPage") {
            EventBus.getDefault().post(SearchAnalyticsEvent(course, "search_course_click"))
        } else if (course.searchPage == "AllResultsPage") {
            EventBus.getDefault().post(SearchAnalyticsEvent(course, "search"))
        }
    }

    override fun onCourseClick(course: Course) {
        // The isEmpty check guards index 0. The goalSubs path posts no search events.
        if (!course.purchaseInfo.isEmpty() && "goalSubs" == course.purchaseInfo[0].type) {
            // If the first purchase entry has no id, the tap does nothing.
            course.purchaseInfo.getOrNull(0)?.id?.let { id ->
                SearchModule.sendToSearchChannel(
                    Triple(
                        binding!!.root.context,
                        DalteViaActivityBundle(id, course._id, "Global Search"),
                        Destination.START_SUPER_COURSE_ACTIVITY
                    )
                )
            }
        } else {
            // The last argument tells premium courses ("SelectCourse") apart from free ones
            // ("LearnCourse").
            if (course.searchId != null && course.searchPage != null) {
                EventBus.getDefault().post(
                    SearchClickedEvent(
                        course.searchId.toString(), course._id, course.titles,
                        course.searchPage.toString(), layoutPosition,
                        if (course.isPremium) "SelectCourse" else "LearnCourse"
                    )
                )
            }
            // Only premium clicks run trackSearchClick, which also logs the ProductClickedEvent.
            if (course.isPremium) {
                trackSearchClick(course)
                // The selling screen gets only the course id paired with the screen this list was
                // opened from.
                SearchModule.sendToSearchChannel(
                    Triple(
                        context,
                        Pair(course._id, fromScreen),
                        Destination.START_COURSE_SELLING_ACTIVITY
                    )
                )
            } else {
                // Free courses pass the whole Course object instead of an id.
                SearchModule.sendToSearchChannel(
                    Triple(
                        context,
                        course,
                        Destination.START_COURSE_ACTIVITY
                    )
                )
            }
        }
    }
}
