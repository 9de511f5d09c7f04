/*
 * Shows a single placement guide download card and reports taps on it. bind restyles the card with
 * fixed padding and a background taken from the theme, sets the title, shows the animation view,
 * and then wires the download button. A tap posts a CurriculumDownloadClickEvent carrying the
 * guide link on the default EventBus for whichever subscriber handles it. It also shows a short
 * toast and sends two analytics events through AnalyticsTracker using the holder's context.
 */
package app.course.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import busevents.BookNowEvent
import eventattributes.PlacementGuideDownloadedEventAttributes
import analytics.events.PlacementGuideDownloadedEvent
import analytics.events.SkillIndividualCourseActivityEvent
import app.databinding4.ItemPlacementGuideDownloadBinding
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.calveDex.PlacementGuideDownloadDataModel
import com.dornerio.tbapp.select.R
import de.greenrobot.event.EventBus as EventDispatcher

class PlacementGuideDownloadViewHolder(
    private val binding: ItemPlacementGuideDownloadBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: PlacementGuideDownloadDataModel,
        courseId: String,
        courseName: String,
        isNewUi: Boolean,
        fromScreen: String
    ) {

        binding.layout.setPadding(ToolbarUtils.dp(16), ToolbarUtils.dp(20), ToolbarUtils.dp(16), ToolbarUtils.dp(20))
        // The background drawable id is looked up from a theme attribute through ThemeUtils, so
        // the card follows the current light or dark theme rather than a fixed resource.
        binding.layout.background = ContextCompat.getDrawable(
            itemView.context,
            ThemeUtils.getStyledResourceId(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.bg_with_extreme_white_and_dark_theme_support
            )
        )
        binding.titleText.text = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.placement_guide)
        binding.lottieView.visibility = View.VISIBLE

        binding.downloadButton.setOnClickListener {
            // The Curriculum is built from the model's title, used in three fields, an empty
            // string, and placementGuideDownloadLink. The last string argument tags the event as a
            // placement guide download.
            EventDispatcher.getDefault()
                .post(
                    CurriculumDownloadClickEvent(
                        Curriculum(
                            item.title,
                            "",
                            item.title,
                            item.placementGuideDownloadLink,
                            item.title
                        ),
                        courseId,
                        courseName,
                        "PlacementGuideDownloaded"
                    )
                )
            Toast.makeText(context, "Downloading", Toast.LENGTH_SHORT).show()
            trackPlacementGuideClick(courseName, courseId, fromScreen)
            // The download event is skipped when the title is null, while the click event above is
            // sent on every tap.
            item.title?.let { trackPlacementGuideDownload(it, courseId, fromScreen) }
        }
    }

    /**
     * Reuses a BookNowEvent as the payload, filled with a fixed action name and the course name,
     * id and source screen, and wraps it in SkillIndividualCourseActivityEvent.
     */
    fun trackPlacementGuideClick(courseName: String, courseId: String, fromScreen: String) {
        val event =
            BookNowEvent().apply {
                action = "placement_guide_clicked"
                title = courseName
                this.courseId = courseId
                source = fromScreen
            }

        AnalyticsTracker.track(
            SkillIndividualCourseActivityEvent(
                event
            ), context
        )
    }

    fun trackPlacementGuideDownload(courseName: String, courseId: String, fromScreen: String) {
        val eventData = PlacementGuideDownloadedEventAttributes().apply {
            source = "inApp"
            this.courseId = courseId
            this.courseName = courseName
            // section joins the two strings with no separator. For example, fromScreen "Home" and
            // courseName "Guide" give "HomeGuide".
            section = "$fromScreen$courseName"
        }

        AnalyticsTracker.track(
            PlacementGuideDownloadedEvent(
                eventData
            ), context
        )
    }

    companion object {
        private val layoutId = R.layout.item_placement_guide_download

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            context: Context
        ): PlacementGuideDownloadViewHolder {
            val binding: ItemPlacementGuideDownloadBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return PlacementGuideDownloadViewHolder(binding, context)
        }

        fun getLayoutId() = layoutId
    }
}
