/*
 * Shows a feedback form inside a list item as a horizontal pager of questions that the user cannot
 * scroll and that advances by itself. bind sets up the adapter and layout manager once per holder,
 * submits the questions, records the final question's id and registers one observer on the shared
 * view model's selected id. Each emitted id is looked up in the adapter's list. The holder then
 * scrolls one page past that question, or switches to the completion screen when it is the final
 * question.
 */
package feedbackform

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.QuestionsBaseBinding
import app.extensions.mirror
import app.goal.state.AppPrefs
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormQuestions
import com.dornerio.tbapp.tb_super.R
import feedbackform.ui.FeedbackFormQuestionAdapter

class FeedbackFormViewHolder(
    private val binding: QuestionsBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first bind and reused on every later bind of this holder.
     */
    lateinit var adapter: FeedbackFormQuestionAdapter
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Refreshed on every bind and read by the observer, so a rebound holder completes on the new
     * form's final question.
     */
    private var lastQuestionId: String? = null
    /**
     * Keeps a second observer from being added when the holder is bound again.
     */
    private var isObserving = false
    /**
     * Moves to the question after the one whose id was emitted, and a null id does nothing.
     * Example: with ids q1, q2, q3 and q1 emitted, the match is at index 0, so the list scrolls to
     * position 1.
     */
    private fun scrollToQuestion(questionId: String?, lastQuestionId: String?) {
        if (questionId != null) {
            // Last position holding the question, 0 when none matches
            var currentPosition = 0
            adapter.currentList.forEachIndexed { index, item ->
                if (item is FeedbackFormQuestions && item.questionId == questionId) {
                    currentPosition = index
                }
            }

            // Compares against the last question's id, so reaching that question ends the form
            // with the completion screen instead of a scroll.
            if (lastQuestionId == questionId){
                showCompletion()
            }else if(currentPosition < adapter.currentList.size){
                // Layout stays suppressed between moves, so the pager ignores layout and scroll
                // requests. It is lifted only for this scroll made in code and restored right
                // after.
                binding.questionsList.suppressLayout(false)
                val animation = AnimationUtils.loadAnimation(itemView.context, com.dornerio.tbapp.resource_module.R.anim.slide_in_right)
                // Sets the slide-in to 200 ms, whatever duration the animation resource gives.
                animation.duration = 200
                binding.questionsList.startAnimation(animation)

                (binding.questionsList.layoutManager as? LinearLayoutManager)?.scrollToPosition(
                    currentPosition + 1
                )
                binding.questionsList.suppressLayout(true)
            }
        }
    }

    private fun showCompletion() {
        binding.apply {
            questionsList.visibility = View.GONE
            questionText.visibility = View.GONE
            userNameText.text = "Hi ${AppPrefs.getDecryptedName()},"
            questionsFinishedLayout.visibility = View.VISIBLE
            lottieView.playAnimation()
        }
    }

    fun bind(
        sharedViewModel: SyriLinSharedViewModel,
        lifecycleOwner: LifecycleOwner,
        feedbackFormData: FeedbackFormData
    ) {
        if (::adapter.isInitialized.not()) {
            adapter = FeedbackFormQuestionAdapter(sharedViewModel)
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.questionsList.layoutManager = layoutManager
            binding.questionsList.adapter = adapter
            binding.questionsList.suppressLayout(true)
        }
        // last() throws on an empty question list, so the form needs at least one question.
        adapter.submitList(feedbackFormData.listOfQuestions as ArrayList<*>)
        lastQuestionId =  feedbackFormData.listOfQuestions.last().questionId
        // One observer is added per holder and is tied to lifecycleOwner; it reads the latest
        // bound last question id.
        if (!isObserving) {
            isObserving = true
            sharedViewModel.goalSelectedLiveData.mirror().observe(lifecycleOwner) {
                scrollToQuestion(it, lastQuestionId)
            }
        }
    }

    companion object {
        val layoutRes = R.layout.layout_super_feedback_form

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): FeedbackFormViewHolder {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val binding: QuestionsBaseBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return FeedbackFormViewHolder(binding)
        }
    }
}
