package cytano

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cytano.drawer.CytaNoDrawerViewModel
import app.cytano.drawer.PracticeRevampQuestionViewHolder
import app.saveditems.SavedQuestionsViewModel
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil

/**
 * The question list of the revamp practice drawer: one row per question, with its bookmark icon.
 * Taps on a row go to [viewModel]; bookmarks are saved through [savedQuestionsViewModel] under the
 * practice of [responses]. Each row is shown in the language its question is shown in.
 */
class QuestionAdapter(
    private val context: Context,
    private val viewModel: CytaNoDrawerViewModel,
    private val responses: CytaNoResponses,
    private val savedQuestionsViewModel: SavedQuestionsViewModel
) : ListAdapter<CytaNoQuestion, RecyclerView.ViewHolder>(QuestionDiffCallback()) {

    private val util = CytaNoQuestionUtil()

    override fun getItemViewType(position: Int): Int = PracticeRevampQuestionViewHolder.layoutResId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PracticeRevampQuestionViewHolder.create(context, LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = getItem(position)
        (holder as PracticeRevampQuestionViewHolder).bind(
            viewModel,
            question,
            util,
            question.showQuestionInEnglish.value ?: "en",
            responses,
            savedQuestionsViewModel
        )
    }

    /**
     * A question was bookmarked or unbookmarked outside the drawer: its bookmark model takes the
     * question's new flag, so the next tap on the row's icon does the opposite.
     */
    fun updateSavedState(questionId: String) {
        val question = responses.questionsHashMap[questionId] ?: return
        question.questionModel.isBookmarked = question.isBookmarked
    }
}

/** Every submitted list replaces all rows, as in the drawer's other lists. */
private class QuestionDiffCallback : DiffUtil.ItemCallback<CytaNoQuestion>() {
    override fun areItemsTheSame(oldItem: CytaNoQuestion, newItem: CytaNoQuestion): Boolean = false

    override fun areContentsTheSame(oldItem: CytaNoQuestion, newItem: CytaNoQuestion): Boolean = false
}
