/*
 * Lists TagStats rows in a RecyclerView, each built and bound by TagStatsViewHolder with the
 * shared view model. The holder's layout id serves as the view type.
 */
package app.ui.supercourses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.ItemDiffCallback
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import itemdecoration.GalraVelCourseViewModel

class TagStatsAdapter(private val model: GalraVelCourseViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Made public so code holding the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int) = super.getItemViewType(position).run {
        // Items that are not TagStats get type 0, which onCreateViewHolder has no case for, so its
        // !! throws.
        when (getItem(position)) {
            is TagStats -> TagStatsViewHolder.layoutId
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder receives its position at bind time and keeps it in its click handler until
        // the row is bound again.
        when (holder) {
            is TagStatsViewHolder -> holder.bind(
                item as TagStats,
                model,
                holder.absoluteAdapterPosition
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TagStatsViewHolder.layoutId -> TagStatsViewHolder.create(
                inflater,
                parent
            )
            else -> null
        }!!
    }
}
