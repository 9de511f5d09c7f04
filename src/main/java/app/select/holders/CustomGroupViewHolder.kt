/*
 * Shows one course logo in a list row and turns a tap on it into opening the course plus
 * analytics. create inflates the binding and keeps the screen name the caller passes in, and bind
 * loads the logo URL into the image view and sets the click listener. The companion's
 * onCourseClick receives the holder explicitly. It starts the course screen first, then sends up
 * to three tracking signals depending on skill course, group title, app package and whether the
 * row came from the "Home" screen.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.events.SkillExploreActivityEvent
import app.analytics.PopupViewState
import app.analytics.homeexplore.HomeDashboardExploreAnalyticsEvent
import app.databinding4.TbselectCustomGroupsItemBinding
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import de.greenrobot.event.EventBus as EventDispatcher
import app.analytics.ClickEventAttributes

/**
 * fromScreen is forwarded to the course screen and compared with "Home" to decide on the extra
 * tracking event.
 */
class CustomGroupViewHolder(
    private val binding: TbselectCustomGroupsItemBinding, private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Classe) {
        ImageLoader.getImageUrl(item.course.courseLogo).let {
            ImageLoader.loadImage(
                itemView.context,
                binding.courseIv, it
            )
        }
        // The listener closes over the item passed to this bind, so a recycled holder replaces it
        // on each bind and a tap uses the last bound Classe.
        binding.courseIv.setOnClickListener {
            onCourseClick(item, this, it)
        }
    }

    private fun trackFreeCertificationClick() {
        val eventMap = PopupViewState().apply {
            primaryText = "FreeCertificationProgramsClicked"
            // The paid-user flag from AppPrefs goes into the visible field and the current screen
            // name into secondaryText, with PopupViewState serving as the event payload.
            visible = AppPrefs.getIsStudentPaidUser()
            secondaryText = AnalyticsTracker.getCurrentScreenName()
        }
        AnalyticsTracker.trackEvent(HomeDashboardExploreAnalyticsEvent(eventMap), itemView.context)
    }
    companion object Factory {
        @LayoutRes
        val layoutRes: Int = R.layout.tbselect_custom_groups_item

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fromScreen: String
        ): CustomGroupViewHolder {
            val binding: TbselectCustomGroupsItemBinding =
                DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return CustomGroupViewHolder(binding, fromScreen)
        }

        private fun onCourseClick(item: Classe, holder: CustomGroupViewHolder, it: View) {
            val courseId = item.course._id
            VelviRaActivity.startCourse(
                holder.binding.root.context, courseId,
                isSkilledCourse = item.course.isSkillCourse, fromScreen = holder.fromScreen
            )
            if (item.course.isSkillCourse) {
                // The match ignores case, so "Free" or "FREE" also post the event; this branch is
                // reached only for skill courses.
                if (item.groupTitle.equals("free", true)) {
                    EventDispatcher.getDefault().post(ClickEventAttributes("", "FreeSkillsCourseOpened"))
                }
                if (AppUtils.isCalveDexPackage(holder.itemView.context.applicationContext.packageName)) {
                    var clickEvent = ClickEventAttributes()
                    clickEvent.action = "SuggestedMiniCourseClicked"
                    clickEvent.category = "MiniCourses"
                    clickEvent.label = "MiniCourses"
                    AnalyticsTracker.trackEvent(
                        SkillExploreActivityEvent(clickEvent),
                        holder.itemView.context
                    )
                }
            }

            // This check runs for every course, skill course or not, so a tap on a Home row adds
            // the free-certification event after any of the others.
            if (holder.fromScreen == "Home") {
                holder.trackFreeCertificationClick()
            }
        }
    }
}
