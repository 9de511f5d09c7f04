/*
 * Caches one promotion state in memory and exposes its component list and a case-insensitive
 * lookup by type. clearPromotionState sets both reads back to null.
 */
package app.goal.state

import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.models.tb_super.goalpage.PromotionState

object PromotionStateCache {

    private var promotionState: PromotionState? = null

    fun setPromotionState(promotionState: PromotionState) {
        this.promotionState = promotionState
    }

    fun clearPromotionState() {
        promotionState = null
    }

    fun getComponentState(): List<ComponentStateItems>? {
        // Returns the state's own list, not a copy, or null when nothing is cached.
        return promotionState?.componentState
    }

    fun findComponentItem(type: String): ComponentStateItems? {
        return promotionState?.componentState?.find { it.type.equals(type, ignoreCase = true) }
    }
}
