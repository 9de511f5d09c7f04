/*
 * Shows a list of navigator sections, each with its own nested grid of questions.
 * SectionViewHolder.bind flattens a section's items, putting each sub-section title before its
 * questions. It hands the rows to a new QuestionCellsAdapter and sets a five-column
 * GridLayoutManager whose span lookup widens titles and list rows to the full line.
 * QuestionCellsAdapter picks a layout for each row by its class and colours question numbers
 * through bindNumber. Items that are not TestAttemptNavigationSectionData take part in diffing but
 * are never bound.
 */
package questions

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.attempt.TestAttemptGridViewItem
import com.dornerio.tbapp.models.tests.attempt.TestAttemptListViewItem
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationSectionData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptSubSectionItem
import com.dornerio.tbapp.test.R

/**
 * The sections of a test attempt's question navigator (TestAttemptNavigationData.gridView or
 * listView): each section with its counts and its questions, as numbered cells (grid view) or
 * rows with the question text (list view), under their sub-section titles when the section has
 * them. A question's colour tells its state; the current question is bold. Tapping a question
 * hands its pager position to [listener].
 */
class QuestionAdapter(private val listener: QuestionInterfaceClickListener) :
    ListAdapter<Any, QuestionAdapter.SectionViewHolder>(SECTION_DIFF) {

    /**
     * Every item uses the same section layout, so there is a single view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder =
        SectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.w2_item_nav_section, parent, false))

    /**
     * A non-section item leaves the holder showing what it was last bound with.
     */
    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        (getItem(position) as? TestAttemptNavigationSectionData)?.let { holder.bind(it, listener) }
    }

    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameTv: TextView = view.findViewById(R.id.section_name_tv)
        private val countsTv: TextView = view.findViewById(R.id.section_counts_tv)
        private val questionsRv: RecyclerView = view.findViewById(R.id.section_questions_rv)

        fun bind(section: TestAttemptNavigationSectionData, listener: QuestionInterfaceClickListener) {
            nameTv.text = section.name.orEmpty()
            // Hides the name when it is null or empty.
            nameTv.visibility = if (section.name.isNullOrEmpty()) View.GONE else View.VISIBLE
            countsTv.text = itemView.context.getString(
                R.string.ts_nav_section_counts,
                section.attemptedCount,
                section.unattemptedCount,
                section.markedForReviewCount,
                section.notVisitedCount
            )
            // Sub-sections are flattened: their title, then their questions.
            val rows = mutableListOf<Any>()
            // For example, a section holding [A, sub-section(title T, [B, C]), D] becomes [A, T,
            // B, C, D].
            section.data.forEach { item ->
                if (item is TestAttemptSubSectionItem) {
                    rows.add(item.title)
                    rows.addAll(item.subSectionQuestionList)
                } else {
                    rows.add(item)
                }
            }
            // A new adapter and layout manager are made on every bind, so the nested list is
            // rebuilt even when the section is unchanged.
            val cellsAdapter = QuestionCellsAdapter(rows, listener)
            val layoutManager = GridLayoutManager(itemView.context, GRID_COLUMNS)
            // Grid cells take one column; titles and list rows take the whole width.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With five columns, grid cells sit five to a line, while a title or list row
                // takes all five and so gets a line of its own.
                override fun getSpanSize(position: Int): Int =
                    if (rows[position] is TestAttemptGridViewItem) 1 else GRID_COLUMNS
            }
            questionsRv.layoutManager = layoutManager
            questionsRv.adapter = cellsAdapter
        }
    }

    private class QuestionCellsAdapter(
        private val rows: List<Any>,
        private val listener: QuestionInterfaceClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = rows.size

        /**
         * The layout id doubles as the view type, so onCreateViewHolder inflates it directly.
         */
        override fun getItemViewType(position: Int): Int = when (rows[position]) {
            is TestAttemptGridViewItem -> R.layout.w2_item_nav_question_cell
            is TestAttemptListViewItem -> R.layout.w2_item_nav_question_row
            else -> R.layout.w2_item_nav_subsection_title
        }

        /**
         * The holder keeps no view references; binding looks the views up from itemView each time.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            when (val row = rows[position]) {
                is TestAttemptGridViewItem -> {
                    // This layout's root must be a TextView for the cast to work. The listener
                    // gets row.position, not the row's index in the flattened list, which also
                    // counts titles.
                    bindNumber(view as TextView, row.questionNumber, row.isAnswered, row.isMarkedForReview, row.isVisited, row.isCurrentQuestion)
                    view.setOnClickListener { listener.onQuestionClick(row.position) }
                }
                is TestAttemptListViewItem -> {
                    // A list row's number is converted with toString, while a grid item already
                    // carries it as a String.
                    bindNumber(
                        view.findViewById(R.id.question_number_tv), row.questionNumber.toString(),
                        row.isAnswered, row.isMarkedForReview, row.isVisited, row.isCurrentQuestion
                    )
                    val typeTv = view.findViewById<TextView>(R.id.question_type_tv)
                    typeTv.text = row.questionType
                    // An empty question type hides the label.
                    typeTv.visibility = if (row.questionType.isEmpty()) View.GONE else View.VISIBLE
                    // questionValue is HTML rendered in compact mode; null shows an empty text.
                    view.findViewById<TextView>(R.id.question_text_tv).text =
                        HtmlCompat.fromHtml(row.questionValue.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
                    view.setOnClickListener { listener.onQuestionClick(row.position) }
                }
                else -> (view as TextView).text = row.toString()
            }
        }

        /** Marked for review first, then answered, visited (not answered) and not visited. */
        private fun bindNumber(
            textView: TextView, number: String, answered: Boolean, marked: Boolean, visited: Boolean, current: Boolean
        ) {
            textView.text = number
            // For example, a question that is both answered and marked gets the marked colour, and
            // one that is visited but unanswered gets the not-answered colour.
            val color = when {
                marked -> R.color.ts_nav_marked_for_review
                answered -> R.color.ts_nav_answered
                visited -> R.color.ts_nav_not_answered
                else -> R.color.ts_nav_not_visited
            }
            textView.setBackgroundColor(ContextCompat.getColor(textView.context, color))
            // The typeface is set both ways because views are recycled: a bold cell reused for
            // another question must return to normal.
            textView.setTypeface(null, if (current) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    private companion object {
        /**
         * Serves both as the grid's column count and as the span of full-width rows.
         */
        const val GRID_COLUMNS = 5

        val SECTION_DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Sections match by number and view mode, so the grid and list forms of one section
            // count as different items.
            override fun areItemsTheSame(old: Any, new: Any): Boolean =
                old is TestAttemptNavigationSectionData && new is TestAttemptNavigationSectionData &&
                    old.sectionNumber == new.sectionNumber && old.isGridView == new.isGridView

            // Equality decides whether a matched section is bound again.
            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(old: Any, new: Any): Boolean = old == new
        }
    }
}
