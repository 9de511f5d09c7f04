/*
 * Shows a feedback question's answer list, where Option items render as selectable rows and every
 * other item renders as an empty placeholder. Items are diffed by SyriLinDiffCallback. Each option
 * row is bound with the shared view model and the question id fixed at construction, so one
 * adapter instance serves a single question.
 */
package feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.landing.SyriLinDiffCallback
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.Option
import com.dornerio.tbapp.ui.EmptyItemViewHolder

class FeedbackOptionAdapter(private val sharedViewModel: SyriLinSharedViewModel, private val questionId: String) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SyriLinDiffCallback()) {

    companion object {
        val optionLayoutFlag = SyriLinSharedViewModel.pageLimit
    }

    // 1 marks an option row, 0 any other item
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if (getItem(position) is Option) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            FeedbackOptionViewHolder.factory.create(inflater, parent)
        } else {
            // Any item that is not an Option renders through the shared empty holder.
            EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Empty holders get no binding. The Option cast holds because only type-1 rows, whose
        // items are Options, create a FeedbackOptionViewHolder.
        when (holder) {
            is FeedbackOptionViewHolder -> {
                holder.bind(sharedViewModel, item as Option, questionId)
            }
        }
    }
}
