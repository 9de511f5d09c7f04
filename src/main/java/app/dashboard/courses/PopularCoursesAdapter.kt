/*
 * Feeds a mixed list of Course and ViewAllItem entries to a RecyclerView. getItemViewType maps
 * each entry to a type number, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the entry according to the holder's class. The view-all button switches
 * the host's tab when the context is an ActivityHost. Otherwise it stores a deep link, sends an
 * event to start the dashboard, and finishes the current activity if it is one.
 */
package app.dashboard.courses

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.channel.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.coursesCategory.Course
import app.databinding5.PopularCourseBinding
import app.databinding5.ViewAllLayoutBinding
import app.analytics.events.AnalyticsEvent2
import host.ActivityHost
import app.goal.state.AppPrefs

class PopularCoursesAdapter(
    private val items: List<Any>,
    private val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val courseViewType: Int
    private val viewAllViewType: Int
    /**
     * Overwritten in each creation branch and returned; getItemViewType only yields 1 or 2, so one
     * branch always assigns it.
     */
    lateinit var viewHolder: RecyclerView.ViewHolder

    init {
        courseViewType = 1
        viewAllViewType = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == courseViewType) {
            val itemCoursesBinding: PopularCourseBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.item_dashboard_popular_course,
                parent,
                false
            )
            viewHolder = PopularCourseViewHolder(itemCoursesBinding)
        } else if (viewType == viewAllViewType) {
            val binding: ViewAllLayoutBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.include_view_all_layout, parent, false
            )
            // The width and height dimensions are passed to the layout params below.
            val containerHeight = context.resources
                .getDimension(com.dornerio.tbapp.resource_module.R.dimen.view_all_button_height)

                .toInt()
            val containerWidth = context.resources
                .getDimension(com.dornerio.tbapp.resource_module.R.dimen.view_all_button_width)

                .toInt()
            // Gives the view-all root a fixed size from dimension resources, truncated to whole
            // pixels, centered vertically with a large top margin, replacing the inflated root's
            // own params.
            val params = RelativeLayout.LayoutParams(containerWidth, containerHeight)
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            params.topMargin = context.resources
                .getDimension(com.dornerio.tbapp.resource_module.R.dimen.margin_large)
                .toInt()
            binding.root.layoutParams = params
            viewHolder = ViewAllViewHolder(binding)
        }

        return viewHolder
    }

    /**
     * The casts rely on getItemViewType having picked the holder from the same entry, so a Course
     * always reaches a course holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is PopularCourseViewHolder) {
            val course = item as Course
            holder.bind(course, position)
        } else if (holder is ViewAllViewHolder) {
            val viewAllItem = item as ViewAllItem
            holder.getButton()
                .setOnClickListener { view: View -> this.onViewAllClicked(view) }
        }
    }

    /**
     * Checks the adapter's constructor context, not the clicked view's context.
     */
    private fun onViewAllClicked(view: View) {
        if (context is ActivityHost) {
            AnalyticsTracker.track(
                AnalyticsEvent2(
                    "Home", "", "View All", "Popular Courses"
                ), context
            )

            (context as ActivityHost).openTab(2, null)

        } else {
            // The deep link is stored before the navigation event is sent and the activity
            // finishes.
            AppPrefs.deepLinkOnResume = "testbook://tbapp/courses"
            LegacyModule.sendEvent(
                Triple(
                    context,
                    "",
                    LegacyModule.NavigationEvent.START_DASHBOARD_ACTIVITY
                )
            )
            if (context is Activity) (context as Activity).finish()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The super result is discarded. Every entry that is not a ViewAllItem gets the course type,
     * and the Class branch sets the same value, so for example [Course, Course, ViewAllItem] gives
     * 1, 1, 2.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        var viewType = courseViewType
        val `object` = items[position]
        if (`object` is ViewAllItem) {
            viewType = viewAllViewType
        } else if (`object` is com.dornerio.tbapp.models.courses.allcourses.Class) {
            viewType = courseViewType
        }
        return viewType
    }
}
