/*
 * Binds a selection-proof row: a count badge with student images, plus a download link for the
 * proof's selection curriculum. bind reads everything from a nullable SelectionProof, so a null
 * proof yields the text "0+", a hidden badge section and a hidden link. The link's click posts a
 * CurriculumDownloadClickEvent tagged "CurriculumDownloaded" on the default EventBus and tracks a
 * DownloadCurriculum click. The listener is replaced on each bind and captures that bind's values.
 */
package app.calvedex.curriculum

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.SelectionProofItemBinding
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToolbarUtils.setSafeOnClickListener
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.velviRa.SelectionProof
import com.dornerio.tbapp.select.R
import app.analytics.AnalyticsEventBuilder2
import app.analytics.events.SelectScreenClickEvent
import de.greenrobot.event.EventBus

class SelectionProofViewHolder(private val binding: SelectionProofItemBinding, private val context: Context) : RecyclerView.ViewHolder(binding.root) {

    fun bind(proof: SelectionProof?, courseId: String, courseName: String) {
        bindViewSelectionsText(proof?.selectionCurriculum)
        bindProofCount(proof)
        bindDownloadCurriculum(proof?.selectionCurriculum, courseId, courseName)
    }

    private fun bindDownloadCurriculum(curriculum: Curriculum?, courseId: String, courseName: String) {
        // Shown only when the curriculum URL is non-empty; a null proof, a null curriculum or a
        // blank URL hides the link.
        binding.linear1.visibility = if (curriculum?.url.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.linear1.setSafeOnClickListener {
            // Guards the click so that no event is posted and no click is tracked for a null
            // curriculum.
            curriculum?.let {
                // Dispatch the download click event
                EventBus.getDefault().post(CurriculumDownloadClickEvent(curriculum, courseId, courseName, "CurriculumDownloaded"))
                AnalyticsTracker.track(SelectScreenClickEvent(buildTrackingEvent(courseId, courseName, "SelectVelviRa", "DownloadCurriculum")), itemView.context)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindProofCount(proof: SelectionProof?) {
        // A count of 250 shows "250+"; a null proof or count shows "0+".
        binding.countText.text = "${proof?.count ?: 0}+"

        // The count is widened to Long before the comparison, and a missing count is treated as 0;
        // so a count of 0 shows "0+" but hides this section.
        binding.selectedCl.visibility = if ((proof?.count?.toLong() ?: 0L) > 0) View.VISIBLE else View.GONE

        // With no image list the count falls back to 3, while setImages receives an empty list.
        val size = proof?.images?.size ?: 3

        // At most 8 student images are shown
        binding.studentsImages.setImageCount(if (size <= 8) size else 8)
        binding.studentsImages.setImages(proof?.images ?: listOf())
    }

    private fun bindViewSelectionsText(curriculum: Curriculum?) {
        // The label is the same resource string on every bind.
        binding.selectionsText.text = context.getString(com.dornerio.tbapp.resource_module.R.string.view_our_selections_list)
    }

    private fun buildTrackingEvent(courseId: String, courseName: String, category: String, action: String) = AnalyticsEventBuilder2().apply {
        setScreen("SelectVelviRa")
        setScreenWithId("SelectVelviRa~" + courseId)
        setAction(action)
        setCategory(category)
        setCategoryWithId(category + "~" + courseId)
    }

    companion object {
        private val layoutRes = R.layout.tbselect_download_selection_proof_item

        /**
         * attachToRoot is false because RecyclerView adds the item view to the parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, context: Context) =
                SelectionProofViewHolder(DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false), context)

        fun getLayoutRes() = layoutRes
    }
}
