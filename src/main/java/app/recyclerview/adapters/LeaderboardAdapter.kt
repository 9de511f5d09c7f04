/*
 * Shows leaderboard rows from a list of Any items, diffed by DiffCallback when submitList is
 * called. getItemViewType uses the leaderboard item holder's layout id as its view type.
 * onCreateViewHolder turns that id back into a holder through the holder's factory, and
 * onBindViewHolder binds only holders of that class.
 */
package app.recyclerview.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails
import dashboard.select.ClassLeaderboardItemViewHolder
import scholarship.survey.DiffCallback

/**
 * Rows that are not leaderboard detail items get view type 0, which onCreateViewHolder builds
 * as an empty row.
 */
class LeaderboardAdapter() : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if (getItem(position) is ClassLeaderboardItemDetails) {
            ClassLeaderboardItemViewHolder.factory.layoutRes
        } else
            0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Placeholder holders match no branch, so their rows stay empty.
        when (holder) {
            is ClassLeaderboardItemViewHolder -> holder.bind(item as ClassLeaderboardItemDetails)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Because the layout id doubles as the view type, it must differ from 0, which is the
            // placeholder type.
            ClassLeaderboardItemViewHolder.factory.layoutRes -> {
                ClassLeaderboardItemViewHolder.factory.create(inflater, parent)
            }
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }
}
