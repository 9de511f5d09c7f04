/*
 * Fills one course card from a PerticularSuperCoursesDetails: logo, title, teacher, lesson count,
 * progress, an enrolment call-to-action and an optional Compose badge. The enroll and unenroll
 * flags choose one of three card states, and that state decides both the visible views and the
 * trailing text. bind must run before any tap, because it wires both click listeners to the
 * current item and resets the spinner that the add button turns on. The card's tap handler reads
 * the trailing text bind wrote to choose which screen to open, so the text set for each state and
 * the check in bindClickListeners must stay in step.
 */
package app.ui.supercourses

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DialogContentAttributes
import app.analytics.events.AddCourseEvent
import app.databinding2.CourseCardBinding
import app.goal.state.AppPrefs
import navigation.ActivityLauncher
import app.reviews.courseCardBadge
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.NumberUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import theme.appTheme
import unnamed.SizeModifiers

class SuperAllCoursesViewHolder(
    private val binding: CourseCardBinding
) : RecyclerView.ViewHolder(binding.root) {
    private var isEnrolled: Boolean = false

    /**
     * Each call rewrites every view the state branches touch, so a recycled holder keeps nothing
     * of its previous course except the logo when courseLogo is null.
     */
    @SuppressLint("ResourceAsColor")
    fun bind(
        item: PerticularSuperCoursesDetails,
        clickListener: AllCoursesClickListener, goalId: String, goalTitle: String
    ) {

        // The add-button tap hides the icon and text and shows the spinner; apart from that tap's
        // fallback branch, only this reset turns them back.
        binding.enrollIcon.visibility = View.VISIBLE
        binding.enrollText.visibility = View.VISIBLE
        binding.enrollProgress.visibility = View.GONE

        bindClickListeners(item, clickListener, goalId, goalTitle)

        val deeplink = item.courseLogo
        // A null logo skips loading and leaves the image view as it was.
        deeplink?.also {
            val packageName = ToolbarUtils.resolveImageUrl(deeplink)
            ToolbarUtils.loadImage(itemView.context, binding.courseLogoIV, packageName, null)
        }

        binding.courseTitle.text = item.titles

        if (item.teacherName == null) {
            // INVISIBLE rather than GONE keeps the space the teacher line takes in the layout.
            binding.teacherName.visibility = View.INVISIBLE
        } else {
            binding.teacherName.visibility = View.VISIBLE
            binding.teacherName.text = "By " + item.teacherName
        }

        // Only these two class types get a label. For example, 12 modules of "Self Paced" read "12
        // Video lessons", while an unknown type reads "12 " with a trailing space.
        val label = when (item.classType) {
            "Self Paced" -> "Video lessons"
            "Live Class" -> "Live Lessons"
            else -> ""
        }

        // A null module count shows "0 Video lessons" whatever the class type.
        if (item.videoModule == null) {
            binding.videoCtaText.text = "0 Video lessons"
        } else binding.videoCtaText.text = "${item.videoModule} $label"

        binding.languageInfo.text = item.language

        // Completed modules over total modules as a percentage, so 3 of 8 gives 37.5. A zero total
        // gives 0.0, a null completed count gives null, and a null total throws at !! and is
        // caught as 0.0.
        var progress = try {
            if (item.totalModules == 0) 0.0
            else {
                item.completedModules?.let {
                    it.toDouble() / item.totalModules!! * 100
                }
            }
        }
        catch (e: Exception) {
            0.0
        }

        // Negative values are made positive before NumberUtils.roundOff; a null progress stays
        // null.
        val percent = progress?.let { NumberUtils.roundOff(Math.abs(it)) }

        // A null percent, as from a null completed count, shows 0% and an empty bar.
        if (percent == null || percent == Double.NaN) {
            binding.percentText.text = "0%"
            binding.progressBar.progress = 0
        } else {
            binding.percentText.text = "$percent%"
            // toInt drops any fraction, so a percent of 37.5 fills the bar to 37.
            binding.progressBar.progress = percent.toInt()
        }

        // Enrolled state: "added" in green, start_learning_cta as trailing text, and progress in
        // place of the lesson and language line.
        if (item.enroll == true && item.unenroll == false) {
            binding.enrollText.text = binding.root.context.getString(ResourceR.string.added)
            binding.trailingText.text = binding.root.context.getString(ResourceR.string.start_learning_cta)
            binding.enrollIcon.setImageResource(ResourceR.drawable.arrow___right)
            binding.enrollText.setTextColor(ContextCompat.getColor(itemView.context, ResourceR.color.green))
            binding.videoCtaText.visibility = View.GONE
            binding.dotSeparator.visibility = View.GONE
            binding.languageInfo.visibility = View.GONE
            binding.percentText.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            isEnrolled = true
        } else if (item.enroll == false && item.unenroll == true) {
            binding.enrollText.text = binding.root.context.getString(ResourceR.string.add_again_cta)
            binding.trailingText.text = binding.root.context.getString(ResourceR.string.start_learning_cta)
            binding.enrollIcon.setImageResource(ResourceR.drawable.arrow___plus)
            binding.enrollText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ResourceR.color.dodger_blue
                )
            )
            binding.videoCtaText.visibility = View.GONE
            binding.dotSeparator.visibility = View.GONE
            binding.languageInfo.visibility = View.GONE
            binding.percentText.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            isEnrolled = true
        } else {
            binding.enrollText.setText(ResourceR.string.add_Course)
            binding.trailingText.setText(ResourceR.string.view_course)
            binding.enrollIcon.setImageResource(ResourceR.drawable.arrow___plus)
            binding.enrollText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ResourceR.color.dodger_blue
                )
            )
            binding.videoCtaText.visibility = View.VISIBLE
            binding.dotSeparator.visibility = View.VISIBLE
            binding.languageInfo.visibility = View.VISIBLE
            binding.percentText.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        }

        // "none" or empty means no badge. "liveBatch" gets fixed text, the red60 resource id
        // written as a string and the live flag. Any other value takes its text and background
        // from courseCardBadgeDetails, falling back to empty strings.
        val (badgeText, badgeBackgroundColor, isLiveBatch) = when {
            (item.courseBadge == "none") -> Triple("", "", false)

            (item.courseBadge.isEmpty()) -> Triple("", "", false)

            (item.courseBadge != "liveBatch") -> {
                val courseCardTag = item.courseCardBadgeDetails?.courseCardTag ?: ""
                val backgroundColor = item.courseCardBadgeDetails?.backgroundColor ?: ""
                Triple(courseCardTag, backgroundColor, false)
            }

            else -> {
                val badgeText = "Live Classes"
                val badgeBackgroundColor = ResourceR.color.red60.toString()

                Triple(badgeText, badgeBackgroundColor, true)
            }
        }

        // This is the same test as the triple's first two cases, so a badge is composed exactly
        // when one was chosen. The composition survives recycling until the view tree's lifecycle
        // is destroyed, and setContent replaces it on each bind.
        if (item.courseBadge != "none" && item.courseBadge.isNotEmpty()) {
            binding.composeView.visibility = View.VISIBLE
            binding.composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            binding.composeView.setContent {
                appTheme {
                    courseCardBadge(
                        modifier = SizeModifiers.wrapContent(Modifier),
                        text = badgeText,
                        backgroundColor = badgeBackgroundColor,
                        liveBatch = isLiveBatch
                    )
                }
            }
        } else {
            binding.composeView.visibility = View.GONE
        }

   }

    /**
     * Both handlers capture the item bound at this time, so they must be set again on every bind.
     */
    private fun bindClickListeners(
        item: PerticularSuperCoursesDetails,
        clickListener: AllCoursesClickListener, goalId: String, goalTitle: String
    ) {
        // Shows the spinner, then dispatches on the flags. Not enrolled, or unenrolled, goes to
        // onAddCourseClick; enrolled goes to onEnrolledCourseClick; any other pair restores the
        // icon and text. The position passed is the holder's absolute position at tap time.
        binding.reminderLayout.setOnClickListener {
            binding.enrollIcon.visibility = View.GONE
            binding.enrollText.visibility = View.GONE
            binding.enrollProgress.visibility = View.VISIBLE
            if (item.enroll == false && item.unenroll == false) {
                clickListener.onAddCourseClick(item, absoluteAdapterPosition)
            } else if (item.enroll == true && item.unenroll == false) {
                clickListener.onEnrolledCourseClick(item, absoluteAdapterPosition)
            } else if (item.enroll == false && item.unenroll == true) clickListener.onAddCourseClick(
                item,
                absoluteAdapterPosition
            ) else {
                binding.enrollIcon.visibility = View.VISIBLE
                binding.enrollText.visibility = View.VISIBLE
                binding.enrollProgress.visibility = View.GONE
            }

            // An AddCourseEvent is tracked on every tap, whichever branch ran. Its title and
            // subtitle come from the goal selected in AppPrefs, not from the goalId passed to
            // bind.
            val dialogContentAttributes = DialogContentAttributes()
            dialogContentAttributes.title = AppPrefs.getSelectedGoalId()
            dialogContentAttributes.footer = "AddCourse"
            dialogContentAttributes.body = AnalyticsTracker.getCurrentScreenName()
            dialogContentAttributes.subtitle = DependencyRepository.getGoalName(AppPrefs.getSelectedGoalId())
            AnalyticsTracker.trackEvent(
                AddCourseEvent(dialogContentAttributes),
                binding.root.context
            )
        }
        binding.root.setOnClickListener {
            // Enrolled and unenrolled cards carry start_learning_cta, so they open through
            // ActivityLauncher with a bundle marked isDalteVia. Other cards open DalteViaActivity,
            // and only when the course id is non-null.
            if (binding.trailingText.text == binding.root.context.getString(ResourceR.string.start_learning_cta)) {
                val bundle = SelvoLiaBundle(item.id, item.titles)
                bundle.isDalteVia = true
                bundle.goalId = goalId
                bundle.goalTitle = goalTitle
                ActivityLauncher.launch(
                    Pair(
                        binding.root.context,
                        bundle
                    )
                )
            } else {
                item.id?.let { courseId ->
                    DalteViaActivity.launch(
                        ctx = itemView.context,
                        courseId = courseId,
                        goalId = goalId,
                        from = "ZalteTia All Courses"
                    )
                }
            }
        }
    }

    /**
     * layoutId exposes the private layout, and create inflates it without attaching, since
     * RecyclerView adds the view itself.
     */
    companion object Factory {
        val layoutId: Int
            get() = layoutRes

        private val layoutRes: Int = R.layout.item_all_courses

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SuperAllCoursesViewHolder {
            val binding =
                DataBindingUtil.inflate<CourseCardBinding>(inflater, layoutId, viewGroup, false)
            return SuperAllCoursesViewHolder(binding)
        }
    }
}
