/*
 * Renders a mixed list of dashboard items, choosing a row layout from each item's class.
 * getItemViewType maps the item class to a private integer type, onCreateViewHolder builds the
 * matching holder for that integer, and onBindViewHolder then picks the bind call from the
 * holder's class and casts the item to match. Any item of an unlisted class gets type 0 and an
 * EmptyItemViewHolder, which the bind step skips. For example, a ChapterPracticeCard at position 0
 * gets type 1, becomes a CalmeTecViewHolder, and is bound with the lesson listener and the view
 * model. The public getters expose the type numbers so that SpacingItemDecoration can pick spacing
 * per row kind.
 */
package app.dashboard.examcards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.LessonViewModel
import com.dornerio.tbapp.models.practice.PracticeTitleDashboard
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard as SimpleCardComponent
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import calmetec.CalmeTecViewHolder
import app.common.ItemDiffCallback
import landing.GalveVanViewModel
import simplecard.SimpleCardViewHolder2 as SimpleCardViewHolder
import galvevan.subject.ViewPagerGridViewHolder

class GalveVanAdapter(
    private val galveVanViewModel: GalveVanViewModel,
    private val fragmentManager: FragmentManager,
    private val vhItemClickListener: LessonViewModel,
 ) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Type 0 is not declared here; it is the fallback for unknown items and for failed lookups.
     */
    companion object {
        private val TYPE_CHAPTER_PRACTICE = 1
        private val TYPE_SIMPLE_CARD = 2
        private val TYPE_VIEW_PAGER_GRID = 3
        private val TYPE_PRACTICE_TITLE = 4

        fun getChapterPracticeType(): Int {
            return TYPE_CHAPTER_PRACTICE
        }

        fun getPracticeTitleType(): Int {
            return TYPE_PRACTICE_TITLE
        }

        fun getSimpleCardType(): Int {
            return TYPE_SIMPLE_CARD
        }

        fun getViewPagerGridType(): Int {
            return TYPE_VIEW_PAGER_GRID
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit {
        // The casts below depend on getItemViewType and onCreateViewHolder agreeing, so the
        // holder's class always matches the item's class at this position.
        val item = getItem(position)

        when(holder){
            is CalmeTecViewHolder -> holder.bind(
                item as ChapterPracticeCard,
                lessonViewModel = vhItemClickListener,
                subscriptionTime = galveVanViewModel
            )
            is SimpleCardViewHolder -> holder.bind(item as SimpleCardComponent)
            is ViewPagerGridViewHolder -> holder.bind(item as ViewPagerGridParentData, clickListener = galveVanViewModel)
            is PracticeTitleDashboardViewHolder -> holder.bind(item as PracticeTitleDashboard)
            else ->{
                // We dont know how to handle the view type
            }
        }
    }

    /**
     * The try block turns a failed lookup into type 0. For example, SpacingItemDecoration asks for
     * position + 1 after the last row, or a detached view reports NO_POSITION (-1); getItem then
     * throws, and the method returns 0 instead.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            val item = getItem(position)
            when (item) {
                is SimpleCardComponent -> TYPE_SIMPLE_CARD
                is ChapterPracticeCard -> TYPE_CHAPTER_PRACTICE
                is ViewPagerGridParentData -> TYPE_VIEW_PAGER_GRID
                is PracticeTitleDashboard -> TYPE_PRACTICE_TITLE
                else -> 0
            }
        } catch (x: Exception) {
            x.printStackTrace()
            0
        }
    }

    /**
     * Any viewType other than 1 to 4, including 0, gets an EmptyItemViewHolder, which
     * onBindViewHolder leaves untouched.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_CHAPTER_PRACTICE -> CalmeTecViewHolder.create(layoutInflater,parent, fragmentManager)
            TYPE_SIMPLE_CARD -> SimpleCardViewHolder.create(layoutInflater,parent, fragmentManager)
            TYPE_VIEW_PAGER_GRID -> ViewPagerGridViewHolder.create(layoutInflater, parent, fragmentManager)
            TYPE_PRACTICE_TITLE -> PracticeTitleDashboardViewHolder.create(layoutInflater,parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }
}
