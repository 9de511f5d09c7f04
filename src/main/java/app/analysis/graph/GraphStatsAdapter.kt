/*
 * Feeds the graph's RecyclerView a list of GraphSelectedStats, each shown by GraphStatViewHolder
 * and scaled against the maxStat fixed at construction. Items are held as Any and diffed by
 * GraphStatsDiffCallback, and the view type is the holder's layout id.
 */
package app.analysis.graph

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.GraphSelectedStats

class GraphStatsAdapter(private val context: Context, private val maxStat: Int) :
    ListAdapter<Any, RecyclerView.ViewHolder>(GraphStatsDiffCallback()) {

    /**
     * Made public so GraphItemDecoration can read the item behind a child view.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int = when (this.getItem(position)) {
        is GraphSelectedStats -> {
            GraphStatViewHolder.getLayoutId()
        }
        else -> {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GraphStatViewHolder -> {
                holder.bind(this.getItem(position) as GraphSelectedStats, maxStat)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            GraphStatViewHolder.getLayoutId() -> {
                GraphStatViewHolder.create(context, layoutInflater, parent)
            }
            else -> {
                null
            }
        }
        // Only the bar layout id yields a holder; any other view type leaves null here and !!
        // throws.
        return viewHolder!!
    }
}
