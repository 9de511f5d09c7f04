/*
 * Adds spacing around dashboard list items according to their view type. getItemOffsets reads the
 * item's view type from the adapter and runs a series of independent checks, each of which sets
 * some sides of outRect in dp through ToolbarUtils.dp. Most view types compared here are the
 * layout ids that view holders expose. Raw view types 0, 1 and 2 also get spacing. Today's live
 * classes get horizontal gaps that widen at the first and last positions.
 */
package app.recyclerview.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapters.SelectDashboardGraphViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.LiveClassViewHolder
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.referral.ReferralCardViewHolder
import courseresource.holders.ResourceEntityHorizontalHolder
import dashboard.select.AttemptedAccuracyViewHolder
import dashboard.select.ClassHeaderViewHolder
import dashboard.select.ClassProgressViewHolder
import dashboard.select.LeaderboardViewHolder
import app.pass.viewholders.RecommendedGlobalPassViewHolder.Factory as RecommendedGlobalPassViewHolderFactory
import dashboard.select.StudyStatsRankScoreViewHolder

@Suppress("UNUSED_DECLARED_METHOD")
class ItemSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private var lastPosition = 0
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Views being removed or not yet bound report a negative position and get no offsets.
        val pos = parent.getChildAdapterPosition(view)
        if (pos >= 0) {

            // RecyclerView zeroes outRect before each call, so a null adapter or an unmatched view
            // type leaves the item without spacing.
            val viewType = parent.adapter?.getItemViewType(pos)
            lastPosition = pos

            if (viewType == LiveClassViewHolder.TODAY_LIVE_CLASSES) {
                // With 5 items: position 0 gets 16dp left and 6dp right, position 4 gets 6dp left
                // and 16dp right, and the rest get 6dp on each side, so neighbouring cards sit
                // 12dp apart. With a single item, the 0 branch is checked first and wins.
                when (pos) {
                    0 -> {
                        outRect.left = ToolbarUtils.dp(16)
                        outRect.right = ToolbarUtils.dp(6)
                    }
                    state.itemCount - 1 -> {
                        outRect.left = ToolbarUtils.dp(6)
                        outRect.right = ToolbarUtils.dp(16)
                    }
                    else -> {
                        outRect.left = ToolbarUtils.dp(6)
                        outRect.right = ToolbarUtils.dp(6)
                    }

                }
            }

            // The checks are not exclusive, so if two holders shared a layout id, the later check
            // would overwrite the sides they both set.
            if (viewType == ResourceEntityHorizontalHolder.getLayoutRes()) {
                outRect.top = ToolbarUtils.dp(24)
            }

            if (viewType == StudyStatsRankScoreViewHolder.layoutRes) {
                outRect.top = ToolbarUtils.dp(24)
            }

            if (viewType == AttemptedAccuracyViewHolder.layoutRes) {
                outRect.top = ToolbarUtils.dp(12)
            }


            if (viewType == ClassProgressViewHolder.factory.layoutRes) {
                outRect.top = ToolbarUtils.dp(12)
            }


            if (viewType == LeaderboardViewHolder.layoutResId) {
                outRect.top = ToolbarUtils.dp(24)
            }

            if(viewType == SelectDashboardGraphViewHolder.getLayoutRes()) {
                outRect.left = ToolbarUtils.dp(8)
                outRect.right = ToolbarUtils.dp(8)
            }

            if(viewType == RecommendedGlobalPassViewHolderFactory.layoutRes) {
                outRect.top = ToolbarUtils.dp(60)
            }

            // The class header is the only type given bottom spacing as well as top spacing.
            if(viewType == ClassHeaderViewHolder.factory.layoutRes)
            {
                outRect.top = ToolbarUtils.dp(48)
                outRect.bottom = ToolbarUtils.dp(16)
            }

            if(viewType == ReferralCardViewHolder.layoutId) {
                outRect.top = ToolbarUtils.dp(32)
            }

            // Plain view types 2, 1 and 0 each get the same 16dp top gap.
            if (viewType == 2) {
                outRect.top = ToolbarUtils.dp(16)
            }

            if (viewType == 1) {
                outRect.top = ToolbarUtils.dp(16)
            }

            if (viewType == 0) {
                outRect.top = ToolbarUtils.dp(16)

            }

        }

    }
}
