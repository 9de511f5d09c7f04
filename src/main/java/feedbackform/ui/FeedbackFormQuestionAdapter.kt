/*
 * Lists feedback form items in a RecyclerView diffed by SyriLinDiffCallback: FeedbackFormQuestions
 * items get a question holder bound with the shared view model, and every other item gets an empty
 * holder. onCreateViewHolder switches on the numbers returned by getItemViewType, so the two must
 * stay in step.
 */
package feedbackform.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.landing.SyriLinDiffCallback
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormQuestions
import com.dornerio.tbapp.ui.EmptyItemViewHolder

class FeedbackFormQuestionAdapter (private val sharedViewModel: SyriLinSharedViewModel):androidx.recyclerview.widget.ListAdapter<Any, RecyclerView.ViewHolder>  (
    SyriLinDiffCallback()
) {
    companion object {}

    // 1 marks a feedback question, 0 any other item
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is FeedbackFormQuestions -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Empty holders are not bound, so non-question items show only the empty view.
        if (viewHolder is FeedbackFormQuestionViewHolder) {
            viewHolder.bindQuestion(sharedViewModel,item as FeedbackFormQuestions)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> FeedbackFormQuestionViewHolder.create(
                inflater, parent
            )
            else -> EmptyItemViewHolder.EmptyViewHolderCreator.create(
                parent
            )
        }
    }

}
