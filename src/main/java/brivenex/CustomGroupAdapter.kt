/*
 * Shows chapter rows, question grids and dividers in one RecyclerView, picking the row type from
 * the item's class and using the layout id itself as the view type. Chapter rows and question
 * cells send their taps to the shared TestAnalysis2ViewModel. Each chapter's questions sit in a
 * nested grid with its own ListAdapter and diff callback. The outer diff keys chapter rows by name
 * and every other item by equality.
 */
package brivenex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.AddDividerItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionsListItem
import com.dornerio.tbapp.test.R
import swot.analysis.TestAnalysis2ViewModel

/**
 * The chapter list of the strengths and weaknesses card: chapter rows, the dividers between them
 * and, under an expanded chapter, its questions. A tap on a chapter asks the view model to expand
 * it (setSelectedChapter) or to collapse it (setChapterDetails); BriveNexViewHolder observes both
 * and resubmits the list. A tap on a question goes to setSelectedQuestion.
 */
class CustomGroupAdapter(
    private val context: Context,
    private val viewModel: TestAnalysis2ViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Any item that is neither a chapter row nor a question list gets the divider layout, so an
     * item of another type is shown as a divider.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ChapterDetailsItem -> R.layout.item_test_analysis2_strengths_weaknesses_chapter_item
        is ChapterQuestionsListItem -> R.layout.item_test_analysis2_strengths_weaknesses_questions
        else -> R.layout.item_test_analysis_divider_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a layout id, so it is inflated directly; the branches below must match the
        // same three ids that getItemViewType returns.
        val view = LayoutInflater.from(context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_test_analysis2_strengths_weaknesses_chapter_item -> ChapterViewHolder(view)
            R.layout.item_test_analysis2_strengths_weaknesses_questions -> QuestionsViewHolder(view)
            else -> DividerViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dividers have nothing to bind and fall through. The casts rely on getItemViewType having
        // chosen the holder from the same item's class.
        when (holder) {
            is ChapterViewHolder -> holder.bind(item as ChapterDetailsItem)
            is QuestionsViewHolder -> holder.bind(item as ChapterQuestionsListItem)
        }
    }

    inner class ChapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val chapterName: TextView = view.findViewById(R.id.chapterNameTv)
        private val correctPercentage: TextView = view.findViewById(R.id.correctPercentageTv)
        private val expandIcon: ImageView = view.findViewById(R.id.expandIv)

        fun bind(item: ChapterDetailsItem) {
            chapterName.text = item.chapterName
            correctPercentage.text = "${item.correctPercentage}%"
            // 180 degrees flips the arrow of an expanded chapter; 0 leaves it as drawn.
            expandIcon.rotation = if (item.isExpanded) 180f else 0f
            itemView.setOnClickListener {
                // The view model keeps open chapters by equality, so expand and collapse both send the
                // collapsed form; the holder matches rows by name.
                val chapter = item.copy(isExpanded = false)
                if (item.isExpanded) viewModel.setChapterDetails(chapter) else viewModel.setSelectedChapter(chapter)
            }
        }
    }

    inner class QuestionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val questionsList: RecyclerView = view.findViewById(R.id.questionsRv)
        /**
         * Each questions row owns one nested adapter, created once per holder and reused when the
         * holder is bound to another chapter.
         */
        private val questionsAdapter = QuestionAdapter()

        init {
            // With 6 cells per row, a chapter of 14 questions fills three rows of 6, 6 and 2.
            questionsList.layoutManager = GridLayoutManager(context, QUESTIONS_PER_ROW)
            questionsList.adapter = questionsAdapter
        }

        fun bind(item: ChapterQuestionsListItem) {
            // Entries of questionsItem that are not ChapterQuestionItem are dropped; an empty list
            // leaves the grid empty.
            questionsAdapter.submitList(item.questionsItem.filterIsInstance<ChapterQuestionItem>())
        }
    }

    class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** The question numbers of one chapter, coloured by the student's answer. */
    inner class QuestionAdapter : ListAdapter<ChapterQuestionItem, QuestionViewHolder>(QUESTION_DIFF) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder =
            QuestionViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_test_analysis2_strengths_weaknesses_question_item, parent, false)
            )

        override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }

    inner class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val questionNumber: TextView = view.findViewById(R.id.questionNumberTv)

        fun bind(question: ChapterQuestionItem) {
            questionNumber.text = question.qNumber
            // CORRECT is green, WRONG is red, and every other state is light grey.
            val color = when (question.state) {
                Questions.QuestionState.CORRECT -> com.dornerio.tbapp.libs.R.color.green
                Questions.QuestionState.WRONG -> com.dornerio.tbapp.resource_module.R.color.red
                else -> com.dornerio.tbapp.resource_module.R.color.light_gray_3
            }
            questionNumber.setBackgroundColor(ContextCompat.getColor(context, color))
            // The listener is replaced on each bind, so a reused cell reports the question it
            // currently shows.
            itemView.setOnClickListener { viewModel.setSelectedQuestion(question) }
        }
    }

    companion object {
        private const val QUESTIONS_PER_ROW = 6

        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
                // Matching chapters by name keeps a chapter whose expanded flag changed as the
                // same row, so it updates in place instead of being removed and re-added.
                oldItem is ChapterDetailsItem && newItem is ChapterDetailsItem -> oldItem.chapterName == newItem.chapterName
                else -> oldItem == newItem
            }

            // Two dividers always count as having equal contents; any other pair is compared by
            // equality.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem is AddDividerItem && newItem is AddDividerItem || oldItem == newItem
        }

        private val QUESTION_DIFF = object : DiffUtil.ItemCallback<ChapterQuestionItem>() {
            // Cells are identified by qid, so a question whose state changes is redrawn in place
            // rather than replaced.
            override fun areItemsTheSame(oldItem: ChapterQuestionItem, newItem: ChapterQuestionItem): Boolean =
                oldItem.qid == newItem.qid

            override fun areContentsTheSame(oldItem: ChapterQuestionItem, newItem: ChapterQuestionItem): Boolean =
                oldItem == newItem
        }
    }
}
