/*
 * Holds one goal id and its promotion state for the whole process, and finds a component item in
 * that state by type. cacheState must run with a non-empty id before any lookup can succeed, and
 * clear resets both values together.
 */
package app.goal.state

import android.text.TextUtils
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.models.tb_super.goalpage.PromotionState

object ComponentStateCache {

    private var goalId: String? = null
    private var promotionState: PromotionState? = null

    fun getGoalId(): String? {
        return goalId;
    }

    // An empty goalID looks up the cached state regardless of which goal it belongs to
    fun findComponentState(itemType: String, goalID: String = ""): ComponentStateItems? {
        if (goalID.isNotEmpty() && goalID != goalId) {
            return null
        }
        // A null or empty component list returns null before any search.
        return if (promotionState?.componentState.isNullOrEmpty()) {
            null
        } else {
            promotionState?.componentState?.find {
                // The type match ignores case, so "Banner" matches "banner". The first match wins.
                it.type.equals(itemType, true)
            }
        }

    }

    fun clear() {
        goalId = null
        promotionState = null
    }

    fun cacheState(goalID: String, promotionState: PromotionState) {
        // An empty id leaves the previous goal and state in place.
        if (!TextUtils.isEmpty(goalID)) {
            this.goalId = goalID
            this.promotionState = promotionState
        }

    }

}
