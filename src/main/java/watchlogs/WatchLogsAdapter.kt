/*
 * ListAdapter diffs submitted lists with ItemDiffCallback. Every row uses
 * SelectDashboardGraphViewHolder and gets the same maxDuration, so all the bars share one scale.
 */
package watchlogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapters.SelectDashboardGraphViewHolder
import app.course.ui.ItemDiffCallback
import com.dornerio.tbapp.models.selvoLia.selectDashboard.WatchLogs

/**
 * Bars of the daily watch-time chart, one [WatchLogs] per day, each scaled against [maxDuration]
 * minutes.
 */
class WatchLogsAdapter(
    private val maxDuration: Int
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SelectDashboardGraphViewHolder.create(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A row whose item is not WatchLogs is left as it was, bound to nothing new.
        if (holder is SelectDashboardGraphViewHolder && item is WatchLogs) holder.bind(item, maxDuration)
    }
}
