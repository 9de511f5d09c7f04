/*
 * Shows a mixed landing list of titles, cards, view-all links, test series, courses and section
 * tests in one RecyclerView. Each item's class picks a holder's layout resource id, and that id
 * serves as the view type; onCreateViewHolder maps the id back to the holder's factory, and
 * onBindViewHolder casts the item by holder class before binding. The two when blocks must stay in
 * step: a model added to getItemViewType but not to onCreateViewHolder ends up in
 * EmptyItemViewHolder, and one missing from onBindViewHolder stays unbound. The host's listener
 * and the screenId, categoryId and from values are passed down to the rows that use them.
 */
package app.adapters.landing

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.galveVan.components.ViewAllWithPosition
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.search.R
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import app.testseries.ui.PopularTestSeriesViewHolder
import calmetec.CalmeTecViewHolder
import analysis.ui.SectionRepo
import landing.LandingDiffCallback
import study.card.SimpleCardViewHolder
import simplecard.SimpleCardViewHolder2
import testseries.TestSeriesSectionViewHolder

/**
 * Content is supplied through ListAdapter's submitList and diffed with LandingDiffCallback, so
 * items stay typed as Any and are told apart only by their class.
 */
class LandingSectionAdapter(
    val context: Context,
    private val fragmentManager: FragmentManager,
    private val clickListner: LandingClickListener,
    private val screenId: String?,
    private val categoryId: String?,
    private val from: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    LandingDiffCallback()
) {

    /**
     * Built on first use, which is the first time this adapter creates a test series section row;
     * that one instance is then shared by every such row.
     */
    val resourceHelper by lazy {
        SectionRepo(
            context.resources
        )
    }

    /**
     * Branches are tried in order and the first matching type check decides, so an item that
     * passed two checks would get the earlier layout. Any other type falls back to the base view
     * type, 0, which matches no layout id in onCreateViewHolder and so becomes an empty row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < 0)
            super.getItemViewType(position)
        else
            when (val item = getItem(position)) {
                is LandingScreenTitleWithPosition ->
                    LandingTitleViewHolder.getLayoutRes()
                is SimpleCardWithProgress ->
                    SimpleCardViewHolder.layoutId
                is SimpleCard ->
                    SimpleCardViewHolder2.getLayoutRes()
                is ChapterPracticeCard ->
                    CalmeTecViewHolder.getLayoutRes()
                is ViewAllWithPosition ->
                    ViewAllViewHolder.getLayoutRes()
                is PopularTestSeries ->
                    PopularTestSeriesViewHolder.layoutResId
                is Course ->
                    SearchCourseViewHolder.getLayoutId()
                is TestSeriesSectionTest ->
                    TestSeriesSectionViewHolder.getLayoutRes()
                else -> super.getItemViewType(position)
            }
    }

    /**
     * Each cast holds only while getItemViewType and onCreateViewHolder agree on which holder
     * serves which model. Holders with no branch here, such as the empty one, are left unbound.
     * The section test row receives the item uncast, together with its position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is LandingTitleViewHolder -> holder.bind(item as LandingScreenTitleWithPosition)
            is SimpleCardViewHolder2 -> holder.bind(
                item as SimpleCard,
                from
            )
            is CalmeTecViewHolder -> holder.bind(item as ChapterPracticeCard)
            is ViewAllViewHolder -> holder.bind(item as ViewAllWithPosition, clickListner)
            is PopularTestSeriesViewHolder -> holder.bind(
                item as PopularTestSeries,
                source = from
            )
            is SearchCourseViewHolder -> holder.bind(
                item as Course,
                clickListner,
                screenId,
                categoryId,
                from
            )
            is TestSeriesSectionViewHolder -> holder.bind(
                item,
                position,
                from = from
            )
            is SimpleCardViewHolder -> holder.bind(item as SimpleCardWithProgress, from)
        }
    }

    /**
     * viewType is compared against each factory's layout id in order, so two holders sharing one
     * layout id would both resolve to the first branch.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val titleFactory = LandingTitleViewHolder
        val viewAllFactory = ViewAllViewHolder
        val simpleCardFactory2 = SimpleCardViewHolder2.factory
        val pyqCardFactory = CalmeTecViewHolder
        val myExamsFactory = PopularTestSeriesViewHolder.Factory
        val searchCourseFactory = SearchCourseViewHolder
        val testSeriesSectionFactory = TestSeriesSectionViewHolder
        val simpleCardFactory = SimpleCardViewHolder
        return when (viewType) {
            titleFactory.getLayoutRes() -> titleFactory.create(inflater, parent)
            viewAllFactory.getLayoutRes() -> viewAllFactory.create(inflater, parent)
            simpleCardFactory2.getLayoutRes() -> simpleCardFactory2.create(inflater, parent, fragmentManager)
            pyqCardFactory.getLayoutRes() -> pyqCardFactory.create(inflater, parent, fragmentManager)
            // Popular test series rows are matched on R.layout.item_your_exams directly, so this
            // must equal PopularTestSeriesViewHolder.layoutResId.
            R.layout.item_your_exams -> myExamsFactory.create(inflater, parent)
            searchCourseFactory.getLayoutId() -> searchCourseFactory.create(inflater, parent)
            // Test series section rows also receive the adapter's context and the lazily built
            // resourceHelper.
            testSeriesSectionFactory.getLayoutRes() -> testSeriesSectionFactory.create(context, inflater, parent, null, resourceHelper)
            simpleCardFactory.layoutId -> simpleCardFactory.create(inflater, parent, fragmentManager)
            else -> EmptyItemViewHolder.create(parent)
        }
    }
}
