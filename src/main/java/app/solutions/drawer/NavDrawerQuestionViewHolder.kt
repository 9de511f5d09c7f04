/*
 * Draws one question entry of the solutions nav drawer: its content or a placeholder, a status
 * circle behind the number, and a bookmark icon. bind sets every view on each call, including
 * hiding the bookmark and replacing the click listener, so recycled holders carry nothing over. A
 * click forwards the question id first to the reattempt view model, when one is given, then to
 * TestSolutionSharedViewModel.
 */
package app.solutions.drawer

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.NavDrawerQuestionBinding
import reattempt.viewmodel.ReAttemptQuestionsSharedViewModel
import app.welnonex.TestSolutionSharedViewModel
import app.ui.span.HtmlFormatter
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerQuestionItem
import com.dornerio.tbapp.resource_module.R

class NavDrawerQuestionViewHolder(
    private val binding: NavDrawerQuestionBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        navDrawerQuestionItem: TestSolutionNavDrawerQuestionItem,
        viewModel: ReAttemptQuestionsSharedViewModel?,
        testSolutionSharedViewModel: TestSolutionSharedViewModel
    ) {
        // The placeholder string replaces the content when solutions are unlocked, or when a
        // reattempt view model asks to hide content. With a null reattempt view model, only the
        // first check applies.
        if (testSolutionSharedViewModel.isSolutionsUnlocked() || viewModel?.shouldHideQuestionContent() == true) {
            binding.questionContentTv.text = itemView.context.getString(R.string.contains_images_and_equations)
        } else {
            // The raw content is converted with toString, passed through HtmlFormatter and then
            // parsed by Html.fromHtml into styled text.
            binding.questionContentTv.text =
                Html.fromHtml(HtmlFormatter.format(navDrawerQuestionItem.questionContent.toString()))
        }
        val questionState = navDrawerQuestionItem.attemptState
        // Cases are checked top to bottom, so the personality flag wins over any attempt state,
        // and any state not listed falls to the skip drawable.
        val circleDrawable: Drawable? = when {
            navDrawerQuestionItem.isPersonalityQuestion -> {
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.circle_personality_question_drawable
                )
            }
            questionState == Questions.QuestionState.PERSONALITY_QUESTION -> {
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.circle_personality_question_drawable
                )
            }
            questionState == Questions.QuestionState.CORRECT -> {
                ContextCompat.getDrawable(itemView.context, R.drawable.circle_correct_drawable)
            }
            questionState == Questions.QuestionState.WRONG -> {
                ContextCompat.getDrawable(itemView.context, R.drawable.circle_wrong_drawable)
            }
            questionState == Questions.QuestionState.PARTIAL -> {
                ContextCompat.getDrawable(itemView.context, R.drawable.circle_partial_drawable)
            }
            else -> {
                ContextCompat.getDrawable(itemView.context, R.drawable.circle_test_skip_drawable_light)
            }
        }
        binding.questionNumberTv.background = circleDrawable
        // Text is forced to white on every bind, whatever circle sits behind it.
        binding.questionNumberTv.setTextColor(Color.WHITE)
        binding.questionNumberTv.text = navDrawerQuestionItem.quesNum
        if (navDrawerQuestionItem.isBookmarked) {
            binding.bookmarkIv.setImageResource(R.drawable.ic_basic_bookmarked)
            binding.bookmarkIv.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so an unbookmarked row leaves no space for the icon.
            binding.bookmarkIv.visibility = View.GONE
        }
        // The lambda captures this bind's item, so a recycled holder's click always targets the
        // row it now shows.
        binding.root.setOnClickListener { onItemClick(viewModel, navDrawerQuestionItem, testSolutionSharedViewModel, it) }
    }

    companion object {

        fun create(layoutInflater: LayoutInflater, viewGroup: ViewGroup): NavDrawerQuestionViewHolder {
            val binding = DataBindingUtil.inflate<NavDrawerQuestionBinding>(
                layoutInflater, com.dornerio.tbapp.test.R.layout.item_nav_drawer_question, viewGroup, false
            )
            return NavDrawerQuestionViewHolder(binding)
        }

        private fun onItemClick(
            viewModel: ReAttemptQuestionsSharedViewModel?,
            navDrawerQuestionItem: TestSolutionNavDrawerQuestionItem,
            testSolutionSharedViewModel: TestSolutionSharedViewModel,
            view: View
        ) {
            // With no reattempt view model this call is skipped; the shared view model is updated
            // either way with the same id.
            viewModel?.selectQuestion(navDrawerQuestionItem.quesId)
            testSolutionSharedViewModel.setActiveQuestionIdValue(navDrawerQuestionItem.quesId)
        }
    }
}
