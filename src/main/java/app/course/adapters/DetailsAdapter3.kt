/*
 * Adapts a list of Details items for a RecyclerView, one row per item, each shown with a
 * ProgramFeatureViewHolder. The item's class picks a view type equal to that holder's layout
 * resource. onCreateViewHolder matches that value to build the holder, and onBindViewHolder casts
 * the item back to Details to fill it.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.holders.ProgramFeatureViewHolder
import com.dornerio.tbapp.models.course.Details

class DetailsAdapter3 (private val context: Context) : ListAdapter<Any, RecyclerView.ViewHolder>(DetailsItemDiffCallback()) {

    /**
     * Details items map to the holder's layout resource; any other item gets view type 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position) ) {
            is Details -> ProgramFeatureViewHolder.getLayoutRes()
            else -> 0
        }
    }

    /**
     * Holders of any other type are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ProgramFeatureViewHolder -> holder.bind(item as Details)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ProgramFeatureViewHolder.getLayoutRes() -> ProgramFeatureViewHolder.create(inflater, parent)
            else -> null!!
        }
    }
}
