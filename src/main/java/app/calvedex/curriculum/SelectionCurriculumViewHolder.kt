/*
 * Binds a card that has a curriculum download action and an optional selections-PDF action,
 * filling texts, visibility and the divider from a CurriculumAndSelection. bind sets the view
 * state first and then attaches listeners that capture the arguments of that bind, so a recycled
 * holder reports its current item. Tapping the download icon or text posts a
 * CurriculumDownloadClickEvent for the curriculum, tracks a DownloadCurriculum click and, for
 * brochure cards with a tab, a tab event. Tapping the right layout posts an event for the
 * selection and tracks a TestbookSelection click, plus a PDF-downloaded event when values is
 * given. Every event goes to the default EventBus and AnalyticsTracker; the holder stores only its
 * binding and context.
 */
package app.calvedex.curriculum

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.SelectCardBaseBinding
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToolbarUtils.setSafeOnClickListener
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.select.R
import app.analytics.AnalyticsEventBuilder2
import app.analytics.CourseTabState
import app.analytics.NineValueHolder
import app.analytics.events.MasterclassVideoTabEvent
import app.analytics.events.SelectScreenClickEvent
import app.analytics.events.SelectionPdfDownloadedEvent
import de.greenrobot.event.EventBus

class SelectionCurriculumViewHolder(private val binding: SelectCardBaseBinding, private val context: Context) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The defaults let plain curriculum cards omit the brochure flag, tab and analytics values;
     * with hideDivider left false the divider is shown.
     */
    fun bind(
            item: CurriculumAndSelection, courseId: String, courseName: String,
            isBrochure: Boolean = false, tab: CourseTabState? = null, values: NineValueHolder? = null, hideDivider: Boolean = false
    ) {
        // The divider is hidden or shown on every bind, so a recycled holder takes the state of the
        // item it binds.
        if (hideDivider) {
            // The safe call skips the step when the binding has no divider view.
            binding.dividerView?.visibility = View.GONE
        } else {
            binding.dividerView?.visibility = View.VISIBLE
        }
        bindSelectionTitle(item)
        bindDownloadActions(item, courseId, courseName, isBrochure, tab, values)
    }

    private fun onSelectionDownloadClick(item: CurriculumAndSelection, courseId: String, courseName: String, values: NineValueHolder?, view: View) {
        // Dispatch the selection download click event
        EventBus.getDefault().post(item.selection?.let { CurriculumDownloadClickEvent(it, courseId, courseName, "SelectionDownloaded", "selectionsPdf") })
        AnalyticsTracker.track(SelectScreenClickEvent(buildTrackingEvent(courseId, courseName, "SelectVelviRa", "TestbookSelection")), itemView.context)
        // The PDF-downloaded event is only built and tracked when values is non-null.
        context?.let { ctx ->
            values?.let { AnalyticsTracker.track(SelectionPdfDownloadedEvent(values), ctx) }
        }
    }

    private fun bindDownloadActions(item: CurriculumAndSelection, courseId: String, courseName: String, isBrochure: Boolean, tab: CourseTabState?, values: NineValueHolder?) {
        // The icon and the text run the same three steps, so a change to one handler has to be
        // made to the other as well.
        binding.downloadIv.setSafeOnClickListener {
            EventBus.getDefault().post(CurriculumDownloadClickEvent(item.curriculum, courseId, courseName, "CurriculumDownloaded"))
            trackBrochure(isBrochure, tab)
            AnalyticsTracker.track(SelectScreenClickEvent(buildTrackingEvent(courseId, courseName, "SelectVelviRa", "DownloadCurriculum")), itemView.context)
        }
        binding.downloadTv.setSafeOnClickListener {
            EventBus.getDefault().post(CurriculumDownloadClickEvent(item.curriculum, courseId, courseName, "CurriculumDownloaded"))
            trackBrochure(isBrochure, tab)
            AnalyticsTracker.track(SelectScreenClickEvent(buildTrackingEvent(courseId, courseName, "SelectVelviRa", "DownloadCurriculum")), itemView.context)
        }
        // This view is visible only when the selection URL is non-empty, so it can be tapped only
        // then.
        binding.rightLayout?.setOnClickListener { view ->
            onSelectionDownloadClick(item, courseId, courseName, values, view)
        }

    }

    private fun bindSelectionTitle(item: CurriculumAndSelection) {
        // A null or empty curriculum title falls back to the download_course_curriculum string; a
        // title "Syllabus" is shown as is.
        if (item.curriculum?.title == null || item.curriculum.title == "") {
            binding.downloadTv.text = context.getString(com.dornerio.tbapp.resource_module.R.string.download_course_curriculum)
        } else {
            binding.downloadTv.text = item.curriculum?.title
        }
        // Hidden for a null selection, a null url or "", which also hides the selection label
        // inside it.
        binding.rightLayout?.visibility = if (item.selection?.url.isNullOrEmpty()) View.GONE else View.VISIBLE

       // The same null-or-empty rule as the curriculum title applies, with selection_proof as the
       // fallback text.
       binding.labelText?.text = if(item.selection?.title.isNullOrEmpty()) context.getString(com.dornerio.tbapp.resource_module.R.string.selection_proof) else   item.selection?.title
    }

    /**
     * With courseId "7" and category "SelectVelviRa", the screen-with-id and the category-with-id
     * are both "SelectVelviRa~7".
     */
    private fun buildTrackingEvent(courseId: String, courseName: String, category: String, action: String) = AnalyticsEventBuilder2().apply {
        setScreen("SelectVelviRa")
        setScreenWithId("SelectVelviRa~" + courseId)
        setAction(action)
        setCategory(category)
        setCategoryWithId(category + "~" + courseId)
    }
    /**
     * Tab tracking runs only for brochure cards; a null tab tracks nothing.
     */
    private fun trackBrochure(isBrochure: Boolean, tab: CourseTabState?) {
        // Both checks must pass: isBrochure true and tab non-null; otherwise the click only posts
        // the event and tracks the click.
        if (isBrochure)
            context?.let { ctx ->
                tab?.let {
                    AnalyticsTracker.track(MasterclassVideoTabEvent(it), ctx)
                }
            }
    }

    companion object {
        private val layoutRes = R.layout.tbselect_download_curriculum_item

        /**
         * attachToRoot is false because RecyclerView adds the item view to the parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, context: Context) =
                SelectionCurriculumViewHolder(DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false), context)

        fun getLayoutRes() = layoutRes
    }
}
