/*
 * Renders a mixed list of model objects in a RecyclerView by mapping each model class to one view
 * holder. getItemViewType turns the item's class into an id taken from that holder's static layout
 * or view-type value, onCreateViewHolder turns that id back into a holder, and onBindViewHolder
 * casts the item according to the holder's class and binds it. The three methods stay correct only
 * while each model class, id and holder line up one to one. SpacingItemDecoration reads the same
 * ids to choose margins, and list diffing is done by CyvoRiaDiffCallback.
 */
package cyvoria

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.galvevan.adapter.NoDataComponentViewHolder
import simplecard.SimpleCardViewHolder2
import app.zaltetia.mainsanswer.CategoryClickListener
import app.obredex.postpurchase.ui.CategoryItemHorizontalViewHolder
import app.viewall.ui.SyriLinHeadingViewHolder
import com.dornerio.tbapp.models.galveVan.NoDataComponent
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItemHorizontal
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import study.card.SimpleCardViewHolder
import galvevan.practice.card.ChapterPracticeViewHolder
import viewmodel.ReattemptViewModel

/**
 * The fragment manager goes to the three card holders and the listener only to horizontal category
 * rows. goalId and goaltitle are passed to every card bind, and cardConfig only to chapter
 * practice cards.
 */
class CyvoRiaAdapter(
    private val fragmentManager: FragmentManager,
    private val mListener: CategoryClickListener,
    private val goalId: String,
    private val goaltitle: String,
    private val cardConfig: ReattemptViewModel?,
) : ListAdapter<Any, RecyclerView.ViewHolder>(CyvoRiaDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        if (currentList.size == 0) {
            return 0
        }

        if (position < 0) {
            return 0
        }

        // Any class not listed, such as a plain string, yields 0. Unless a holder reports 0 as its
        // id, onCreateViewHolder then falls to its else branch and builds an EmptyItemViewHolder.
        return when (item) {
            is SyriLinScreenHeading -> SyriLinHeadingViewHolder.getLayoutId()
            is SimpleCard -> SimpleCardViewHolder2.getViewType()
            is ChapterPracticeCard -> ChapterPracticeViewHolder.layoutRes
            is CategoryItemHorizontal -> CategoryItemHorizontalViewHolder.getViewType()
            is SimpleCardWithProgress -> SimpleCardViewHolder.layoutId
            is NoDataComponent -> NoDataComponentViewHolder.getLayoutRes()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Each cast holds only because the holder was created from this same item's view type. An
        // EmptyItemViewHolder matches no branch, so nothing is bound to it.
        when (holder) {
            is SyriLinHeadingViewHolder ->{
                holder.bind(item as SyriLinScreenHeading)
            }
            is SimpleCardViewHolder2 ->{
                holder.bind(item as SimpleCard, null, null, goalId, goaltitle, true)
            }
            is ChapterPracticeViewHolder ->{
                holder.bind(
                    data = item as ChapterPracticeCard,
                    reattemptViewModel = cardConfig,
                    explorePageSource = goalId,
                    source = goaltitle,
                    isSearchCard = true
                )
            }
            is CategoryItemHorizontalViewHolder ->{
                holder.bind(item as CategoryItemHorizontal, screenSource = "ZalteTia Practice")
            }
            is SimpleCardViewHolder -> {
                holder.bind(item as SimpleCardWithProgress, null, null, goalId, goaltitle, true)
            }
            is NoDataComponentViewHolder ->{
                holder.bind(item as NoDataComponent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // Branches are checked in order, so if two holders ever reported the same id, the first
        // one listed would be built for both item classes.
        return when (viewType) {
            SyriLinHeadingViewHolder.getLayoutId() -> {
                SyriLinHeadingViewHolder.create(inflater, parent)
            }
            SimpleCardViewHolder2.getViewType() -> {
                SimpleCardViewHolder2.create(inflater,parent, fragmentManager)
            }
            ChapterPracticeViewHolder.layoutRes -> {
                ChapterPracticeViewHolder.create(inflater,parent, fragmentManager)
            }
            CategoryItemHorizontalViewHolder.getViewType() -> {
                CategoryItemHorizontalViewHolder.create(inflater, parent, mListener)
            }
            SimpleCardViewHolder.layoutId -> {
                SimpleCardViewHolder.create(inflater, parent, fragmentManager)
            }
            NoDataComponentViewHolder.getLayoutRes() -> {
                NoDataComponentViewHolder.create(inflater, parent)
            }
            else -> {
                EmptyItemViewHolder.create(parent)
            }
        }
    }
}
