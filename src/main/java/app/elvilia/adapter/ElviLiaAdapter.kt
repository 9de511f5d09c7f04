/*
 * Maps each item's class to a layout id, uses that id as the view type, and creates and binds the
 * matching holder. Because layout ids serve as view types, the branches of onCreateViewHolder must
 * use exactly the values getItemViewType returns. Old and new lists are matched by
 * CyvoRiaDiffCallback.
 */
package app.elvilia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.viewall.ui.SyriLinHeadingViewHolder
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.search.CantFindGoal
import com.dornerio.tbapp.models.tb_super.search.ElviLiaErrorModel
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import cyvoria.CyvoRiaDiffCallback
import elvilia.ElviLiaErrorViewHolder
import postpurchase.goal.CantFindGoalViewHolder
import tellania.viewholders.TellaNiaGoalsViewHolder

/**
 * The goal search list (the items TellaNiaRepo builds): headings, goal cards, the no-result message
 * and the "can't find your goal" footer. Items of any other class get an empty holder.
 */
class ElviLiaAdapter(
    private val context: Context,
) : ListAdapter<Any, RecyclerView.ViewHolder>(CyvoRiaDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // Android resource ids are never 0, so the 0 given to any other class cannot collide with
        // a layout. It falls to the else branch of onCreateViewHolder, which builds an empty
        // holder.
        return when (getItem(position)) {
            is SyriLinScreenHeading -> SyriLinHeadingViewHolder.getLayoutId()
            is GoalCard -> TellaNiaGoalsViewHolder.layoutRes
            is ElviLiaErrorModel -> ElviLiaErrorViewHolder.layoutRes
            is CantFindGoal -> CantFindGoalViewHolder.layoutRes
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each cast relies on the pairing set up in getItemViewType, for example a GoalCard always
        // gets a TellaNiaGoalsViewHolder. CantFindGoalViewHolder and the empty holder are not
        // bound here.
        when (holder) {
            is SyriLinHeadingViewHolder -> holder.bind(item as SyriLinScreenHeading)
            is TellaNiaGoalsViewHolder -> holder.bind(item as GoalCard, SCREEN_NAME)
            is ElviLiaErrorViewHolder -> holder.bind(item as ElviLiaErrorModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflation uses the adapter's context, not parent.context.
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            SyriLinHeadingViewHolder.getLayoutId() -> SyriLinHeadingViewHolder.create(inflater, parent)
            TellaNiaGoalsViewHolder.layoutRes -> TellaNiaGoalsViewHolder.create(inflater, parent)
            ElviLiaErrorViewHolder.layoutRes -> ElviLiaErrorViewHolder.create(inflater, parent)
            CantFindGoalViewHolder.layoutRes -> CantFindGoalViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    companion object {
        /**
         * This name is passed to every goal card's bind.
         */
        const val SCREEN_NAME = "Goal Search"
    }
}
