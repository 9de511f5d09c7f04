/*
 * Turns a mixed list of practice-screen items into RecyclerView rows: getItemViewType picks a view
 * type from each item's runtime class, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the item back and binds it. Each view type is the holder's layout id,
 * plus the literal 10001 for the unlock tile, so the same numbers also drive spacing in
 * PracticeItemDecoration. Holders get the shared ReattemptPracticeViewModel as their listener, so
 * row actions land in that view model. Item comparison comes from PracticeDiffCallback.
 */
package practice.reattempt

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.examcards.PracticeTitleDashboardViewHolder
import app.saveditems.SavedQuestionsViewModel
import app.testpopup.ClickListener
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.practice.PracticeTitleDashboard
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.practice.models.ReattemptScore
import com.dornerio.tbapp.models.galveVan.allPracticePage.UnlockWithTalneVikComponentDataItem
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.viewType.PassPageTitle
import galvevan.practice.card.ChapterPracticeViewHolder
import viewholders.CytaNoQuestionViewHolder
import filters.FilterListViewHolder
import viewholders.PassViewHolder
import viewholders.ReattemptCtaViewHolder
import viewholders.ReattemptScoreViewHolder
import practice.UnlockTalneVikViewHolder
import viewmodel.ReattemptViewModel

/**
 * summaryConfig may be null and is handed on unchanged to chapter practice cards. The
 * ClickListener cast for the unlock tile succeeds because ReattemptPracticeViewModel implements
 * ClickListener.
 */
class PracticeAdapter(
        private val context: Context,
        private val fragmentManager: FragmentManager,
        private val viewModel: ReattemptPracticeViewModel,
        private val activity: Activity,
        private val cytaNoResponses: CytaNoResponses,
        private val savedQuestionsSharedViewModel: SavedQuestionsViewModel,
        private val summaryConfig: ReattemptViewModel?
) : ListAdapter<Any, RecyclerView.ViewHolder>(PracticeDiffCallback()) {
        /**
         * Read on every bind of a question row. A call to setLanguage affects only rows bound
         * afterwards, since nothing here asks the list to rebind.
         */
        private var language: String = "en"
        /**
         * One helper instance shared by every question row this adapter binds.
         */
        private val questionUtil = CytaNoQuestionUtil()
        fun setLanguage(language: String) {
                this.language = language
        }

        companion object {}

        override fun getItemViewType(position: Int): Int {
                // RecyclerView.NO_POSITION is -1, which PracticeItemDecoration can pass for a view
                // being removed. The base adapter then returns 0 instead of getItem failing on the
                // index.
                if (position < 0) return super.getItemViewType(position)
                // Pair and ArrayList are matched by class alone. Any ArrayList, even an empty one
                // or one holding other elements, becomes a filter-list row and is later cast to
                // List<FilterData>.
                return when (val item = getItem(position)) {
                        is ReattemptScore -> ReattemptScoreViewHolder.Factory.layoutId

                        is Pair<*, *> -> {
                                // Only a Pair of a String and a ReattemptScore counts as the
                                // call-to-action row; any other Pair falls back to the default
                                // type.
                                if (item.first is String && item.second is ReattemptScore)
                                        ReattemptCtaViewHolder.Factory.layoutId
                                else super.getItemViewType(position)
                        }
                        is PassPageTitle -> PassViewHolder.Factory.layoutId

                        is ArrayList<*> -> FilterListViewHolder.Factory.layoutId

                        is CytaNoQuestion -> CytaNoQuestionViewHolder.Factory.layoutId

                        is ChapterPracticeCard -> ChapterPracticeViewHolder.FACTORY.layoutRes

                        is PracticeTitleDashboard -> PracticeTitleDashboardViewHolder.Factory.layoutId

                        // fixed view type of the unlock-with-pass-pro tile
                        is UnlockWithTalneVikComponentDataItem -> 10001
                        else -> super.getItemViewType(position)
                }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = getItem(position)
                // The holder's class was fixed when onCreateViewHolder built it for this
                // position's view type, and it decides the cast. A holder with no case here is
                // left unbound.
                when (holder) {
                        is ReattemptScoreViewHolder -> holder.bind(item as ReattemptScore)

                        is PassViewHolder -> holder.bindPass(item as PassPageTitle, viewModel)

                        is ReattemptCtaViewHolder -> if (item is Pair<*, *> && item.second is ReattemptScore) {
                                // Only the score half of the pair is bound; the String half serves
                                // only to pick the view type.
                                holder.bindScore(item.second as ReattemptScore, viewModel)
                        }
                        is FilterListViewHolder -> holder.bind(viewModel, item as List<FilterData>)

                        is CytaNoQuestionViewHolder -> holder.bind(viewModel, item as CytaNoQuestion, questionUtil, language, cytaNoResponses, savedQuestionsSharedViewModel)

                        is ChapterPracticeViewHolder -> holder.bind(item as ChapterPracticeCard, summaryConfig, "Practice Summary", clickListener = viewModel)

                        is PracticeTitleDashboardViewHolder -> holder.bind(item as PracticeTitleDashboard)

                        is UnlockTalneVikViewHolder -> holder.bind(item as UnlockWithTalneVikComponentDataItem, viewModel as? ClickListener, true)
                }
        }

        /**
         * Inverse of getItemViewType. Every type returned there has a case here except the
         * base-class fallback, and 10001 must stay equal to the value in getItemViewType and
         * PracticeItemDecoration.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                lateinit var viewHolder: RecyclerView.ViewHolder
                when (viewType) {
                        ReattemptScoreViewHolder.Factory.layoutId -> viewHolder = ReattemptScoreViewHolder.Factory.create(inflater, parent, fragmentManager)

                        ReattemptCtaViewHolder.Factory.layoutId -> viewHolder = ReattemptCtaViewHolder.Factory.create(inflater, parent)

                        PassViewHolder.Factory.layoutId -> viewHolder = PassViewHolder.Factory.create(inflater, parent)

                        FilterListViewHolder.Factory.layoutId -> viewHolder = FilterListViewHolder.Factory.create(inflater, parent, fragmentManager, activity)

                        CytaNoQuestionViewHolder.Factory.layoutId -> viewHolder = CytaNoQuestionViewHolder.Factory.create(context, inflater, parent)

                        ChapterPracticeViewHolder.FACTORY.layoutRes -> viewHolder = ChapterPracticeViewHolder.FACTORY.create(inflater, parent, fragmentManager)

                        PracticeTitleDashboardViewHolder.Factory.layoutId -> viewHolder = PracticeTitleDashboardViewHolder.Factory.create(inflater, parent)

                        10001 ->
                                viewHolder = UnlockTalneVikViewHolder.create(inflater, parent)
                }
                return viewHolder
        }
}
