/*
 * Renders the quizzes list as one ListAdapter over mixed row objects, with each object's class
 * deciding its view type. getItemViewType maps classes to type constants, onCreateViewHolder
 * builds the holder for each type, and onBindViewHolder dispatches on the holder's class and casts
 * the item to match. The two mappings must stay paired. The view model, when present, receives
 * quiz taps, live panel actions and filter taps. The attempted card opens the attempted quizzes
 * screen directly.
 */
package quizzes

import analysis.ui.SectionRepo
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.livepanel2.LivePanelListViewHolder
import app.testseries.ui2.SectionTitleViewHolder
import attempted.AttemptedTestCardViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.jallaRix.AttemptedTestActivity
import com.dornerio.tbapp.android.ui.activities.quizzes.models.AllQuizzesItem
import com.dornerio.tbapp.android.ui.activities.quizzes.models.NoItems
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import taldeFen.SectionDiffCallback
import testseries.TestSeriesSectionViewHolder
import app.livepanel2.SectionTitleViewHolder as LiveSectionTitleViewHolder

/**
 * The quizzes list, in the order the quizzes repository builds it: the live quizzes title and
 * panel, the attempted quizzes card, the all quizzes header, the date headers and the quizzes, and
 * a notice when a filter finds none. Rows report to [viewModel]; without one, a quiz opens by itself
 * and the live panel and filter rows have nothing to report to.
 */
class QuizzesAdapter(
    private val context: Context,
    private val viewModel: QuizzesViewModel?,
    private val examId: String?,
    private val examName: String?,
    private val isCurrentAffairs: Boolean,
    private val listState: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(SectionDiffCallback()) {

    /**
     * A single pool is shared by every live panel row, so the panel's inner list reuses its card
     * views across rebinds.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Built once from the resources and handed to every quiz row holder.
     */
    private val sectionRepo = SectionRepo(context.resources)

    /**
     * Any other class maps to 0, which onCreateViewHolder turns into an empty holder that no bind
     * branch matches.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is LivePanelSectionTitleViewType -> TYPE_LIVE_TITLE
        is LivePanelWrapper -> TYPE_LIVE_PANEL
        is ViewAttemptedTestCard -> TYPE_ATTEMPTED
        is AllQuizzesItem -> TYPE_ALL_QUIZZES
        is TestSeriesExploreSectionTitle -> TYPE_DATE
        is TestSeriesSectionTest -> TYPE_QUIZ
        is NoItems -> TYPE_NO_ITEMS
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_LIVE_TITLE -> LiveSectionTitleViewHolder.create(inflater, parent, true)
            TYPE_LIVE_PANEL -> LivePanelListViewHolder.create(inflater, parent)
            TYPE_ATTEMPTED -> AttemptedTestCardViewHolder.create(inflater, parent)
            TYPE_ALL_QUIZZES -> AllQuizzesViewHolder(
                inflater.inflate(R.layout.quizzes_all_quizzes_item, parent, false)
            )
            TYPE_DATE -> SectionTitleViewHolder.create(context, inflater, parent)
            // Quiz rows receive the view model, which may be null, along with the shared section
            // repo.
            TYPE_QUIZ -> TestSeriesSectionViewHolder.create(context, inflater, parent, viewModel, sectionRepo, true)
            TYPE_NO_ITEMS -> NoItemsViewHolder(inflater.inflate(R.layout.quizzes_no_items, parent, false))
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    /**
     * Each branch casts the item to the class that produced the holder's type. A holder built for
     * one class must therefore never be bound to another.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is LiveSectionTitleViewHolder -> holder.bind(item as LivePanelSectionTitleViewType)
            is LivePanelListViewHolder -> holder.bind(item as LivePanelWrapper, viewModel, viewPool)
            is AttemptedTestCardViewHolder -> {
                holder.bind(item as ViewAttemptedTestCard)
                // The quizzes list opens the attempted quizzes, of this exam when it has one.
                holder.itemView.setOnClickListener { openAttemptedQuizzes(it.context) }
            }
            is AllQuizzesViewHolder -> holder.bind()
            is SectionTitleViewHolder -> holder.bind(item as TestSeriesExploreSectionTitle)
            is TestSeriesSectionViewHolder -> {
                val quiz = item as TestSeriesSectionTest
                holder.bind(quiz, screenName = listState)
                // The listeners are set after bind, so these are the ones that stay on the row and
                // its button. A tap converts the quiz into its card form, where an analysisAfter
                // of "120" becomes 120 and an unparseable value becomes 0.
                viewModel?.let { model ->
                    val open = View.OnClickListener { model.onQuizClicked(toPanelData(quiz)) }
                    holder.binding.root.setOnClickListener(open)
                    holder.binding.cta.setOnClickListener(open)
                }
            }
            is NoItemsViewHolder -> holder.bind(item as NoItems)
        }
    }

    private fun openAttemptedQuizzes(context: Context) {
        // A null or empty exam id takes the general path. A null exam name becomes an empty
        // string.
        if (!examId.isNullOrEmpty()) {
            AttemptedTestActivity.startForExam(context, true, examId, examName.orEmpty())
        } else {
            // Without an exam, the screen is opened with flags that mark it as the quizzes variant
            // outside an exam screen.
            AttemptedTestActivity.start(context, Bundle().apply {
                putBoolean("isQuiz", true)
                putBoolean("isExamScreen", false)
                putBoolean("isSuper", false)
            })
        }
    }

    /** The card form of a quiz; its status is the quiz's call to action. */
    private fun toPanelData(quiz: TestSeriesSectionTest) = LivePanelDataWrapper(
        quiz.id, quiz.title,
        quiz.startTime, quiz.endTime,
        quiz.curTime, quiz.availTill,
        quiz.course.id, quiz,
        quiz.type, quiz.cta,
        quiz.isAnalysisGenerated,
        quiz.analysisAfter.toLongOrNull() ?: 0L,
        quiz.examName, quiz.from,
        quiz.preventStartTestPopupData,
        quiz.preventStartTestPopupDataForReattempt
    )

    /** The "all quizzes" header; its filter opens the quiz filter, which current affairs lack. */
    private inner class AllQuizzesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val filter: TextView = itemView.findViewById(R.id.all_quizzes_filter)

        fun bind() {
            // The listener is set even when the filter is hidden. While visible, it calls the view
            // model, which is present in that case.
            filter.visibility = if (isCurrentAffairs || viewModel == null) View.GONE else View.VISIBLE
            filter.setOnClickListener { viewModel?.onFilterClicked() }
        }
    }

    private class NoItemsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val text: TextView = itemView.findViewById(R.id.no_items_text)

        fun bind(item: NoItems) {
            // The notice text comes from the string resource id the item carries.
            text.setText(item.messageRes)
        }
    }

    /**
     * Each type is distinct and nonzero, because 0 is reserved for rows of unknown class.
     */
    companion object {
        private const val TYPE_LIVE_TITLE = 1
        private const val TYPE_LIVE_PANEL = 2
        private const val TYPE_ATTEMPTED = 3
        private const val TYPE_ALL_QUIZZES = 4
        private const val TYPE_DATE = 5
        private const val TYPE_QUIZ = 6
        private const val TYPE_NO_ITEMS = 7
    }
}
