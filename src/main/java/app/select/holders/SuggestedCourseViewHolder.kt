/*
 * Renders one suggested course as a card and handles its tap. bind fills the title, label, logo
 * and label background. It then shows either the content counts (live classes or videos,
 * questions, notes) or, for skill courses, a single feature line, and sets a click listener. A tap
 * may send a skill-explore analytics event, always records a course-selection event and posts a
 * SelectExploreEvent on the default EventBus. It then opens the course in VelviRaActivity with the
 * holder's fromScreen.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventBuilder2
import app.analytics.ClickEventAttributes
import app.analytics.events.SelectScreenClickEvent
import analytics.events.SkillExploreActivityEvent
import app.databinding4.ItemSuggestedCourseBinding
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.resource_module.R as ResourceR
import org.greenrobot.eventbus.EventBus
import app.extensions.loadUrl

class SuggestedCourseViewHolder(
    private val binding: ItemSuggestedCourseBinding,
    private val fragmentManager: FragmentManager,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The skill-explore event is sent only when AppUtils.isCalveDexPackage accepts the
     * application's package name. The selection tracking and the course launch run in every case,
     * in that order.
     */
    private fun onCourseClick(course: Course, isFreeCourse: Boolean, view: View) {
        if (AppUtils.isCalveDexPackage(
                itemView.context.applicationContext.packageName
            )
        ) {
            AnalyticsTracker.track(
                SkillExploreActivityEvent(
                    ClickEventAttributes().apply {
                        eventName = "AllMiniCourseClicked"
                        eventCategory = "MiniCourses"
                        eventLabel = "MiniCourses"
                    }
                ), itemView.context
            )
        }

        trackCourseSelection(course)

        VelviRaActivity.startCourse(
            binding.root.context,
            course._id,
            fromScreen = fromScreen
        )
    }

    /**
     * The show helpers only ever make a view visible and never hide it. bind sets the final
     * visibility afterwards, so a recycled row does not keep views from its previous course. Null
     * and zero counts leave the view untouched; a count of 12 gives "12+ " followed by the
     * live_class string.
     */
    private fun showLiveClassCount(liveClassCount: Int?) {
        if (liveClassCount != null && liveClassCount != 0) {
            binding.classesCountTv.text =
                "$liveClassCount+ ${binding.root.context.getString(ResourceR.string.live_class)}"
            binding.classesCountTv.isVisible = true
        }
    }

    private fun showNotesCount(notesCount: Int?) {
        if (notesCount != null && notesCount != 0) {
            binding.notesCountTv.text =
                "$notesCount+ ${binding.root.context.getString(ResourceR.string.pdf_notes)}"
            binding.notesCountTv.isVisible = true
        }
    }

    private fun showQuestionsCount(questionsCount: Int?) {
        if (questionsCount != null && questionsCount != 0) {
            binding.questionsCountTv.text =
                "$questionsCount+ ${binding.root.context.getString(ResourceR.string.qs)}"
            binding.questionsCountTv.isVisible = true
        }
    }

    /**
     * Writes into classesCountTv, the same view as the live-class count. bind calls this after
     * showLiveClassCount, so when both counts are non-zero the videos text is what remains.
     */
    private fun showVideosCount(videosCount: Int?) {
        if (videosCount != null && videosCount != 0) {
            binding.classesCountTv.text =
                "$videosCount+ ${binding.root.context.getString(ResourceR.string.videos)}"
            binding.classesCountTv.isVisible = true
        }
    }

    /**
     * With courseId "c1" and source "SelectVelviRa", the event name is
     * "SelectCourseGlobal~c1" and the event label is "SelectVelviRa~c1".
     */
    private fun buildAnalyticsData(
        courseId: String, courseName: String,
        source: String, categoryTitle: String,
    ): AnalyticsEventBuilder2 {
        return AnalyticsEventBuilder2().apply {
            setCategory("SelectCourseGlobal")
            setEventName("SelectCourseGlobal~${courseId}")
            setLabel(categoryTitle)
            setAction("$source")
            setEventLabel("$source~${courseId}")
        }
    }

    /**
     * The source is fixed, so every selection event from this holder carries "SelectVelviRa" as
     * its action and as the prefix of its event label. The EventBus post carries the tag
     * "UpcomingLiveCoaching" with the course title and reaches whatever is registered on the
     * default bus.
     */
    private fun trackCourseSelection(course: Course) {
        val source = "SelectVelviRa"
        AnalyticsTracker.track(
            SelectScreenClickEvent(
                buildAnalyticsData(course._id, course.titles, source, course.titles)
            ), itemView.context
        )

        EventBus.getDefault().post(
            SelectExploreEvent(
                "UpcomingLiveCoaching",
                course.titles
            )
        )
    }

    fun bind(course: Course, isFreeCourse: Boolean = false) {
        binding.courseTitleTv.text = course.titles
        binding.labelTv.text = course.labelData?.label

        course.courseLogo?.let {
            binding.courseLogoIV.loadUrl(it)
        }

        // The background string is parsed into a resource id; a non-numeric value makes toInt
        // throw NumberFormatException.
        course.labelData?.background?.let {
            binding.labelTv.setBackgroundResource(it.toInt())
        }

        showNotesCount(course.notesCount)
        showQuestionsCount(course.questionsCount)
        showLiveClassCount(course.liveClassCount)
        if (course.videosCount != 0) {
            showVideosCount(course.videosCount)
        }

        // Skill courses hide all three count views even if the show helpers made them visible
        // above. featureTv may be null in the binding, so every access goes through a safe call
        // and does nothing when the view is absent.
        if (course.isSkillCourse) {
            with(binding) {
                classesCountTv.isGone = true
                questionsCountTv.isGone = true
                notesCountTv.isGone = true
                this.featureTv?.isVisible = true
            }
            val features = course.features
            // A null list hides featureTv; an empty list keeps its space but hides it.
            if (features != null) {
                // Only the first feature is shown; later entries are ignored.
                if (features.size >= 1) {
                    binding.featureTv?.text = features[0]
                    binding.featureTv?.isVisible = true
                } else {
                    binding.featureTv?.visibility = View.INVISIBLE
                }
            } else {
                binding.featureTv?.isVisible = false
            }

        } else {
            // Other courses show only the count views whose count is non-zero, and no feature line.
            binding.classesCountTv.isVisible =
                (course.liveClassCount ?: 0) != 0 || (course.videosCount ?: 0) != 0
            binding.questionsCountTv.isVisible = (course.questionsCount ?: 0) != 0
            binding.notesCountTv.isVisible = (course.notesCount ?: 0) != 0
            binding.featureTv?.isVisible = false
        }

        // Each bind replaces the listener, so a tap always uses the course last bound to this row.
        binding.root.setOnClickListener { view ->
            onCourseClick(course, isFreeCourse, view)
        }
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            fromScreen: String
        ): SuggestedCourseViewHolder {
            // Inflated detached from viewGroup because RecyclerView attaches the row itself.
            val binding = DataBindingUtil.inflate<ItemSuggestedCourseBinding>(
                inflater, layoutRes, viewGroup, false
            )
            return SuggestedCourseViewHolder(binding, fragmentManager, fromScreen)
        }

        val layoutRes = R.layout.item_suggested_course
    }
}
