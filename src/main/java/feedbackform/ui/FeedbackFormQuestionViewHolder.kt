/*
 * Shows one feedback question, with its text in the bound text view and its options in a nested
 * vertical list. Each bindQuestion call builds a new FeedbackOptionAdapter keyed by the question
 * id and a new layout manager, attaches both and then submits the options, so a recycled holder
 * shows the new question's options rather than the old ones.
 */
package feedbackform.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RecyclerTextBaseBinding
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormQuestions
import com.dornerio.tbapp.tb_super.R
import feedback.FeedbackOptionAdapter

class FeedbackFormQuestionViewHolder constructor(private val binding: RecyclerTextBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    private var layoutManager: SmoothScrollLayoutManager? = null
    /**
     * Assigned in bindQuestion; reading it before the first bind throws.
     */
    lateinit var adapter: FeedbackOptionAdapter

    companion object {

        private val layoutRes = R.layout.layout_super_feedback_form_question_item

        /**
         * Inflates without attaching to the parent, since RecyclerView adds the item view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) =
            FeedbackFormQuestionViewHolder(
                DataBindingUtil.inflate(
                    inflater, getLayoutRes(), viewGroup, false
                )
            )

        fun getLayoutRes(): Int = layoutRes
    }

    fun bindQuestion(clickListener: SyriLinSharedViewModel, feedbackQuestionData: FeedbackFormQuestions) {
        binding.emptyText.text = feedbackQuestionData.questionData
        adapter = FeedbackOptionAdapter(clickListener, feedbackQuestionData.questionId)

        layoutManager = SmoothScrollLayoutManager(binding.listView.context, LinearLayoutManager.HORIZONTAL, false).apply {
            // The orientation is set to vertical on the new layout manager before it is attached.
            orientation = LinearLayoutManager.VERTICAL
        }

        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = adapter
        // The cast throws if optionsList is not an ArrayList at runtime.
        adapter.submitList(feedbackQuestionData.optionsList as ArrayList<*>)
    }

}
