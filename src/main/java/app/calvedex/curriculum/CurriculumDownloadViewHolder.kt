/*
 * Binds one curriculum-download row in a RecyclerView: create inflates the layout through data
 * binding, and bind sets the row's visibility and label and then attaches its click handler. The
 * row is shown only when the curriculum has a non-empty URL. A click posts a
 * CurriculumDownloadClickEvent tagged "CurriculumDownloaded - Top" on the default EventBus for its
 * subscribers and records a DownloadCurriculum click with AnalyticsTracker. The holder keeps only
 * the binding and context from its constructor.
 */
package app.calvedex.curriculum

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CurriculumDownloadItemBinding
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToolbarUtils.setSafeOnClickListener
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.select.R
import app.analytics.AnalyticsEventBuilder2
import app.analytics.events.SelectScreenClickEvent
import de.greenrobot.event.EventBus

class CurriculumDownloadViewHolder(private val binding: CurriculumDownloadItemBinding, private val context: Context) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Called on every bind, so the listener is replaced each time and a recycled holder always
     * reports the current item's curriculum and course.
     */
    fun bind(curriculum: Curriculum?, courseId: String, courseName: String) {
        bindBrochure(curriculum)
        bindDownloadCurriculum(curriculum, courseId, courseName)
        onBound()
    }

    private fun bindDownloadCurriculum(curriculum: Curriculum?, courseId: String, courseName: String) {
        // The lambda captures this bind's curriculum, courseId and courseName; a null curriculum
        // makes the click post and track nothing.
        binding.linear1.setSafeOnClickListener {
            curriculum?.let {
                // Dispatch the download click event
                EventBus.getDefault().post(CurriculumDownloadClickEvent(curriculum, courseId, courseName, "CurriculumDownloaded - Top"))
                AnalyticsTracker.track(SelectScreenClickEvent(buildTrackingEvent(courseId, courseName, "SelectVelviRa", "DownloadCurriculum")), itemView.context)
            }
        }
    }

    private fun bindBrochure(curriculum: Curriculum?) {
        // isNullOrEmpty is true for a null curriculum, a null url or "", so any of these hides the
        // whole clickable row.
        binding.linear1.visibility = if (curriculum?.url.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.brochureText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.download_Brochure)
    }

    private fun onBound() {

    }

    /**
     * Screen and category each get a "~courseId" variant; with courseId "42" the screen-with-id is
     * "SelectVelviRa~42".
     */
    private fun buildTrackingEvent(courseId: String, courseName: String, category: String, action: String) = AnalyticsEventBuilder2().apply {
        setScreen("SelectVelviRa")
        setScreenWithId("SelectVelviRa~" + courseId)
        setAction(action)
        setCategory(category)
        setCategoryWithId(category + "~" + courseId)
    }

    companion object {
        private val layoutRes = R.layout.tbselect_download_curriculum_item_new

        /**
         * attachToRoot is false because RecyclerView adds the item view to the parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, context: Context) =
            CurriculumDownloadViewHolder(DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false), context)

        fun getLayoutRes() = layoutRes
    }
}
