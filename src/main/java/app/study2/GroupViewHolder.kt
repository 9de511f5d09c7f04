/*
 * Binds one practice group into a recycled list row, showing a title, a question-count label and a
 * logo, and broadcasts the chosen group when the row is tapped. create inflates the row through
 * data binding without attaching it to the parent. bind must run on every reuse because it resets
 * visibility, text and the click handler from the given Group. A tap posts a sticky
 * RalraLioClickedEvent and then calls the listener's onRefresh.
 */
package app.study2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.drariro.listener.DrariRoListener
import app.ui.binding.ExamCategoryBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.galveVan.allPracticePage.RalraLioClickedEvent
import com.dornerio.tbapp.models.galveVan.response.Group
import de.greenrobot.event.EventBus

class GroupViewHolder(private val binding: ExamCategoryBinding)
    : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_RES = R.layout.layout_recommended_practice_item
        fun getLayoutRes() = LAYOUT_RES

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): GroupViewHolder {
            val binding = DataBindingUtil.inflate<ExamCategoryBinding>(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )

            return GroupViewHolder(binding)
        }

        /**
         * Sticky posting keeps the event for subscribers that register later. A missing title is
         * sent as an empty string.
         */
        private fun onGroupClicked(group: Group, listener: DrariRoListener?, v: View) {
            EventBus.getDefault().postSticky(
                RalraLioClickedEvent(
                    groupId = group.id,
                    groupTitle = group.properties?.title ?: ""
                ))
            listener?.onRefresh()
        }
    }

    fun bind(group: Group, listener: DrariRoListener?, isSeeAllVisible: Boolean) {
        // The last row is hidden only when "see all" is off; INVISIBLE keeps its space. Any other
        // row is reset to visible.
        if(group.isLastElement && !isSeeAllVisible) {
            (binding.rootLayout).visibility = View.INVISIBLE
        } else {
            (binding.rootLayout).visibility = View.VISIBLE
        }

        binding.categoryText.text = group.properties?.title

        val questionCount = group.properties?.questionCount ?: 0
        binding.questionsCountText.visibility = View.VISIBLE
        // Counts of a thousand or more are shown in whole thousands by integer division, so 2500
        // shows "2K Qs" and 999 shows "999 Qs".
        if (questionCount >= 1000) {
            val count = questionCount / 1000
            binding.questionsCountText.text = "${count}K Qs"
        } else if(questionCount > 0) {
            binding.questionsCountText.text = "${questionCount} Qs"
        } else {
            // A zero or missing count hides the label. It is shown again at the start of each
            // bind.
            binding.questionsCountText.visibility = View.GONE
        }

        // A missing logo is passed to ImageLoader as an empty string.
        ImageLoader.load(itemView.context, binding.examCategoryIv, group.properties?.logo ?: "")

        // The click listener is replaced on each bind, so a recycled row reports its current group
        // rather than an earlier one.
        binding.root.setOnClickListener { onGroupClicked(group, listener, it) }
    }
}
