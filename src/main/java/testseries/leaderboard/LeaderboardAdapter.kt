/*
 * Adapts a list of leaderboard entries to rank rows. Each entry is turned into a
 * LeaderBoardRankItem at bind time and handed to a holder created with the adapter's context.
 * ListAdapter diffs each submitted list with DIFF, which treats two entries as the same row when
 * both rank and name match.
 */
package testseries.leaderboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderboardItem
import oa0.LeaderBoardRankViewHolder
import java.text.DecimalFormat

/**
 * The ranked students of a test series stage (TestSeriesLeaderboardFragment): one leaderboard row
 * each, with rank, picture, name and percentile.
 */
class LeaderboardAdapter(private val context: Context) :
    ListAdapter<LeaderboardItem, LeaderBoardRankViewHolder>(DIFF) {

    /**
     * The holder receives the adapter's context, while the inflater comes from the parent's
     * context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderBoardRankViewHolder =
        LeaderBoardRankViewHolder.create(context, LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: LeaderBoardRankViewHolder, position: Int) {
        // DecimalFormat("#.##") keeps at most two decimals and drops trailing zeros. For example,
        // 87.456 becomes "87.46" and 90.0 becomes "90". A new formatter is made on every bind.
        val item = getItem(position)
        // A totalMarks of -1 has the row show the marks as a percentile.
        holder.bind(
            LeaderBoardRankItem(
                name = item.name,
                marksSecured = DecimalFormat("#.##").format(item.marks),
                totalMarks = -1f,
                dpUrl = item.dp,
                rank = item.rank
            )
        )
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<LeaderboardItem>() {
            // Rows are matched by rank plus name rather than by an id. Two entries sharing both
            // count as the same row, and a changed rank shows up as a removal plus an insertion.
            override fun areItemsTheSame(old: LeaderboardItem, new: LeaderboardItem) =
                old.rank == new.rank && old.name == new.name

            // Uses LeaderboardItem equality, so a change in any compared field rebinds the row.
            override fun areContentsTheSame(old: LeaderboardItem, new: LeaderboardItem) = old == new
        }
    }
}
