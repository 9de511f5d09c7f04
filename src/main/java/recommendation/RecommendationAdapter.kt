/*
 * Renders the recommendation list as a ListAdapter over mixed row objects. Section titles,
 * courses, test series, quizzes and videos are typed by class and bound in holders of their own.
 * Test series and videos share one card holder and are told apart at bind time. Quiz rows send a
 * bare Test carrying the quiz id to the click set with setOnItemClick, and list diffs compare rows
 * by identity.
 */
package recommendation

import analysis.ui.SectionRepo
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.viewholders.SectionTitleViewHolder
import app.search.adapters.CourseViewHolder
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import testseries.TestSeriesSectionViewHolder

/**
 * The recommendation list: section titles, courses (classes and live coaching), test series, quizzes
 * and videos. A tapped quiz goes to the click set with [setOnItemClick]; the other rows open their
 * own screens.
 */
class RecommendationAdapter(
    private val context: Context,
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(RecommendationDiffCallback()) {

    /**
     * This stays null until setOnItemClick is called, and quiz taps before then do nothing.
     */
    private var onItemClick: ((Test) -> Unit)? = null
    /**
     * Built once from the context's resources and shared by every quiz holder.
     */
    private val sectionRepo = SectionRepo(context.resources)

    fun setOnItemClick(listener: (Test) -> Unit) {
        onItemClick = listener
    }

    /**
     * Rows of any other class get type 0 and an empty holder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SectionTitleViewType2 -> TYPE_TITLE
        is Course -> TYPE_COURSE
        is TestSeries -> TYPE_TEST_SERIES
        is TestSeriesSectionTest -> TYPE_QUIZ
        is Entity -> TYPE_VIDEO
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TITLE -> SectionTitleViewHolder.create(context, inflater, parent)
            TYPE_COURSE -> CourseViewHolder.create(context, inflater, parent, fromScreen)
            // The quiz holder is created with no listener, and clicks are wired at bind time
            // instead.
            TYPE_QUIZ -> TestSeriesSectionViewHolder.create(context, inflater, parent, null, sectionRepo, true)
            // Test series and video rows share one holder type; onBindViewHolder picks the
            // matching bind by the item's class.
            TYPE_TEST_SERIES, TYPE_VIDEO -> RecommendationCardViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SectionTitleViewHolder -> holder.bind(item as SectionTitleViewType2)
            is CourseViewHolder -> holder.bind(null, item as Course)
            is TestSeriesSectionViewHolder -> {
                // The click builds a new Test with only its id set. onItemClick is read at tap
                // time, so a click set after binding still applies.
                val quiz = item as TestSeriesSectionTest
                holder.bind(quiz, screenName = fromScreen)
                // Quizzes open through the screen's click, as a quiz.
                val openQuiz = android.view.View.OnClickListener {
                    onItemClick?.invoke(Test().apply { id = quiz.id })
                }
                // The same listener goes on the row and its button, set after bind so these are
                // the ones kept.
                holder.binding.root.setOnClickListener(openQuiz)
                holder.binding.cta.setOnClickListener(openQuiz)
            }
            is RecommendationCardViewHolder -> when (item) {
                is TestSeries -> holder.bind(item)
                is Entity -> holder.bind(item)
            }
        }
    }

    /**
     * Items count as the same only when they are the same instance. A resubmitted list of equal
     * but new objects is therefore diffed as removals and insertions, while equals decides whether
     * a kept item's contents changed.
     */
    private class RecommendationDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    /**
     * Public, nonzero type values; 0 stands for an unknown row.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_COURSE = 2
        const val TYPE_TEST_SERIES = 3
        const val TYPE_QUIZ = 4
        const val TYPE_VIDEO = 5
    }
}
