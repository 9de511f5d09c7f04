/*
 * Shows a mixed list of search results in a RecyclerView, with one view holder per card class.
 * getItemViewType maps each item's class to a layout resource id, onCreateViewHolder turns that id
 * back into the matching holder, and onBindViewHolder picks by holder class and casts the item to
 * its card type. The three methods must stay in step, so a card class added to one needs a branch
 * in the other two. Item identity and change detection come from SearchResultDiffCallback.
 */
package search.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.study.adapter.ViewAllTitleViewHolder
import com.dornerio.study_module.ui.searchScreen.SearchViewModel
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import simplecard.SimpleCardViewHolder2
import drariRo.ProgressCardViewType
import app.galvevan.cards.VerticalCardViewHolder as HappyStudentsViewHolder
import galvevan.practice.card.ChapterPracticeViewHolder
import viewmodel.ReattemptViewModel

class SearchResultAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val viewModel: SearchViewModel,
    private val from : String,
    private val cardActions: ReattemptViewModel?= null,
) : ListAdapter<Any, RecyclerView.ViewHolder>(SearchResultDiffCallback()) {

    /**
     * Layout resource ids serve as view type ids, so the five must differ. Items of any other
     * class fall through to the default type 0, which onCreateViewHolder has no branch for.
     */
    override fun getItemViewType(position: Int): Int {

        if (position >= 0) {
            when (val item = getItem(position)) {
                is LandingScreenTitleWithPosition -> return ViewAllTitleViewHolder.LAYOUT_RES
                is SimpleCard -> return SimpleCardViewHolder2.layoutRes
                is VerticalCard -> return HappyStudentsViewHolder.layoutRes
                is ChapterPracticeCard -> return ChapterPracticeViewHolder.layoutRes
                is StudyNoteCard -> return ProgressCardViewType.layoutRes
            }
        }

        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Each cast relies on getItemViewType having paired this holder with that item class; a
        // mismatch throws ClassCastException.
        when (holder) {
            is ViewAllTitleViewHolder -> holder.bind(item as LandingScreenTitleWithPosition, viewModel)
            is SimpleCardViewHolder2 -> holder.bind(item as SimpleCard, from)
            is HappyStudentsViewHolder -> holder.bind(item as VerticalCard, "search", from)
            is ChapterPracticeViewHolder -> holder.bind(item as ChapterPracticeCard, cardActions, from, clickListener = viewModel)
            is ProgressCardViewType -> holder.bind(item as StudyNoteCard)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ViewAllTitleViewHolder.LAYOUT_RES -> ViewAllTitleViewHolder.create(layoutInflater, parent)

            SimpleCardViewHolder2.layoutRes ->
                SimpleCardViewHolder2.create(layoutInflater, parent, fragmentManager)
            HappyStudentsViewHolder.layoutRes ->
                HappyStudentsViewHolder.create(layoutInflater, parent, fragmentManager)
            ChapterPracticeViewHolder.layoutRes ->
                ChapterPracticeViewHolder.create(layoutInflater, parent, fragmentManager)
            ProgressCardViewType.layoutRes -> ProgressCardViewType.create(layoutInflater, parent, fragmentManager)
            else -> {
                // Any view type without a branch above, including the default from
                // getItemViewType, throws NullPointerException here.
                null!!
            }
        }
    }
}
