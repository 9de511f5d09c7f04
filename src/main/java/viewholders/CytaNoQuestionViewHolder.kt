/*
 * Binds one question row and lets it toggle the question's bookmark. bind fills the number, the
 * HTML text and the icon, then sets both click listeners. toggleBookmark picks save or remove from
 * questionModel's flag, sets that flag and the question's own flag together, then redraws the
 * icon, which reads the question's flag. The holder keeps no bookmark state of its own, so a later
 * bind shows whatever the last toggle left on the bound objects.
 */
package viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cytano.questionnumber.RevampQuestionNumberBinder
import app.databinding5.TwoTextImageBinding
import app.saveditems.SavedQuestionsViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import practice.reattempt.ReattemptPracticeViewModel

/**
 * A question row of the practice reattempt screen: its number coloured by state, its text and a
 * bookmark icon. Tapping the text opens the question (the view model's questions event); tapping
 * the icon saves or removes the question (in the language it is shown in).
 */
class CytaNoQuestionViewHolder(
    private val context: Context,
    private val binding: TwoTextImageBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        viewModel: ReattemptPracticeViewModel,
        question: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        language: String,
        cytaNoResponses: CytaNoResponses,
        savedQuestionsSharedViewModel: SavedQuestionsViewModel
    ) {
        RevampQuestionNumberBinder.bindQuestionNumber(context, binding.questionNumberTv, question, language, util)
        // The question's HTML for the given language is rendered in legacy mode, which puts block
        // elements on separate lines.
        binding.titleText.text =
            HtmlCompat.fromHtml(util.getHTMLValue(question, language), HtmlCompat.FROM_HTML_MODE_LEGACY)
        bindBookmarkIcon(question)
        binding.titleText.setOnClickListener { viewModel.questions.value = question }
        binding.iconImage.setOnClickListener {
            // The listener holds the language, responses and view model of this bind call; the
            // next bind replaces it.
            toggleBookmark(question, language, cytaNoResponses, savedQuestionsSharedViewModel)
        }
    }

    private fun bindBookmarkIcon(question: CytaNoQuestion) {
        binding.iconImage.setImageResource(
            if (question.isBookmarked) com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue
            else com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark
        )
    }

    private fun toggleBookmark(
        question: CytaNoQuestion,
        language: String,
        cytaNoResponses: CytaNoResponses,
        savedQuestionsSharedViewModel: SavedQuestionsViewModel
    ) {
        val questionModel = question.questionModel
        // Any link in this chain may be null; the practice title and id are then sent as empty
        // strings.
        val practice = cytaNoResponses.practiceInfoResponse?.data?.practice
        if (!questionModel.isBookmarked) {
            // Saves by the model's id, with the label "Practice" and the practice's title and id.
            savedQuestionsSharedViewModel.saveQuestionResponse(
                questionModel._id, true, language,
                "Practice", practice?.title.orEmpty(), practice?.id.orEmpty()
            )
            // Both flags change together, so the next tap takes the other branch.
            questionModel.isBookmarked = true
            question.isBookmarked = true
        } else {
            // Removal passes only the id, with no language or practice.
            savedQuestionsSharedViewModel.postRemovedQuestionId(questionModel._id)
            questionModel.isBookmarked = false
            question.isBookmarked = false
        }
        // Only the icon is redrawn; the number and text stay as bound.
        bindBookmarkIcon(question)
    }

    companion object Factory {
        val layoutId: Int = R.layout.practice_revamp_drawer_question_item

        /**
         * Inflated without attaching, since the RecyclerView adds the row itself.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): CytaNoQuestionViewHolder =
            CytaNoQuestionViewHolder(context, DataBindingUtil.inflate(inflater, layoutId, parent, false))
    }
}
