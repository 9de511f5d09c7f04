/*
 * Binds a past-class row with its title, series name, and start month and day, and routes a tap
 * either to a video or to a masterclass page. The companion's onItemClick picks the path from the
 * lesson's module id. With a module id it may open the YouTube link, and otherwise it sends series
 * page data. Without a module id it sends plain page data. Every page navigation goes through
 * MasterclassModule.sendPair with the holder's context.
 */
package masterclass.ui

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.GlobalMasterclassExploredAttributes
import app.analytics.events.GlobalMasterclassExploredEvent
import app.analytics.events2.MasterClassVideoStartedEvent
import app.masterclass.schedule.MasterclassScheduleHelper
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterClassVideoStartedEventAttributes
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import databinding.ItemPastClassesBinding
import masterclass.MasterclassModule
import masterclass.MasterclassPageData

class PastClassViewHolder(
    private var context: Context,
    private val binding: ItemPastClassesBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object PastClassViewHolderFactory {
        val layoutRes = R.layout.item_past_classes

        /**
         * With a module id and a non-empty YouTube link, the start event is tracked before the
         * link is opened, so it is recorded even when openYoutubeLink returns false and the series
         * page is shown instead. For example, moduleId "m1" with an empty link skips both tracking
         * and opening, and sends page data carrying "m1". Without a module id, a null _id or
         * series id becomes "" and the module id is passed as "".
         */
        private fun onItemClick(item: Lesson, holder: PastClassViewHolder, analyticsSource: String?, analyticsScreen: String?, showBorder: Boolean, view: View) {
            val moduleId = item.moduleIDIfExists
            val youtubeUrl = item.youtubeVideoLinkIfExists
            if (moduleId != null) {
                if (!youtubeUrl.isNullOrEmpty()) {
                    holder.trackVideoStarted(item, moduleId, analyticsSource, analyticsScreen)
                }
                var isUsingYtApp = false
                if (!youtubeUrl.isNullOrEmpty()) {
                    isUsingYtApp =
                        MasterclassScheduleHelper.openYoutubeLink(
                            holder.itemView.context,
                            youtubeUrl
                        )
                }
                if (isUsingYtApp) {
                    return
                }
                val pageData = holder.buildSeriesPageData(item, showBorder = showBorder, analyticsSource = analyticsSource, analyticsScreen = analyticsScreen, moduleID = moduleId)
                MasterclassModule.sendPair(Pair(holder.context, pageData))
            } else {
                // The explored event fires only when the holder's context is
                // AllMasterclassSeriesActivity. It uses the lesson name as page name and
                // "PastClasses" as source.
                if (holder.context is AllMasterclassSeriesActivity) {
                    holder.trackAnalyticsEvent(
                        item.properties.name.toString(),
                        "PastClasses"
                    )
                }
                // Unlike the module path, the sixth argument here is the negation of
                // isSeriesEnrolledByUser rather than a fixed true.
                val pageData = MasterclassPageData(
                    item._id ?: "",
                    item.mcSeriesId?: "",
                    item.mcSeriesName,
                    item.pitchId,
                    "",
                    !item.isSeriesEnrolledByUser,
                    item.isSkillCourse,
                    showBorder = showBorder,
                    analyticsScreen = analyticsScreen,
                    analyticsSource = analyticsSource
                )
                MasterclassModule.sendPair(Pair(holder.context, pageData))
            }
        }

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): PastClassViewHolder {
            val binding: ItemPastClassesBinding = DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return PastClassViewHolder(context, binding)
        }
    }

    /**
     * A null lesson binds nothing and leaves the views and click listener as they were.
     */
    fun bind(
        lesson: Lesson?,
        showBorder: Boolean = false,
        analyticsSource: String? = null,
        analyticsScreen: String? = null
    ) {
        lesson?.let {
            bindText(it)
            setClickListener(it, showBorder, analyticsSource, analyticsScreen)
        }
    }

    private fun setClickListener(
        item: Lesson,
        showBorder: Boolean,
        analyticsSource: String?,
        analyticsScreen: String?
    ) {
        binding.root.setOnClickListener {
            onItemClick(
                item,
                this,
                analyticsSource,
                analyticsScreen,
                showBorder,
                it
            )
        }
    }

    private fun bindText(item: Lesson) {
        val seriesTime = item.properties.startTime

        val date = AppUtils.parseServerTime(seriesTime)

        binding.tvTitle.setText(item.properties.name)
        // A null or empty series name shows "NA". The category line is hidden altogether when the
        // holder's context is SeriesDetailsTabActivity.
        if (!item.mcSeriesName.isNullOrEmpty())
            binding.tvCategory.setText(item.mcSeriesName)
        else
            binding.tvCategory.setText("NA")

        BodyUtils.helper.setVisible(binding.tvCategory, context !is SeriesDetailsTabActivity)

        // Month and day come from the parsed startTime: "MMM" gives the short month name and "dd"
        // a zero-padded day.
        binding.tvMonth.setText(DateFormat.format("MMM", date))

        binding.tvDate.setText(DateFormat.format("dd", date))
    }

    /**
     * Builds page data for the module path. Null ids become "", the sixth argument is fixed at
     * true, and callFrom is set to "Series Page".
     */
    private fun buildSeriesPageData(
        lesson: Lesson,
        showBorder: Boolean,
        analyticsSource: String?,
        analyticsScreen: String?,
        moduleID: String?
    ): MasterclassPageData {
        return MasterclassPageData(
            lesson._id ?: "",
            lesson.mcSeriesId ?: "",
            lesson.mcSeriesName,
            lesson.pitchId,
            moduleID,
            true,
            lesson.isSkillCourse,
            showBorder = showBorder,
            analyticsScreen = analyticsScreen,
            analyticsSource = analyticsSource,
            callFrom = "Series Page"
        )
    }


    private fun buildAnalyticsEvent(
        pageName: String?,
        source: String?
    ): GlobalMasterclassExploredAttributes {
        val attributes = GlobalMasterclassExploredAttributes()
        attributes.source = source
        attributes.pageName = pageName

        return attributes
    }

    private fun trackAnalyticsEvent(pageName: String?, source: String?) {
        AnalyticsTracker.track(GlobalMasterclassExploredEvent(buildAnalyticsEvent(pageName, source)), context)
    }

    /**
     * Subject name is the title of the first target, or "" when targets are null or empty. Null
     * source and screen names are also sent as "". Content type, page and course name are fixed
     * literals.
     */
    private fun trackVideoStarted(
        lesson: Lesson,
        moduleId: String,
        analyticsSource: String?,
        analyticsScreen: String?
    ) {
        val target = lesson.properties.targets?.getOrNull(0)
        val subjectName = target?.title ?: ""
        AnalyticsTracker.track(
            MasterClassVideoStartedEvent(
                MasterClassVideoStartedEventAttributes(
                    lesson.mcSeriesId,
                    moduleId,
                    "CourseVideo",
                    "Series Page",
                    subjectName = subjectName,
                    courseName = "YT Redirect",
                    parentCourseName = lesson.mcSeriesName,
                    chapterName = lesson.properties.name,
                    sourceName = analyticsSource ?: "",
                    screenName = analyticsScreen ?: ""
                )
            ),
            itemView.context
        )
    }
}
