/*
 * Shows a mixed leaderboard and test-analysis list in one RecyclerView, holding items of several
 * unrelated model types as Any. getItemViewType maps each item's class to an integer code, using
 * flags as well for rank and reattempt items. onCreateViewHolder turns that code into a holder.
 * onBindViewHolder then picks the bind call by the holder's class and casts the item back. The
 * three constructor listeners reach only the section, reattempt and attempt-chip holders, and list
 * changes are diffed with LeaderboardDiffCallback.
 */
package leaderboard.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.AttemptsChipsData
import com.dornerio.tbapp.models.tests.analysis2.LeaderboardAttemptInfoData
import com.dornerio.tbapp.models.tests.analysis2.ReattemptTestCardItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardTop3Item
import com.dornerio.tbapp.models.tests.leaderboard.SectionListData
import com.dornerio.tbapp.ui.R
import app.testpopup.CtaClickListener
import analysis.ui.AttemptClickListener
import analysis.ui.AttemptsChipsViewHolder
import analysis.ui.LeaderboardAttemptInfoViewHolder
import analysis.ui.ReattemptTalneVikViewHolder
import analysis.ui.ReattemptTestCardViewHolder
import com.dornerio.tbapp.mivivo.testSeriesAnalysis.sectionSelect.SectionCardClickListener
import ma0.SectionViewHolder
import oa0.LeaderBoardRankViewHolder
import leaderboard.ui.LeaderBoardFirstLastViewHolder
import leaderboard.ui.LeaderBoardFirstViewHolder
import leaderboard.ui.LeaderBoardLastViewHolder
import leaderboard.ui.LeaderBoardTop3ViewHolder

class LeaderboardAdapter(
    private val context: Context,
    private val sectionClickListener: SectionCardClickListener,
    private val reattemptTestClickInterface: CtaClickListener,
    private val attemptClickInterface: AttemptClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(LeaderboardDiffCallback()) {

    companion object {}

    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    // View types 0..9 are matched one by one in onCreateViewHolder
    @Suppress("Detekt.CyclomaticComplexMethod")
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when (item) {
            is LeaderBoardTop3Item -> {
                2
            }
            is LeaderBoardRankItem -> when {
                item.isFirst -> 0
                item.isLast -> 1
                item.isFirstAndLast -> 3
                else -> 4
            }
            is SectionListData -> {
                5
            }
            is ReattemptTestCardItem -> when {
                item.userHasTalneVik -> 6
                else -> 9
            }
            is AttemptsChipsData -> 7
            is LeaderboardAttemptInfoData -> 8
            else -> R.layout.empty_item_layout
        }
    }

    /**
     * Dispatch is by holder class, so each cast relies on getItemViewType having paired the item
     * with that holder. A holder of an unlisted class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is LeaderBoardTop3ViewHolder -> {
                holder.bind(item as LeaderBoardTop3Item)
            }
            is LeaderBoardRankViewHolder -> {
                holder.bind(item as LeaderBoardRankItem)
            }
            is LeaderBoardFirstViewHolder -> {
                holder.bind(item as LeaderBoardRankItem)
            }
            is LeaderBoardLastViewHolder -> {
                holder.bind(item as LeaderBoardRankItem)
            }
            is LeaderBoardFirstLastViewHolder -> {
                holder.bind(item as LeaderBoardRankItem)
            }
            is SectionViewHolder -> {
                holder.bind(item as SectionListData, sectionClickListener)
            }
            is ReattemptTestCardViewHolder -> {
                holder.bind(item as ReattemptTestCardItem, reattemptTestClickInterface)
            }
            is ReattemptTalneVikViewHolder -> {
                holder.bind(item as ReattemptTestCardItem, reattemptTestClickInterface)
            }
            is AttemptsChipsViewHolder -> {
                holder.bind(item as AttemptsChipsData, attemptClickInterface)
            }
            is LeaderboardAttemptInfoViewHolder -> {
                holder.bind(item as LeaderboardAttemptInfoData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Views are inflated from parent.context, while the constructor's context is passed
        // separately to the leaderboard and section holders.
        val layoutInflater = LayoutInflater.from(parent.context)
        // A code with no branch evaluates to null, and the trailing !! then throws
        // NullPointerException.
        return when (viewType) {
            2 -> LeaderBoardTop3ViewHolder.create(context, layoutInflater, parent)
            4 -> LeaderBoardRankViewHolder.create(context, layoutInflater, parent)
            0 -> LeaderBoardFirstViewHolder.create(context, layoutInflater, parent)
            1 -> LeaderBoardLastViewHolder.create(context, layoutInflater, parent)
            3 -> LeaderBoardFirstLastViewHolder.create(
                context,
                layoutInflater,
                parent
            )
            5 -> SectionViewHolder.create(context, layoutInflater, parent)
            6 -> ReattemptTestCardViewHolder.create(layoutInflater, parent)
            7 -> AttemptsChipsViewHolder.create(layoutInflater, parent)
            9 -> ReattemptTalneVikViewHolder.create(layoutInflater, parent)
            8 -> LeaderboardAttemptInfoViewHolder.create(
                layoutInflater,
                parent
            )
            else -> null
        }!!
    }
}
