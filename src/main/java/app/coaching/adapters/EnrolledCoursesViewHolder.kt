/*
 * Binds one enrolled course card in a RecyclerView: bind fills the title, language and instructor
 * text, the module progress bar, the logo and a Compose badge from a LiveCoaching item, and
 * installs a click listener for that same item. A click builds a SelvoLiaBundle, posts it with the
 * row's context as a Pair on the default EventBus, and sends analytics events depending on whether
 * the exam-installed flag is known and whether the item is a skill mini course. Because rows are
 * recycled, each view that bind may hide gets its visibility set both ways.
 */
package app.coaching.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.compose.ui.Modifier
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DialogContentAttributes
import app.analytics.events.AddCourseEvent
import app.weltario.listener.WeltaRioListener
import de.greenrobot.event.EventBus
import app.databinding6.CourseCardBinding
import app.reviews.courseCardBadge
import app.analytics.ClickEventAttributes
import analytics.events.SkillExploreActivityEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.NumberFormatter
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching
import com.dornerio.tbapp.ui.R
import theme.appTheme as AppTheme
import unnamed.G

class EnrolledCoursesViewHolder(
    private val binding: CourseCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Mini-course status is read as isForSkillMiniCourses == true, so a null counts as a full
     * course: the price line stays visible and no mini-course click event is sent.
     */
    fun bind(
        classes: LiveCoaching,
        clickListener: WeltaRioListener,
        isExamInstalled: Boolean?
    ) {
        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows rather than an earlier one.
        bindClickListener(classes, isExamInstalled, classes.isForSkillMiniCourses == true)
        bindCourseInfo(classes)
        if(classes.isForSkillMiniCourses == true)
            binding.priceText.visibility = View.GONE
        else
            binding.priceText.visibility = View.VISIBLE
        bindCourseBadge(classes)
    }

    private fun bindClickListener(
        classes: LiveCoaching,
        exists: Boolean?,
        isMiniCourse: Boolean
    ) {
        binding.root.setOnClickListener {
            handleCourseClick(classes, exists, this, isMiniCourse, it)
        }
    }

    /**
     * holder is always the calling view holder and only supplies the Context for the add-course
     * event; view is not read.
     */
    private fun handleCourseClick(
        classes: LiveCoaching,
        exists: Boolean?,
        holder: EnrolledCoursesViewHolder,
        isMiniCourse: Boolean,
        view: View
    ) {
        // isDalteVia and the add-course analytics event are set only when isExamInstalled is
        // non-null; a null value leaves the bundle's default in place and sends no event.
        val courseBundle = SelvoLiaBundle(classes.id, classes.titles)
        if (exists != null) {
            courseBundle.isDalteVia = exists
            val attributes = DialogContentAttributes().apply {
                title = classes.goalId.orEmpty()
                footer = "EnrollCourses-GoToCourseDashboard"
                body = AnalyticsTracker.getCurrentScreenName()
                subtitle = classes.goalTitle.orEmpty()
            }
            AnalyticsTracker.trackAction(AddCourseEvent(attributes), holder.binding.root.context)
        }
        // A null isFree becomes false and null goal fields become empty strings, so the bundle
        // never carries nulls for these three fields.
        courseBundle.isFree = classes.isFree == true
        courseBundle.goalId = classes.goalId.orEmpty()
        courseBundle.goalTitle = classes.goalTitle.orEmpty()
        // The bundle is posted only after all its fields are set; any subscriber to Pair events on
        // the default EventBus receives the row's context along with it.
        EventBus.getDefault().post(Pair(itemView.context, courseBundle))
        // The mini-course event is sent after the post and independently of the add-course event
        // above, so one click can send both.
        if (isMiniCourse) {
            // Added for MiniCourses Analytics
            val miniCoursesClickEvent = ClickEventAttributes().apply {
                eventName = "EnrolledMiniCourseClicked"
                section = "MiniCourses"
                source = "MiniCourses"
            }
            AnalyticsTracker.trackAction(SkillExploreActivityEvent(miniCoursesClickEvent), itemView.context)
        }
    }

    private fun bindCourseBadge(classes: LiveCoaching) {
        // Both "none" and an empty string mean no badge, and either hides the Compose view.
        if(classes.courseBadge != "none" && classes.courseBadge.isNotEmpty()){
            binding.composeView.visibility = View.VISIBLE
            val isLiveBadge: Boolean
            val badgeText: String
            val badgeColor: String

            // "liveBatch" uses a fixed label and the live style; any other value takes its tag and
            // background from courseCardBadgeDetails, falling back to empty strings when those
            // details are null.
            if(classes.courseBadge == "liveBatch"){
                isLiveBadge=true
                badgeText = "Live Classes"
                badgeColor = com.dornerio.tbapp.resource_module.R.color.red60.toString()
            } else {
                isLiveBadge = false
                badgeText = classes.courseCardBadgeDetails?.courseCardTag ?: ""
                badgeColor = classes.courseCardBadgeDetails?.backgroundColor ?: ""
            }
            // setContent replaces whatever badge composition the recycled row showed before.
            binding.composeView.setContent {
                AppTheme { courseCardBadge(modifier = Modifier.G(), courseBadge = badgeText, courseBadgeBgColor = badgeColor, isLive = isLiveBadge ) }
            }
        } else
            binding.composeView.visibility = View.GONE
    }

    private fun bindCourseLogo(classes: LiveCoaching) {
        val courseLogo = classes.courseLogo
        // A null logo clears the image view, so a recycled row keeps no earlier course's logo.
        if(courseLogo != null){
            val logoUrl = ToolbarUtils.getImageUrl(courseLogo)
            ToolbarUtils
                .loadImage(
                    itemView.context,
                    binding.courseLogoIV,
                    logoUrl,
                    null
                )
        } else {
            binding.courseLogoIV.setImageDrawable(null)
        }
    }


    companion object {
        @LayoutRes
        private val layoutRes: Int = R.layout.item_enrolled_courses

        fun create(
            layoutInflater: LayoutInflater,
            container: ViewGroup
        ): EnrolledCoursesViewHolder {
            // attachToParent is false because RecyclerView attaches the item view itself;
            // container only supplies the layout params.
            val binding = DataBindingUtil.inflate<CourseCardBinding>(
                layoutInflater,
                getLayoutRes(), container, false
            )
            return EnrolledCoursesViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes() = layoutRes
    }

    private fun bindProgress(
        classes: LiveCoaching
    ) {
        // Progress is shown only when totalModules is known; a missing completed count is treated
        // as 0.
        if (classes.courseProgress?.totalModules != null) {
            binding.ratingText.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE

            var modulesCompleted = classes.courseProgress?.modulesCompleted ?: 0

            // Example: 3 of 4 modules gives 3.0 / 4 * 100 = 75.0, which NumberFormatter formats
            // before the percent sign is appended; the bar uses totalModules as its max and the
            // raw count as its progress.
            var completedPercentage =
                (modulesCompleted).toDouble() / classes.courseProgress?.totalModules!! * 100
            binding.ratingText.text = NumberFormatter.format(completedPercentage) + "%"
            binding.progressBar.max = classes.courseProgress?.totalModules!!
            binding.progressBar.progress = classes.courseProgress?.modulesCompleted ?: 0
        } else {
            binding.ratingText.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun bindCourseInfo(
        classes: LiveCoaching
    ) {
        // priceText receives languageInfo and badgeText receives the instructor, whatever the view
        // names suggest.
        binding.titleText.text = classes.titles
        binding.priceText.text = classes.languageInfo
        binding.badgeText.text = classes.instructor
        bindProgress(classes)
        bindCourseLogo(classes)
    }
}
