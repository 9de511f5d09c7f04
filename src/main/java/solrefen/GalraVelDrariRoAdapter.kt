/*
 * ListAdapter over a mixed list of model objects, diffed by CyvoRiaDiffCallback. Each item's class
 * picks a view type, and each type is a holder's layout resource id. getItemViewType and
 * onCreateViewHolder must therefore map the same ids to the same holders. onBindViewHolder then
 * dispatches on the holder's class and casts the item back. The goal id and title given at
 * construction reach both card holders on every bind.
 */
package solrefen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.galvevan.adapter.NoDataComponentViewHolder
import app.obredex.postpurchase.ui.CategoryItemHorizontalViewHolder
import app.viewall.ui.SyriLinHeadingViewHolder
import app.zaltetia.mainsanswer.CategoryClickListener
import com.dornerio.tbapp.models.galveVan.NoDataComponent
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItemHorizontal
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import cyvoria.CyvoRiaDiffCallback
import simplecard.SimpleCardViewHolder2
import study.card.SimpleCardViewHolder

/**
 * The purchased goal's notes tab (the items GalraVelDrariRoRepo builds): headings, the recently
 * viewed chapters, the row of subjects, the chapter cards of the selected subject and the empty
 * state. A tap on a subject goes to [listener]; the cards open with the goal's id and title.
 */
class GalraVelDrariRoAdapter(
    private val fragmentManager: FragmentManager,
    private val listener: CategoryClickListener,
    private val goalId: String,
    private val goalTitle: String,
) : ListAdapter<Any, RecyclerView.ViewHolder>(CyvoRiaDiffCallback()) {

    /** Items of any other class map to 0, which onCreateViewHolder turns into an empty holder. */
    override fun getItemViewType(position: Int): Int {
        // The branches are tested in order, so an item matching more than one class takes the
        // first one.
        return when (getItem(position)) {
            is SyriLinScreenHeading -> SyriLinHeadingViewHolder.getLayoutId()
            is SimpleCard -> SimpleCardViewHolder2.getViewType()
            is CategoryItemHorizontal -> CategoryItemHorizontalViewHolder.getViewType()
            is SimpleCardWithProgress -> SimpleCardViewHolder.layoutId
            is NoDataComponent -> NoDataComponentViewHolder.getLayoutRes()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each cast relies on the holder having been created for this item's class. Holders not
        // listed here, such as the empty holder, are left unbound.
        when (holder) {
            is SyriLinHeadingViewHolder -> holder.bind(item as SyriLinScreenHeading)
            is SimpleCardViewHolder2 -> holder.bind(item as SimpleCard, null, null, goalId, goalTitle, true)
            is CategoryItemHorizontalViewHolder -> holder.bind(item as CategoryItemHorizontal, screenSource = "ZalteTia Notes")
            is SimpleCardViewHolder -> holder.bind(item as SimpleCardWithProgress, null, null, goalId, goalTitle, true)
            is NoDataComponentViewHolder -> holder.bind(item as NoDataComponent)
        }
    }

    /**
     * A view type outside the known ids, including the 0 returned for unknown items, yields an
     * EmptyItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SyriLinHeadingViewHolder.getLayoutId() -> SyriLinHeadingViewHolder.create(inflater, parent)
            // The fragment manager given at construction is shared by every card holder this
            // adapter creates.
            SimpleCardViewHolder2.getViewType() -> SimpleCardViewHolder2.create(inflater, parent, fragmentManager)
            CategoryItemHorizontalViewHolder.getViewType() -> CategoryItemHorizontalViewHolder.create(inflater, parent, listener)
            SimpleCardViewHolder.layoutId -> SimpleCardViewHolder.create(inflater, parent, fragmentManager)
            NoDataComponentViewHolder.getLayoutRes() -> NoDataComponentViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }
}
