/*
 * Renders the attempted tests list: the reattempt pitch, month headers and test cards, each typed
 * by the class of its row object. Month rows are wrapped into the shared section title model
 * before binding. Test cards get the click listener both at creation and at bind, along with a
 * screen name chosen by isQuiz. Unknown rows fall back to an empty holder.
 */
package reattempt

import analysis.ui.ReattemptClickListener
import analysis.ui.ReattemptProPitchViewHolder
import analysis.ui.SectionRepo
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.testseries.ui2.SectionTitleViewHolder
import com.dornerio.tbapp.base.clickListeners.ReattemptTestClickInterface
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.ReattemptProPitchItem
import com.dornerio.tbapp.models.ui.MonthYear
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import taldeFen.SectionDiffCallback
import testseries.TestSeriesSectionViewHolder

/**
 * The attempted tests (or quizzes) list, as the attempted test repository builds it: the reattempt
 * pitch, a header for each month and the tests attempted in it. Test cards report their buttons to
 * [testClickListener]; the pitch reports to [proPitchClickListener].
 */
class ReattemptTestAdapter(
    private val resources: Resources,
    private val isQuiz: Boolean,
    private val testClickListener: ReattemptTestClickInterface,
    private val proPitchClickListener: ReattemptClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(SectionDiffCallback()) {

    /**
     * Built once from the resources and passed to every test card holder.
     */
    private val sectionRepo = SectionRepo(resources)

    /** The rows shown now; the screen reads and updates the tests in place. */
    val items: List<Any>?
        get() = currentList

    /**
     * Rows of any other class get type 0, which onCreateViewHolder maps to an empty holder that
     * binds nothing.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is MonthYear -> TYPE_MONTH
        is TestSeriesSectionTest -> TYPE_TEST
        is ReattemptProPitchItem -> TYPE_PRO_PITCH
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_MONTH -> SectionTitleViewHolder.create(parent.context, inflater, parent)
            // The test card holder is created with the click listener, the shared section repo and
            // a false flag.
            TYPE_TEST -> TestSeriesSectionViewHolder.create(parent.context, inflater, parent, testClickListener, sectionRepo, false)
            TYPE_PRO_PITCH -> ReattemptProPitchViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A MonthYear is wrapped as a section title carrying its month text as the date, with the
        // title set to -1, so the shared title holder can show it.
        when (holder) {
            is SectionTitleViewHolder -> holder.bind(
                TestSeriesExploreSectionTitle(title = -1, date = (item as MonthYear).monthYear)
            )
            is TestSeriesSectionViewHolder -> holder.bind(
                item as TestSeriesSectionTest,
                listener = testClickListener,
                screenName = resources.getString(
                    if (isQuiz) com.dornerio.tbapp.resource_module.R.string.attempted_quizzes
                    else com.dornerio.tbapp.resource_module.R.string.attempted_tests
                )
            )
            is ReattemptProPitchViewHolder -> holder.bind(item as ReattemptProPitchItem, proPitchClickListener)
        }
    }

    /**
     * Distinct nonzero values, because 0 stands for an unknown row.
     */
    private companion object {
        const val TYPE_MONTH = 1
        const val TYPE_TEST = 2
        const val TYPE_PRO_PITCH = 3
    }
}
