/*
 * Feeds one search results list that mixes many unrelated item types. getItemViewType maps each
 * item's runtime class to a layout resource id, and onCreateViewHolder maps that id back to a
 * holder factory. onBindViewHolder picks the bind call by the holder's class and casts the item to
 * the type that view type implies. The three chains must stay in step, so a new item type needs a
 * branch in each. Blog and video holders also need helper objects, which are built when such a
 * holder is created and read when it is bound.
 */
package com.dornerio.tbapp.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.BlogDataStore
import api2.BlogClient
import app.search.SearchViewModel
import app.search.SearchDiffCallback
import app.shared.YoutubeHelper
import app.search.viewholders.CourseViewHolder
import app.search.viewholders.BlogViewHolder
import app.search.viewholders.VideoViewHolder
import sk0.TrendingExamsViewHolder
import simplecard.SimpleCardViewHolder2 as SimpleCardViewHolder
import app.galvevan.cards.VerticalCardViewHolder
import com.dornerio.tbapp.search.ExamCardViewHolder as TargetViewHolder
import app.testseries.ui.PopularTestSeriesViewHolder
import gk0.DailyLiveClassViewHolder
import app.testpopup.CtaClickListener
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.common.Faculty
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.search.trendingExams.TrendingExamsData
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import analysis.ui.SectionRepo
import viewmodel.ReattemptViewModel
import galvevan.practice.card.ChapterPracticeViewHolder
import tellania.viewholders.TellaNiaGoalsViewHolder
import testseries.TestSeriesSectionViewHolder
import pyp.target.PypTargetViewHolder

/**
 * SearchDiffCallback compares the items, so submitList only rebinds rows that the callback reports
 * as changed. fromScreen, analytics and pageTracker are passed straight through to the holders
 * that take them, and analytics and pageTracker may be null.
 */
class SearchListAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val fromScreen: String,
    private val lifecycle: Lifecycle,
    private val analytics: SearchViewModel?,
    private val pageTracker: ReattemptViewModel?
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SearchDiffCallback()) {

    /**
     * These lateinit helpers are assigned only in onCreateViewHolder, when a blog or video holder
     * is created. That is why they are ready before any bind of those types reads them.
     */
    private lateinit var bsp: BlogDataStore
    private lateinit var blogApi: BlogClient
    private lateinit var youtubeHelper: YoutubeHelper

    /**
     * Runs on every blog holder creation and replaces both objects, so blog binds use whichever
     * pair was built last.
     */
    private fun initBlogDependencies() {
        blogApi = BlogClient()
        bsp = BlogDataStore(context)


    }

    private fun initYoutubeHelper() {

        youtubeHelper = YoutubeHelper()
    }

    /**
     * Widened to public so callers outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The returned layout ids double as view type keys. Checks run from top to bottom, so an item
     * that matches several classes gets the first matching branch. Anything unmatched falls back
     * to the test series layout.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return if (item is TestSeriesSectionTest)
            R.layout.test_series_section_item_test
        else if (item is PopularTestSeries)
            R.layout.item_your_exams
        else if (item is ViewMoreItemViewType) R.layout.item_view_more
        else if (item is Course) CourseViewHolder.layoutId
        else if (item is BlogPost) R.layout.search_blog_item
        else if (item is Entity) VideoViewHolder.layoutId
        else if (item is Target) TargetViewHolder.getLayoutId()
        else if (item is SimpleCard) SimpleCardViewHolder.layoutRes
        else if (item is VerticalCard) VerticalCardViewHolder.layoutRes
        else if (item is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test) com.dornerio.tbapp.ui.R.layout.item_pyp_individual_target_cards
        else if (item is ArrayList<*>){
            if(item[0] !is Faculty)
                com.dornerio.tbapp.ui.R.layout.search_pyp_exam_categories_design
            else R.layout.test_series_section_item_test
        } else if (item is TrendingExamsData)
            R.layout.item_trending_exams_rv
        else if (item is ChapterPracticeCard)
            ChapterPracticeViewHolder.layoutRes
        else if(item is Faculty)
            R.layout.search_teacher_item
        else if(item is GoalCard)
            R.layout.layout_pre_super_landing_goals
        else if (item is MasterclassUILessonItem)
            R.layout.layout_daily_live_classes_in_search
        else
            R.layout.test_series_section_item_test
    }

    /**
     * Dispatches on the holder's class rather than the item's, relying on onCreateViewHolder
     * having built the holder from this item's view type. Each cast below depends on that pairing,
     * and a mismatch fails with a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is TestSeriesSectionViewHolder)
            // analytics is handed over only if it implements CtaClickListener; otherwise the
            // holder gets null. Lists of Faculty also reach this holder, which receives them as
            // Any.
            holder.bind(item, position, fromScreen = fromScreen, clickListener = analytics as? CtaClickListener)
        else if (holder is PopularTestSeriesViewHolder)
            holder.bindPosition(item as PopularTestSeries, position)
        else if (holder is ViewMoreViewHolder)
            holder.bind(item as ViewMoreItemViewType)
        else if (holder is CourseViewHolder)
            holder.bind(null,item as Course)
        else if (holder is BlogViewHolder)
            holder.bind(
                item as BlogPost,
                bsp,
                blogApi
            )
        else if (holder is VideoViewHolder)
            holder.bind(
                item as Entity,
                youtubeHelper
            )
        else if (holder is TargetViewHolder)
            holder.bind(item as Target)
        else if (holder is TrendingExamsViewHolder)
            holder.bind(item as TrendingExamsData,fromScreen)
        else if (holder is SimpleCardViewHolder)
            holder.bind(
                item as SimpleCard
            )
        else if (holder is VerticalCardViewHolder) {
            holder.bind(
                item as VerticalCard, "search", fromScreen
            )
        }
        else if (holder is PypTargetViewHolder){
            // The adapter's Lifecycle is wrapped in an anonymous LifecycleOwner so the holder can
            // observe it. The position argument is passed as 0, not position, and fromScreen fills
            // two parameters.
            holder.bind(item as IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test, 0, object : LifecycleOwner { override val lifecycle = this@SearchListAdapter.lifecycle }, fromScreen, from = fromScreen)
        }
        else if(holder is ExamCategoriesViewHolder){
            // The item is the whole list that the non-Faculty ArrayList branch of getItemViewType
            // chose.
            holder.bindTargets(item as ArrayList<*>)
        }
        else if (holder is FacultyViewHolder) {
                holder.bind(item as Faculty)
        }else if( holder is ChapterPracticeViewHolder)
            // analytics goes in directly as the click listener here, possibly null, together with
            // pageTracker.
            holder.bind(item as ChapterPracticeCard, pageTracker, clickListener = analytics)
        else if(holder is TellaNiaGoalsViewHolder)
            holder.bind(item as GoalCard, "GlobalSearch",fromScreen)
        else if(holder is DailyLiveClassViewHolder)
            // This is the last branch, so a holder that matches none of the checks is left unbound
            // without an error.
            holder.bind(item as MasterclassUILessonItem,fromScreen)
    }

    /**
     * Holder factories are chosen by comparing viewType with the same ids that getItemViewType
     * returns, checked in the same order.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null

        // Built on every call, though only the test series holder uses it.
        val sectionRepo = SectionRepo(context.resources)

        if (viewType == R.layout.test_series_section_item_test)
            viewHolder = TestSeriesSectionViewHolder.create(
                parent.context,
                LayoutInflater.from(parent.context),
                parent,
                null,
                sectionRepo
            )
        else if (viewType == R.layout.item_your_exams)
            viewHolder =
                PopularTestSeriesViewHolder.create(
                    LayoutInflater.from(parent.context),
                    parent
                )
        else if (viewType == R.layout.item_view_more)
            viewHolder =
                ViewMoreViewHolder.create(
                    context,
                    LayoutInflater.from(parent.context),
                    parent
                )
        else if (viewType == CourseViewHolder.layoutId)
            viewHolder = CourseViewHolder.createViewHolder(
                context,
                LayoutInflater.from(parent.context),
                parent,
                fromScreen
            )
        else if (viewType == R.layout.search_blog_item) {
            // The helpers for blog binds are set before the first blog holder exists, which lets
            // onBindViewHolder pass them without a check.
            initBlogDependencies()
            viewHolder = BlogViewHolder.createViewHolder(LayoutInflater.from(parent.context),
                parent)
        }

        else if (viewType == VideoViewHolder.layoutId) {
            // Same pattern for the video helper that VideoViewHolder.bind receives.
            initYoutubeHelper()
            viewHolder = VideoViewHolder.createViewHolder(
                LayoutInflater.from(parent.context),
                parent
            )
        }
        else if (viewType == TargetViewHolder.getLayoutId())
            viewHolder =
                TargetViewHolder.create(context,  LayoutInflater.from(parent.context), parent)

        else if (viewType == SimpleCardViewHolder.layoutRes)
            viewHolder = SimpleCardViewHolder.create(
                LayoutInflater.from(parent.context),
                parent, null
            )
        else if (viewType == VerticalCardViewHolder.layoutRes)
            viewHolder = VerticalCardViewHolder.create(
                LayoutInflater.from(parent.context),
                parent, null
            )
        else if (viewType == com.dornerio.tbapp.ui.R.layout.item_pyp_individual_target_cards)
            viewHolder = PypTargetViewHolder.create(
                context,
                LayoutInflater.from(parent.context),
                parent, null
            )
        else if (viewType == com.dornerio.tbapp.ui.R.layout.search_pyp_exam_categories_design)
            viewHolder = ExamCategoriesViewHolder.create(
                context,
                LayoutInflater.from(parent.context),
                parent
            )
        else if (viewType == R.layout.item_trending_exams_rv)
            viewHolder = TrendingExamsViewHolder.create(LayoutInflater.from(parent.context), parent)

        else if(viewType == ChapterPracticeViewHolder.layoutRes)
            viewHolder = ChapterPracticeViewHolder.create(LayoutInflater.from(parent.context),parent,fragmentManager)
        else if(viewType==R.layout.search_teacher_item)
            viewHolder = FacultyViewHolder.create(
                context,
                LayoutInflater.from(parent.context),
                parent
            )
        else if (viewType == R.layout.layout_pre_super_landing_goals)
            viewHolder = TellaNiaGoalsViewHolder.create(
                LayoutInflater.from(parent.context),
                parent
            )
        else if (viewType == R.layout.layout_daily_live_classes_in_search)
            viewHolder = DailyLiveClassViewHolder.create(LayoutInflater.from(parent.context),
                parent)

        // A viewType without a branch leaves viewHolder null, and this line then throws a
        // NullPointerException. Every id that getItemViewType can return needs a case above.
        return viewHolder!!
    }
}
